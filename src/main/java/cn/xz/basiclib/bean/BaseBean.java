/*
 * Common reply envelope that Gson fills by field name; the beans here extend it, each with its own
 * data type.
 */
package cn.xz.basiclib.bean;

/**
 * 服务器返回的通用结构 {code, msg, data}，code 为 0 表示成功
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        // A reply without code leaves it at 0, which also counts as success.
        return code == 0;
    }

    public T getData() {
        return data;
    }
}
