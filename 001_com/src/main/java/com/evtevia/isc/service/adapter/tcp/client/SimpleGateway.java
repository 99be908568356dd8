package com.evtevia.isc.service.adapter.tcp.client;

/***
 * the interface of SimpleGateway
 */
public interface SimpleGateway {
	/***
	 * the method of send
	 * @param message
	 * @return the type of return data is String
	 */
	public String send(String message);
}
