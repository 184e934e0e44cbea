/*
 * Gson target for an article reply whose data holds only a content string.
 */
package cn.xz.basiclib.bean;

/**
 * 文章（关于我们）
 */
public class AboutUsBean extends BaseBean<AboutUsBean.DataBean> {
    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
