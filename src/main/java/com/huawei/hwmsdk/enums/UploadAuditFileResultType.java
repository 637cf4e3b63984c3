package com.huawei.hwmsdk.enums;

/**
 * enum class, upload audit file result type.
 *
 */
public enum UploadAuditFileResultType {
	UPLOAD_RESULT_NEED_AUDIT(0, "upload result need audit"),
	UPLOAD_RESULT_NOT_NEED_AUDIT(1, "upload result not need audit");

	public int value;
	public String description;

	private UploadAuditFileResultType(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * UploadAuditFileResultType
	 *
	 * @param retValue value
	 * @return UploadAuditFileResultType, or null for an unknown code
	 */
	public static UploadAuditFileResultType enumOf(int retValue) {
		UploadAuditFileResultType[] arr = UploadAuditFileResultType.values();
		for (UploadAuditFileResultType enu : arr) {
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
