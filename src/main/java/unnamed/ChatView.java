/*
 * Contract for the chat screen. It covers reading input and setting the hint, draft, send state
 * and title. It replaces or refreshes the ChatItemModel list and controls load-more and
 * pull-to-refresh. It handles scrolling, selection and highlighting, popup menus, notices, errors,
 * progress and the empty view, and the unread badge and message counts, and it exposes the
 * underlying SoftDownListView.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.hwmchat.view.widget.pulltorefresh.SoftDownListView;

import java.util.List;

public interface ChatView {

    String getInputText();

    void setInputHint(String text);

    void setDraftText(String text);

    void setSendEnabled(boolean enabled);

    void setChatTitle(String title);

    void refreshList();

    void setMessages(List<ChatItemModel> messages);

    void updateItemData(Object message);

    boolean hasMoreMessages();

    void setLoadingMore(boolean loading);

    void setRefreshEnabled(boolean enabled);

    void scrollToPosition(int index, int from);

    void showNotice(String message);

    void showPopupMenu(View anchor, List<String> items, AdapterView.OnItemClickListener listener);

    void dismissPopup();

    void selectItem(int index);

    void updateParticipant(AttendeeIdentity identity, int position);

    void showErrorMessage(String message);

    void hideProgress();

    void showEmptyView();

    void hideEmptyView();

    SoftDownListView getListView();

    boolean isMenuShowing();

    void setUnreadVisible(boolean visible, int count);

    void setUnreadCount(int count);

    void setHighlightIndex(int index);

    void setMsgCount(int count);
}
