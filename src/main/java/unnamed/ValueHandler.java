/*
 * Consumes values of type S; onReset does nothing unless overridden.
 */
package unnamed;

public abstract class ValueHandler<S> {

    public abstract void handle(S s);

    public void onReset() {
    }
}
