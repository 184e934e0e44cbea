package cn.xz.basiclib.pojo;

import cn.xz.basiclib.bean.BaseBean;

/**
 * 登录返回的用户信息
 */
public class UserInfoBean extends BaseBean<UserInfoBean.DataBean> {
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
