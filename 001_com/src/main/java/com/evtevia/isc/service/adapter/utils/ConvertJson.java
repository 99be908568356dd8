/*
 * Turns RestServerResult payloads, either already-parsed structures or JSON text such as that read
 * back over TCP, into typed values with a Jackson ObjectMapper that registers LongSerializer and
 * TimestampSerializer. The throwing variants call checkResult first and pass getData() to
 * convertValue; the WithoutExcept variants log and return null on failure and also parse String
 * payloads with readValue. convertCacheValue parses a raw JSON string into a RestServerResult and
 * is what TcpObjectTemplate.send calls after stripping its 36-character UUID prefix. Argument
 * checks for paging and organisation queries and a sort-clause helper sit alongside. Each
 * conversion builds its own mapper, so calls share no state.
 */
package com.evtevia.isc.service.adapter.utils;

import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.common.LongSerializer;
import com.evtevia.isc.service.adapter.common.RestServerResult;
import com.evtevia.isc.service.adapter.common.TimestampSerializer;
import com.evtevia.isc.service.adapter.tcp.client.TcpObjectTemplate;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.Version;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.module.SimpleModule;
import org.codehaus.jackson.type.TypeReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述：将redis当中存入的RestServerResult<Object>类型当做字符串被Tcp传回，此类的作用是转型
 * 将JSON数据反序列化为tcp当中的类
 */
public class ConvertJson {

	/**
	 * 日志logger：
	 * 
	 */
	 private static final Logger logger = LoggerFactory.getLogger(TcpObjectTemplate.class);
	
	/**
	 * 功能描述：检查RestServerResult<Object>得到的结果集
	 * @param result RestServerResult<Object>类型的结果集
	 * @throws Exception 异常
	 */
	public void checkResult(RestServerResult result) throws Exception {

        // A false success flag becomes a plain Exception carrying the server's message, which the
        // throwing conversions pass up to their callers before any mapping happens.
        if (!result.getSuccess()) {
            throw new Exception(result.getMessage());
        }
    }
	
	/**
	 * 功能描述：获取objectMapper
	 * @param result 结果集
	 * @return ObjectMapper
	 * @throws Exception 异常
	 */
	public ObjectMapper getObjectMapper(RestServerResult result) throws Exception {
		// The result is only checked, never read; a failed result throws here instead of yielding
		// a mapper.
		checkResult(result);
		 ObjectMapper mapper = new ObjectMapper();
		 		SimpleModule module = new SimpleModule("JsonUtil", new Version(1, 0, 0, null));
		 		module.addSerializer(new LongSerializer());
		 		module.addSerializer(new TimestampSerializer());
		 		mapper.registerModule(module);
		 return mapper;
	 }
	
