/*
 * A transition scene bound to a root ViewGroup, optionally with a layout id or an inflated view.
 * The root's current scene is kept in its tag under the transition_current_scene id, so
 * getCurrentScene and setCurrentScene share that slot.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.R;

public class Scene {
    public Runnable exitAction;
    /**
     * -1 means no layout resource was given.
     */
    public int layoutId = -1;
    public View layout;
    public Context context;
    public ViewGroup sceneRoot;

    public Scene(ViewGroup viewGroup) {
        this.sceneRoot = viewGroup;
    }

    private Scene(ViewGroup viewGroup, int layoutId, Context context) {
        this.context = context;
        this.sceneRoot = viewGroup;
        this.layoutId = layoutId;
    }

    public Scene(ViewGroup viewGroup, View layout) {
        this.sceneRoot = viewGroup;
        this.layout = layout;
    }

    public static Scene getCurrentScene(ViewGroup viewGroup) {
        return (Scene) viewGroup.getTag(R.id.transition_current_scene);
    }

    public static void setCurrentScene(ViewGroup viewGroup, Scene scene) {
        viewGroup.setTag(R.id.transition_current_scene, scene);
    }

    public void exit() {
        // The exit action runs only while this scene is still recorded as current on its root and
        // an action has been set.
        if (getCurrentScene(this.sceneRoot) == this && this.exitAction != null) {
            this.exitAction.run();
        }
    }
}
