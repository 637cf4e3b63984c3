/*
 * Shows one row of video QoS figures per stats entry in a RecyclerView. The constructors and
 * updateStats sort the given list in place so local entries come first and nulls last, and keep
 * that same list. Binding writes each metric as text, shows the top layout only on the first row
 * and the bottom layout only on the last, and writes dashes for placeholder entries. The row label
 * comes from bindCodecText, which numbers local rows through mLocalSendIndex, set by
 * onBindViewHolder just before the call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 音视频QOS指标信息显示
 */
public class VideoStatsAdapter extends RecyclerView.Adapter<VideoStatsAdapter.StatsViewHolder> {
    /**
     * Stays non-null: the constructors keep this empty list when given null, and updateStats
     * ignores null.
     */
    public List<VideoStatsInfo> mStatsList = new ArrayList<>();
    /**
     * Number shown after the local-send label; set from the row position before each row is
     * bound, then moved on by one per local row.
     */
    public int mLocalSendIndex = 1;

    /**
     * When true, rows are labelled only as local send or local receive instead of by name.
     */
    public boolean mHasProject;

    /**
     * A null list keeps the empty default; a non-empty one is sorted in place before being kept.
     */
    public VideoStatsAdapter(Context context, List<VideoStatsInfo> statsInfoList, boolean hasProject) {
        mHasProject = hasProject;
        if (statsInfoList != null) {
            if (statsInfoList.size() > 0) {
                Collections.sort(statsInfoList, new LocalFirstComparator());
            }
            mStatsList = statsInfoList;
        }
    }


    public VideoStatsAdapter(Context context, List<VideoStatsInfo> statsInfoList) {
        mHasProject = false;
        if (statsInfoList != null) {
            if (statsInfoList.size() > 0) {
                Collections.sort(statsInfoList, new LocalFirstComparator());
            }
            mStatsList = statsInfoList;
        }
    }

    /**
     * Puts non-null local entries before remote ones and nulls last; other pairs return 0, and
     * since Collections.sort is stable they keep their relative order.
     */
    public class LocalFirstComparator implements Comparator<VideoStatsInfo> {

        @Override
        public int compare(VideoStatsInfo lhs, VideoStatsInfo rhs) {
            if (lhs == null && rhs == null) {
                return 0;
            } else if (lhs == null) {
                return 1;
            } else if (rhs == null) {
                return -1;
            }

            boolean leftIsLocal = lhs.getIsLocalData();
            boolean rightIsLocal = rhs.getIsLocalData();
            if (leftIsLocal && !rightIsLocal) {
                return -1;
            } else if (rightIsLocal && !leftIsLocal) {
                return 1;
            }
            return 0;
        }
    }

