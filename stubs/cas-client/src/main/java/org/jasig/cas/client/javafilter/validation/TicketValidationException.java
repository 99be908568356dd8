// Stand-in for the javafilter variant of the CAS client (org.jasig.cas.client.javafilter.*), which is not
// published; carries cas-client-core's TicketValidationException as its cause.
package org.jasig.cas.client.javafilter.validation;

public class TicketValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	public TicketValidationException(String message, Throwable cause) {
		super(message, cause);
	}
}
