/*
 * Recovers a user or ad code from a request parameter whose name changes every hour and whose
 * value interleaves the code with a length and a minute stamp. Each public method derives the
 * current hour's name through Encrypt.MD5Encode, reads that parameter, and unpacks it. Codes whose
 * stamp lies more than allowTimeSpace minutes from the local clock are refused. The user and ad
 * paths differ only in the hour pattern used for the name, and every failure leaves as
 * SSOException carrying the original message.
 */
package cn.com.evtevia.sso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class AppframeHelper {
	
    static final long serialVersionUID = 1L;
    
	private static final String parameterDateFormat = "yyyyMMdd'T'HH"; //$NON-NLS-1$
    private static final String adParameterDateFormat =  "yyyyMMddHH"; 
    /**
     * Local times from five minutes before the stamp to five after it are accepted, inclusive: a
     * 10:00 stamp passes from 09:55 through 10:05.
     */
    private static final int allowTimeSpace = 5;
    private static final String DateFormat = "yyyyMMddHHmm";
	
    /**
     * Needs at least 32 characters. Positions 0,2,..,26 give 14 code characters, positions
     * 1,3,..,27 give a two-digit length and a yyyyMMddHHmm stamp, and positions 28..31 add four
     * more code characters. If the odd positions begin with 07, the first seven of the 18 code
     * characters are returned; shorter input throws and the caller wraps the exception.
     */
    private static String generateParamValue(String msg) throws ParseException {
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
         String len = String.valueOf(timeChars,0,2);
         //获取时间串
         String time=String.valueOf(timeChars, 2, 12);
         int l = Integer.parseInt(len);
         //拼接出用户名
         String result = (String.valueOf(userChars) + end);
         
         // 按分钟比较，跨小时也不错位
         long times = new SimpleDateFormat(DateFormat).parse(time).getTime() / 60000;
 	    // Formatting and then reparsing the local clock drops its seconds in the same way as the
 	    // stamp's.
 	    long locasTimes = new SimpleDateFormat(DateFormat).parse(getCurTime()).getTime() / 60000;

         if(times-allowTimeSpace > locasTimes || locasTimes > times+allowTimeSpace){
             return null;
         }
         // A length of 00 gives an empty string, which generateUserCode rejects just like null; a
         // length above 18 throws.
         return result.substring(0, l);
	}
	
    /**
     * The current hour, formatted with the T pattern, is passed to Encrypt.MD5Encode, and a result
     * longer than 10 characters is cut to its characters 1 through 8.
     */
    @SuppressWarnings("deprecation")
	private static String generateParamName() {
	  try {
		  Date d = new Date();
		  SimpleDateFormat sdf = new SimpleDateFormat(parameterDateFormat);
		  String date = sdf.format(d);
		  String result = Encrypt.MD5Encode(date);
		  if (result.length() > 10) {
			  result = result.substring(1, 9);
		  }
		  return result;
	  } catch (Exception e) {
		  e.printStackTrace();
		  return ""; //$NON-NLS-1$
    }
  }
    
    //ad模块传过来的单点登录参数名
    private static String generateAdParamName() {
    	  try {
    		  Date d = new Date();
    		  // Same steps as generateParamName but without the literal T, so in any given hour
    		  // the ad name differs from the user name.
    		  SimpleDateFormat sdf = new SimpleDateFormat(adParameterDateFormat);
    		  String date = sdf.format(d);
    		  String result = Encrypt.MD5Encode(date);
    		  if (result.length() > 10) {
    			  result = result.substring(1, 9);
    		  }
    		  return result;
    	  } catch (Exception e) {
    		  e.printStackTrace();
    		  return null;
        }
      }
    
    //截取ad模块传过来的调用单点登录的参数值
    private static String generateAdParamValue(String msg) throws ParseException {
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
        String len = String.valueOf(timeChars,0,2);
        //获取时间串
        String time=String.valueOf(timeChars, 2, 12);
        int l = Integer.parseInt(len);
        //拼接出用户名
        String result = (String.valueOf(userChars) + end);
        
        // 按分钟比较，跨小时也不错位
        long times = new SimpleDateFormat(DateFormat).parse(time).getTime() / 60000;
	    long locasTimes = new SimpleDateFormat(DateFormat).parse(getCurTime()).getTime() / 60000;

        if(times-allowTimeSpace > locasTimes || locasTimes > times+allowTimeSpace){
            return null;
        }
        return result.substring(0, l);
	}
	
    /**
     * Local time to the minute, in the stamp's own pattern.
     */
    @SuppressWarnings("static-access")
	private static String getCurTime() {
    	Date d = new Date();
    	SimpleDateFormat sdf = new SimpleDateFormat(DateFormat);
    	String time= sdf.format(d);
    	return time;
	}
    
    /**
     * Null means the current hour's parameter is absent. An out-of-range or empty code throws, and
     * the inner SSOException is rewrapped keeping only its message.
     */
    public static String generateUserCode(HttpServletRequest request) throws SSOException {
      try {
    	  String param = request.getParameter(generateParamName());
    	  if (param == null) {
    		  return null;
    	  }
    	  String userCode = generateParamValue(param);
    	  if (userCode == null || userCode.trim().length() < 1) {
    		  throw new SSOException("解密后的userCode无值，请联系系统管理员确定应用服务器时间是否与统一认证服务器时间一致！"); //$NON-NLS-1$
    	  }
    	  return userCode;
      } catch (Exception e) {
    	  throw new SSOException(e.getMessage());
      }
     }
    
    public static String generateAdCode(HttpServletRequest request) throws SSOException {
        try {
      	  String param = request.getParameter(generateAdParamName());
      	  if (param == null) {
      		  return null;
      	  }
      	  String adCode = generateAdParamValue(param);
      	  if (adCode == null || adCode.trim().length() < 1) {
      		  throw new SSOException("解密后的adCode无值，请联系系统管理员确定应用服务器时间是否与统一认证服务器时间一致！"); //$NON-NLS-1$
      	  }
      	  return adCode;
        } catch (Exception e) {
      	  throw new SSOException(e.getMessage());
        }
       }
    
}
