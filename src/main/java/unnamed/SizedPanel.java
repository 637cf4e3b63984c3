package unnamed;

/**
 * Creates its surface with createPbufferSurface at the size given here.
 */
public class SizedPanel extends EglWindowSurface2 {
    public SizedPanel(EglCore2 eglCore, int width, int height) {
        super(eglCore);
        createPbufferSurface(width, height);
    }
}
