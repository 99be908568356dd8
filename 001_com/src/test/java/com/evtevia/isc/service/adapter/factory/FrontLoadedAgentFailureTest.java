package com.evtevia.isc.service.adapter.factory;

import static org.junit.Assert.*;

import org.junit.Test;

import com.evtevia.isc.framework.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.factory.agent.FrontLoadedAgantManage;
import com.evtevia.isc.service.adapter.factory.agent.IFrontLoadedAgent;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigManager;

/**
 * The legacy start reports a container that failed to start. A failed container stays failed for its JVM, so this
 * case has a test class of its own.
 */
public class FrontLoadedAgentFailureTest {

	@Test
	public void unreachableServerFailsTheStart() {
		IFrontLoadedAgent agent = FrontLoadedAgantManage.getInstance();
		agent.setConfigProps(ConfigManager.create("http://127.0.0.1:1/isc_frontmv_serv", "sys-erp", null, null));
		try {
			agent.startupAll();
			fail("a container that failed to start must not pass as started");
		} catch (ISCServiceAgentException e) {
			assertEquals("权限组件服务容器初始化失败，请检查配置参数", e.getMessage());
		}
	}
}
