/*
 * Contract to receive a VirtualBackgroundParam, report whether active, and release.
 */
package unnamed;

public interface StateListener {
    void setViewEventListener(VirtualBackgroundParam param);

    boolean isActive();

    void release();
}
