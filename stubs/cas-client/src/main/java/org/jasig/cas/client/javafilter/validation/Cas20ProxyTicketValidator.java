// Stand-in for the javafilter variant of the CAS client (org.jasig.cas.client.javafilter.*), which is not
// published. Validation (CAS 2.0 proxyValidate) is done by cas-client-core 3.6.4's Cas20ProxyTicketValidator.
package org.jasig.cas.client.javafilter.validation;

import java.util.Date;
import java.util.Map;

import org.jasig.cas.client.authentication.AttributePrincipal;

public class Cas20ProxyTicketValidator implements TicketValidator {

	private final org.jasig.cas.client.validation.Cas20ProxyTicketValidator validator;

	public Cas20ProxyTicketValidator(String casServerUrlPrefix) {
		this.validator = new org.jasig.cas.client.validation.Cas20ProxyTicketValidator(casServerUrlPrefix);
	}

	public Assertion validate(String ticket, String service) throws TicketValidationException {
		try {
			return new DelegatingAssertion(validator.validate(ticket, service));
		} catch (org.jasig.cas.client.validation.TicketValidationException e) {
			throw new TicketValidationException(e.getMessage(), e);
		}
	}

	/** cas-client-core's assertion seen through the javafilter type. */
	private static final class DelegatingAssertion implements Assertion {

		private static final long serialVersionUID = 1L;

		private final org.jasig.cas.client.validation.Assertion assertion;

		DelegatingAssertion(org.jasig.cas.client.validation.Assertion assertion) {
			this.assertion = assertion;
		}

		public Date getValidFromDate() {
			return assertion.getValidFromDate();
		}

		public Date getValidUntilDate() {
			return assertion.getValidUntilDate();
		}

		public Date getAuthenticationDate() {
			return assertion.getAuthenticationDate();
		}

		public Map<String, Object> getAttributes() {
			return assertion.getAttributes();
		}

		public AttributePrincipal getPrincipal() {
			return assertion.getPrincipal();
		}

		public boolean isValid() {
			return assertion.isValid();
		}
	}
}
