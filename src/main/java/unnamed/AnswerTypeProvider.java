package unnamed;

import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;

/**
 * Supplies how incoming meeting invitations and incoming calls are answered.
 */
public interface AnswerTypeProvider {
    HWMIncomingAnswerType getConfAnswerType();
    HWMIncomingAnswerType getCallAnswerType();
}
