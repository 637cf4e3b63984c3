package com.huawei.hwmsdk.enums;

/**
 * enum class, log level.
 *
 */
public enum LogLevel {
	;

	public int value;
	public String description;

	private LogLevel(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * LogLevel
	 *
	 * @param retValue value
	 * @return LogLevel, or null for an unknown code
	 */
	public static LogLevel enumOf(int retValue) {
		LogLevel[] arr = LogLevel.values();
		for (LogLevel enu : arr) {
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
