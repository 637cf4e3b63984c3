package com.huawei.hwmsdk.enums;

/**
 * enum class, deprecated s d k policy.
 *
 */
public enum DeprecatedSDKPolicy {
	DEPRECATED_SDK_POLICY_NO_PROMPT(0, "deprecated sdk policy no prompt"),
	DEPRECATED_SDK_POLICY_FORCE_ALERT(1, "deprecated sdk policy force alert");

	public int value;
	public String description;

	private DeprecatedSDKPolicy(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * DeprecatedSDKPolicy
	 *
	 * @param retValue value
	 * @return DeprecatedSDKPolicy, or null for an unknown code
	 */
	public static DeprecatedSDKPolicy enumOf(int retValue) {
		DeprecatedSDKPolicy[] arr = DeprecatedSDKPolicy.values();
		for (DeprecatedSDKPolicy enu : arr) {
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
