/*
 * Adds no members; P1 to P10 are type labels, and R goes to TypedResult.
 */
package unnamed;

public interface TenParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends TypedResult<R> {
}
