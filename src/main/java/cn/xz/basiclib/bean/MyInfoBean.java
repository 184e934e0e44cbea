/*
 * Gson target for the profile reply. Every field is a string with a getter and no setter, so only
 * Gson fills the object.
 */
package cn.xz.basiclib.bean;

/**
 * 个人信息
 */
public class MyInfoBean extends BaseBean<MyInfoBean.DataBean> {
    public static class DataBean {
        /**
         * Fields missing from the reply stay null, so code that displays them must allow for null.
         */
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
