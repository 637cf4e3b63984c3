package com.huawei.hwmsdk.enums;

/**
 * enum class, server domain strategy mode.
 *
 */
public enum ServerDomainStrategyMode {
	SERVER_DOMAIN_STRATEGY_MODE_COM(0, "server domain strategy mode com"),
	SERVER_DOMAIN_STRATEGY_MODE_CN(1, "server domain strategy mode cn");

	public int value;
	public String description;

	private ServerDomainStrategyMode(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ServerDomainStrategyMode
	 *
	 * @param retValue value
	 * @return ServerDomainStrategyMode, or null for an unknown code
	 */
	public static ServerDomainStrategyMode enumOf(int retValue) {
		ServerDomainStrategyMode[] arr = ServerDomainStrategyMode.values();
		for (ServerDomainStrategyMode enu : arr) {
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
