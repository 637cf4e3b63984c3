/*
 * Declares three setters, for volume, title and layout mode; the volume and mode values are plain
 * ints whose ranges the interface leaves open.
 */
package unnamed;

public interface LayoutController {
    void setVolume(int volume);

    void setTitle(String title);

    void setLayoutMode(int mode);
}
