/*
 * One-argument function from P1 to R, extending TypedResult of R.
 */
package unnamed;

public interface OneArgFunction<P1, R> extends TypedResult<R> {
    R invoke(P1 p1);
}
