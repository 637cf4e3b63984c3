package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_message_setting layout (who may chat, and real-name or anonymous chat).
 * The first option is real-name chat, the second anonymous chat; each has a header row and a check
 * mark. The view fields are fixed at construction.
 */
public abstract class ChatSettingBinding extends ViewDataBinding {
    public final ImageView secondOptionContent;
    public final ImageView fobChatCheck;
    public final ImageView freeChatCheck;
    public final ImageView msgHostCheck;
    public final ImageView publicChatCheck;
    public final ImageView firstOptionContent;
    public final LinearLayout anonymousSettingLayout;
    public final RelativeLayout secondOptionHeader;
    public final RelativeLayout fobChatRow;
    public final RelativeLayout freeChatRow;
    public final RelativeLayout msgHostRow;
    public final RelativeLayout publicChatRow;
    public final RelativeLayout firstOptionHeader;
    public final ImageButton closeButton;
    public final TextView titleText;

    /**
     * Views arrive in the order of their ids' names (iv_anonymous_chat ... wise_tv_conf_setting),
     * which callers must match.
     */
    public ChatSettingBinding(Object bindingComponent, View root, int localFieldCount,
                              ImageView secondOptionContent, ImageView fobChatCheck, ImageView freeChatCheck,
                              ImageView msgHostCheck, ImageView publicChatCheck, ImageView firstOptionContent,
                              LinearLayout anonymousSettingLayout, RelativeLayout secondOptionHeader,
                              RelativeLayout fobChatRow, RelativeLayout freeChatRow, RelativeLayout msgHostRow,
                              RelativeLayout publicChatRow, RelativeLayout firstOptionHeader, ImageButton closeButton,
                              TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.secondOptionContent = secondOptionContent;
        this.fobChatCheck = fobChatCheck;
        this.freeChatCheck = freeChatCheck;
        this.msgHostCheck = msgHostCheck;
        this.publicChatCheck = publicChatCheck;
        this.firstOptionContent = firstOptionContent;
        this.anonymousSettingLayout = anonymousSettingLayout;
        this.secondOptionHeader = secondOptionHeader;
        this.fobChatRow = fobChatRow;
        this.freeChatRow = freeChatRow;
        this.msgHostRow = msgHostRow;
        this.publicChatRow = publicChatRow;
        this.firstOptionHeader = firstOptionHeader;
        this.closeButton = closeButton;
        this.titleText = titleText;
    }
}
