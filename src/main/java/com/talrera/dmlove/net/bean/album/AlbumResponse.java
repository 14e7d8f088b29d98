/*
 * Extends the base response with a single album payload, which is null until setData is called.
 */
package com.talrera.dmlove.net.bean.album;

import com.talrera.dmlove.net.bean.BaseResponse;

public class AlbumResponse extends BaseResponse {
	private AlbumData data;

	public AlbumData getData() {
		return data;
	}

	public void setData(AlbumData data) {
		this.data = data;
	}

}
