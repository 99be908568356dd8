/*
 * Outcome for one row, named by dataId; the no-argument constructor leaves success false and
 * dataId null, while the two-argument one sets both.
 */
package com.evtevia.isc.datasync.protocol;

import java.io.Serializable;

/**
 * 数据同步结果项: 一个数据项是否同步成功.
 */
public class DataSyncResultItem implements Serializable {
	private static final long serialVersionUID = 2390522816860721565L;
	private boolean success;
	private String dataId;

	public DataSyncResultItem() {
	}
	public DataSyncResultItem(boolean success, String dataId) {
		this.success = success;
		this.dataId = dataId;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getDataId() {
		return dataId;
	}
	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
}
