/*
 * Pairs integer share-watching codes 0 to 3 with named constants and readable descriptions, and
 * enumOf converts a raw code back into its constant by scanning every value.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, share watching status.
 *
 */
public enum ShareWatchingStatus {
	SHARE_WATCHING_STATUS_STOP(0, "share watching status stop"),
	SHARE_WATCHING_STATUS_RECV(1, "share watching status recv"),
	SHARE_WATCHING_STATUS_START(2, "share watching status start"),
	SHARE_WATCHING_STATUS_ERROR(3, "share watching status error");

	public int value;
	public String description;

	private ShareWatchingStatus(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ShareWatchingStatus
	 *
	 * @param retValue value
	 * @return ShareWatchingStatus, or null for an unknown code
	 */
	public static ShareWatchingStatus enumOf(int retValue) {
		ShareWatchingStatus[] arr = ShareWatchingStatus.values();
		for (ShareWatchingStatus enu : arr) {
			// The match is on the stored code, so 2 yields SHARE_WATCHING_STATUS_START, while a
			// code such as 4 or -1 finds no constant and reaches the null return.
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
