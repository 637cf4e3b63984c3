/*
 * Declares how a SpecialEffectsController is obtained for a given container ViewGroup.
 */
package androidx.fragment.app;

import android.view.ViewGroup;

import androidx.fragment.app.SpecialEffectsController;

public interface SpecialEffectsFactory {
    SpecialEffectsController createController(ViewGroup container);
}
