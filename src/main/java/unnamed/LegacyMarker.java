/*
 * A deprecated marker interface with no members.
 */
package unnamed;

@Deprecated
public interface LegacyMarker {
}
