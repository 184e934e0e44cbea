package cn.xz.basiclib.bean;

/**
 * 通用结果，data 为字符串
 */
public class PostBean extends BaseBean<String> {
}
