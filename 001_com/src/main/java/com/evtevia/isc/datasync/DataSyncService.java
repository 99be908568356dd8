/*
 * Applies one sync request to the repository inside a single JDBC transaction and builds the
 * reply. Each item is dispatched by its action code, "c", "u" or "d", to add, update or delete. If
 * anything throws, the transaction rolls back and every item is reported failed; otherwise every
 * item is reported succeeded. An item with any other action code is passed over but still reported
 * as succeeded.
 */
package com.evtevia.isc.datasync;

import com.evtevia.isc.datasync.protocol.DataSyncRequest;
import com.evtevia.isc.datasync.protocol.DataSyncRequestItem;
import com.evtevia.isc.datasync.protocol.DataSyncResponse;
import com.evtevia.isc.datasync.protocol.DataSyncResultItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class DataSyncService implements IDataSyncHandler {
	/**
	 * Starts as DefaultAgentRepository. A repository given through setRepository needs its own
	 * data source, because processRepository builds its transaction manager from the repository's
	 * source.
	 */
	protected AgentRepository repository = new DefaultAgentRepository();

	public DataSyncService(DataSource dataSource) {
		repository.setDataSource(dataSource);
	}

	@Override
	public DataSyncResponse syncHandle(DataSyncRequest request) {
		List<DataSyncResultItem> rets = null;
		rets = processRepository(request);

		// A null list from processRepository is the only failure signal here. Both the response's
		// success flag and the per-item results follow from it.
		boolean suc = (rets != null);
		DataSyncResponse response = new DataSyncResponse(request.getAppId(),
				request.getDomain(), suc);
		response.setTransportId(request.getTransportId());
		if (rets == null) {
			rets = getFailResults(request.getDatas());
		}
		response.setResults(rets);
		return response;
	}

	/**
	 * The result list is filled inside the callback. If the transaction fails part way through,
	 * the partly filled list is dropped by returning null.
	 */
	private List<DataSyncResultItem> processRepository(final DataSyncRequest req) {
		final List<DataSyncRequestItem> datas = req.getDatas();
		final List<DataSyncResultItem> rets = new ArrayList<DataSyncResultItem>(
				datas.size());
		// The manager is built on each call from the repository's DataSource, so JDBC work through
		// a template on that same source joins this one transaction.
		DataSourceTransactionManager transactionManager = new DataSourceTransactionManager(
				repository.getDataSource());
		TransactionTemplate tt = new TransactionTemplate(transactionManager);
		try {
			tt.execute(new TransactionCallback() {
				@Override
				public Object doInTransaction(TransactionStatus status) {
					for (DataSyncRequestItem dataItem : datas) {
						Map data = dataItem.getData();
						// The item is created as a success before its action runs, but it is only
						// added once the repository call returns.
						DataSyncResultItem item = new DataSyncResultItem(true,
								dataItem.getDataId());
						if ("c".equals(dataItem.getAction())) {
							repository.dataAdd(req.getAppId(), req.getDomain(),
									data);
						} else if ("u".equals(dataItem.getAction())) {
							repository.dataUpdate(req.getAppId(),
									req.getDomain(), data);
						} else if ("d".equals(dataItem.getAction())) {
							repository.dataDelete(req.getAppId(),
									req.getDomain(), data);
						}
						rets.add(item);
					}
					return rets;
				}
			});

			return rets;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Marks every requested item as failed while keeping its data id. For example, three request
	 * items yield three false results.
	 */
	private List<DataSyncResultItem> getFailResults(
			List<DataSyncRequestItem> datas) {
		List<DataSyncResultItem> results = new ArrayList<DataSyncResultItem>(
				datas.size());
		for (DataSyncRequestItem data : datas) {
			DataSyncResultItem item = new DataSyncResultItem(false,
					data.getDataId());
			results.add(item);
		}
		return results;
	}

	public void setRepository(AgentRepository repository) {
		this.repository = repository;
	}
}
