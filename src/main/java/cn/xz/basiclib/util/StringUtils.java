package cn.xz.basiclib.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * True for null, empty or whitespace only.
     */
    public static boolean isBlank(CharSequence cs) {
        if (cs == null) {
            return true;
        }
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
