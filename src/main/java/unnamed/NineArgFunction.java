package unnamed;

/**
 * Declares no method of its own; only R is passed on to TypedResult.
 */
public interface NineArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R>
    extends TypedResult<R> {}
