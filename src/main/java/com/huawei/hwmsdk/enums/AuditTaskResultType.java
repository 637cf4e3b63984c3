/*
 * Maps the audit-task result codes 0 to 6 to constants, each with a readable description; enumOf
 * goes from a code to its constant and getValue goes back again.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, audit task result type.
 *
 */
public enum AuditTaskResultType {
	AUDIT_TASK_RESULT_AUDITING(0, "audit task result auditing"),
	AUDIT_TASK_RESULT_IMAGE_FORMAT_ERROR(1, "audit task result image format error"),
	AUDIT_TASK_RESULT_IMAGE_SIZE_ERROR(2, "audit task result image size error"),
	AUDIT_TASK_RESULT_ACCEPT(3, "audit task result accept"),
	AUDIT_TASK_RESULT_REJECT(4, "audit task result reject"),
	AUDIT_TASK_RESULT_DUBIOUS(5, "audit task result dubious"),
	AUDIT_TASK_RESULT_VALIDATE(6, "audit task result validate");

	public int value;
	public String description;

	private AuditTaskResultType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AuditTaskResultType
	 *
	 * @param retValue value
	 * @return AuditTaskResultType, or null for an unknown code
	 */
	public static AuditTaskResultType enumOf(int retValue) {
		// Scans the declared constants and compares each value field; for example enumOf(5)
		// returns AUDIT_TASK_RESULT_DUBIOUS, while 7 or any negative code falls through to null,
		// which callers must check.
		AuditTaskResultType[] arr = AuditTaskResultType.values();
		for (AuditTaskResultType enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
