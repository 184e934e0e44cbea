/*
 * Gson target for a version reply; data holds one version string.
 */
package cn.xz.basiclib.bean;

/**
 * 版本信息
 */
public class VersionBean extends BaseBean<VersionBean.DataBean> {
    @Override
    public String toString() {
        // Only code and msg are printed; data is left out of the text.
        return "VersionBean{code=" + getCode() + ", msg='" + getMsg() + "'}";
    }

    public static class DataBean {
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
