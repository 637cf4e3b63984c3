package unnamed;

/**
 * Represents a function that accepts three arguments and produces a result.
 *
 * @param <Param1> the type of the first argument to the function
 * @param <Param2> the type of the second argument to the function
 * @param <Param3> the type of the third argument to the function
 */
public interface TriFunction<Param1, Param2, Param3, Return> extends TypedResult<Return> {

    /**
     * The three-argument form of TypedResult. Return also fixes that interface's result type.
     */
    Return invoke(Param1 param1, Param2 param2, Param3 param3);
}
