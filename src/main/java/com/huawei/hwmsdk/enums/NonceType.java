package com.huawei.hwmsdk.enums;

/**
 * enum class, nonce type.
 *
 */
public enum NonceType {
	;

	public int value;
	public String description;

	private NonceType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * NonceType
	 *
	 * @param retValue value
	 * @return NonceType, or null for an unknown code
	 */
	public static NonceType enumOf(int retValue) {
		NonceType[] arr = NonceType.values();
		for (NonceType enu : arr) {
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
