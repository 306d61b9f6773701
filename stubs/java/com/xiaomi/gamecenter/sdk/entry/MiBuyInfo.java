// Stand-in for the Xiaomi game-center SDK's order: only its order id is read back.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
	private String cpOrderId;

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setProductCode(String productCode) {
	}

	public void setCount(int count) {
	}
}
