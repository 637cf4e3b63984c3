/*
 * Failure callback for department select and deselect requests. onSuccess does nothing. onFailed
 * reverts the department checkbox and shows the add-limit toast, whatever code or message arrives.
 */
package unnamed;

import com.huawei.hwmsdk.R;

public class DeptCheckCallback implements FailureCallback {
    private final DeptCheckClickListener clickListener;

    /**
     * DeptCheckCallback
     *
     * @param clickListener clickListener
     */
    public DeptCheckCallback(DeptCheckClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailed(int code, String message) {
        // A CheckBox toggles itself before its click listener runs, so inverting it restores the
        // state from before the tap.
        this.clickListener.holder.checkBox.setChecked(!this.clickListener.holder.checkBox.isChecked());
        ContactUtil.showToast(AppContextHolder.getAppContext().getString(R.string.hwmconf_contact_add_exceed),
                AddContactListItemAdapter.getActivity(clickListener.adapter));
    }
}
