/*
 * Combines ParamsBuilder, RangedRequest and HttpRequestSpec under one self-typed parameter P.
 */
package unnamed;

public interface ChainableRequest<P extends ChainableRequest>
        extends ParamsBuilder<P>, RangedRequest<P>, HttpRequestSpec {
}
