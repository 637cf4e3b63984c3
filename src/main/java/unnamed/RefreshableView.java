package unnamed;

public class RefreshableView extends BaseView {
    public RefreshableView(EglCore3 eGLCore, int i, int i2) {
        super(eGLCore);
        createSurface(i, i2);
    }

    /**
     * Only releases the surface; nothing here recreates it.
     */
    public void refresh() {
        releaseSurface();
    }
}
