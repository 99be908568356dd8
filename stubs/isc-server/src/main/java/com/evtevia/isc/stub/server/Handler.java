/*
 * Stands in for the ISC identity and permission server (not rebuilt): one REST path.
 */
package com.evtevia.isc.stub.server;

/**
 * 一个路径的处理: 返回的值成为答复的data(Answer时连同message); 抛Refused答复success:false.
 */
public interface Handler {
	Object handle(Req req) throws Exception;
}
