package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class WidgetGroup {
    public static int idCounter = 0;
    public ArrayList<ConstraintWidget> widgets = new ArrayList<>();
    public boolean authoritative = false;
    public ArrayList<WidgetSolution> solvedWidgets = null;
    /**
     * -1 means not merged; transferWidgets sets it to the target's uid.
     */
    public int mergedInto = -1;
    /**
     * Each new group takes the next counter value: the first three get 0, 1 and 2.
     */
    public int uid = idCounter++;
    public int orientation;

    public WidgetGroup(int i) {
        this.orientation = i;
    }

    public final String orientationName() {
        int i = this.orientation;
        if (i == 0) {
            return "Horizontal";
        }
        if (i == 1) {
            return "Vertical";
        }
        if (i == 2) {
            return "Both";
        }
        return "Unknown";
    }

    /**
     * Keeps the list free of duplicates; false tells the caller the widget was already present.
     */
    public boolean addWidget(ConstraintWidget constraintWidget) {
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

    /**
     * Only a merged, non-empty group copies its widgets out; an empty group removes itself from
     * the list; an unmerged one is left unchanged.
     */
    public void mergeInto(ArrayList<WidgetGroup> arrayList) {
        int size = this.widgets.size();
        if (this.mergedInto == -1 || size <= 0) {
            if (size == 0) {
                arrayList.remove(this);
                return;
            }
            return;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            WidgetGroup widgetGroup = arrayList.get(i);
            if (this.mergedInto == widgetGroup.uid) {
                transferWidgets(this.orientation, widgetGroup);
            }
        }
    }

    /**
     * An empty group measures 0; the overload reads the first widget's parent and needs at least
     * one widget.
     */
    public int measure(androidx.constraintlayout.core.c system, int i) {
        if (this.widgets.size() == 0) {
            return 0;
        }
        return measure(system, this.widgets, i);
    }

    public void setAuthoritative(boolean z) {
        this.authoritative = z;
    }

    public void setOrientation(int i) {
        this.orientation = i;
    }

    @Override
    public String toString() {
        String str = orientationName() + " [" + this.uid + "] <";
        Iterator<ConstraintWidget> iterator = this.widgets.iterator();
        while (iterator.hasNext()) {
            str = str + " " + iterator.next().u();
        }
        return str + " >";
    }

    /**
     * Orientation 0 writes the target uid into Q0, any other value into R0. The source list keeps
     * its widgets.
     */
    public void transferWidgets(int i, WidgetGroup widgetGroup) {
        Iterator<ConstraintWidget> iterator = this.widgets.iterator();
        while (iterator.hasNext()) {
            ConstraintWidget next = iterator.next();
            widgetGroup.addWidget(next);
            if (i == 0) {
                next.Q0 = widgetGroup.getUid();
            } else {
                next.R0 = widgetGroup.getUid();
            }
        }
        this.mergedInto = widgetGroup.uid;
    }

    // Solves the widgets with the parent container and returns the resulting extent along the orientation.
    public final int measure(androidx.constraintlayout.core.c system, ArrayList<ConstraintWidget> arrayList, int i) {
        int y;
        int y2;
        // Only the first widget's parent is used as the container for the whole group.
        androidx.constraintlayout.core.widgets.d container = (androidx.constraintlayout.core.widgets.d) arrayList.get(0).L();
        system.E();
        container.g(system, false);
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            arrayList.get(i2).g(system, false);
        }
        // Runs only for the requested orientation, and only when the container's f1 or g1 count is
        // positive.
        if (i == 0 && container.f1 > 0) {
            androidx.constraintlayout.core.widgets.b.b(container, system, arrayList, 0);
        }
        if (i == 1 && container.g1 > 0) {
            androidx.constraintlayout.core.widgets.b.b(container, system, arrayList, 1);
        }
        // A solver exception is only printed; snapshots are still taken from whatever the system
        // holds.
        try {
            system.A();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaced on every call, so snapshots from an earlier measure are dropped.
        this.solvedWidgets = new ArrayList<>();
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            ConstraintWidget constraintWidget = arrayList.get(i3);
            WidgetSolution widgetSolution = new WidgetSolution(constraintWidget, system, i);
            this.solvedWidgets.add(widgetSolution);
        }
        if (i == 0) {
            y = system.y(container.P);
            y2 = system.y(com.huawei.hwmsdk.R);
            system.E();
        } else {
            int y3 = system.y(container.Q);
            int y4 = system.y(container.S);
            system.E();
            y = y3;
            y2 = y4;
        }
        // Difference of the two positions read above: 10 and 110 give 100.
        return y2 - y;
    }

    /**
     * Solved positions of one widget. The weak reference keeps the snapshot from holding the
     * widget alive.
     */
    public class WidgetSolution {
        public int baseline;
        public int bottom;
        public int left;
        public int orientation;
        public int right;
        public WeakReference<ConstraintWidget> widgetRef;
        public int top;

        public WidgetSolution(ConstraintWidget constraintWidget, androidx.constraintlayout.core.c system, int i) {
            this.widgetRef = new WeakReference<>(constraintWidget);
            this.left = system.y(constraintWidget.P);
            this.top = system.y(constraintWidget.Q);
            this.right = system.y(com.huawei.hwmsdk.R);
            this.bottom = system.y(constraintWidget.S);
            this.baseline = system.y(constraintWidget.T);
            this.orientation = i;
        }
    }
}
