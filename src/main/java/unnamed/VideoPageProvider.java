package unnamed;

import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;

/**
 * The in-meeting pages by position (shared data, large video, gallery pages ...).
 */
public interface VideoPageProvider {
    BaseFragment getFragmentAt(int position);
}
