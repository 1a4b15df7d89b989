/*
 * Fills "#CU" placeholders in URL templates with caller-supplied tokens.
 */
package com.brivivio.comeup.network;

import java.util.StringTokenizer;

public class UrlBuilder {
	
	
	/**
	 * Every placeholder gets the same token. For example, "/e/#CU/p/#CU" with "7" gives
	 * "/e/7/p/7".
	 */
	public static String GetURL(String url, String token){
		if(url.contains("#CU")){
			url = url.replace("#CU", token);
		}
		return url;
	}
	
	/**
	 * Placeholders are filled in order. Extra placeholders are dropped: {"7"} turns "/e/#CU/p/#CU"
	 * into "/e/7/p/". A null or empty array leaves the URL unchanged.
	 */
	public static String GetURL(String url, String token[]){
		if(url.contains("#CU")){
			if(token!=null && token.length > 0){
			StringBuilder string_builder = new StringBuilder();
			int index = 0;
			int start = 0;
			int pos;
			while ((pos = url.indexOf("#CU", start)) != -1) {
				string_builder.append(url, start, pos);
				if (index < token.length) {
					string_builder.append(token[index]);
					index++;
				}
				start = pos + "#CU".length();
			}
			string_builder.append(url.substring(start));
			url = string_builder.toString();
			}
		}
		return url;
	}
	
	
	public static void isValidURL(String url){
		if(url.contains("#CU")){
		}
	}

}
