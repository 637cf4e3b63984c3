package unnamed;

import android.os.Bundle;

/**
 * Base with no-op hooks; the constructor ignores the view argument and keeps nothing.
 */
public class StatefulComponent {

	public StatefulComponent(GalleryView view) {
	}

	public void restoreState(Bundle state) {
		// Default implementation does nothing
	}

	public void reset() {
		// Default implementation does nothing
	}


}
