package unnamed;

/**
 * 带两个参数并返回 R 类型结果的函数
 * */
public interface TwoArgFunction <P1, P2, R> extends TypedResult<R> {

	/**
	 * R is the same result type declared through TypedResult.
	 */
	R invoke(P1 p1, P2 p2);

}
