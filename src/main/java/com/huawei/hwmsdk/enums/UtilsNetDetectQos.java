package com.huawei.hwmsdk.enums;

/**
 * enum class, utils net detect qos.
 *
 */
public enum UtilsNetDetectQos {
	UTILS_NET_DETECT_QOS_GOOD(0, "utils net detect qos good"),
	UTILS_NET_DETECT_QOS_NORMAL(1, "utils net detect qos normal"),
	UTILS_NET_DETECT_QOS_BAD(2, "utils net detect qos bad");

	public int value;
	public String description;

	private UtilsNetDetectQos(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * UtilsNetDetectQos
	 *
	 * @param retValue value
	 * @return UtilsNetDetectQos, or null for an unknown code
	 */
	public static UtilsNetDetectQos enumOf(int retValue) {
		UtilsNetDetectQos[] arr = UtilsNetDetectQos.values();
		for (UtilsNetDetectQos enu : arr) {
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
