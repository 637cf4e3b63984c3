package com.huawei.hwmsdk.enums;

/**
 * enum class, start annotation result role.
 *
 */
public enum StartAnnotationResultRole {
	;

	public int value;
	public String description;

	private StartAnnotationResultRole(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * StartAnnotationResultRole
	 *
	 * @param retValue value
	 * @return StartAnnotationResultRole, or null for an unknown code
	 */
	public static StartAnnotationResultRole enumOf(int retValue) {
		StartAnnotationResultRole[] arr = StartAnnotationResultRole.values();
		for (StartAnnotationResultRole enu : arr) {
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
