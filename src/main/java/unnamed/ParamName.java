package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to express http param name with a method param
 *
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamName {

    /**
     * key of the param
     *
     * @return String
     */
    String value();

    /**
     * encoded value
     *
     * @return boolean
     */
    boolean encoded() default false;
}
