/*
 * Envelope read from the server's JSON replies; data is typed Object, so Jackson fills it with
 * maps, lists or scalars and the payload must be converted to its real type afterwards.
 */
package com.evtevia.isc.service.adapter.common;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * ISC服务端的统一应答: success是否成功, message失败信息, data返回数据.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestServerResult {
	private boolean success;
	private String message;
	private Object data;

	/**
	 * Named get rather than is, yet Jackson still maps it to the success property.
	 */
	public boolean getSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public Object getData() {
		return data;
	}
	public void setData(Object data) {
		this.data = data;
	}
}
