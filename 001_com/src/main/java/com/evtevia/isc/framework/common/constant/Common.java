/*
 * Holds static helpers only; the private constructor stops instances.
 */
package com.evtevia.isc.framework.common.constant;

import java.text.MessageFormat;

/**
 * 公共常量与消息工具.
 */
public final class Common {

	private Common() {
	}

	/**
	 * 按java.text.MessageFormat格式化消息, 如 getMessage("{0}不能为空！", "用户ID").
	 */
	public static String getMessage(String pattern, Object... args) {
		// Quotes follow MessageFormat rules, so a literal single quote in the pattern must be
		// doubled.
		return MessageFormat.format(pattern, args);
	}
}
