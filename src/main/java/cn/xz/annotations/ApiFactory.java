/*
 * Compile-time-only class annotation, discarded after compilation, naming a class and a method
 * name defaulting to getRetrofit.
 */
package cn.xz.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface ApiFactory {
    Class<?> value();
    String method() default "getRetrofit";
}
