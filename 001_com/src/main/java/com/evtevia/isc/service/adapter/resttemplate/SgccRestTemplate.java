/*
 * Spring RestTemplate that lets callers pass paths relative to a configured base address. The
 * constructor swaps each string converter for a UTF-8 one, and the overridden execute resolves the
 * URL before delegating, so setRestUrl must run before a relative call is made.
 */
package com.evtevia.isc.service.adapter.resttemplate;

import java.nio.charset.Charset;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RequestCallback;
import org.springframework.web.client.ResponseExtractor;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * ISC服务的RestTemplate: 相对路径都拼接到 restUrl 之后; 字符串按 UTF-8 收发.
 */
public class SgccRestTemplate extends RestTemplate {

	private String restUrl;

	public SgccRestTemplate() {
		super();
		List<HttpMessageConverter<?>> converters = getMessageConverters();
		// Replaced in place, so the converter keeps its position in the list, which decides the
		// order in which converters are tried.
		for (int i = 0; i < converters.size(); i++) {
			if (converters.get(i) instanceof StringHttpMessageConverter) {
				StringHttpMessageConverter utf8 = new StringHttpMessageConverter(Charset.forName("UTF-8"));
				// Stops the converter from adding an Accept-Charset header that lists every
				// available charset to each request.
				utf8.setWriteAcceptCharset(false);
				converters.set(i, utf8);
			}
		}
	}

	public void setRestUrl(String restUrl) {
		this.restUrl = restUrl;
	}

	@Override
	public <T> T execute(String url, HttpMethod method, RequestCallback requestCallback,
			ResponseExtractor<T> responseExtractor, Object... urlVariables) throws RestClientException {
		return super.execute(resolve(url), method, requestCallback, responseExtractor, urlVariables);
	}

	/**
	 * 绝对地址(http/https)原样使用, 其余拼接到 restUrl 之后.
	 */
	private String resolve(String url) {
		// With no base set, a relative path passes through unchanged.
		if (url.startsWith("http://") || url.startsWith("https://") || restUrl == null) {
			return url;
		}
		String base = restUrl.replaceAll("/+$", "");
		return base + (url.startsWith("/") ? url : "/" + url);
	}
}
