/*
 * Lets a user pick contacts and adds them to the current conference. openAddAttendeeDialog copies
 * the SDK's attendee list, converts it to picker models and launches the contact picker. When a
 * pick succeeds, contacts already present are removed while the call UI is active. The rest are
 * sorted and sent through the conference control API. SDK callbacks turn timeouts and mapped
 * errors into toasts, and success or failure is only logged.
 */
package unnamed;

import android.widget.Toast;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParticipantAddHelper {
    public static final String TAG = "ParticipantAddHelper";

    /**
     * The size is read from the list first, so a null list throws before anything is sent; the
     * request itself is asynchronous.
     */
    public static void sendAddAttendeeRequest(List<AttendeeBaseInfo> attendeeBaseInfoList) {
        AddAttendeeList addAttendeeList = new AddAttendeeList();
        addAttendeeList.setAttendeeSize(attendeeBaseInfoList.size());
        addAttendeeList.setAttendees(attendeeBaseInfoList);
        // Sorting with AttendeeComparator fixes the order sent to the SDK, and the list from
        // getAttendees must be modifiable.
        Collections.sort(addAttendeeList.getAttendees(), new AttendeeComparator());
        NativeSDK.getConfCtrlApi().addAttendee(addAttendeeList, new SdkCallbackWrapper<>(new RemindableSdkCallback<Void>() {
            @Override
            public void onRemind(SDKERR sdkerr) {
                // A control timeout gets its own message with the invite label inserted. A
                // duration of 2000 ms maps to a short toast, and gravity 17 is Gravity.CENTER.
                if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                    ParticipantAddHelper.showToastMessage(String.format(AppContextHolder.getResources().getString(R.string.hwmconf_operation_time_out_try_again), new Object[]{AppContextHolder.getResources().getString(R.string.hwmconf_toolbar_btn_invite_str)}), 2000, 17);
                    return;
                }
                // Other errors show their mapped message only when one exists, so unmapped codes
                // show nothing.
                String mLoadStr = ErrorMessageFactory.getErrorMessage(sdkerr.getValue());
                if (!TextUtils.isEmpty(mLoadStr)) {
                    ParticipantAddHelper.showToastMessage(mLoadStr, 2000, 17);
                }
            }

            @Override
            public void onSuccess(Void aVoid) {
                HCLog.info(ParticipantAddHelper.getTag(), "addAttendee onSuccess");
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                // Failure is only logged here; any toast comes from onRemind.
                HCLog.info(ParticipantAddHelper.getTag(), "addAttendee onFailed");
            }
        }));
    }

    public static void openAddAttendeeDialog(Activity activity) {
        List<AttendeeInfo> attendeeList = new ArrayList();
        List<AttendeeInfo> temp = NativeSDK.getConfStateApi().getAttendeeList();
        // A null list from the SDK is treated as empty, so the picker still opens.
        if (temp == null) {
            temp = new ArrayList<>();
        }
        attendeeList.addAll(temp);
        List<AttendeeModel> contactAttendees = new ArrayList<>();
        // Each current attendee becomes one picker model; for example, 3 attendees give 3 models
        // passed to the picker.
        for (int i = 0; i < attendeeList.size(); i++) {
            contactAttendees.add(AttendeeModel.fromAttendeeInfoWithAlias(attendeeList.get(i)));
        }
        pickAttendees(
                attendeeList,
                contactAttendees,
                activity
        );
    }

    public static void showToast(String msg, int duration, int gravity) {
        // A toast is short (2 s) or long; durations above 2000 ms take the long one.
        ToastBuilder.getInstance()
                .setContext(AppContextHolder.getApplication())
                .setText(msg)
                .setDurationType(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)
                .setGravity(gravity)
                .show();
    }

    /**
     * Raw List; the elements must be AttendeeBaseInfo, because they are sorted and sent as such.
     */
    public static void addAttendees(List attendeeBaseInfoList) {
        sendAddAttendeeRequest(attendeeBaseInfoList);
    }

    public static void showToastMessage(String msg, int duration, int gravity) {
        showToast(msg, duration, gravity);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Launches the picker with the current roster, an empty string and false. Only onSuccess acts.
     */
    public static void pickAttendees(final List<AttendeeInfo> attendeeInfoList, List<AttendeeModel> contactAttendees, final Activity activity) {
        ConfUI.getInstance();
        ConfUI.getContactPicker().launch(activity, contactAttendees, "", false, new FailureCallback<List<AttendeeModel>>() {
            @Override
            public void onSuccess(List<AttendeeModel> list) {
                List contactAttendeeList = AttendeeModel.toBaseInfoListWithAlias(list);
                // Filtering runs only in the call UI; otherwise every picked contact is sent.
                if (ConfUI.isInCallUi()) {
                    for (int j = 0; j < attendeeInfoList.size(); j++) {
                        int i = 0;
                        while (i < contactAttendeeList.size()) {
                            // A picked contact matches when its number equals the attendee's
                            // number, or when it has a non-empty account ID equal to the
                            // attendee's user ID as text. For example, user ID 42 matches account
                            // ID "42".
                            if (attendeeInfoList.get(j).getNumber().equals(((AttendeeBaseInfo) contactAttendeeList.get(i)).getNumber()) || (!TextUtils.isEmpty(((AttendeeBaseInfo) contactAttendeeList.get(i)).getAccountId()) && ((AttendeeBaseInfo) contactAttendeeList.get(i)).getAccountId().equals("" + attendeeInfoList.get(j).getUserId()))) {
                                // On this raw List, remove(int) removes by index, and break ends
                                // the scan, so each attendee removes at most one contact.
                                contactAttendeeList.remove(i);
                                break;
                            }
                            i++;
                        }
                    }
                }
                // Sent even when filtering emptied the list.
                ParticipantAddHelper.addAttendees(contactAttendeeList);
                ConfUI.getInstance();
                // Pickers that support reset are cleared after each successful pick.
                if (ConfUI.getContactPicker() instanceof ResettableContactPicker) {
                    ConfUI.getInstance();
                    ((ResettableContactPicker) ConfUI.getContactPicker()).reset();
                }
            }

            @Override
            public void onFailed(int i, String str) {
            }
        });
    }
}
