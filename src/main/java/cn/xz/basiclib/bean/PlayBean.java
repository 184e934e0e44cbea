package cn.xz.basiclib.bean;

/**
 * 试玩状态
 */
public class PlayBean {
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
        private String remark;

        public String getRemark() {
            return remark;
        }
    }
}
