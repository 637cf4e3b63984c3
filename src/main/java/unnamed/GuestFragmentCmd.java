package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.attendeeslist.GuestFragment;
import org.aspectj.lang.JoinPoint;

public class GuestFragmentCmd extends gq {
    public GuestFragmentCmd(Object[] args) {
        super(args);
    }

    @Override
    public Object d(Object[] objArray) {
        // Casts the stored args by position: fragment, view, then the third. A wrong order or
        // count throws here.
        GuestFragment.handleViewClick((GuestFragment) this.a_5[0], (View) this.a_5[1], (JoinPoint) this.a_5[2]);
        return null;
    }

}
