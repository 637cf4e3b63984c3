package unnamed;

import android.view.View;

/**
 * Clicks on a chat message row: the failed-send icon (resend), the sender's name and the message
 * body. The row's click listeners report them as object, name and item clicks; those lead to the
 * three handlers an implementation gives.
 */
public interface ChatItemListener {
    void onResendClick(View view, ChatItemModel item);

    void onSenderClick(View view, ChatItemModel item);

    void onContentLongClick(View view, ChatItemModel item);

    default void onObjClick(View view, ChatItemModel item) {
        onResendClick(view, item);
    }

    default void onNameClick(View view, ChatItemModel item) {
        onSenderClick(view, item);
    }

    default void onItemClick(View view, ChatItemModel item) {
        onContentLongClick(view, item);
    }
}