	/**
	  * 将传进来的JacksonJson字符集转型为TypeReference类型数据,用来返回List<T>类型
	  * @param result RestServerResult
	  * @param toValueTypeRef TypeReference
	  * @return List<?>
	  * @throws Exception 
	  */
	 public List<?> convertValue(RestServerResult result, TypeReference toValueTypeRef) throws Exception {
		checkResult(result);
		List<?> value;
		 ObjectMapper mapper = new ObjectMapper();
		 		SimpleModule module = new SimpleModule("JsonUtil", new Version(1, 0, 0, null));
		 		module.addSerializer(new LongSerializer());
		 		module.addSerializer(new TimestampSerializer());
		 		mapper.registerModule(module);
		 		// convertValue re-maps an in-memory structure, such as the List or Map Jackson
		 		// produced for getData(), onto the target type; it does not parse a String payload
		 		// as JSON text, which only the non-throwing variants do.
		 		value = mapper.convertValue(result.getData(),
		 		toValueTypeRef);
		 		return value;
	}
	 /***
	  * 将传进来的JacksonJson字符集转型为TypeReference类型数据，用来返回List<T>
	  * @param result RestServerResult
	  * @param toValueTypeRef TypeReference
	  * @return Object
	  */
	public Object convertValueWithoutException(RestServerResult result, TypeReference toValueTypeRef) {
		Object value = null;
		try {
			// A failed check is only logged here; conversion still runs on getData() below, so the
			// mapping outcome alone decides the returned value.
			checkResult(result);
		} catch (Exception e1) {
			value = null;
			logger.error("convertValueWithoutException method in ConvertJson error : redis may not contain the data which you need");
			logger.error(e1.getMessage());
			e1.printStackTrace();
		}
		try {
			ObjectMapper mapper = new ObjectMapper();
	 		SimpleModule module = new SimpleModule("JsonUtil", new Version(1, 0, 0, null));
	 		module.addSerializer(new LongSerializer());
	 		module.addSerializer(new TimestampSerializer());
	 		mapper.registerModule(module);
	 		//首先判断查询的结果到底是字符串还是集合、数组
	 		if(result.getData() instanceof String) {
	 			value = mapper.readValue((String) result.getData(), toValueTypeRef);
	 		} else {
	 			value = mapper.convertValue(result.getData(), toValueTypeRef);
	 		}
	 		
		} catch (Exception e) {
			// Any parse or mapping error yields null, so the caller cannot tell a failure from a
			// payload that maps to null.
			value = null;
			logger.error("convertValueWithoutException method in ConvertJson error : convert json to failed");
			logger.error(e.getMessage());
			e.printStackTrace();
		}
		return value;
	}
	/***
	 * 将JacksonJson字符集转型为TypeReference类型数据，用来返回Object类型数据List---JSON----class
	 * @param result RestServerResult
	 * @param toValueTypeRef TypeReference
	 * @return Object
	 */
	public Object convertValuetoObjectWithoutExcept(RestServerResult result, TypeReference toValueTypeRef) {
		Object value = null;
		try {
			checkResult(result);
		} catch (Exception e1) {
			value = null;
			logger.error("convertValuetoObjectWithoutExcept method in ConvertJson error : redis may not contain the data which you need");
			logger.error(e1.getMessage());
			e1.printStackTrace();
		}
		try {
			 ObjectMapper mapper = new ObjectMapper();
				SimpleModule module = new SimpleModule("JsonUtil",
				new Version(1, 0, 0, null));
				module.addSerializer(new LongSerializer());
				module.addSerializer(new TimestampSerializer());
				mapper.registerModule(module);
				List<?> data = null;
				// The payload has to be a JSON array or a List: text is parsed as a List, while a
				// non-String value is cast to List, so a Map payload throws ClassCastException and
				// the method returns null.
				if(result.getData() instanceof String) {
					data = mapper.readValue((String) result.getData(), List.class);
				} else {
					data = (List<?>) result.getData();
				}
				// The intermediate List is then mapped onto the requested type, e.g. a list of
				// maps into a list of entity objects.
				value = mapper.convertValue(data, toValueTypeRef);
		} catch (Exception e) {
			value = null;
			logger.error("convertValuetoObjectWithoutExcept method in ConvertJson class error : convert json to Object failed");
			logger.error(e.getMessage());
			e.printStackTrace();
		}
		return value;
	}
	/***
	 * 将JacksonJson字符集转型为TypeReference类型数据，用来返回Paging<List<?>>数据(JSON-List--class)
	 * @param result RestServerResult
	 * @param toValueTypeRef TypeReference
	 * @return Paging<List<?>>
	 */
	public Paging<List<?>> convertValueToPagingWithOutExcept(RestServerResult result, TypeReference toValueTypeRef) {
		Paging<List<?>> value = null;
		try {
			checkResult(result);
		} catch (Exception e1) {
			value = null;
			logger.warn("convertValueToPagingWithOutExcept method in ConvertJson class error : redis may not contain the data which you need");
			logger.error(e1.getMessage());
			e1.printStackTrace();
		}
		try {
			 ObjectMapper mapper = new ObjectMapper();
			 SimpleModule module = new SimpleModule("JsonUtil", new Version(1, 0, 0, null));
			 module.addSerializer(new LongSerializer());
			 module.addSerializer(new TimestampSerializer());
			 mapper.registerModule(module);
			 Object data = null;
			 // Unlike the List variant, text is parsed into a generic Object, so a JSON object
			 // such as a paging wrapper with fields and an inner list is accepted as well as an
			 // array.
			 if(result.getData() instanceof String) {
				 data = mapper.readValue((String) result.getData(), Object.class);
			 } else {
				 data = result.getData();
			 }
			 // A failed mapping, e.g. a payload whose shape does not fit the requested Paging
			 // type, lands in the catch below and gives null.
			 value = mapper.convertValue(data, toValueTypeRef);
		} catch (Exception e) {
			value = null;
			logger.error("convertValueToPagingWithOutExcept method in ConvertJson class error : convert json to Paging<List<?>> failed");
			logger.error(e.getMessage());
			e.printStackTrace();
		}
		return value;
	}
	/**
	 * 将传进来的JacksonJson字符集转型为TypeReference类型数据，用来返回Paging<List<?>>数据
	 * @param result result
	 * @param toValueTypeRef toValueTypeRef
	 * @return Paging<List<?>>
	 * @throws Exception 异常
	 */
	public Paging<List<?>> convertValueToPaging(RestServerResult result, TypeReference toValueTypeRef) throws Exception {
		checkResult(result);
		Paging<List<?>> value;
		ObjectMapper mapper = new ObjectMapper();
		SimpleModule module = new SimpleModule("JsonUtil", new Version(1, 0, 0, null));
		module.addSerializer(new LongSerializer());
		module.addSerializer(new TimestampSerializer());
		mapper.registerModule(module);
		// As in convertValue, getData() must already be a structure; the throwing variant does not
		// parse String payloads.
		value = mapper.convertValue(result.getData(), toValueTypeRef);
		return value;
	}
	
