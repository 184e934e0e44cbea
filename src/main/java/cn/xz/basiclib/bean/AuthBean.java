package cn.xz.basiclib.bean;

/**
 * 授权码结果
 */
public class AuthBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
