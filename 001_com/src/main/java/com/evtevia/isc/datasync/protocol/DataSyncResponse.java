/*
 * Reply to a sync batch: one flag for the whole batch plus DataSyncResultItem entries in results.
 * The three-argument constructor sets only appId, domain and success, so transportId and results
 * stay null until their setters run; the no-argument constructor leaves success false.
 */
package com.evtevia.isc.datasync.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 数据同步应答.
 */
public class DataSyncResponse implements Serializable {
	private static final long serialVersionUID = 3502581227793249168L;
	private String appId;
	private String domain;
	/**
	 * Batch-level flag, separate from the flag in each DataSyncResultItem, so the two can differ.
	 */
	private boolean success;
	private String transportId;
	private List<DataSyncResultItem> results;

	public DataSyncResponse() {
	}
	public DataSyncResponse(String appId, String domain, boolean success) {
		this.appId = appId;
		this.domain = domain;
		this.success = success;
	}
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
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getTransportId() {
		return transportId;
	}
	public void setTransportId(String transportId) {
		this.transportId = transportId;
	}
	public List<DataSyncResultItem> getResults() {
		return results;
	}
	public void setResults(List<DataSyncResultItem> results) {
		this.results = results;
	}
}
