/*
 * Runtime-retained parameter annotation carrying a value string, empty by default, and an encoding
 * name, "binary" by default, so both can be read by reflection.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 可通过此注解为某一个参数指定编码.
 *
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterEncoding {
    String value() default "";

    String encoding() default "binary";
}
