/*
 * Talks to a CAS server's REST endpoints through Commons HttpClient, with no servlet dependency.
 * getTicket first posts credentials to server/v1/tickets to obtain a ticket-granting ticket (TGT)
 * plus any JSON user info in the reply, then posts the service URL to server/v1/tickets/<tgt> for
 * a service ticket, filling one CASTicket. logout sends a DELETE for a TGT, while tgtValidate and
 * getTicketByUserId post to /tgtValidate and /getTgtByUserId and hand back the raw body. Each
 * request builds its own HttpClient, releases its connection in finally, and logs network failures
 * instead of rethrowing them.
 */
package com.evtevia.isc.service.adapter.utils;

import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * CAS客户端基础类，提供获取ticket等功能
 * 不依赖servlet api，可以用来在其他类型程序中使用CAS
 */
public final class CASClientBase {

	/**
	 * LOG：
	 * LOG
	 */
    private static final Logger LOG = Logger.getLogger(CASClientBase.class.getName());
	
	/**
	 * 工具类，不允许实例化
	 */
	private CASClientBase() {
		
		
	}

	/**
	 * 退出指定url下的tgt并删除CAS生成的会话凭据
	 * @param url url
	 * @param tgt tgt
	 */
	public static void logout(String url, String tgt) {

        notNull(url, "url must not be null");
        notNull(tgt, "tgt must not be null");

        String logoutUrl = url;

        // The slash is added only when missing, so url "a/tickets" or "a/tickets/" with tgt "T1"
        // both yield "a/tickets/T1", never a doubled slash.
        if (!url.endsWith("/"))
            logoutUrl += "/";
        logoutUrl += tgt;

        HttpClient httpClient = new HttpClient();

        // A DELETE on the TGT's own URL ends that session; the default retry handler lets
        // HttpClient repeat the request after recoverable I/O failures.
        DeleteMethod method = new DeleteMethod(logoutUrl);

        // Use the Default method retry handler.
        method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
                                        new DefaultHttpMethodRetryHandler());

