/*
 * Builds requests through RequestFactory. The two refresh requests target the same token endpoint
 * and differ only by tag; TaskQueue.run matches both through contains("refresh_token").
 */
package com.brivivio.comeup.network;

import com.brivivio.comeup.interfaces.IFRequestCallback;

public class TokenHandler {
	public static ComeUpRequest getInitRefreshRequest(IFRequestCallback callback){
		return new RequestFactory()
				.setURL("https://api.service.example/token")
				.setTag("init_refresh_token")
				.setResponseListener(callback).Build();
	}	
	public static ComeUpRequest getRefreshRequest(IFRequestCallback callback){
		return new RequestFactory()
				.setURL("https://api.service.example/token")
				.setTag("refresh_token")
				.setResponseListener(callback).Build();
	}
	/**
	 * The tag, custom headers and check-token flag are not copied, so the copy gets the tag
	 * "common" and default headers. Its body is re-encoded from the source's raw data.
	 */
	public static ComeUpRequest cloneRequest(ComeUpRequest source){
		return new RequestFactory().setURL(source.getUrl())
				.setMethod(source.getMethod())
				.setResponseListener(source.getRcallback())
				.setTypeToken(source.getTypeToken())
				.isNeedAuthorization(source.needAuthorization())
				.setBodyData(source.getRawData()).Build();
	}
}
