package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public interface DialogController2 {

    void dismiss();

    void attachView(View view);

    void show(FragmentManager supportFragmentManager, String tag);
}
