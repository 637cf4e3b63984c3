package com.huawei.hwmsdk.enums;

/**
 * enum class, algo ability.
 *
 */
public enum AlgoAbility {
	ALGO_ABILITY_MNN_CPU(0, "algo ability mnn cpu"),
	ALGO_ABILITY_MNN_GPU_EVC(1, "algo ability mnn gpu evc"),
	ALGO_ABILITY_MNN_GPU_IVC(2, "algo ability mnn gpu ivc");

	public int value;
	public String description;

	private AlgoAbility(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * AlgoAbility
	 *
	 * @param retValue value
	 * @return AlgoAbility, or null for an unknown code
	 */
	public static AlgoAbility enumOf(int retValue) {
		AlgoAbility[] arr = AlgoAbility.values();
		for (AlgoAbility enu : arr) {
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
