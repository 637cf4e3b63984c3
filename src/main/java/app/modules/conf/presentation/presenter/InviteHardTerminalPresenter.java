package app.modules.conf.presentation.presenter;

import android.content.Intent;
import android.text.TextUtils;

import app.core.conf.module.presenter.ConfPagePresenter;
import app.core.log.ConfLogger;
import app.modules.conf.presentation.view.InviteHardTerminalView;

import com.huawei.hwmconf.presentation.view.component.InviteHardTerminal;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.ConfListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of InviteHardTerminalActivity: a room terminal (its number and number type from the
 * intent) is to be invited; the user picks one of their meetings, whose detail page then invites
 * the terminal.
 */
public class InviteHardTerminalPresenter extends ConfPagePresenter<InviteHardTerminalView>
    implements InviteHardTerminal.TerminalListener {
    public static final String TAG = InviteHardTerminalPresenter.class.getSimpleName();

    public String number;
    public int numberType;
    public String meetingNumber;

    public InviteHardTerminalPresenter(InviteHardTerminalView view) {
        super(view);
    }

    /**
     * "number", "numberType" and "orgId" (the terminal's organisation), as extras or in the
     * route's query.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        number = getParam(intent, "number");
        meetingNumber = getParam(intent, "orgId");
        String type = getParam(intent, "numberType");
        try {
            numberType = TextUtils.isEmpty(type) ? intent.getIntExtra("numberType", 0) : Integer.parseInt(type);
        } catch (NumberFormatException e) {
            ConfLogger.error(TAG, "bad numberType");
        }
        if (view != null) {
            view.setTerminalNumber(number);
        }
    }

    @Override
    public void onItemSelected(ConfListItem item) {
        goConfDetail(item);
    }

    @Override
    public void onItemJoin(ConfListItem item) {
        goConfDetail(item);
    }

    public void goConfDetail(ConfListItem item) {
        if (view != null && item != null) {
            view.goRouteConfDetailActivity(item.getConfId(), meetingNumber, number, numberType);
        }
    }

    @Override
    public void onBack() {
        if (view != null) {
            view.finishPage();
        }
    }

    /**
     * Reloads the meeting list each time the page shows.
     */
    public void onResume() {
        if (view == null) {
            return;
        }
        List<ConfListItem> confList = NativeSDK.getConfMgrApi().getConfListInfo();
        view.setTerminalItems(confList == null ? new ArrayList<>() : new ArrayList<Object>(confList));
    }
}
