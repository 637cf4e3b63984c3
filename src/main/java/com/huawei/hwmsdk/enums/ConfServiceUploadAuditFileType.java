package com.huawei.hwmsdk.enums;

/**
 * enum class, conf service upload audit file type.
 *
 */
public enum ConfServiceUploadAuditFileType {
	CONF_SERVICE_UPLOAD_AUDIT_FILE_IMAGE(0, "conf service upload audit file image");

	public int value;
	public String description;

	private ConfServiceUploadAuditFileType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * ConfServiceUploadAuditFileType
	 *
	 * @param retValue value
	 * @return ConfServiceUploadAuditFileType, or null for an unknown code
	 */
	public static ConfServiceUploadAuditFileType enumOf(int retValue) {
		ConfServiceUploadAuditFileType[] arr = ConfServiceUploadAuditFileType.values();
		for (ConfServiceUploadAuditFileType enu : arr) {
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
