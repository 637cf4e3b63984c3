package unnamed;

/**
 * A TypedResult that also reports how many arguments it takes.
 */
public interface ArityFunction<R> extends TypedResult<R> {
    /**
     * The number of arguments this function takes.
     */
    int getArity();
}
