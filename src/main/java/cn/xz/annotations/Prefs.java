/*
 * Method annotation kept at runtime for reflection, carrying one required key string with no
 * default.
 */
package cn.xz.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Prefs {
    String key();
}
