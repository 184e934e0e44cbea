package cn.xz.basiclib.bean;

/**
 * 授权码结果
 */
public class AuthBean extends BaseBean<Object> {
}
