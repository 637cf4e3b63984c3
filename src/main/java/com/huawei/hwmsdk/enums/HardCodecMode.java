package com.huawei.hwmsdk.enums;

/**
 * enum class,硬件编解码.
 */
public enum HardCodecMode {
	/**
	 * default mode
	 */
	HARD_CODEC_MODE_DEFAULT(0, " TODO "),

	/**
	 * 强制编码
	 */
	HARD_CODEC_MODE_FORCED_ENCODING(1, "TODO"),

	/**
	 * 强制解码
	 */
	HARD_CODEC_MODE_FORCED_DECODING(2, "TODO");

	/**
	 * Code that enumOf matches on: 0 default, 1 forced encoding, 2 forced decoding.
	 */
	public int value;
	public String description;

	/**
	 *
	 * HardCodecMode
	 *
	 * @param value
	 *            value
	 * @param description
	 *            description
	 */
	private HardCodecMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * HardCodecMode
	 *
	 * @param retValue
	 *            value
	 * @return HardCodecMode
	 */
	public static HardCodecMode enumOf(int retValue) {
		HardCodecMode[] arr = HardCodecMode.values();
		for (HardCodecMode enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// Codes outside 0 to 2 yield null rather than HARD_CODEC_MODE_DEFAULT.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
