package com.brivivio.comeup.network;

import java.util.StringTokenizer;

public class UrlBuilder {
	
	
	/**
	 * Replaces every "#CU" in url with the same token. A url without "#CU" comes back unchanged.
	 */
	public static String GetURL(String url, String token){
		if(url.contains("#CU")){
			url = url.replace("#CU", token);
		}
		return url;
	}
	
	/**
	 * With a null or empty token array, url is returned as given.
	 */
	public static String GetURL(String url, String token[]){
		if(url.contains("#CU")){
			if(token!=null && token.length > 0){
			StringTokenizer tokenizer = new StringTokenizer(url, "#CU");
			StringBuilder string_builder = new StringBuilder();
			int index = 0;
			while (tokenizer.hasMoreTokens()) {
				string_builder.append(tokenizer.nextToken());
				if (index < token.length) {
					string_builder.append(token[index]);
					index++;
				}
			}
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
