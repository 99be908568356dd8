/*
 * Generic page of query results carried as JSON; ignoreUnknown lets Jackson read a payload that
 * has extra fields without failing. result is typed T, so it can hold a list of rows or any other
 * shape the caller chooses.
 */
package com.evtevia.isc.framework.common.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 分页查询结果: pageNumber当前页, pageSize页大小, total总条数, result当前页数据.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Paging<T> implements Serializable {
	private static final long serialVersionUID = 5108559656692299965L;
	private int pageNumber;
	private int pageSize;
	/**
	 * A long rather than an int, so a count above Integer.MAX_VALUE still fits.
	 */
	private long total;
	private T result;

	public int getPageNumber() {
		return pageNumber;
	}
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public long getTotal() {
		return total;
	}
	public void setTotal(long total) {
		this.total = total;
	}
	public T getResult() {
		return result;
	}
	public void setResult(T result) {
		this.result = result;
	}
}
