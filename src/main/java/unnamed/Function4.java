/*
 * Declares no methods; it only adds four parameter types to TypedResult<R>.
 */
package unnamed;

public interface Function4<P1, P2, P3, P4, R> extends TypedResult<R> {
}
