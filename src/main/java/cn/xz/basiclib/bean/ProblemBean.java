/*
 * Gson target for a page of questions: data wraps records, and each record holds problemId, title
 * and content strings.
 */
package cn.xz.basiclib.bean;

import java.util.List;

/**
 * 常见问题
 */
public class ProblemBean extends BaseBean<ProblemBean.DataBean> {
    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /**
             * A string, the same type as the problemId argument of UserServiceFactory.problem.
             */
            private String problemId;
            private String title;
            private String content;

            public String getProblemId() {
                return problemId;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
