package com.huawei.hwmsdk.enums;

/**
 * enum class, conf service audit task operation.
 *
 */
public enum ConfServiceAuditTaskOperation {
	;

	public int value;
	public String description;

	private ConfServiceAuditTaskOperation(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfServiceAuditTaskOperation
	 *
	 * @param retValue value
	 * @return ConfServiceAuditTaskOperation, or null for an unknown code
	 */
	public static ConfServiceAuditTaskOperation enumOf(int retValue) {
		ConfServiceAuditTaskOperation[] arr = ConfServiceAuditTaskOperation.values();
		for (ConfServiceAuditTaskOperation enu : arr) {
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