	/**
	 * 将传进来的JacksonJson字符集转型为TypeReference类型数据，用来返回Object类型数据
	 * @param result result
	 * @param toValueTypeRef toValueTypeRef
	 * @return Object
	 * @throws Exception 异常
	 */
	public Object convertValuetoObject(RestServerResult result, TypeReference toValueTypeRef) throws Exception {
		 checkResult(result);
		 Object value;
		 ObjectMapper mapper = new ObjectMapper();
		 SimpleModule module = new SimpleModule("JsonUtil",
		 new Version(1, 0, 0, null));
		 module.addSerializer(new LongSerializer());
		 module.addSerializer(new TimestampSerializer());
		 mapper.registerModule(module);
		 value = mapper.convertValue(result.getData(),
		 toValueTypeRef);
		 return value;
	}
	/**
	 * 功能描述：判断分页对象
	 * @param pageSize 分页大小
	 * @param pageNo 分页页码
	 * @throws Exception 异常
	 */
	public void checkPageArgs(int pageSize, int pageNo) throws Exception {
		// Both values must be at least 1: pageSize 10 with pageNo 1 passes, while pageNo 0 or a
		// negative size throws.
		if (pageSize <= 0) {
			throw new Exception("分页大小不能小于等于0！");
		}

		if (pageNo <= 0) {
			throw new Exception("分页页码不能小于等于0！");
		}
	}
	
	
	/**
	 * 
	 * 功能描述：业务组织Id和组织单位性质不能同时为空
	 * @param orgId 业务组织Id
	 * @param attrCode 组织单位性质
	 * @return boolean类型
	 */
	public boolean isBlankOrgIdAndAttrCode(String orgId, String attrCode) {
		// Null and the empty string count as blank; a string of spaces does not.
		boolean isBlankOrgId = orgId == null || "".equals(orgId);
		
		boolean isBlankAttrCode = attrCode == null || "".equals(attrCode);
		// The method never returns false: it returns true or throws when both values are blank, so
		// callers use it as a guard.
		if (isBlankOrgId && isBlankAttrCode) {
			throw new IllegalArgumentException("业务组织Id和组织单位性质不能同时为空");
		}
		return true;
	}
	
	/**
	 * 排序拼接
	 * 功能描述：排序拼接
	 * @param orderStr orderStr
	 * @return String[]类型
	 */
	public String[] changeOrderStr(String[] orderStr) {
		// The result always has exactly two slots, starting as empty strings, meant for one
		// relation_name and one relation_code clause; entries matching neither are skipped.
		String[] realOrderStr = new String[]{"", ""};
		int index = 0;
		//经过排序拼接，两个字段，一个是关系代码，一个是关系名称
		if(orderStr != null && orderStr.length > 0) {
			for(int i = 0; i < orderStr.length; i++)  {
				// 关系名称
				if(orderStr[i].matches("relation_name[ ]{0,}asc")) {
					realOrderStr[index] = orderStr[i] ; 
					index++;
				} else if(orderStr[i].matches("relation_name[ ]{0,}")) {
					realOrderStr[index] = orderStr[i] ;
					index++;
				} else if(orderStr[i].matches("relation_name[ ]{0,}desc")) {
					realOrderStr[index] = orderStr[i] ; 
					index++;
				} else if(orderStr[i].matches("relation_name[ ]{0,}")) {
					realOrderStr[index] = orderStr[i] ;
					index++;
				}
				//关系代码
				if(orderStr[i].matches("relation_code[ ]{0,}asc")) {
					realOrderStr[index] = orderStr[i] ; 
					index++;
				} else if(orderStr[i].matches("relation_code[ ]{0,}")) {
					realOrderStr[index] = orderStr[i] ;
					index++;
				} else if(orderStr[i].matches("relation_code[ ]{0,}desc")) {
					realOrderStr[index] = orderStr[i] ; 
					index++;
				} else if(orderStr[i].matches("relation_code[ ]{0,}")) {
					realOrderStr[index] = orderStr[i] ;
					index++;
				}
			}
			return realOrderStr;
		}
		return realOrderStr;
	}
	
	/**
	 * 功能描述：将传进来的JacksonJson字符集转型为TypeReference类型数据，用来返回RestServerResult<Object>数据
	 * @param redisJson redisJson
	 * @param typeRef typeRef
	 * @return RestServerResult
	 */
	public RestServerResult convertCacheValue(String redisJson, TypeReference typeRef) {
		RestServerResult value = null;
		 try {
		 ObjectMapper mapper = new ObjectMapper();
			SimpleModule module = new SimpleModule("JsonUtil",
			new Version(1, 0, 0, null));
			module.addSerializer(new LongSerializer());
			module.addSerializer(new TimestampSerializer());
			mapper.registerModule(module);
			// The whole string is parsed as a RestServerResult, e.g. {"success":true,"data":[...]}
			// once TcpObjectTemplate has removed the UUID prefix.
			value = mapper.readValue(redisJson, RestServerResult.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return value;
	}
}
