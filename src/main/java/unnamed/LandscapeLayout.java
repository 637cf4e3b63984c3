package unnamed;

/**
 * Contract for a layout that reports its content height and switches landscape mode.
 */
public interface LandscapeLayout {
    int getContentHeight();

    void setLandscape(boolean landscape);
}
