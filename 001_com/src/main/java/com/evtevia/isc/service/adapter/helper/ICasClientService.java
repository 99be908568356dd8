package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.service.adapter.utils.CASTicket;

public interface ICasClientService {
	/**
	 * All arguments are Strings, so passing server and service in swapped order still
	 * compiles.
	 */
	CASTicket getTicket(String server, String username, String password, String service) throws Exception;
	/**
	 * Overload that adds unit as a fourth String, before service.
	 */
	CASTicket getTicket(String server, String username, String password, String unit, String service) throws Exception;
	String getServiceTicket(String server, String ticketGrantingTicket,String service) throws Exception;
	String tgtValidate(String server, String tgt,String userId) throws Exception;
	String getTicketByUserId(String server,String userId) throws Exception;
	void logout(String url,String tgt) throws Exception;
}
