/*
 * Login reply whose DataBean is the object that XZUserManager saves and loads as JSON.
 */
package cn.xz.basiclib.pojo;

import cn.xz.basiclib.bean.BaseBean;

/**
 * 登录返回的用户信息
 */
public class UserInfoBean extends BaseBean<UserInfoBean.DataBean> {
    public static class DataBean {
        /**
         * Starts empty, so a DataBean made with new, as happens when nothing is saved, has a blank
         * token and BaseApi sends no token header.
         */
        private String token = "";
        private boolean packet;
        private int isRed;

        public String getToken() {
            return token;
        }

        public boolean isPacket() {
            return packet;
        }

        public void setIsRed(int isRed) {
            this.isRed = isRed;
        }
    }
}
