/*
 * A result-typed function that takes no arguments and returns an R.
 */
package unnamed;

public interface NoArgFunction<R> extends TypedResult<R> {
    R invoke();
}
