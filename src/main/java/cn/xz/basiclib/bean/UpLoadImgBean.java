package cn.xz.basiclib.bean;

/**
 * 上传图片结果
 */
public class UpLoadImgBean {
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
    }
}
