// Stand-in for the javafilter variant of the CAS client (org.jasig.cas.client.javafilter.*), which is not
// published. It is cas-client-core's Assertion, so an assertion kept in the session under
// "_const_cas_assertion_" is also readable by cas-client-core's filters.
package org.jasig.cas.client.javafilter.validation;

public interface Assertion extends org.jasig.cas.client.validation.Assertion {
}
