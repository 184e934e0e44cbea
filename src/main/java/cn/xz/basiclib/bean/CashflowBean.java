/*
 * Gson target for a page of cash flow: data holds a records list, and each record keeps img, name,
 * time, price and unit as plain strings, so any formatting or arithmetic is left to the caller.
 */
package cn.xz.basiclib.bean;

import java.util.List;

/**
 * 收支明细
 */
public class CashflowBean extends BaseBean<CashflowBean.DataBean> {
    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String img;
            private String name;
            private String time;
            /**
             * A string, not a number; a JSON number in the reply is read into it as text.
             */
            private String price;
            private String unit;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getTime() {
                return time;
            }

            public String getPrice() {
                return price;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