        try {
            int statusCode = httpClient.executeMethod(method);

            // A status other than 200 is only logged, so the caller gets no signal that logout did
            // not succeed.
            if (statusCode != HttpStatus.SC_OK) {
                LOG.warning("Method failed: " + method.getStatusLine());
            }
        } catch (Exception e) {
            LOG.warning(e.getMessage());
        } finally {
            // Running in finally frees the connection even when executeMethod throws.
            method.releaseConnection();
        }
    }

	/**
	 * CAS服务地址
	 * @param server CAS服务端的地址，比如 http://cas.example/cas
	 * @param username 请求CAS的用户名
	 * @param password 请求CAS的密码
	 * @param service 成功登录后, CAS返回ticket的地址
	 * @return
	 */
	public static CASTicket getTicket(String server, String username, String password, String service) {
		// Delegates with a null unit, so the TGT request carries no unit field.
		return getTicket(server, username, password, null, service);
	}

	/**
	 * 取得用户凭据CASTicket
	 * @param server CAS服务地址
	 * @param username 用户名
	 * @param password 密码
	 * @param unit 用户单位
	 * @param service 请求地址
	 * @return
	 */
	public static CASTicket getTicket(String server, String username, String password, String unit, String service) {
		
	    notNull(server, "server must not be null");
        notNull(username, "username must not be null");
        notNull(password, "password must not be null");
        notNull(service, "service must not be null");
        // Checked before any network call, so a malformed service URL fails fast with
        // IllegalArgumentException.
        if (!service.startsWith("http://") && !service.startsWith("https://")) {
            throw new IllegalArgumentException("参数service必须以http://或https://开头.");
        }
        
        CASTicket ticket = new CASTicket();
        // Order matters: this step stores the TGT and user info into ticket, and the next line
        // reads the TGT back; when none was stored and the getter yields null, getServiceTicket
        // sends nothing and the returned ticket has no service ticket.
        getTicketGrantingTicket(server, username, password, unit, ticket);
        String st = getServiceTicket(server, ticket.getTicketGrantingTicket(), service);
        ticket.setServiceTicket(st);
        return ticket;
	}
	
	/**
	 * 通过指定ticketGrantingTicket（tgt）、服务地址以及属性，获取serviceTicket的值
	 * @param server CAS服务地址
	 * @param ticketGrantingTicket tgt
	 * @param service 服务地址
	 * @return
	 */
	public static String getServiceTicket(String server, String ticketGrantingTicket, String service) {
		
		// A null TGT means the login step produced nothing, so no request is sent and null is
		// returned.
		if (ticketGrantingTicket == null)
            return null;

        HttpClient client = new HttpClient();
        // The TGT becomes a path segment: server "S" and tgt "T" give "S/v1/tickets/T".
        String url = server + "/v1/tickets" + "/" + ticketGrantingTicket;
        PostMethod post = new PostMethod(url);
        post
                .setRequestBody(new NameValuePair[] { new NameValuePair(
                                                                        "service",
                                                                        service) });
        String response = null;
        try {
            // Execute the method.
            client.executeMethod(post);

            // Read the response body.
            response = post.getResponseBodyAsString();
            // Only 200 counts as success, with the whole body taken as the service ticket; any
            // other code is logged with at most the first 1024 characters of the body and falls
            // through to return null.
            switch (post.getStatusCode()) {
            case HttpStatus.SC_OK:
                return response;
            default:
                LOG.warning("Invalid response code ("
                        + post.getStatusCode() + ") from CAS server!");
                LOG.info("Response (1k): "
                        + response.substring(0,
                                             Math.min(1024,
                                                      response.length())));
                break;
            }
        } catch (Exception e) {
            LOG.warning(e.getMessage());
        } finally {
            post.releaseConnection();
        }
        // Reached after a non-200 status or any exception.
        return null;
	}

	/**
	 * 通过指定服务地址以及属性，获取一个ticketGrantingTicket（tgt）的值
	 * @param server CAS服务地址
	 * @param username 用户名
	 * @param password 密码
	 * @param unit 用户单位
	 * @param result 用户凭据
	 */
	private static void getTicketGrantingTicket(String server,
	        String username, String password, String unit, CASTicket result) {
	    HttpClient client = new HttpClient();
	    String url = server + "/v1/tickets";
	    PostMethod post = new PostMethod(url);
	    // A given unit is sent as an extra form field named wangsheng; appinvoke=true is sent in
	    // both cases.
	    if (unit == null)
	        post.setRequestBody(new NameValuePair[] {
	                new NameValuePair("username", username),
	                new NameValuePair("password", password),new NameValuePair("appinvoke", "true") });
	    else
	        post.setRequestBody(new NameValuePair[] {
	                new NameValuePair("username", username),
	                new NameValuePair("password", password),
	                new NameValuePair("wangsheng", unit),new NameValuePair("appinvoke", "true") });
	    String response = null;
	    try {
	        // Execute the method.
	        client.executeMethod(post);
	        post.getResponseHeaders();

	        // Read the response body.
	        response = post.getResponseBodyAsString();

	        // Only 201 Created is treated as a successful login; any other status leaves result
	        // unchanged.
	        switch (post.getStatusCode()) {
	        case HttpStatus.SC_CREATED:
	            // The TGT is the last path segment inside an action="..." attribute: a body
	            // containing action="x/v1/tickets/TGT-9" gives group 1 = TGT-9. Without DOTALL, .*
	            // does not cross line breaks, and matches() must cover the whole body.
	            Pattern pattern = Pattern
	                    .compile(".*action=\".*/(.*?)\".*");
	            Matcher matcher = pattern.matcher(response);
	            if (matcher.matches()) {
	                result.setTicketGrantingTicket(matcher.group(1));
	                // Everything from the first { to the last } is kept as user info, e.g. a body
	                // ending in {"id":1} gives {"id":1}; if either brace is missing the user info
	                // becomes {}.
	                int startPos = response.indexOf("{");
	                int lastPos = response.lastIndexOf("}");
	                if (startPos == -1 || lastPos == -1) {
	                    result.setUserInfo("{}");
	                } else {
	                    result.setUserInfo(response.substring(startPos,
	                                                          lastPos + 1));
	                }
	                return;
	            }
	            // A 201 reply without a matching action attribute leaves result with no TGT, which
	            // makes getServiceTicket return null.
	            LOG.warning("Successful ticket granting request, but no ticket found!");
	            LOG.info("Response (1k): "
	                    + response.substring(0,
	                                         Math.min(1024,
	                                                  response.length())));
	            break;
	        default:
	            LOG.warning("Invalid response code ("
	                    + post.getStatusCode() + ") from CAS server!");
	            LOG.info("Response (1k): "
	                    + response.substring(0,
	                                         Math.min(1024,
	                                                  response.length())));
	            break;
	        }
	    } catch (Exception e) {
	        LOG.warning(e.getMessage());
	    } finally {
	        post.releaseConnection();
	    }
	}

	/**
	 * 功能描述：参数为null时抛出IllegalArgumentException
	 * @param object object
	 * @param message message
	 */
	private static void notNull(Object object, String message) {

        // Shared guard for the public methods; it throws IllegalArgumentException with the given
        // message instead of letting a null reach string building.
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
	}
	
	/**
	 * 验证tgt的有效性
	 * @param server 单点登录服务器地址
	 * @param tgt ticketGrantingTicket
	 * @param userId 用户标识
	 * @return 验证结果
	 */
	public static String tgtValidate(String server, String tgt, String userId) {

        notNull(server, "server must not be null");
        notNull(tgt, "tgt must not be null");
        notNull(userId, "userId must not be null");

        // The string "false" is returned only when the request throws; otherwise the caller gets
        // whatever body the server sent, whatever its status code.
        String isValidate = "false";

        HttpClient client = new HttpClient();

        PostMethod post = new PostMethod(server + "/tgtValidate");

        post
                .setRequestBody(new NameValuePair[] {
                        new NameValuePair("ticket", tgt),
                        new NameValuePair("userId", userId) });

        try {
            client.executeMethod(post);
            isValidate = post.getResponseBodyAsString();
        } catch (Exception e) {
            LOG.warning(e.getMessage());
        } finally {
            post.releaseConnection();
        }

        return isValidate;
    }

	/**
	 * 获取用户的ticketGrantingTicket
	 * @param server 单点登录服务器地址
	 * @param userId 用户标识
	 * @return tgt
	 * @throws Exception
	 */
	public static String getTicketByUserId(String server, String userId) throws Exception {
		
		notNull(server, "server must not be null");
        notNull(userId, "userId must not be null");

        // An empty string comes back only when the request throws; a completed request returns the
        // raw body regardless of HTTP status, so the caller has to tell a TGT from an error reply
        // itself.
        String tgt = "";

        HttpClient client = new HttpClient();

        PostMethod post = new PostMethod(server + "/getTgtByUserId");

        post.setRequestBody(new NameValuePair[] { new NameValuePair("userId",
                                                                    userId) });

        try {
            client.executeMethod(post);
            tgt = post.getResponseBodyAsString();
        } catch (Exception e) {
            LOG.warning(e.getMessage());
        } finally {
            post.releaseConnection();
        }

        return tgt;
	}
}
