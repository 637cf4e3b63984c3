package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.k;

public class OverflowMenuHelper extends k {
    public OverflowMenuHelper(Context context, OverflowMenu menu, androidx.appcompat.view.menu.e item) {
        super(context, menu, item);
    }

    // Forwards the change to the parent menu as well
    @Override
    public void M(boolean value) {
        super.M(value);
        ((androidx.appcompat.view.menu.c) i0()).M(value);
    }
}
