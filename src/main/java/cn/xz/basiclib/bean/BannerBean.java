/*
 * Gson target for a banner reply: data wraps a records list, and each record carries one img
 * string.
 */
package cn.xz.basiclib.bean;

import java.util.List;

/**
 * 轮播图
 */
public class BannerBean extends BaseBean<BannerBean.DataBean> {
    public static class DataBean {
        /**
         * Stays null when the reply has no records field.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
