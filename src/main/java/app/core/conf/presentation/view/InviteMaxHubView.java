package app.core.conf.presentation.view;

import app.core.conf.ui.model.PairConfInfo;
import java.util.List;

/**
 * What the presenter of InviteMaxHubActivity updates on its screen.
 */
public interface InviteMaxHubView {
    void updateMaxHubList(List<Object> objects);

    void goConfDetail(final String confId, final boolean isRecordExist);

    void goJoinPairConf(PairConfInfo conf);
}
