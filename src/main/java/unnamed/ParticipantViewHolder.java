/*
 * Looks up a RecyclerView item's child views by id once, in the constructor, so binding code can
 * reuse the fields without searching the view tree again. findViewById returns null for an id that
 * is missing from the inflated layout, so a field can be null. A view of another type fails its
 * cast with a ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;

public class ParticipantViewHolder extends RecyclerView.ViewHolder {
    public View audienceCenterContainer;
    public ImageView avatar;
    public ImageView deviceIcon;
    public TextView displayName;
    public TextView everyoneLabel;
    public TextView externalTag;
    public TextView participantDescription;
    public ImageView selectedIcon;

    public ParticipantViewHolder(View view) {
        super(view);
        this.avatar = (ImageView) view.findViewById(R.id.private_chat_avatar);
        this.displayName = (TextView) view.findViewById(R.id.private_chat_displayname);
        this.participantDescription = (TextView) view.findViewById(R.id.participant_description);
        this.externalTag = (TextView) view.findViewById(R.id.private_chat_external);
        this.selectedIcon = (ImageView) view.findViewById(R.id.private_chat_selected);
        this.everyoneLabel = (TextView) view.findViewById(R.id.private_chat_everyone);
        this.deviceIcon = (ImageView) view.findViewById(R.id.audience_device);
        this.audienceCenterContainer = view.findViewById(R.id.audience_center_container);
    }
}
