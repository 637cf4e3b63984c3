package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记参数值是否已编码，缺省值是{@code false}。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Encoded {
	/**
	 * 指定参数值是否已编码
	 * 
	 * @return {@code true} 或 {@code false}
	 */
	boolean encoded() default false;
}
