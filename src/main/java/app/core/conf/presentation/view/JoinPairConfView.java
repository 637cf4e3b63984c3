package app.core.conf.presentation.view;

import app.core.conf.ui.model.PairConfInfo;

/**
 * What the presenter of JoinPairConfActivity updates on its screen.
 */
public interface JoinPairConfView {
    void showPairConfInfo(PairConfInfo conf);

    void finishJoinPairConf();
}
