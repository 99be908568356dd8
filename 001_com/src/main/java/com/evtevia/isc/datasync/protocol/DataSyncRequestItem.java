/*
 * One row of a DataSyncRequest's datas list; DataSyncResultItem has the same dataId field, which
 * lets a result be tied back to this row.
 */
package com.evtevia.isc.datasync.protocol;

import java.io.Serializable;
import java.util.Map;

/**
 * 数据同步请求项: action为c(新增)/u(修改)/d(删除), data为列名到值的映射.
 */
public class DataSyncRequestItem implements Serializable {
	private static final long serialVersionUID = 8083574700337820912L;
	private String dataId;
	/**
	 * Stored as given; no check here limits it to the three codes.
	 */
	private String action;
	private Map<String, Object> data;

	public String getDataId() {
		return dataId;
	}
	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public Map<String, Object> getData() {
		return data;
	}
	public void setData(Map<String, Object> data) {
		this.data = data;
	}
}
