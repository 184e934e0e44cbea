/*
 * Gson target for a page of tasks: data wraps records that describe an app, including its run id,
 * label, head, url, package name, size, price, period, play time and remaining count. Every field
 * is a string except existTask.
 */
package cn.xz.basiclib.bean;

import java.util.List;

/**
 * 任务
 */
public class TaskInfoBean extends BaseBean<TaskInfoBean.DataBean> {
    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String appTaskRunId;
            private String appLabel;
            private String appHead;
            private String appUrl;
            /**
             * Kept exactly as the reply gives it; nothing here checks that it is a valid package
             * name.
             */
            private String pkgName;
            private String appSize;
            private String price;
            private String currentPeriod;
            private String playTime;
            private String restNum;
            /**
             * An int, so a reply without this field parses as 0, while the string fields stay null
             * when missing.
             */
            private int existTask;

            public String getAppTaskRunId() {
                return appTaskRunId;
            }

            public String getAppLabel() {
                return appLabel;
            }

            public String getAppHead() {
                return appHead;
            }

            public String getAppUrl() {
                return appUrl;
            }

            public String getPkgName() {
                return pkgName;
            }

            public String getAppSize() {
                return appSize;
            }

            public String getPrice() {
                return price;
            }

            public String getCurrentPeriod() {
                return currentPeriod;
            }

            public String getPlayTime() {
                return playTime;
            }

            public String getRestNum() {
                return restNum;
            }

            public int getExistTask() {
                return existTask;
            }
        }
    }
}
