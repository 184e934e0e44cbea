package cn.xz.basiclib.bean;

/**
 * 钱包信息
 */
public class WalletInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String totalPrice;

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
