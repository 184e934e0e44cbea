/*
 * Gson target whose data holds a single totalPrice string.
 */
package cn.xz.basiclib.bean;

/**
 * 钱包信息
 */
public class WalletInfoBean extends BaseBean<WalletInfoBean.DataBean> {
    public static class DataBean {
        private String totalPrice;

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
