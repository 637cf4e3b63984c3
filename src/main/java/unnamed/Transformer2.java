package unnamed;

/**
 * Untyped single-method transformation; input and result are plain Object, so nothing is checked
 * at compile time.
 */
public interface Transformer2 {

    /**
     * Applies this transformation to the given input.
     *
     * @param input the input to transform
     */
    Object transform(Object input);

}
