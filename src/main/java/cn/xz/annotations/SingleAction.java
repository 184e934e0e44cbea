/*
 * Method annotation kept at runtime for reflection, carrying one long interval value that defaults
 * to 750.
 */
package cn.xz.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//限制时间间隔内，重复点击 控件
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleAction {
    long value() default 750L;
}
