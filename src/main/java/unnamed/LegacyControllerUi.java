/*
 * Deprecated subclass of sl5 that adds no members of its own.
 */
package unnamed;

@Deprecated
public class LegacyControllerUi extends sl5 {
}
