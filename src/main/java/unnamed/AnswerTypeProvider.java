package unnamed;

import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;

/**
 * Supplies the incoming answer types used for accepting and for rejecting.
 */
public interface AnswerTypeProvider {
    HWMIncomingAnswerType getAcceptAnswerType();
    HWMIncomingAnswerType getRejectAnswerType();
}
