/*
 * Carries one batch of rows to be synced for one app and one domain: values go in through the
 * setters and come back through the getters, and each entry of datas is a DataSyncRequestItem.
 * DataSyncResponse has the same appId, domain and transportId fields, so a reply can carry the
 * batch's values back.
 */
package com.evtevia.isc.datasync.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 数据同步请求: appId业务应用, domain数据域(表名), transportId传输标识, datas同步的数据项.
 */
public class DataSyncRequest implements Serializable {
	private static final long serialVersionUID = 1220855631132944093L;
	private String appId;
	private String domain;
	private String transportId;
	/**
	 * Nothing here checks the list, so it stays null until setDatas is called and may also be
	 * empty.
	 */
	private List<DataSyncRequestItem> datas;

	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getTransportId() {
		return transportId;
	}
	public void setTransportId(String transportId) {
		this.transportId = transportId;
	}
	public List<DataSyncRequestItem> getDatas() {
		return datas;
	}
	public void setDatas(List<DataSyncRequestItem> datas) {
		this.datas = datas;
	}
}
