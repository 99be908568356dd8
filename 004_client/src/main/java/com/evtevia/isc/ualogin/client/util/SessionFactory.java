/*
 * Holds one process-wide CAS session mapping store, which the synchronized getInstance creates
 * lazily as a HashMapBackedSessionMappingStorage; callers get that store, not a SessionFactory.
 */
package com.evtevia.isc.ualogin.client.util;

import javax.servlet.http.HttpSession;

import org.jasig.cas.client.javafilter.session.HashMapBackedSessionMappingStorage;
import org.jasig.cas.client.javafilter.session.SessionMappingStorage;

public class SessionFactory  implements SessionMappingStorage{
	
	private static SessionMappingStorage instance;
	
	public static synchronized SessionMappingStorage getInstance() {
		//判断存储实例是否已存在，若不存在，则新实例化存储
		if(instance == null) {
			instance = new HashMapBackedSessionMappingStorage();
		}
		return instance;
	}

	/**
	 * Each overridden method forwards to the static instance, so getInstance must have run before
	 * any of them is called.
	 */
	@Override
	public HttpSession removeSessionByMappingId(String mappingId) {
		return instance.removeSessionByMappingId(mappingId);
	}

	@Override
	public void removeBySessionById(String sessionId) {
		instance.removeBySessionById(sessionId);
	}

	@Override
	public void addSessionById(String mappingId, HttpSession session) {
		instance.addSessionById(mappingId, session);
	}

	@Override
	public String getSTBySessionId(String sessionId) {
		return instance.getSTBySessionId(sessionId);
	}

	@Override
	public HttpSession getSessionById(String sessionId) {
		return instance.getSessionById(sessionId);
	}

}
