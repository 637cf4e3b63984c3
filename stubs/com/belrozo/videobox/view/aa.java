/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.ZoomSDK;
import us.zoom.videomeetings.R;

/**
 * The in-meeting info sheet: topic, meeting ID (in groups of three), host and invite link (its
 * row hidden until shown).
 */
public class aa extends ZMDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        String topic = inMeetingService == null ? "" : inMeetingService.getCurrentMeetingTopic();
        String number = inMeetingService == null ? "" : groupDigits(String.valueOf(inMeetingService.getCurrentMeetingNumber()));
        InMeetingUserInfo host = inMeetingService == null ? null : inMeetingService.getUserInfoById(inMeetingService.getMyUserID());
        String link = inMeetingService == null ? "" : inMeetingService.getCurrentMeetingUrl();

        root.addView(text(R.id.txtMeetingTtitle, topic));
        root.addView(row(text(R.id.txtMeetingIdTitle, getString(R.string.zm_stub_meeting_id)), text(R.id.txtMeetingIdContent, number)));
        root.addView(row(text(R.id.txtHostTitle, getString(R.string.zm_stub_host)), text(View.NO_ID, host == null ? "" : host.getUserName())));
        LinearLayout linkRow = row(text(View.NO_ID, getString(R.string.zm_stub_invite_link)), text(R.id.txtInviteLinkContent, link));
        linkRow.setId(R.id.inviteLinkContainer);
        LinearLayout linkParent = new LinearLayout(requireContext());
        linkParent.addView(linkRow);
        linkParent.setVisibility(View.GONE);
        root.addView(linkParent);
        return root;
    }

    private TextView text(int id, String value) {
        TextView view = new TextView(requireContext());
        view.setId(id);
        view.setText(value);
        return view;
    }

    private LinearLayout row(View label, View value) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(label);
        row.addView(value);
        return row;
    }

    private static String groupDigits(String number) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            if (i > 0 && i % 3 == 0) {
                builder.append(' ');
            }
            builder.append(number.charAt(i));
        }
        return builder.toString();
    }
}
