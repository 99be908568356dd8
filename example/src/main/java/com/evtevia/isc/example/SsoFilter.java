/*
 * Passes a request on to the chain only when FilterHelp.doFilter returns true; otherwise the
 * request ends here, with whatever FilterHelp wrote to the response. init loads UserAuthConfig
 * before any request is filtered.
 */
package com.evtevia.isc.example;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import cn.com.evtevia.sso.FilterHelp;
import cn.com.evtevia.sso.UserAuthConfig;

/**
 * 示例单点登录过滤器：会话中没有用户时由FilterHelp转到门户登录(SSOURL)，门户带回isc_userId后放行
 */
public class SsoFilter implements Filter {

	public void init(FilterConfig filterConfig) throws ServletException {
		// 读取appframe_soa.properties，同时设置解密isc_userId的客户端私钥(SSOKEY)
		UserAuthConfig.getInstance();
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		if (new FilterHelp().doFilter(request, response)) {
			chain.doFilter(request, response);
		}
	}

	public void destroy() {
	}
}
