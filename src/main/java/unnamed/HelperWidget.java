/*
 * Implements a constraint-layout helper that keeps an ordered, growable array of member widgets,
 * with widgetCount marking how many slots are in use. add appends members and doubles the array
 * when it fills. applyToWidgets places every member in a group and then collects their dependents.
 * getFirstResolvedValue reads the first group id already set on a member. copy rebuilds the member
 * list through a map from source widgets to their copies.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.Helper;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HelperWidget extends ConstraintWidget implements Helper {
    /**
     * Starts with room for four members; slots at or beyond widgetCount hold nothing meaningful.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    @Override
    public void add(ConstraintWidget widget) {
        // Null and the helper itself are ignored, so a helper never becomes its own member.
        if (widget == this || widget == null) {
            return;
        }
        int newCount = this.widgetCount + 1;
        ConstraintWidget[] constraintWidgetArr = this.widgets;
        // Grows by doubling: with four slots full, the fifth add copies into an eight-slot array
        // before storing.
        if (newCount > constraintWidgetArr.length) {
            this.widgets = Arrays.copyOf(constraintWidgetArr, constraintWidgetArr.length * 2);
        }
        ConstraintWidget[] constraintWidgetArr2 = this.widgets;
        int index = this.widgetCount;
        constraintWidgetArr2[index] = widget;
        this.widgetCount = index + 1;
    }

    @Override
    public void updateConstraints(ConstraintWidgetContainer container) {
    }

    public void applyToWidgets(ArrayList<WidgetGroup> arrayList, int orientation, WidgetGroup widgetGroup) {
        // All members join widgetGroup in a first pass, so every member is already in the group
        // before the dependents of any one of them are searched.
        for (int i = 0; i < this.widgetCount; i++) {
            widgetGroup.add(this.widgets[i]);
        }
        for (int i = 0; i < this.widgetCount; i++) {
            Grouping.findDependents(this.widgets[i], orientation, arrayList, widgetGroup);
        }
    }

    /**
     * Returns the first value other than -1 from the members, in insertion order. If none is
     * found, or orientation is neither 0 nor 1, the result is -1.
     */
    public int getFirstResolvedValue(int orientation) {
        for (int i = 0; i < this.widgetCount; i++) {
            ConstraintWidget constraintWidget = this.widgets[i];
            if (orientation == 0) {
                int horizontalGroup = constraintWidget.horizontalGroup;
                if (horizontalGroup != -1) {
                    return horizontalGroup;
                }
            }
            if (orientation == 1) {
                int verticalGroup = constraintWidget.verticalGroup;
                if (verticalGroup != -1) {
                    return verticalGroup;
                }
            }
        }
        return -1;
    }

    @Override
    public void removeAllIds() {
        this.widgetCount = 0;
        // Clears the slots but keeps the grown array, so capacity is not reduced.
        Arrays.fill(this.widgets, null);
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public void copy(ConstraintWidget constraintWidget, HashMap<ConstraintWidget, ConstraintWidget> hashMap) {
        super.copy(constraintWidget, hashMap);
        HelperWidget widgetGroup = (HelperWidget) constraintWidget;
        // Members are rebuilt from the source helper's list, each mapped to its copy; a member
        // with no entry in the map maps to null and is skipped by add.
        this.widgetCount = 0;
        int count = widgetGroup.widgetCount;
        for (int i = 0; i < count; i++) {
            add(hashMap.get(widgetGroup.widgets[i]));
        }
    }
}
