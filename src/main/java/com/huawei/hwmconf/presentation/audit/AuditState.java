/*
 * Lists the stages of an audit task, from upload through report, result and rescan, each with a
 * numeric code and a readable description. enumOf turns a stored code back into a state, and
 * persistenceState picks the stable state to save in place of an in-progress or failed one.
 */
package com.huawei.hwmconf.presentation.audit;

public enum AuditState {
    READY(0, "READY:就绪"),
    UPLOADING(1, "UPLOADING:正在上传"),
    UPLOADED(2, "UPLOADED:已上传"),
    UPLOAD_ERR(3, "UPLOAD_ERR:上传失败"),
    RES_SKIPPED(4, "RES_SKIPPED:跳过审核"),
    SKIPPED(5, "SKIPPED:跳过审核"),
    REPORTING(6, "REPORTING:正在上报"),
    REPORTED(7, "REPORTED:已上报"),
    REPORT_ERR(8, "REPORT_ERR:上报失败"),
    WAITING_RES(9, "WAITING_RES:等待结果"),
    AVAILABLE(10, "AVAILABLE:可用"),
    RE_ILLEGAL(11, "RE_ILLEGAL:非法"),
    ILLEGAL(12, "ILLEGAL: 非法，但不操作"),
    DISABLED(13, "DISABLED:禁用"),
    AUDIT_ERR(14, "AUDIT_ERR:服务器返回错误"),
    HASH_ERR(15, "HASH_ERR:HASH验证失败"),
    RE_UPLOADING(16, "RE_UPLOADING:回扫重新审核上传中"),
    RE_REPORTING(17, "RE_REPORTING:回扫正在上报"),
    RE_WAITING_RES(18, "RE_WAITING_RES:回扫等待结果");

    public int value;
    public String description;

    AuditState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans the values in declaration order; a code with no match, such as 19, returns null, so
     * callers must handle a missing state.
     */
    public static AuditState enumOf(int codeValue) {
        for (AuditState state : AuditState.values()) {
            if (state.value == codeValue) {
                return state;
            }
        }
        return null;
    }

    /**
     * 获取持久化状态，进行中或失败的中间状态映射为对应的稳定状态，其余状态直接返回
     *
     * @param state 当前状态
     * @return 用于持久化的状态
     */
    public static AuditState persistenceState(AuditState state) {
        // state must not be null, because a switch on null throws NullPointerException. For
        // example, REPORT_ERR persists as UPLOADED and RE_WAITING_RES as AVAILABLE, while READY,
        // AVAILABLE and the other stable states are returned as they are.
        switch (state) {
            case UPLOADING:
            case UPLOAD_ERR:
                return READY;
            case RES_SKIPPED:
                return SKIPPED;
            case REPORTING:
            case REPORT_ERR:
                return UPLOADED;
            case WAITING_RES:
                return REPORTED;
            case RE_ILLEGAL:
                return ILLEGAL;
            case RE_UPLOADING:
            case RE_REPORTING:
            case RE_WAITING_RES:
                return AVAILABLE;
            default:
                return state;
        }
    }

    public int getValue() {
        return value;
    }

    public boolean isEqual(int cv) {
        return cv == getValue();
    }

    @Override
    public String toString() {
        // READY prints as AuditState{value=0, description='READY:就绪'}.
        return "AuditState{" +
            "value=" + value +
            ", description='" + description + '\'' +
            '}';
    }
}
