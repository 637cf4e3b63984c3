package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.floatwindow.ClearAnnoView;
import org.aspectj.lang.JoinPoint;

public class ClearAnnoCmd extends gq {
    public ClearAnnoCmd(Object[] args) {
        super(args);
    }

    @Override
    public Object d(Object[] objArray) {
        // Casts the stored args by position. A wrong order or count throws at call time.
        ClearAnnoView.handleClearClick((ClearAnnoView) this.a_5[0], (View) this.a_5[1], (JoinPoint) this.a_5[2]);
        return null;
    }

}
