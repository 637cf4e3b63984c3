package com.huawei.hwmsdk.enums;

/**
 * enum class.
 *
 */
public enum QueryNonceType {
	/**
	 * Indicates login.:登录
	 */
	QUERY_NONCE_TYPE_LOGIN(0, "Indicates login.:登录"),
	/**
	 * Indicates assistants.:助手
	 */
	QUERY_NONCE_TYPE_ASSISTANTS(1, "Indicates assistants.:助手"),
	/**
	 * Indicates organize.:组织树
	 */
	QUERY_NONCE_TYPE_ORIANIZE(2, "Indicates organize.:组织树"),
	/**
	 * Indicates interpretation.:传译设置
	 */
	QUERY_NONCE_TYPE_INTERPRETATION(3, "Indicates interpretation.:传译设置"),

	/**
	 * Indicates projection subtitle.:传译设置
	 */
	QUERY_NONCE_TYPE_PROJECTION_SUBTITLE(4, "Indicates projection subtitle.:传译设置"),

	/**
	 * todo
	 */
	QUERY_NONCE_TYPE_BUTT(5, "TODO");

	/**
	 * Code that enumOf matches on. Codes 0 to 4 select what the nonce is queried for, and 5 is
	 * QUERY_NONCE_TYPE_BUTT.
	 */
	public int value;
	public String description;

	/**
	 * QueryNonceType
	 *
	 * @param value
	 *            value
	 * @param description
	 *            description
	 */
	private QueryNonceType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * QueryNonceType
	 *
	 * @param retValue
	 *            retValue
	 * @return QueryNonceType
	 */
	public static QueryNonceType enumOf(int retValue) {
		QueryNonceType[] arr = QueryNonceType.values();
		for (QueryNonceType enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// enumOf(5) returns QUERY_NONCE_TYPE_BUTT. Only codes outside 0 to 5 give null.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
