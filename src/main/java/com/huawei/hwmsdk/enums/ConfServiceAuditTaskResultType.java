package com.huawei.hwmsdk.enums;

/**
 * enum class, conf service audit task result type.
 *
 */
public enum ConfServiceAuditTaskResultType {
	;

	public int value;
	public String description;

	private ConfServiceAuditTaskResultType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfServiceAuditTaskResultType
	 *
	 * @param retValue value
	 * @return ConfServiceAuditTaskResultType, or null for an unknown code
	 */
	public static ConfServiceAuditTaskResultType enumOf(int retValue) {
		ConfServiceAuditTaskResultType[] arr = ConfServiceAuditTaskResultType.values();
		for (ConfServiceAuditTaskResultType enu : arr) {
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
