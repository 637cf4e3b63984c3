/*
 * Groups ConstraintLayout widgets for one orientation and measures them by solving a linear
 * system. Each group takes a uid from a static counter, and each widget records the uid of its
 * horizontal or vertical group. transferWidgets copies a group's widgets into another group and
 * stores that target's uid in mergedInto; mergeInto later follows that link within the list that
 * holds the groups. measure loads the parent container and the widgets into the solver, applies
 * chains for the orientation and minimizes. It then keeps per-widget results in solvedWidgets and
 * returns the container's span.
 */
package unnamed;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.Chain;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class WidgetGroup {
    /**
     * Shared by all groups; each new group takes the current value as its uid and increments it,
     * starting from 0.
     */
    public static int idCounter = 0;
    public ArrayList<ConstraintWidget> widgets = new ArrayList<>();
    public boolean authoritative = false;
    /**
     * Null until the three-argument measure runs; after that, it holds one entry per measured
     * widget.
     */
    public ArrayList<WidgetSolution> solvedWidgets = null;
    /**
     * -1 means not merged; otherwise it is the uid of the group this group's widgets were copied
     * into.
     */
    public int mergedInto = -1;
    public int uid = idCounter++;
    public int orientation;

    public WidgetGroup(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Maps 0, 1 and 2 to names for toString; any other value gives Unknown.
     */
    public final String orientationName() {
        int orientation = this.orientation;
        if (orientation == 0) {
            return "Horizontal";
        }
        if (orientation == 1) {
            return "Vertical";
        }
        if (orientation == 2) {
            return "Both";
        }
        return "Unknown";
    }

    public boolean addWidget(ConstraintWidget constraintWidget) {
        // A linear contains check keeps each widget at most once and returns false for a
        // duplicate.
        if (this.widgets.contains(constraintWidget)) {
            return false;
        }
        this.widgets.add(constraintWidget);
        return true;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getUid() {
        return this.uid;
    }

    public void mergeInto(ArrayList<WidgetGroup> arrayList) {
        int size = this.widgets.size();
        // Nothing is transferred for an unmerged or empty group; an empty group removes itself
        // from the list, while a non-empty unmerged one stays.
        if (this.mergedInto == -1 || size <= 0) {
            if (size == 0) {
                arrayList.remove(this);
                return;
            }
            return;
        }
        // Copies into the group whose uid matches mergedInto; addWidget skips widgets the target
        // already holds, so repeating this adds no duplicates.
        for (int i = 0; i < arrayList.size(); i++) {
            WidgetGroup widgetGroup = arrayList.get(i);
            if (this.mergedInto == widgetGroup.uid) {
                transferWidgets(this.orientation, widgetGroup);
            }
        }
    }

    public int measure(LinearSystem system, int orientation) {
        // An empty group measures 0 without touching the solver, which matters because the other
        // overload reads the first widget's parent.
        if (this.widgets.size() == 0) {
            return 0;
        }
        return measure(system, this.widgets, orientation);
    }

    public void setAuthoritative(boolean authoritative) {
        this.authoritative = authoritative;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        // Produces text such as "Vertical [3] < a b >" from each widget's debug name.
        String text = orientationName() + " [" + this.uid + "] <";
        Iterator<ConstraintWidget> iterator = this.widgets.iterator();
        while (iterator.hasNext()) {
            text = text + " " + iterator.next().getDebugName();
        }
        return text + " >";
    }

    public void transferWidgets(int orientation, WidgetGroup widgetGroup) {
        Iterator<ConstraintWidget> iterator = this.widgets.iterator();
        while (iterator.hasNext()) {
            ConstraintWidget next = iterator.next();
            widgetGroup.addWidget(next);
            // Orientation 0 updates horizontalGroup, and any other value updates verticalGroup, so
            // 2 ("Both") is treated as vertical here.
            if (orientation == 0) {
                next.horizontalGroup = widgetGroup.getUid();
            } else {
                next.verticalGroup = widgetGroup.getUid();
            }
        }
        // The source keeps its own widget list; only the link to the target is recorded.
        this.mergedInto = widgetGroup.uid;
    }

    // Solves the widgets with the parent container and returns the resulting extent along the orientation.
    public final int measure(LinearSystem system, ArrayList<ConstraintWidget> arrayList, int orientation) {
        int y;
        int y2;
        // The cast requires the first widget's parent to be a ConstraintWidgetContainer, and that
        // parent's bounds give the result.
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) arrayList.get(0).getParent();
        // Resetting clears earlier equations before the container and every widget are added.
        system.reset();
        container.addToSolver(system, false);
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            arrayList.get(i2).addToSolver(system, false);
        }
        // Chains are applied only along the measured orientation and only when the container has
        // chains in that direction.
        if (orientation == 0 && container.mHorizontalChainsSize > 0) {
            Chain.applyChainConstraints(container, system, arrayList, 0);
        }
        if (orientation == 1 && container.mVerticalChainsSize > 0) {
            Chain.applyChainConstraints(container, system, arrayList, 1);
        }
        try {
            // A failure here is only printed, and measuring goes on with the values the solver
            // holds.
            system.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each call replaces earlier results with a fresh list.
        this.solvedWidgets = new ArrayList<>();
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            ConstraintWidget constraintWidget = arrayList.get(i3);
            WidgetSolution widgetSolution = new WidgetSolution(constraintWidget, system, orientation);
            this.solvedWidgets.add(widgetSolution);
        }
        // Orientation 0 measures left to right and any other value top to bottom; for example,
        // left 0 and right 320 return 320. The solver is reset after reading, so per-widget values
        // must come from solvedWidgets.
        if (orientation == 0) {
            y = system.getObjectVariableValue(container.mLeft);
            y2 = system.getObjectVariableValue(container.mRight);
            system.reset();
        } else {
            int y3 = system.getObjectVariableValue(container.mTop);
            int y4 = system.getObjectVariableValue(container.mBottom);
            system.reset();
            y = y3;
            y2 = y4;
        }
        return y2 - y;
    }

    /**
     * An inner, non-static class, so each solution is tied to the group that created it.
     */
    public class WidgetSolution {
        public int baseline;
        public int bottom;
        public int left;
        public int orientation;
        public int right;
        /**
         * The weak reference means a stored solution does not keep its widget alive.
         */
        public WeakReference<ConstraintWidget> widgetRef;
        public int top;

        /**
         * All five anchors are read whatever the orientation; the orientation is only stored.
         */
        public WidgetSolution(ConstraintWidget constraintWidget, LinearSystem system, int orientation) {
            this.widgetRef = new WeakReference<>(constraintWidget);
            this.left = system.getObjectVariableValue(constraintWidget.mLeft);
            this.top = system.getObjectVariableValue(constraintWidget.mTop);
            this.right = system.getObjectVariableValue(constraintWidget.mRight);
            this.bottom = system.getObjectVariableValue(constraintWidget.mBottom);
            this.baseline = system.getObjectVariableValue(constraintWidget.mBaseline);
            this.orientation = orientation;
        }
    }
}
