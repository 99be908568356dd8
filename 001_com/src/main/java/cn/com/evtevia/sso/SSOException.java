/*
 * Checked SSO error that keeps its own message field, so getMessage returns null for the
 * no-argument constructor.
 */
package cn.com.evtevia.sso;

/**
 * @description SSO异常类
 */
public class SSOException extends Exception {

	static final long serialVersionUID = 1L;

	public SSOException() {
	}

	private String message = null;

	public SSOException(String message) {
		this.message = message;
	}

	public String getMessage() {
		return this.message;
	}

}
