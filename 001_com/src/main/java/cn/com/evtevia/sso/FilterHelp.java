/*
 * Decides whether a servlet request may proceed, caching a single sign-on user id in the HTTP
 * session. doFilter first honours a flag that drops the cached id, then accepts sessions that
 * still hold one. Otherwise checkLogInPortal reads a user code through Helper and either caches it
 * or redirects to the configured sign-on URL with the encoded current URL appended.
 */
package cn.com.evtevia.sso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class FilterHelp {

	private String PORTALVALIDATECNT = "SSO_PORTALVALIDATECNT"; 
	
	public String SSO_USERID = "SSO_USERID";

	public boolean doFilter(ServletRequest servletRequest,ServletResponse servletResponse) throws UnsupportedEncodingException, IOException, ServletException
	{
		HttpServletRequest request = (HttpServletRequest) servletRequest;		
		HttpServletResponse response = (HttpServletResponse) servletResponse;
		// Clearing first makes a flagged request revalidate instead of using the cached id.
		clearSession(request, response);
		
		String userId = (String) request.getSession().getAttribute(SSO_USERID);
		 //判断session中是否有用户信息 
        boolean res = (userId != null); 
        if(!res){
        	//去单点登录验证
        	res=checkLogInPortal(request,response);
        }
		return res;
	}
	
	private void clearSession(HttpServletRequest request,HttpServletResponse response) 
	{ 
		String isClear = request.getParameter("ISCLEAR_SESSION"); 
		// The request attribute is consulted only when the parameter is absent, and the comparison
		// ignores case.
		if(isClear == null) 
		{ 
			isClear = (String)request.getAttribute("ISCLEAR_SESSION"); 
		} 
		if(isClear != null && "Y".equals(isClear.toUpperCase())) 
		{ 
			request.getSession().removeAttribute(SSO_USERID); 
		} 
	} 
	
	
	 
	private boolean checkLogInPortal(HttpServletRequest request,HttpServletResponse response) throws UnsupportedEncodingException, IOException  
	{ 	    	
		StringBuffer sbf = request.getRequestURL(); 
		String queryString = request.getQueryString();		
		String  reqUrl ;
		if(queryString!=null){
			reqUrl=sbf.append('?').append(queryString).toString();
		}else{
			reqUrl=sbf.toString();
		}	
		HttpSession session = request.getSession();
		try{
			String userid = Helper.newGenerateUserCode(request); 
			if (userid == null || "-1".equals(userid)){	
				Integer cnt = (Integer) session.getAttribute(PORTALVALIDATECNT);
				if (cnt == null) {
					cnt = new Integer(0);
				}
				// Across six redirects the count goes from 0 to 5. On the next miss it is cleared
				// and the thrown exception is caught below, so the method returns false without a
				// redirect and the cycle restarts.
				if (cnt.intValue() > 5) {
					session.removeAttribute(PORTALVALIDATECNT);
					throw new RuntimeException("try times out of limited!");
				}
				cnt = new Integer(cnt.intValue() + 1);
				session.setAttribute(PORTALVALIDATECNT, cnt);			
				response.sendRedirect(new StringBuffer(
						 String.valueOf(UserAuthConfig.getInstance().getSsoUrl())).append(
						URLEncoder.encode(reqUrl, "UTF-8")).toString());
				return false;			
			}else{
				session.removeAttribute(PORTALVALIDATECNT);
			
				// Later requests in this session skip Helper until the clear flag arrives.
				session.setAttribute(SSO_USERID, userid);
				return true;
			}
	}catch(Exception e ){
		e.printStackTrace();
		return false;
	}
	} 

}
