/*
 * Lists permissions in a RecyclerView, each with its name, description and a granted or
 * not-granted status, and reports row clicks to a listener by position. The list and listener are
 * kept as passed in, and the list is read only when counting and binding. Later changes to the
 * list appear only after the usual notify calls.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.bean.Permission;

import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder> {
    /**
     * Held by reference, not copied; a null list gives zero rows.
     */
    public List<Permission> permissions;
    public PermissionClickListener listener;

    public PermissionAdapter(List<Permission> permissions, PermissionClickListener listener) {
        this.permissions = permissions;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
        Permission permission = permissions.get(position);
        holder.nameView.setText(permission.getPermissionName());
        holder.descView.setText(permission.getPermissionDesc());
        // The last row hides its divider so no line sits below the list. Both branches set
        // visibility, so a recycled row never keeps an old divider state.
        if (position == (getItemCount() - 1)) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // Status text comes from isGranted at bind time; a change in grant state shows only after
        // the row is bound again.
        if (permission.isGranted()) {
            holder.statusView.setText(R.string.permission_status_grant);
        } else {
            holder.statusView.setText(R.string.permission_status_not_grant);
        }
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        PermissionViewHolder holder = new PermissionViewHolder(
            inflater.inflate(R.layout.layout_permission_list_item, parent, false));
        // The position is read at click time so it reflects moves since binding, and NO_POSITION,
        // as during a pending removal, is ignored. The absolute adapter position is what the
        // listener receives.
        holder.itemView.setOnClickListener((view) -> {
            if (listener != null && holder.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onPermissionClick(holder.getAbsoluteAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return permissions == null ? 0 : permissions.size();
    }

    /**
     * Looks up the four row views once when the holder is created, so binding does no view
     * searches.
     */
    public static class PermissionViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView descView;
        public final TextView statusView;
        public final View dividerView;

        public PermissionViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_permission_name);
            descView = view.findViewById(R.id.tv_permission_desc);
            statusView = view.findViewById(R.id.tv_permission_status);
            dividerView = view.findViewById(R.id.divider_view);
        }
    }

    /**
     * Receives the adapter position of a clicked permission row.
     */
    public interface PermissionClickListener {
        /**
         * on permission click
         *
         * @param position permission position
         */
        void onPermissionClick(int position);
    }
}
