/*
 * Holds one NullFrontLoadedAgent, created when the class loads, and returns that same instance on
 * every call.
 */
package com.evtevia.isc.service.adapter.factory.agent;

/**
* 前置装配代理管理者
 * <p>title: 前置装配代理管理者
 * <p>Description: 前置装配代理管理者
 */
@Deprecated
public class FrontLoadedAgantManage {
    
    private static IFrontLoadedAgent agent = new NullFrontLoadedAgent();

    public static IFrontLoadedAgent getInstance() {
        return agent;
    }

}
