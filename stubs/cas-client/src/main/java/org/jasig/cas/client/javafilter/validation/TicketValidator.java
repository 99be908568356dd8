// Stand-in for the javafilter variant of the CAS client (org.jasig.cas.client.javafilter.*), which is not
// published; the same contract as cas-client-core's org.jasig.cas.client.validation.TicketValidator.
package org.jasig.cas.client.javafilter.validation;

public interface TicketValidator {

	Assertion validate(String ticket, String service) throws TicketValidationException;
}
