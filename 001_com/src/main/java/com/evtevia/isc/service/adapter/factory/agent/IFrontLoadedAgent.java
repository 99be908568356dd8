/*
 * Contract for an agent that is configured, then started and stopped as a whole, and that can be
 * handed JDBC resources. NullFrontLoadedAgent implements it by validating a
 * ServiceAgentConfiguration in either setConfigProps overload, starting the ISC adapter holder in
 * startupAll, destroying it in shutdownAll, and ignoring the JdbcTemplate and DataSource setters.
 */
package com.evtevia.isc.service.adapter.factory.agent;

import com.evtevia.isc.framework.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.factory.agent.config.Config;
import com.evtevia.isc.service.adapter.factory.agent.config.ServiceAgentConfiguration;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
* 配套组件针对前置装配的组件接口
 * <p>title: 配套组件针对前置装配的组件接口
 * <p>Description: 配套组件的标准接口，需要前枕表装配功能的，需要配置和完成对应的功能
 */
@Deprecated
public interface IFrontLoadedAgent {

    void setConfigProps(Config serviceAgentConfiguration) throws ISCServiceAgentException;

    void setConfigProps(ServiceAgentConfiguration serviceAgentConfiguration) throws ISCServiceAgentException;

    void startupAll() throws ISCServiceAgentException;

    void shutdownAll() throws ISCServiceAgentException;

    void setJdbcTemplate(JdbcTemplate jdbcTemplate);

    void setDataSource(DataSource ds);
}
