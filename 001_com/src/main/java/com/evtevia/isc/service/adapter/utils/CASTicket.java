/*
 * Holds the tickets and user info from a CAS login as plain strings, each null until set. It
 * implements Serializable, so it can be written out with Java object streams.
 */
package com.evtevia.isc.service.adapter.utils;

import java.io.Serializable;

/**
 * CAS凭据: TGT, ST 及登录返回的用户信息JSON.
 */
public class CASTicket implements Serializable {
	private static final long serialVersionUID = 6278769541020185080L;
	/**
	 * In CAS the TGT is the longer-lived ticket from which service tickets are issued.
	 */
	private String ticketGrantingTicket;
	private String serviceTicket;
	private String userInfo;

	public String getTicketGrantingTicket() {
		return ticketGrantingTicket;
	}
	public void setTicketGrantingTicket(String ticketGrantingTicket) {
		this.ticketGrantingTicket = ticketGrantingTicket;
	}
	public String getServiceTicket() {
		return serviceTicket;
	}
	public void setServiceTicket(String serviceTicket) {
		this.serviceTicket = serviceTicket;
	}
	public String getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}
}
