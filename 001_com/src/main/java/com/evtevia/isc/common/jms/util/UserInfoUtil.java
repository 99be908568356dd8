/*
 * Reads the JSON in a request's "userinfo" header into an IscSSOUserBean. It uses one shared
 * Jackson converter that the static block sets up once. A missing request or a missing header
 * gives an empty bean rather than an error.
 */
package com.evtevia.isc.common.jms.util;

import com.evtevia.isc.ualogin.client.vo.IscSSOUserBean;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;

public class UserInfoUtil {

	private static MappingJacksonHttpMessageConverter mappingJacksonHttpMessageConverter = new MappingJacksonHttpMessageConverter();
	static{
		List<MediaType> jsonlist = new ArrayList<MediaType>();
		jsonlist.add(new MediaType("application", "json", Charset.defaultCharset()));
		mappingJacksonHttpMessageConverter.setSupportedMediaTypes(jsonlist);
	}
	public static IscSSOUserBean getIscSSOUserBean(HttpServletRequest request) throws JsonParseException, JsonMappingException, IOException{
		if(null == request || null == request.getHeader("userinfo")){
			return new IscSSOUserBean();
		}
		// The header text is turned into UTF-8 bytes before parsing. Malformed JSON, or JSON the
		// bean cannot map, surfaces as one of the declared Jackson exceptions.
		return mappingJacksonHttpMessageConverter.getObjectMapper().readValue(request.getHeader("userinfo").getBytes("UTF-8"), IscSSOUserBean.class);
	}
}
