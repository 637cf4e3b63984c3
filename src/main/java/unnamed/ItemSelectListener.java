package unnamed;

/**
 * Single-method callback that hands the selected item's ConfStatusEvent to the implementer.
 */
public interface ItemSelectListener
{
    void onItemSelected(ConfStatusEvent menuItems);
}
