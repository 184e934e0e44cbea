package cn.xz.basiclib.bean;

/**
 * 版本信息
 */
public class VersionBean {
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

    @Override
    public String toString() {
        return "VersionBean{code=" + code + ", msg='" + msg + "'}";
    }

    public static class DataBean {
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
