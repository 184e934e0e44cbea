package cn.xz.basiclib.protocol;

/**
 * 跳转协议标准定义
 */
public interface BaseRouteProtocol {
    String SCHEME = "native";
    String HOST = "xx.route.example";
    String PATH = SCHEME + "://" + HOST;
}
