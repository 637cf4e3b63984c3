/*
 * Handles taps on the bottom chat tip in a meeting by marking the presenter inactive and then
 * opening chat.
 */
package unnamed;

import com.huawei.hwmconf.presentation.view.component.BottomChatTips;
import kotlin.jvm.internal.Intrinsics;

public final class ChatTipsClickListener implements BottomChatTips.ChatTipsListener {
	public final InMeetingPresenter presenter;

	public ChatTipsClickListener(InMeetingPresenter mInMeetingPresenter) {
		// Throws at construction on a null presenter, so the tap handler never sees one.
		Intrinsics.checkNotNull(mInMeetingPresenter, "mInMeetingPresenter");
		presenter = mInMeetingPresenter;
	}

	@Override
	public void onChatTipClick() {
		presenter.setIsActive(false);
		presenter.openChat();
	}
}
