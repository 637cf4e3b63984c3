package com.huawei.hwmsdk.enums;

/**
 * enum class, Type definition for log type.
 *
 */
public enum LogType {
	/**
	 * Indicates anonymize nothing:直接打印
	 */
	LOG_TYPE_NOTHING(0, "Indicates anonymize nothing:直接打印"),
	/**
	 * Indicates try anonymizing something:尝试匿名化
	 */
	LOG_TYPE_DIRECT(1, "Indicates try anonymizing something:尝试匿名化"),
	/**
	 * Indicates track events:错误级别
	 */
	LOG_TYPE_DOTDATA(2, "Indicates track events:错误级别");

	/**
	 * Code that enumOf matches on: 0 logs as is, 1 tries anonymizing, 2 marks track events.
	 */
	public int value;
	public String description;

	/**
	 * LogType
	 *
	 * @param value
	 *            value
	 * @param description
	 *            description
	 */
	private LogType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * 通过返回值转换枚举值
	 *
	 * @param retValue value
	 * @return LogType
	 */
	public static LogType enumOf(int retValue) {
		LogType[] arr = LogType.values();
		for (LogType enu : arr) {
			if (enu.value == retValue) {
				return enu;
			}
		}
		// Codes outside 0 to 2 yield null.
		return null;
	}

	public String getDescription() {
		return description;
	}

	public int getValue() {
		return value;
	}
}
