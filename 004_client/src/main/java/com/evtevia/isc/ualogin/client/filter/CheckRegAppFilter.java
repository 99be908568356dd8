/*
 * Servlet filter that lets a request through only when its Referer, or the request URL when there
 * is no Referer, points at an application registered with the SSO server. The registered URLs are
 * fetched by POST from serverLoginUrl plus /loadRegisterApp. They are kept in static fields shared
 * by every instance of the filter. The list is fetched again on a later request once refreshTime
 * minutes have passed since the last successful load. init must run first because it sets the
 * server address and the interval, and a rejected request gets status 405 with a small script page
 * instead of reaching the chain.
 */
package com.evtevia.isc.ualogin.client.filter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckRegAppFilter implements Filter {
    protected final Log      logger          = LogFactory.getLog(getClass());
    
    /**
     * 已注册应用数组
     */
    private static volatile JSONArray REG_APP_ARRAY = null;
    /**
     * 上一次加载时间
     */
    private static volatile Long LAST_TIME_LOAD = null;
    /**
     * 每隔多长时间再次加载已注册应用
     */
    private static volatile Integer REFRESH_TIME = null;
    /**
     * sso服务器地址
     */
    private static volatile String SSO_SERVER   = null;
    
    /* (non-Javadoc)
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
     */
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse,
                         FilterChain filterChain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        HttpServletResponse response = (HttpServletResponse) servletResponse;
        try {
            // The list is loaded on the first request and after that only when the interval has
            // passed. A failed load leaves LAST_TIME_LOAD unchanged, so while loads keep failing
            // every request tries the fetch again.
            if (REG_APP_ARRAY == null) {
                REG_APP_ARRAY = this.getRegisterApp();
            }else if (this.loadOnceAgain(LAST_TIME_LOAD)) {
                REG_APP_ARRAY = this.getRegisterApp();
            }
            String orgiReferer = null;
            if (REG_APP_ARRAY != null) {
                String referer = null;
                if( request.getHeader("Referer") != null){
                    try {
                        // The header is decoded so that an encoded service parameter can be found
                        // in it; a malformed escape makes URLDecoder throw
                        // IllegalArgumentException, and the raw header is used instead.
                        referer = URLDecoder.decode(request.getHeader("Referer"),"UTF-8");
                    } catch (IllegalArgumentException e) {
                        referer = request.getHeader("Referer");
                    }
                    if(referer != null){
                        String[] splitUrls = referer.split("service=");
                        if(splitUrls.length == 2){
                            referer = splitUrls[1];
                            orgiReferer = splitUrls[0];
                        }
                    }
                }
                if(StringUtils.isEmpty(referer)){
                    referer = request.getRequestURL().toString();
                }
                if (referer != null) {
                    boolean flag = false;
                    for (int i = 0; i < REG_APP_ARRAY.length(); i++) {
                        String regAppUrl = (String)REG_APP_ARRAY.get(i);
                        if(referer.equals(regAppUrl) || referer.startsWith(regAppUrl.endsWith("/") ? regAppUrl : regAppUrl + "/")){
                            flag = true;
                            break;
                        }
                    }
                    // When there is no part before service=, that side counts as passed.
                    boolean orgiFlag = true;
                    if(!StringUtils.isEmpty(orgiReferer)){
                        orgiFlag = false;
                        for (int i = 0; i < REG_APP_ARRAY.length(); i++) {
                            String regAppUrl = (String)REG_APP_ARRAY.get(i);
                            if(orgiReferer.equals(regAppUrl) || orgiReferer.startsWith(regAppUrl.endsWith("/") ? regAppUrl : regAppUrl + "/")){
                                orgiFlag = true;
                                break;
                            }
                        }
                    }
                    if(flag && orgiFlag){
                        filterChain.doFilter(request, response);
                    }else{
                        StringBuilder outPrint = new StringBuilder();
                        outPrint.append("<script type=\"text/javascript\">");
                        outPrint.append("alert(\"你发送的请求不符合规则,非法请求!\");");
                        outPrint.append("</script>");
                        this.outPrintMsg(response, outPrint.toString());
                        return;
                    }
                } else {
                    filterChain.doFilter(request, response);
                }
            } else {
                // If no list has ever loaded, requests pass unchecked.
                filterChain.doFilter(request, response);
            }
            
        } catch (Exception e) {
            // The exception is logged at debug level only and then rethrown to the container.
            logger.debug(e.getMessage(),e);
            throw e;
        }
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        // Both parameters are required, and a missing one stops the filter from starting.
        SSO_SERVER = filterConfig.getInitParameter("serverLoginUrl");
        if(SSO_SERVER == null){
            throw new ServletException(
                                    "serverLoginUrl参数不能为空，请在web.xml配置文件配置CheckRegAppFilter参数serverLoginUrl值");
        }
        String objTime = filterConfig.getInitParameter("refreshTime");
        if(objTime == null){
            throw new ServletException(
                                    "refreshTime参数不能为空，请在web.xml配置文件配置CheckRegAppFilter参数refreshTime值");
        }
        // This converts minutes to milliseconds, so refreshTime 5 gives 300000. A non-integer
        // value makes Integer.valueOf throw NumberFormatException.
        REFRESH_TIME = Integer.valueOf(objTime.trim()) * 60 * 1000;
    }
    
    /**
     * 判断是否重新加载服务列表
     * 
     * @param lastLoadTime
     * @return
     */
    public boolean loadOnceAgain(Long lastLoadTime) {
        // This returns true only after a successful load, once more than REFRESH_TIME ms have
        // passed. While LAST_TIME_LOAD is null it returns false, and doFilter relies on its
        // null-array check instead.
        boolean flag = false;
        if (LAST_TIME_LOAD != null) {
            if (System.currentTimeMillis() - lastLoadTime > REFRESH_TIME) {
                flag = true;
            }
        }
        return flag;
    }
    
    /**
     * 从sso服务器加载已注册应用列表
     * @return
     */
    private JSONArray getRegisterApp() {
        String json = null;
        try {
            // The reply must be a JSON object whose "array" key holds the URLs. A missing key, a
            // non-array value, bad JSON or a connection error is logged at debug, and the previous
            // list, possibly null, is returned.
            String serverLoadUrl = SSO_SERVER + "/loadRegisterApp";
            json = this.postRequest(serverLoadUrl);
            if (!StringUtils.isEmpty(json)) {
                JSONObject serverJson = new JSONObject(json);
                Object serverListObj = serverJson.get("array");
                if (serverJson != null && serverListObj != null) {
                    // The load time is set only here, on success.
                    REG_APP_ARRAY = (JSONArray) serverListObj;
                    LAST_TIME_LOAD = System.currentTimeMillis();
                }
            }
            
        } catch (Exception e) {
            logger.debug(e.getMessage());
        }
        return REG_APP_ARRAY;
    }
    
    /**
     * POST 发送请求
     * 
     * @param serverLoadUrl
     * @return
     * @throws Exception
     */
    private String postRequest(String serverLoadUrl) throws Exception {
        URL addr = null;
        HttpURLConnection httpConnection = null;
        addr = new URL(serverLoadUrl);
        httpConnection = (HttpURLConnection) addr.openConnection();
        httpConnection.setRequestMethod("POST");
        // The connect timeout is 90 s, no read timeout is set, and the POST sends no body.
        httpConnection.setConnectTimeout(90000);
        httpConnection.setDoOutput(true);
        httpConnection.setDoInput(true);
        httpConnection.setUseCaches(false);
        // setFollowRedirects is static and applies to every HttpURLConnection in the JVM.
        HttpURLConnection.setFollowRedirects(true);
        httpConnection
            .setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        httpConnection.connect();
        int statusCode = httpConnection.getResponseCode();
        InputStream httpIn = httpConnection.getInputStream();
        String respText = readResponseBody(httpIn);
        httpIn.close();
        
        // For any status other than 200, the body already read goes into the exception message.
        if (statusCode != HttpURLConnection.HTTP_OK) {
            httpConnection.disconnect();
            throw new Exception("CsrfValidationFilter Code:" + statusCode + ",messgae:"
                                + respText);
        }
        httpConnection.disconnect();
        return respText;
    }
    
    /**
     * 将InputStream转换成String
     * 
     * @param istream
     * @return
     * @throws IOException
     */
    private String readResponseBody(InputStream istream) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int num = 0;
        while ((num = istream.read(buf)) != -1) {
            bout.write(buf, 0, num);
        }
        byte[] ret = bout.toByteArray();
        // Bytes are gathered in 1024-byte chunks until end of stream and decoded with the platform
        // default charset.
        return new String(ret);
    }
    
    /* (non-Javadoc)
     * @see javax.servlet.Filter#destroy()
     */
    public void destroy() {
        
    }
    
    /**
     * 使用response响应输出错误信息
     * 
     * @param response
     * @param msg
     */
    private void outPrintMsg(HttpServletResponse response, String msg) {
        try {
            response.setStatus(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
            response.setContentType("text/html;charset=utf-8");
            response.setCharacterEncoding("utf-8");
            response.getWriter().print(msg);
            // The writer is closed, so nothing more is written to this response.
            response.getWriter().close();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

}
