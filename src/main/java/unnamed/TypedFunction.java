package unnamed;

/**
 * 签名为 (p1:P1,p2:P2,p3:P3,p4:P4,p5:P5)->R 的公共API。
 */
public interface TypedFunction<P1, P2, P3, P4, P5, R> extends kotlin.Function<R> {
}
