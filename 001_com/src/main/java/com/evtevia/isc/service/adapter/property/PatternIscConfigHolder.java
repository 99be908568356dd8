/*
 * Adds two special key forms to the inherited lookup. A key starting with "$" yields "false" when
 * the named value is null or empty. Otherwise it yields "true", or, for names containing PATH, the
 * result of a drive-letter path check. A key "name:n" splits the named value on colons and returns
 * part n, or part 0 when n is empty. Other keys are looked up unchanged.
 */
package com.evtevia.isc.service.adapter.property;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternIscConfigHolder extends DefaultIscConfigHolder {

	private String checkPath(String path){
		String rule = "[a-zA-Z]:/|\\\\(\\w*?/)*\\w*.\\w*";
		Pattern pattern = Pattern.compile(rule);
		Matcher macther = pattern.matcher(path);
		boolean isMatched = macther.find();
		if(isMatched){
			// 检查存储路径盘符是否正确
			char ch = path.charAt(0);
			File[] listRoots = File.listRoots();
			for (File file : listRoots) {
				// The path's first character is compared with each filesystem root name in either
				// case, so "c:/x" matches a root named "C:\".
				if(file.getPath().toLowerCase().indexOf(ch)!=-1){
					return "true";
				}else if(file.getPath().toUpperCase().indexOf(ch)!=-1){
					return "true";
				}
			}
			return "false";
		}else{
			return "false";
		}
	}

	@Override
	protected String getParamValueInternal(String internalKey, String key) {
		String outterKey = null;
		String value = null;
		// 配置文件中该值是否存在
		if (key.startsWith("$")) {
			outterKey = key.substring(1);
			value = super.getParamValueInternal(internalKey,outterKey);
			value = (value == null || value.length() == 0) ? "false" : ((outterKey
					.contains("PATH")) ? checkPath(value) : "true");
		} else if (key.contains(":")) {
			String[] keypattern = key.split(":", -1);
			outterKey = keypattern[0];
			int idx = 0;
			if (keypattern[1] != null && keypattern[1].length() > 0) {
				// Key "URL:2" with value "a:b:c" returns "c"; a non-numeric index throws
				// NumberFormatException and an index past the last part throws
				// ArrayIndexOutOfBoundsException.
				idx = Integer.parseInt(keypattern[1]);
			}
			String tvalue = super.getParamValueInternal(internalKey,outterKey);
			if (tvalue != null && tvalue.length() > 0) {
				String[] values = tvalue.split(":");
				value = values[idx];
			} else {
				value = tvalue;
			}
		} else {
			outterKey = key;
			value = super.getParamValueInternal(internalKey,outterKey);
		}
		return value;
	}
}
