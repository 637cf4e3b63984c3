/*
 * Names the status and error codes for background processing, such as segment-model loading and
 * image checks, each pairing an integer code with a description; enumOf turns a reported code into
 * its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * enum class, bg type err.
 *
 */
public enum BgTypeErr {
	BG_STATUS_LOADING_MODEL_OVERTIME(1, "bg status loading model overtime"),
	BG_STATUS_LOADING_MODEL_FAILED(2, "bg status loading model failed"),
	BG_STATUS_LOADING_MODEL_SUCCESS(0, "bg status loading model success"),
	BG_ERROR_IMG_PATH(3, "bg error img path"),
	BG_ERROR_IMG_TYPE(4, "bg error img type"),
	BG_ERROR_IMG_SIZE(5, "bg error img size"),
	BG_ERROR_SEGMENT_PATH(6, "bg error segment path"),
	BG_ERROR_RELOADING_SEGMENT(7, "bg error reloading segment"),
	BG_STATUS_LOADING_MODEL(8, "bg status loading model"),
	BG_STATUS_HANDLE_FRAME_OVERTIME(9, "bg status handle frame overtime"),
	BG_ERROR_LOADING_SEGMENT_PROCESS(10, "bg error loading segment process");

	public int value;
	public String description;

	private BgTypeErr(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * BgTypeErr
	 *
	 * @param retValue value
	 * @return BgTypeErr, or null for an unknown code
	 */
	public static BgTypeErr enumOf(int retValue) {
		// The lookup compares value, not ordinal: success, code 0, is declared third, so enumOf(0)
		// returns BG_STATUS_LOADING_MODEL_SUCCESS even though its ordinal is 2, and any code above
		// 10 gives null.
		BgTypeErr[] arr = BgTypeErr.values();
		for (BgTypeErr enu : arr) {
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
