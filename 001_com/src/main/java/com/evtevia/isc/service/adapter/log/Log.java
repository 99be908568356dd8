/*
 * Method-only annotation kept at runtime, so code around a call can read by reflection its
 * category, name, argument labels and code.
 */
package com.evtevia.isc.service.adapter.log;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口日志描述: 接口类别、接口名称、参数名称、日志编码.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Log {

	String type();

	String name();

	/**
	 * Labels in argument order; an empty array marks a method that takes no arguments.
	 */
	String[] params();

	String code();
}
