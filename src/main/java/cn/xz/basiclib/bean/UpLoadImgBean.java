/*
 * Gson target whose data type declares no fields, so only the code and msg of the reply are read.
 */
package cn.xz.basiclib.bean;

/**
 * 上传图片结果
 */
public class UpLoadImgBean extends BaseBean<UpLoadImgBean.DataBean> {
    public static class DataBean {
    }
}