    @Override
    public StatsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hwmconf_qos_video_item, viewGroup, false);
        return new StatsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatsViewHolder viewHolder, int i) {
        // Positions outside the list are ignored.
        if (i < 0 || i > (mStatsList.size() - 1)) {
            return;
        }

        VideoStatsInfo statsInfo = mStatsList.get(i);

        // A list with a single row shows both the top and the bottom layout on it.
        viewHolder.getTopLayout().setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        viewHolder.getBottomLayout().setVisibility(i == mStatsList.size() - 1 ? View.VISIBLE : View.GONE);

        // Placeholder entries show dashes, with the local-send label on the first row and
        // local-receive on the others; mLocalSendIndex is left untouched.
        if (statsInfo instanceof EmptyVideoStatsInfo) {
            viewHolder.getSendOrReceiveText().setText(i == 0 ? R.string.hwmconf_qos_local_send : R.string.hwmconf_qos_local_recv);
            viewHolder.getProtocolText().setText("--");
            viewHolder.getBandwidthText().setText("--");
            viewHolder.getResolutionText().setText("--");
            viewHolder.getFpsText().setText("--");
            viewHolder.getLostText().setText("--");
            viewHolder.getDelayText().setText("--");
            viewHolder.getJitterText().setText("--");
            return;
        }

        // Local rows are sorted first, so the row position gives them 1, 2, 3 in any binding order.
        mLocalSendIndex = i + 1;

        // Appending an empty string turns each value into its text form, a null value into the
        // text null.
        viewHolder.getProtocolText().setText(statsInfo.getCodecName() + "");
        viewHolder.getBandwidthText().setText(statsInfo.getBitRate() + "");

        bindCodecText(viewHolder.getSendOrReceiveText(), statsInfo);
        viewHolder.getResolutionText().setText(statsInfo.getResolution() + "");
        viewHolder.getFpsText().setText(statsInfo.getFrameRate() + "");
        viewHolder.getLostText().setText(statsInfo.getPacketLoss() + "");
        viewHolder.getDelayText().setText(statsInfo.getDelay() + "");
        viewHolder.getJitterText().setText(statsInfo.getJitter() + "");
    }

    /**
     * Example with mHasProject false and rows local, local, remote: row 0 sets the index to 1 and
     * gets local send 1, row 1 sets it to 2 and gets local send 2, and the remote row keeps its
     * resolved name.
     */
    public final void bindCodecText(TextView textView, VideoStatsInfo statsInfo) {
        String codecName;
        if (mHasProject) {
            codecName = AppContextHolder.getResources().getString(statsInfo.getIsLocalData() ? R.string.hwmconf_qos_local_send :
                    R.string.hwmconf_qos_local_recv);
        } else {
            codecName = AttendeeNameUtil.getVideoStatsName(statsInfo);
            // The avc name gets its own title only while server multi-picture is running.
            if ("avc".equals(codecName) && ServerMultiPicUtil.isServerMultiPicStarted()) {
                codecName = AppContextHolder.getResources().getString(R.string.hwmconf_qos_avc_title);
            }
            // Local rows always get the numbered local-send label, which replaces any name found
            // above.
            if (statsInfo.getIsLocalData()) {
                codecName = AppContextHolder.getResources().getString(R.string.hwmconf_qos_local_send) + " "+ mLocalSendIndex;
                mLocalSendIndex++;
            }
        }

        textView.setText(codecName);
        // The same text is also attached to the view as a popup tip.
        PopupHelper.bindTextTip(textView, codecName);
    }

    @Override
    public int getItemCount() {
        return mStatsList == null ? 0 : mStatsList.size();
    }

    /**
     * hasProject is applied even when the list is null, but then no refresh is requested, so
     * visible rows keep their old labels until they are bound again.
     */
    public void updateStats(List<VideoStatsInfo> statsInfoList, boolean hasProject) {
        mHasProject = hasProject;
        if (statsInfoList != null) {
            mStatsList = statsInfoList;
            if (statsInfoList.size() > 0) {
                Collections.sort(statsInfoList, new LocalFirstComparator());
            }
            // A full refresh, since the sort can move any row.
            this.notifyDataSetChanged();
        }
    }

    public class StatsViewHolder extends RecyclerView.ViewHolder {
        public View topLayout;
        public View bottomLayout;
        public TextView sendOrReceiveText;
        public TextView protocolText;
        public TextView bandwidthText;
        public TextView resolutionText;
        public TextView fpsText;
        public TextView lostText;
        public TextView delayText;
        public TextView jitterText;

        /**
         * Views are looked up once per holder and reused on each bind.
         */
        public StatsViewHolder(View itemView) {
            super(itemView);
            topLayout = itemView.findViewById(R.id.video_signal_top_layout);
            sendOrReceiveText = (TextView)itemView.findViewById(R.id.video_send_or_receive);
            protocolText = (TextView)itemView.findViewById(R.id.video_protocol);
            bandwidthText = (TextView)itemView.findViewById(R.id.video_bandwidth);
            resolutionText = (TextView)itemView.findViewById(R.id.video_resolution);
            fpsText = (TextView)itemView.findViewById(R.id.video_fps);
            lostText = (TextView)itemView.findViewById(R.id.video_lost);
            delayText = (TextView)itemView.findViewById(R.id.video_delay);
            jitterText = (TextView)itemView.findViewById(R.id.video_jitter);
            bottomLayout = itemView.findViewById(R.id.video_bottom);
        }

        public View getTopLayout() {
            return topLayout;
        }

        public View getBottomLayout() {
            return bottomLayout;
        }

        public TextView getSendOrReceiveText() {
            return sendOrReceiveText;
        }

        public TextView getProtocolText() {
            return protocolText;
        }

        public TextView getBandwidthText() {
            return bandwidthText;
        }

        public TextView getResolutionText() {
            return resolutionText;
        }

        public TextView getFpsText() {
            return fpsText;
        }

        public TextView getLostText() {
            return lostText;
        }

        public TextView getDelayText() {
            return delayText;
        }

        public TextView getJitterText() {
            return jitterText;
        }
    }
}
