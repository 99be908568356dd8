/*
 * Plain holder for a source name and for the calling system's name and id. The static factory is
 * what IdentityParams uses to get its default caller.
 */
package com.evtevia.isc.core.orm.complex;

public class InterfaceSource {
	private String sourceName;
	private String invokeSysName;
	private String invokeSysId;

	public String getSourceName() {
		return sourceName;
	}
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	public String getInvokeSysName() {
		return invokeSysName;
	}
	public void setInvokeSysName(String invokeSysName) {
		this.invokeSysName = invokeSysName;
	}
	public String getInvokeSysId() {
		return invokeSysId;
	}
	public void setInvokeSysId(String invokeSysId) {
		this.invokeSysId = invokeSysId;
	}
	/**
	 * Nothing is filled in, so all three fields of the returned instance are null.
	 */
	public static InterfaceSource createDefaultInterfaceSource(){
		return new InterfaceSource();
	}
	
}
