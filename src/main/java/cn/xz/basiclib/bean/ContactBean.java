/*
 * Gson target whose data is the list of name and value pairs itself, with no records wrapper
 * around it.
 */
package cn.xz.basiclib.bean;

import java.util.List;

/**
 * 客服联系方式
 */
public class ContactBean extends BaseBean<List<ContactBean.DataBean>> {
    public static class DataBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
