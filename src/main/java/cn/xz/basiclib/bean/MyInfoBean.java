package cn.xz.basiclib.bean;

/**
 * 个人信息
 */
public class MyInfoBean {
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
        private String account;
        private String name;
        private String uid;
        private String realname;
        private String alipay;
        private String qq;
        private String phone;

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }

        public String getRealname() {
            return realname;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getQq() {
            return qq;
        }

        public String getPhone() {
            return phone;
        }
    }
}
