/*
 * Defines a single constant, so only one level can be chosen.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

/**
 * 日志级别
 */
public enum LogLevel {
	info
}
