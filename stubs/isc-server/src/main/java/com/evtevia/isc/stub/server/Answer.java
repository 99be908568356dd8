/*
 * Stands in for the ISC identity and permission server (not rebuilt): a handler result that
 * carries its own message (otherwise the server answers success:true with a default message).
 */
package com.evtevia.isc.stub.server;

public class Answer {
	final String message;
	final Object data;

	public Answer(String message, Object data) {
		this.message = message;
		this.data = data;
	}
}
