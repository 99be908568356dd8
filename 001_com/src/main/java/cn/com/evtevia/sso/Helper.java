/*
 * Extracts a signed-on user's code, ad code or source user id from cookies or request parameters,
 * decrypting every value through newGenerateParamValue. Values named isc_uaLoginTime are passed to
 * isTimeout, which throws once a login is older than its own wait limit. Before parameter values
 * are decrypted, double spaces are removed and single spaces become plus signs, putting back the
 * plus signs that form decoding turns into spaces. Failures surface as SSOException, except in
 * newGenerateUserCode, which lets exceptions through unwrapped.
 */
package cn.com.evtevia.sso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class Helper {
    static final long serialVersionUID = 1L;
    
	private static final String parameterDateFormat = "yyyyMMdd"; //$NON-NLS-1$
    private static final String adParameterDateFormat =  "yyyy-MM-dd";
    private static final String newParameterDateFormat =  "yyyy/MM/dd";
    private static final int allowTimeSpace = 5;
    private static final String DateFormat = "yyyyMMddHHMM";
    private static String len;
    
    
    /**
     * Prefixes the message with a local timestamp to the second and the tag isc, then prints it to
     * standard output.
     */
    public static void printDebug(String mess) {
    	 Date d = new Date();
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 String date = sdf.format(d);
		 System.out.println(new StringBuffer(date).append(" isc ").append(mess)); //$NON-NLS-1$
    }

    private static String generateParamValue(String msg) {

       char[] msgs = msg.toCharArray();
       //奇数位字符：长度(2位)+时间串(12位)
       char[] timeChars= new char[14];
       //偶数位字符：用户名部分
       char[] userChars = new char[14];
       int j=0;
       for(int i=0;i<28;i=i+2){
           //为密文赋值的过程
           userChars[j]=msgs[i];
           //为明文赋值的过程
           timeChars[j]=msgs[i+1];
           j++;
       }
       //获取不规则字符串
       String end=msg.substring(28,32);
       
       //获取用户名长度（前2位）
       len = String.valueOf(timeChars,0,2);
       //获取时间串
       String time=String.valueOf(timeChars, 2, 12);
       int l = Integer.parseInt(len);
       //拼接出用户名
       String result = (String.valueOf(userChars) + end);
       
       long times = Long.parseLong(time);
	    long locasTimes = Long.parseLong(getCurTime());

       if(times-allowTimeSpace > locasTimes && locasTimes > times+allowTimeSpace){
           return null;
       }
       return result.substring(0, l);
	}
	
    /**
     * Logs its own name on each call, then decrypts with the client private key string; any
     * exception from RSAManager propagates.
     */
    private static String newGenerateParamValue(String msg) throws Exception{
  	 printDebug("newGenerateParamValue");
  	 return RSAManager.decryptStr(msg, RSAManager.clientPrivateKeyStr);
	}
    
      public static String[] generateNewParamName() {
	  String[] params = new String[4];
	  try {
		  params[2] = "isc_userId";
	  } catch (Exception e) {
		  e.printStackTrace();
    }
	return params;
  }
    
    
 
    //截取ad模块传过来的调用单点登录的参数值
    private static String generateAdParamValue(String msg) {
   	 char[] msgs = msg.toCharArray();
        //奇数位字符：长度(2位)+时间串(12位)
        char[] timeChars= new char[14];
        //偶数位字符：用户名部分
        char[] userChars = new char[14];
        int j=0;
        for(int i=0;i<28;i=i+2){
            //为密文赋值的过程
            userChars[j]=msgs[i];
            //为明文赋值的过程
            timeChars[j]=msgs[i+1];
            j++;
        }
        //获取不规则字符串
        String end=msg.substring(28,32);
        
        //获取用户名长度（前2位）
        len = String.valueOf(timeChars,0,2);
        //获取时间串
        String time=String.valueOf(timeChars, 2, 12);
        int l = Integer.parseInt(len);
        //拼接出用户名
        String result = (String.valueOf(userChars) + end);
        
        long times = Long.parseLong(time);
	    long locasTimes = Long.parseLong(getCurTime());

        if(times-allowTimeSpace > locasTimes && locasTimes > times+allowTimeSpace){
            return null;
        }
        return result.substring(0, l);
	}
	
    @SuppressWarnings("static-access")
	private static String getCurTime() {
    	Date d = new Date();
    	SimpleDateFormat sdf = new SimpleDateFormat(DateFormat);
    	String time= sdf.format(d);
    	return time;
	}
    
    /**
     * Takes waitMinutes_MM/dd/yyyy HH:mm:ss and throws once more seconds have passed on the local
     * clock than the wait allows. For example, with a wait of 5 and a login ten minutes ago, 600
     * exceeds 300 and the timeout message is thrown, while login times in the future pass. A time
     * part of only spaces throws the decryption-failure message. Input with no underscore, or
     * nothing after it, throws ArrayIndexOutOfBoundsException, and a non-numeric wait throws
     * NumberFormatException.
     */
    private static void isTimeout(String loginTime){
		String loginWaitTime = loginTime.split("_")[0];
		 loginTime = loginTime.split("_")[1];
		if (loginTime !=null && loginTime.trim().length()>0) {			
			
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	        Date dt1 = new Date();
	        Date dt2 = null;
			try {
				dt2 = sdf.parse(loginTime);
			} catch (ParseException e) {
				throw new RuntimeException(e.getMessage(), e);
			}

	        // 登录至今经过的秒数
	        long secTime = (dt1.getTime() - dt2.getTime()) / 1000;
	        // The test is strictly greater, so exactly wait*60 whole seconds still passes.
	        if( secTime>Integer.parseInt(loginWaitTime)*60){
	        	throw new RuntimeException("认证超时，请联系系统管理员确定应用服务器时间是否与统一认证服务器时间一致或设置超时时间过短，请关闭ie再次登录！");
	        }
	        return;
		}
		
		throw new RuntimeException("解密失败，请联系系统管理员确定配置的解密密钥是否与统一认证服务器系统存储解密密钥相同！");
	}
    /**
     * The login-time parameter is optional. When present, it is decrypted and checked before the
     * ad code is looked at, so an expired login throws even if isc_adCode is missing. Null is
     * returned only when isc_adCode is absent.
     */
    public static String generateAdCode(HttpServletRequest request) throws SSOException {
        try {
      	  String adcode = "isc_adCode";
      	  String loginTime = "";
      	  String uaLoginTime ="isc_uaLoginTime";
      	  String param = request.getParameter(adcode);
      	  uaLoginTime = request.getParameter(uaLoginTime);
			if (uaLoginTime != null) {
				loginTime = newGenerateParamValue(uaLoginTime.replaceAll("  ", "").replaceAll(" ", "+"));
				isTimeout(loginTime);
			}
      	  if (param == null) {
      		  return null;
      	  }
      	  String adCode = newGenerateParamValue(param.replaceAll("  ", "").replaceAll(" ", "+"));
      	  if (adCode == null || adCode.trim().length() < 1) {
      		  throw new SSOException("解密后的adCode无值，请联系系统管理员确定应用服务器时间是否与统一认证服务器时间一致！"); //$NON-NLS-1$
      	  }
      	  return adCode;
        } catch (Exception e) {
        	e.printStackTrace();
      	  // Failures from the time check, from decryption and from the empty-code test all leave
      	  // as SSOException keeping only the message.
      	  throw new SSOException(e.getMessage());
        }
       }
    
    /**
     * Cookies are tried first, then the isc_userId parameter. A cookie decrypts to a $-separated
     * list and the parameter decrypts to a comma-separated list; in both, the token after
     * isc_userId is the code and the token after isc_uaLoginTime goes to isTimeout. For example, a
     * decrypted cookie isc_userId$u01$isc_uaLoginTime$5_ followed by a time yields u01 when that
     * time is at most five minutes old.
     */
    public static String newGenerateUserCode(HttpServletRequest request) throws Exception {
    	String userCode = "";
  	  	String loginTime = "";
    	String param = "";
    	String paraName = "isc_userId";
    	String uaLoginTime = "isc_uaLoginTime";
    	Cookie[] cookies = request.getCookies();
    	if(cookies!=null){
	    	for(int i=0;i<cookies.length;i++){
	    		if(cookies[i].getName().equals(paraName)){
	    			param = newGenerateParamValue(cookies[i].getValue().replaceAll("  ", "").replaceAll(" ", "+"));
	    			// The $ is escaped because split takes a regular expression; a field name in
	    			// the last position makes j+1 throw.
	    			String[] stringparam = param.split("\\$");	    	    	  
	    	    	for(int j=0;j<stringparam.length;j++){
	    	    		if(stringparam[j].equals(uaLoginTime)){
	    	    			loginTime = stringparam[j+1];
	    	    			isTimeout(loginTime);
	    	    		}
	    	    		if(stringparam[j].equals(paraName)){
	    	    			userCode = stringparam[j+1];
	    	    		}
	    	    	}
	    		}	    		
	    	}
	    	// An empty result falls through to the parameter, so cookies lacking isc_userId do not
	    	// end the search. Among several matching cookies, the last one holding the field wins.
	    	if(userCode!=null && userCode.length()>0)return userCode;
    	}
    	
    	param = request.getParameter(paraName);
  	  // Null here means neither source carried a user code, which FilterHelp answers with a
  	  // redirect.
  	  if (param == null) {
  		  return null;
  	  }
  	  param = newGenerateParamValue(param.replaceAll("  ", "").replaceAll(" ", "+"));
  	  String[] stringparam = param.split(",");
  	  for(int j=0;j<stringparam.length;j++){
  		if(stringparam[j].equals(uaLoginTime)){
			loginTime = stringparam[j+1];
			isTimeout(loginTime);
		}
		if(stringparam[j].equals(paraName)){
			userCode = stringparam[j+1];
		}
  	  }
  	  // A parameter that decrypts without an isc_userId entry is an error rather than a null
  	  // result.
  	  if (userCode == null || userCode.trim().length() < 1) {
  		  throw new RuntimeException("解密后的userCode无值，请联系系统管理员确定配置的解密密钥是否与统一认证服务器系统存储解密密钥相同！"); //$NON-NLS-1$
  	  }

  	  return userCode;
     }
    
    
    //新的生成sourceUserId
  public static String newGenerateSourceUserId(HttpServletRequest request) throws SSOException {
    try{
    	String userCode = "";
    	String loginTime = "";
      String paraName = "isc_userSourceId";
      String uaLoginTime = "isc_uaLoginTime";
      
      Cookie[] cookies = request.getCookies();
      if(cookies!=null){
      for(int i=0;i<cookies.length;i++){  		  
    	  if(cookies[i].getName().equals(uaLoginTime)){
    		  loginTime = newGenerateParamValue(cookies[i].getValue());
    		  isTimeout(loginTime);
    	  }
    	  if(cookies[i].getName().equals(paraName)){
    		  userCode = newGenerateParamValue(cookies[i].getValue());
    	  }
      }
      }
      if(userCode!=null && userCode.length()>0)return userCode;
      
  	  String param = request.getParameter(paraName);
  	uaLoginTime = request.getParameter(uaLoginTime);
	if (uaLoginTime != null) {
		loginTime = newGenerateParamValue(uaLoginTime.replaceAll("  ", "").replaceAll(" ", "+"));
		isTimeout(loginTime);
	}
  	  if (param == null) {
  		  return null;
  	  }
  	  userCode = newGenerateParamValue(param.replaceAll("  ", "").replaceAll(" ", "+"));
  	  if (userCode == null || userCode.trim().length() < 1) {
  		  throw new SSOException("解密后的userCode无值，请联系系统管理员确定应用服务器时间是否与统一认证服务器时间一致！"); //$NON-NLS-1$
  	  }
  	  return userCode;
    }catch(Exception e){
    	e.printStackTrace();
    	throw new SSOException(e.getMessage());
    }
  }
}
