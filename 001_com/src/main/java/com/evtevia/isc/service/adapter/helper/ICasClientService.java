package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.service.adapter.utils.CASTicket;

public interface ICasClientService {
	/**
	 * All arguments are Strings, so passing serviceUrl and ServerUrl in swapped order still
	 * compiles.
	 */
	CASTicket getTicket(String userid, String password, String serviceUrl, String ServerUrl) throws Exception;
	/**
	 * Overload that adds siteType as a fifth String.
	 */
	CASTicket getTicket(String userid, String password, String serviceUrl, String ServerUrl, String siteType) throws Exception;
	String getServiceTicket(String tgt, String targetService,String serverUrl) throws Exception;
	String tgtValidate(String tgt, String serviceUrl,String serverUrl) throws Exception;
	String getTicketByUserId(String userId,String serverUrl) throws Exception;
	void logout(String tgt,String serverUrl) throws Exception;
}
