package com.huawei.hwmsdk.enums;

/**
 * enum class, audit task operation.
 *
 */
public enum AuditTaskOperation {
	AUDIT_TASK_OPERATION_REUPLOAD(0, "audit task operation reupload"),
	AUDIT_TASK_OPERATION_REQUERY(1, "audit task operation requery"),
	AUDIT_TASK_OPERATION_NOOP(2, "audit task operation noop");

	public int value;
	public String description;

	private AuditTaskOperation(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AuditTaskOperation
	 *
	 * @param retValue value
	 * @return AuditTaskOperation, or null for an unknown code
	 */
	public static AuditTaskOperation enumOf(int retValue) {
		AuditTaskOperation[] arr = AuditTaskOperation.values();
		for (AuditTaskOperation enu : arr) {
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
