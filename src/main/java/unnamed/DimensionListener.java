package unnamed;

/**
 * Both callbacks do nothing by default, so subclasses override only the change they need.
 */
public abstract class DimensionListener
{

    /**
     * 通知宽要变化了.
     * @param originalWidth original width
     * @param targetWidth target width
     */
    public void onWidthChanged(int originalWidth, int targetWidth)
    {
    }

    /**
     * 通知高要变化了.
     * @param originalHeight original height
     * @param targetHeight target height
     */
    public void onHeightChanged(int originalHeight, int targetHeight)
    {
    }
}
