/*
 * Gson target whose data carries only a remark string.
 */
package cn.xz.basiclib.bean;

/**
 * 试玩状态
 */
public class PlayBean extends BaseBean<PlayBean.DataBean> {
    public static class DataBean {
        private String remark;

        public String getRemark() {
            return remark;
        }
    }
}
