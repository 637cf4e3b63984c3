/*
 * Abstract bridge between fragment transitions and a transition framework. Subclasses implement
 * the abstract operations on opaque transition objects typed as Object. The concrete helpers here
 * walk view hierarchies to collect views and transition names and to compute screen bounds. Name
 * handling happens in two stages: names are captured or swapped right away, and the
 * OneShotPreDrawListener runnables rewrite them on the next pre-draw of the given root.
 * nameOverrides is read in both directions: swapSharedElements and restoreSharedElementNames look
 * up by key, while setSharedElementNamesOnLayout looks up the key for a value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.os.CancellationSignal;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("UnknownNullness")
public abstract class  TransitionImpl {

    public abstract boolean canHandle(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract Object wrapTransitionInSet(Object transition);

    public abstract void setSharedElementTargets(
            Object transitionObj,
            View view,
            ArrayList<View> sharedViewsList
    );

    public abstract void updateSharedElementTargets(
            Object transitionObj,
            ArrayList<View> sharedElementsOut,
            ArrayList<View> sharedElementsIn
    );

    /**
     * By default the fragment and the cancellation signal are ignored, and onComplete runs at once
     * on the calling thread.
     */
    public void runTransitionOrCallback(
            Fragment inFragment,
            Object transitionObj,
            CancellationSignal cancelSignal,
            Runnable onComplete
    ) {
        onComplete.run();
    }

    public abstract void setEpicenterRect(Object transition, Rect epicenter);

    public abstract void configureTransitions(
            Object transitionSet,
            Object enterTransition,
            ArrayList<View> enterViews,
            Object exitTransition,
            ArrayList<View> exitingViews,
            Object sharedElementTransition,
            ArrayList<View> sharedElementTargets
    );

    public abstract void setEpicenter(
            Object transitionObj, View focusedView);

    public abstract void removeTarget(Object transition, View target);

    public abstract void addTarget(Object transitionObj, View view);

    public abstract Object mergeTransitionsTogether(
            Object transition1,
            Object transition2,
            Object prote);

    public abstract Object mergeTransitionsInSequence(
            Object removeTrans,
            Object enter,
            Object exit);

    public abstract void hideTargets(
            Object transition,
            View parent,
            ArrayList<View> targets);

    public abstract void replaceTargets(
            Object transition,
            ArrayList<View> outView,
            ArrayList<View> inView);

    public abstract void addTargets(Object transition, ArrayList<View> views);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot,
                                                Object transition);


    /**
     * Appends view and its descendants whose transition name is non-null, breadth first. Views already
     * in the list before this call are skipped. Children of a view that was not added are never
     * reached.
     */
    public static void captureTransitioningViews(List<View> transitioningViews, View view) {
        // Entries from start onward are the ones this call appends, and the scan below walks only
        // those.
        int start = transitioningViews.size();
        if (containsViewBefore(transitioningViews, view, start)) {
            return;
        }
        if (ViewCompat.getTransitionName(view) != null) {
            transitioningViews.add(view);
        }
        // The bound is re-read on every pass, so children appended below are scanned in turn. For
        // example, an empty list with named root R, named children A and B, and A's named child C
        // ends as [R, A, B, C].
        for (int i = start; i < transitioningViews.size(); i++) {
            View child = transitioningViews.get(i);
            if (child instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) child;
                int count = viewGroup.getChildCount();
                for (int j = 0; j < count; j++) {
                    View childAt = viewGroup.getChildAt(j);
                    if (!containsViewBefore(transitioningViews, childAt, start)) {
                        if (ViewCompat.getTransitionName(childAt) != null) {
                            transitioningViews.add(childAt);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects visible leaf views. A group for which ViewGroupCompat.isTransitionGroup is true is added as a whole without
     * descending into it. Invisible views and their subtrees are skipped.
     */
    public void captureVisibleViews(ArrayList<View> originals, View baseView) {
        if (baseView.getVisibility() == View.VISIBLE) {
            if (baseView instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) baseView;
                // A transition group stays as one entry, and its children are not visited.
                if (ViewGroupCompat.isTransitionGroup(group)) {
                    originals.add(group);
                } else {
                    int count = group.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = group.getChildAt(i);
                        // Recursion repeats the visibility check for each child, so only VISIBLE
                        // subtrees contribute.
                        captureVisibleViews(originals, child);
                    }
                }
            } else {
                originals.add(baseView);
            }
        }
    }


    /**
     * Walks depth first, mapping each transition name to its view wherever the view and every
     * ancestor in this walk are VISIBLE. An invisible view's subtree is skipped. When two views
     * share a name, the later one replaces the earlier, since put overwrites.
     */
    public void captureNamedViews(Map<String, View> namedViews, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            String name = ViewCompat.getTransitionName(view);
            if (name != null) {
                namedViews.put(name, view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0, count = group.getChildCount(); i < count; i++) {
                    View child = group.getChildAt(i);
                    captureNamedViews(namedViews, child);
                }
            }
        }
    }


    /**
     * Leaves epicenter unchanged when ViewCompat.isLaidOut(view) is false. Otherwise the view's rectangle is
     * mapped through each ancestor's scroll, matrix and position, offset by the root's screen
     * location, and each edge is rounded.
     */
    public void getBoundsOnScreen(View view, Rect epicenter) {
        if (!ViewCompat.isLaidOut(view)) {
            return;
        }
        RectF bounds = new RectF();
        // Starts in the view's own coordinates, from (0, 0) to its width and height.
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        Matrix m = view.getMatrix();
        // The view's transform is applied before shifting by left and top, because getMatrix works
        // relative to the view's own position.
        m.mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());
        ViewParent parent = view.getParent();
        // Each ancestor step removes that ancestor's scroll, applies its matrix and adds its
        // position, and the walk stops at the first non-View parent. For example, take a view at
        // left 10 in a parent scrolled by 4, where the parent sits at left 20 with no transform
        // and the root is at screen x 0. The result has left 26.
        while (parent instanceof View) {
            View parentView = (View) parent;
            bounds.offset(-parentView.getScrollX(), -parentView.getScrollY());
            m = parentView.getMatrix();
            m.mapRect(bounds);
            bounds.offset(parentView.getLeft(), parentView.getTop());
            parent = parentView.getParent();
        }
        int[] loc = new int[2];
        View rootView = view.getRootView();
        rootView.getLocationOnScreen(loc);
        bounds.offset(loc[0], loc[1]);
        epicenter.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right),
                Math.round(bounds.bottom));
    }


    /**
     * Names are returned in list order, and ViewCompat.setTransitionName is then called with null for each view.
     */
    public ArrayList<String> captureTransitionNames(ArrayList<View> inViews) {
        ArrayList<String> transitionNames = new ArrayList<>();
        for (int i = 0, size = inViews.size(); i < size; i++) {
            View view = inViews.get(i);
            // A null name is still added, so index i of the result matches index i of inViews.
            transitionNames.add(ViewCompat.getTransitionName(view));
            ViewCompat.setTransitionName(view, null);
        }
        return transitionNames;
    }

    /**
     * The loops run to sharedElementsIn.size(), so sharedElementsOut and inNames need at least
     * that many entries. The runnable passed to OneShotPreDrawListener.add later restores every original value on both
     * lists.
     */
    public void swapSharedElements(
            View sceneRoot,
            final ArrayList<View> sharedElementsOut, final ArrayList<View> sharedElementsIn,
            ArrayList<String> inNames,
            Map<String, String> nameOverrides) {
        final int numSharedElements = sharedElementsIn.size();
        ArrayList<String> outNames = new ArrayList<>();
        for (int i = 0; i < numSharedElements; i++) {
            View viewOut = sharedElementsOut.get(i);
            String name = ViewCompat.getTransitionName(viewOut);
            // Null names are recorded too, keeping outNames index-aligned with sharedElementsOut
            // for the restore loop.
            outNames.add(name);
            if (name != null) {
                ViewCompat.setTransitionName(viewOut, null);
                // nameOverrides gives the in name matching this out name. The first in view whose
                // original name equals it takes the out name, and break stops further matches. For
                // example, an out view named a with {a -> b} and inNames [b] loses its name, and
                // the in view becomes a until the restore.
                String outName = nameOverrides.get(name);
                for (int j = 0; j < numSharedElements; j++) {
                    if (outName.equals(inNames.get(j))) {
                        View viewIn = sharedElementsIn.get(j);
                        ViewCompat.setTransitionName(viewIn, name);
                        break;
                    }
                }
            }
        }

        // The swapped names stay until the next pre-draw of sceneRoot, and the listener then
        // removes itself after one run.
        OneShotPreDrawListener.add(sceneRoot, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < numSharedElements; i++) {
                    ViewCompat.setTransitionName(sharedElementsIn.get(i), inNames.get(i));
                    ViewCompat.setTransitionName(sharedElementsOut.get(i), outNames.get(i));
                }
            }
        });
    }

    /**
     * True for a null list or an empty one.
     */
    public static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * On the next pre-draw of fragmentView, each named view takes the key that maps to its current
     * name, a reverse lookup. For example, with {x -> y} a view named y becomes x. A name with no
     * matching key becomes null, and unnamed views stay unnamed.
     */
    public void setSharedElementNamesOnLayout(View fragmentView,
                                              final ArrayList<View> nonExistentViews,
                                              final Map<String, String> nameOverrides) {
        OneShotPreDrawListener.add(fragmentView, new Runnable() {
            @Override
            public void run() {
                int size = nonExistentViews.size();
                for (int i = 0; i < size; i++) {
                    View view = nonExistentViews.get(i);
                    String name = ViewCompat.getTransitionName(view);
                    if (name != null) {
                        ViewCompat.setTransitionName(view, TransitionImpl.getKeyForValue(nameOverrides, name));
                    }
                }
            }
        });
    }

    /**
     * On the next pre-draw of fragmentContainer, each name is replaced by nameOverrides.get(name),
     * a forward lookup. For example, with {x -> y} a view named x becomes y. A name with no entry
     * becomes null.
     */
    public void restoreSharedElementNames(ViewGroup fragmentContainer,
                                          final ArrayList<View> sharedElements,
                                          final Map<String, String> nameOverrides) {
        OneShotPreDrawListener.add(fragmentContainer, new Runnable() {
            @Override
            public void run() {
                int sharedElementSize = sharedElements.size();
                for (int i = 0; i < sharedElementSize; i++) {
                    View sharedElement = sharedElements.get(i);
                    String name = ViewCompat.getTransitionName(sharedElement);
                    ViewCompat.setTransitionName(sharedElement, nameOverrides.get(name));
                }
            }
        });
    }


    /**
     * Linear scan that returns the key of the first entry, in the map's iteration order, whose
     * value equals value, or null when none does. value must be non-null because equals is called
     * on it.
     */
    public static String getKeyForValue(Map<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Compares by identity over indexes 0 to count-1 only, so count must not exceed the list size.
     */
    public static boolean containsViewBefore(List<View> transitioningViews, View view, int count) {
        for (int i = 0; i < count; i++) {
            if (transitioningViews.get(i) == view) {
                return true;
            }
        }
        return false;
    }

}
