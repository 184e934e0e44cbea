/*
 * Gson target for withdraw replies: data wraps records, each with price, status and createTime
 * strings. status stays as raw text, so turning it into a label is left to the caller.
 */
package cn.xz.basiclib.bean;

import java.util.List;

/**
 * 提现及提现记录
 */
public class WithdrawBean extends BaseBean<WithdrawBean.DataBean> {
    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String price;
            private String status;
            private String createTime;

            public String getPrice() {
                return price;
            }

            public String getStatus() {
                return status;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
