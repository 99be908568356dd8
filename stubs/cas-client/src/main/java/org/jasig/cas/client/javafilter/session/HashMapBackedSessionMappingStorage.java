// Stand-in for the javafilter variant of the CAS client (org.jasig.cas.client.javafilter.*), which is not
// published. Same maps as cas-client-core's HashMapBackedSessionMappingStorage (a final class), plus the two
// look-ups of the javafilter interface.
package org.jasig.cas.client.javafilter.session;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

public final class HashMapBackedSessionMappingStorage implements SessionMappingStorage {

	/** mapping id (service ticket) -> session */
	private final Map<String, HttpSession> managedSessions = new HashMap<String, HttpSession>();

	/** session id -> mapping id */
	private final Map<String, String> idToSessionKeyMapping = new HashMap<String, String>();

	public synchronized void addSessionById(String mappingId, HttpSession session) {
		idToSessionKeyMapping.put(session.getId(), mappingId);
		managedSessions.put(mappingId, session);
	}

	public synchronized void removeBySessionById(String sessionId) {
		String key = idToSessionKeyMapping.remove(sessionId);
		managedSessions.remove(key);
	}

	public synchronized HttpSession removeSessionByMappingId(String mappingId) {
		HttpSession session = managedSessions.get(mappingId);
		if (session != null) {
			removeBySessionById(session.getId());
		}
		return session;
	}

	public synchronized String getSTBySessionId(String sessionId) {
		return idToSessionKeyMapping.get(sessionId);
	}

	public synchronized HttpSession getSessionById(String sessionId) {
		String key = idToSessionKeyMapping.get(sessionId);
		return key == null ? null : managedSessions.get(key);
	}
}
