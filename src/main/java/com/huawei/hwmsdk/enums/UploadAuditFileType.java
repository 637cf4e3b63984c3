package com.huawei.hwmsdk.enums;

/**
 * enum class, upload audit file type.
 *
 */
public enum UploadAuditFileType {
	UPLOAD_AUDIT_FILE_IMAGE(0, "upload audit file image");

	public int value;
	public String description;

	private UploadAuditFileType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * UploadAuditFileType
	 *
	 * @param retValue value
	 * @return UploadAuditFileType, or null for an unknown code
	 */
	public static UploadAuditFileType enumOf(int retValue) {
		UploadAuditFileType[] arr = UploadAuditFileType.values();
		for (UploadAuditFileType enu : arr) {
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
