package cn.xz.basiclib.pojo;

/**
 * 登录返回的用户信息
 */
public class UserInfoBean {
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
        private String token = "";
        private boolean packet;
        private int isRed;
        private String account;
        private String name;
        private String uid;

        public String getToken() {
            return token;
        }

        public boolean isPacket() {
            return packet;
        }

        public int getIsRed() {
            return isRed;
        }

        public void setIsRed(int isRed) {
            this.isRed = isRed;
        }
    }
}
