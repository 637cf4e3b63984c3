package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;

/**
 * @param <A> 注解类型
 * @param <E> 被注解的元素类型
 * @param <R> 结果类型
 */
public interface ResultProvider<A extends Annotation, E extends AnnotatedElement, R extends ResponseData2> {
    /**
     * 获取结果
     */
    R get();
}
