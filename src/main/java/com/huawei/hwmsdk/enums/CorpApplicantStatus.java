package com.huawei.hwmsdk.enums;

/**
 * enum class, corp applicant status.
 *
 */
public enum CorpApplicantStatus {
	APPLY_APPLICANT(0, "apply applicant"),
	APPLY_REJECT(1, "apply reject");

	public int value;
	public String description;

	private CorpApplicantStatus(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * CorpApplicantStatus
	 *
	 * @param retValue value
	 * @return CorpApplicantStatus, or null for an unknown code
	 */
	public static CorpApplicantStatus enumOf(int retValue) {
		CorpApplicantStatus[] arr = CorpApplicantStatus.values();
		for (CorpApplicantStatus enu : arr) {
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
