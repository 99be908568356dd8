/*
 * Stands in for the ISC identity and permission server (not rebuilt): a "not found / refused"
 * outcome of a handler, answered as {"success":false,"message":<message>,"data":null}.
 */
package com.evtevia.isc.stub.server;

public class Refused extends Exception {
	private static final long serialVersionUID = 1L;

	public Refused(String message) {
		super(message);
	}
}
