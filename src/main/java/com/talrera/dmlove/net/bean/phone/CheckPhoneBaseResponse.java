/*
 * Extends the base response with a CheckPhoneResponse object as its data payload. The payload is
 * null until set.
 */
package com.talrera.dmlove.net.bean.phone;

import com.talrera.dmlove.net.bean.BaseResponse;

public class CheckPhoneBaseResponse extends BaseResponse{
	
	
	private CheckPhoneResponse data;

	public CheckPhoneResponse getData() {
		return data;
	}

	public void setData(CheckPhoneResponse data) {
		this.data = data;
	}

}
