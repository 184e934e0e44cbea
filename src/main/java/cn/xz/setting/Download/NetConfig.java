/*
 * Network constants; the base URL can be overridden with the xz.baseUrl system property.
 */
package cn.xz.setting.Download;

public class NetConfig {
    public static final String BASE_URL = System.getProperty("xz.baseUrl", "http://203.0.113.30:8060/app/v1/");
    public static final int CONNECT_TIME_OUT = 8000;
}
