/*
 * Contract for an object that can be linked to a following processor in a chain.
 */
package unnamed;

public interface Chainable {
    void link(final Chainable processor);
}
