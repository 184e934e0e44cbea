package cn.xz.basiclib.bean;

/**
 * 通用结果，data 为字符串
 */
public class PostBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getData() {
        return data;
    }
}
