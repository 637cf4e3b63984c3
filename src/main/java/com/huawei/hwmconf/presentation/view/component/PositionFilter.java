/*
 * Declares a position predicate, accept, plus a nested listener that is told when views attach and
 * detach.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

public interface PositionFilter {
    interface ViewAttachListener {

        void onViewAttached(View view);

        void onViewDetached(View view);
    }

    boolean accept(int position);
}
