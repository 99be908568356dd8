/*
 * Answers CAS ticket requests by passing each call straight to the static CASClientBase helpers;
 * none of the routing, caching or message sending inherited from AdapterBaseService is used.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.service.adapter.helper.ICasClientService;
import com.evtevia.isc.service.adapter.utils.CASClientBase;
import com.evtevia.isc.service.adapter.utils.CASTicket;

//CAS
public class CasClientService extends AdapterBaseService implements ICasClientService {

	@Override
	public CASTicket getTicket(String server, String username, String password, String service) throws Exception {
		// The form without a unit passes a null unit, so it behaves like the five-argument
		// overload called with unit set to null.
		return CASClientBase.getTicket(server, username, password, null, service);
	}
	@Override
	public CASTicket getTicket(String server, String username, String password, String unit, String service)
			throws Exception {
		return CASClientBase.getTicket(server, username, password, unit, service);
	}
	@Override
	public String getServiceTicket(String server, String ticketGrantingTicket, String service)
			throws Exception {
		return CASClientBase.getServiceTicket(server, ticketGrantingTicket, service);
	}
	@Override
	public String tgtValidate(String server, String tgt, String userId)
			throws Exception {
		return CASClientBase.tgtValidate(server, tgt, userId);
	}
	@Override
	public String getTicketByUserId(String server, String userId)
			throws Exception {
		return CASClientBase.getTicketByUserId(server, userId);
	}
	@Override
	public void logout(String url, String tgt)throws Exception {
		CASClientBase.logout(url, tgt);
	}
	
}
