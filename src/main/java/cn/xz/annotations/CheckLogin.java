/*
 * Method annotation kept at runtime for reflection, carrying an integer requesrCode that defaults
 * to -1.
 */
package cn.xz.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 在需要判断登录的地方进行注解
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CheckLogin {
    int requesrCode() default -1;
}
