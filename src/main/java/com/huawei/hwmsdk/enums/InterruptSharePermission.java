/*
 * Pairs two interrupt share permissions with the integer codes 0 and 1; enumOf converts a code
 * back to its constant and getValue gives the code.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, interrupt share permission.
 *
 */
public enum InterruptSharePermission {
	INTERRUPT_SHARE_PERMISSION_HOST_ONLY(0, "interrupt share permission host only"),
	INTERRUPT_SHARE_PERMISSION_ALL(1, "interrupt share permission all");

	public int value;
	public String description;

	private InterruptSharePermission(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * InterruptSharePermission
	 *
	 * @param retValue value
	 * @return InterruptSharePermission, or null for an unknown code
	 */
	public static InterruptSharePermission enumOf(int retValue) {
		InterruptSharePermission[] arr = InterruptSharePermission.values();
		// Scans both constants in declaration order; enumOf(1) returns
		// INTERRUPT_SHARE_PERMISSION_ALL, and any code other than 0 or 1 returns null, so callers
		// must check for null.
		for (InterruptSharePermission enu : arr) {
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
