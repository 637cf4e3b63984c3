package com.huawei.hwmsdk.enums;

/**
 * enum class, projection role.
 *
 */
public enum ProjectionRole {
	CONF_PROJECTION_TYPE_DEFAULT(0, "conf projection type default");

	public int value;
	public String description;

	private ProjectionRole(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ProjectionRole
	 *
	 * @param retValue value
	 * @return ProjectionRole, or null for an unknown code
	 */
	public static ProjectionRole enumOf(int retValue) {
		ProjectionRole[] arr = ProjectionRole.values();
		for (ProjectionRole enu : arr) {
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
