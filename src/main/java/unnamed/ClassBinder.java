package unnamed;

/**
 * Returns the ClassBinding for the given class.
 */
public interface ClassBinder {
    ClassBinding bindClass(Class<?> paramClass);
}
