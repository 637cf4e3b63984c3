package unnamed;

/**
 * BookConfParam under the name some of its callers use; it adds nothing.
 */
public class BookConfParam2 extends BookConfParam {
}
