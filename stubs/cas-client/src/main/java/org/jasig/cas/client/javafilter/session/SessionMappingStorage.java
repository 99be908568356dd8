// Stand-in for the javafilter variant of the CAS client (org.jasig.cas.client.javafilter.*), which is not
// published: the real cas-client-core interface plus the two look-ups 004_client calls.
package org.jasig.cas.client.javafilter.session;

import javax.servlet.http.HttpSession;

/**
 * Maps CAS service tickets to sessions. Being a real {@link org.jasig.cas.client.session.SessionMappingStorage},
 * it can also be handed to cas-client-core's single sign-out filter.
 */
public interface SessionMappingStorage extends org.jasig.cas.client.session.SessionMappingStorage {

	/** The service ticket mapped to the session with this id, or null. */
	String getSTBySessionId(String sessionId);

	/** The session with this id, while it is mapped to a ticket; otherwise null. */
	HttpSession getSessionById(String sessionId);
}
