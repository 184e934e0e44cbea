/*
 * Gson target for a page of notices: data wraps records, and each record holds id, title, content
 * and createTime strings.
 */
package cn.xz.basiclib.bean;

import java.util.List;

/**
 * 公告
 */
public class NoticeBean extends BaseBean<NoticeBean.DataBean> {
    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            private String title;
            private String content;
            /**
             * Kept as the server's text; no date parsing happens here.
             */
            private String createTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
