/*
 * Declares a BaseListAdapter subclass that adds no members of its own.
 */
package unnamed;

public class CustomBaseAdapter extends BaseListAdapter {
}
