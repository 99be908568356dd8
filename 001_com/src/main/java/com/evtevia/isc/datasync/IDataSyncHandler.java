/*
 * Contract for turning one DataSyncRequest into the DataSyncResponse that DataTransManager sends
 * back.
 */
package com.evtevia.isc.datasync;

import com.evtevia.isc.datasync.protocol.DataSyncRequest;
import com.evtevia.isc.datasync.protocol.DataSyncResponse;

public interface IDataSyncHandler {
	DataSyncResponse syncHandle(DataSyncRequest request);
}
