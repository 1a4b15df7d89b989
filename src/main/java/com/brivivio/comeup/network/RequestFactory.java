/*
 * Collects the settings for one request through chained setters, then turns them into a
 * ComeUpRequest in Build(). setBodyData chooses the encoding from the object's runtime type: a Map
 * becomes a URL-encoded form, a MultipartEntity is written out with its own content type, and
 * anything else becomes JSON through the app's Gson. Build fills the remaining defaults: device
 * and version headers, an empty form body when none was set, a retry policy chosen by tag, and the
 * tag "common" when none was given. Every setter only stores a field, so they can be called in any
 * order before Build.
 */
package com.brivivio.comeup.network;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.utils.TextTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;

public class RequestFactory {

	private String url = null;
	private Map<String, String> header_parmas = null;
	// Volley's Request.Method.POST
	private int Method = 1;
	private Object rawData;
	private TypeToken typetoken;
	private byte[] Body_data = null;
	private IFRequestCallback callback;
	private boolean needAthorization = false;
	/**
	 * This default applies when no body is set or when a Map body is used. setBodyData replaces it
	 * with JSON or with the multipart type.
	 */
	private String body_content_type = BODY_CONTENT_TYPE.FORM_URL;
	private boolean needCheckToken = false;
	private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";
	private String TAG;
	private Map<String, String> customHeader;
	private IFViewResponse viewCallback;
	
	public RequestFactory setViewCallback(IFViewResponse viewCallback){
		this.viewCallback = viewCallback;
		return this;
	}
	
	private RequestFactory setCallback(IFRequestCallback requestCallback){
		this.callback = requestCallback;
		return this;
	}

	public RequestFactory setTag(String tag) {
		this.TAG = tag;
		return this;
	}

	private RequestFactory setRequestContentType(String contentType) {
		this.body_content_type = contentType;
		return this;
	}
	
	public RequestFactory setHeader(Map<String, String> params){
		this.customHeader = params;
		return this;
	}

	public RequestFactory isNeedCheckToken(boolean isNeedChecktoken) {
		this.needCheckToken = isNeedChecktoken;
		return this;
	}

	public RequestFactory isNeedAuthorization(boolean isNeedAuth) {
		this.needAthorization = isNeedAuth;
		return this;
	}

	public RequestFactory setURL(String urlValue) {
		this.url = urlValue;
		return this;
	}

	public RequestFactory setMethod(int method) {
		this.Method = method;
		return this;
	}

	public RequestFactory setTypeToken(TypeToken token) {
		this.typetoken = token;
		return this;
	}

	public RequestFactory setResponseListener(IFRequestCallback cb) {
		this.callback = cb;
		return this;
	}

	/**
	 * A null argument changes nothing. A non-null argument is always kept as rawData, which
	 * TokenHandler.cloneRequest re-encodes later. An empty Map leaves Body_data and the content
	 * type as they were. If encoding fails, Body_data becomes null, so Build sends an empty form
	 * body.
	 */
	public RequestFactory setBodyData(Object obj) {
		if (obj != null) {
			rawData = obj;
			if (obj instanceof Map) {
				// The cast is unchecked. A non-String key or value only fails later, inside
				// encodeParameters.
				Map<String, String> params = (Map<String, String>) obj;
				if (params.size() > 0) {
					Body_data = encodeParameters(params, DEFAULT_PARAMS_ENCODING);
					setRequestContentType(BODY_CONTENT_TYPE.FORM_URL);
				}
			} else if (obj instanceof MultipartEntity) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				try {
					MultipartEntity entity = (MultipartEntity) obj;
					entity.writeTo(bos);
					Body_data = bos.toByteArray();
					// The multipart content type carries the boundary that separates the written
					// parts, so it must come from this same entity.
					setRequestContentType(entity.getContentType().getValue());
				} catch (IOException e) {
					Body_data = null;
					e.printStackTrace();
				}
			} else {
				try {
					Gson gson = ComeUpApp.getInstance().getGson();
					// getBytes() without a charset uses the platform default encoding.
					Body_data = gson.toJson(obj).getBytes();
					setRequestContentType(BODY_CONTENT_TYPE.JSON);
				} catch (Exception e) {
					Body_data = null;
					e.printStackTrace();
				}
			}
		}
		return this;
	}

	/**
	 * Produces key=value pairs joined by '&', with a trailing '&' left in place. For example, {q:
	 * "a b"} gives "q=a+b&", because URLEncoder turns a space into '+'. Pairs appear in the map's
	 * iteration order.
	 */
	private byte[] encodeParameters(Map<String, String> params,
			String paramsEncoding) {

		StringBuilder encodedParams = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				encodedParams
						.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(entry.getValue(),
						paramsEncoding));
				encodedParams.append('&');
			}
			// UTF-8 is a charset every Java platform must support, so this call with the default
			// encoding does not reach the catch.
			return encodedParams.toString().getBytes(paramsEncoding);
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException("Encoding not supported: "
					+ paramsEncoding, uee);
		}
	}

	/**
	 * Returns null when the URL is null or empty, so callers must check the result before queueing
	 * it.
	 */
	public ComeUpRequest Build() {
		ComeUpRequest request = null;
		if (TextUtils.isEmpty(url))
			return request;
		// A custom header map is used as-is, not copied. The put calls below therefore add the
		// device and version headers to the caller's own map.
		if(customHeader == null){
			if (header_parmas == null)
				header_parmas = new HashMap<String, String>();
		}else{
			header_parmas = customHeader;
		}
		// Requests tagged "comeup_image" skip the app headers. Any other tag, or an empty one,
		// gets them.
		if (TextTool.isEmpty(TAG) || !TAG.equals("comeup_image")) {
			header_parmas.put("X-ComeUp-Device", ConfigManger.REQUEST_DEVICE_TYPE);
			header_parmas.put("X-ComeUp-Version", ConfigManger.REQUEST_CLIENT_VERSION);
		}
		
		// Volley receives a non-null body in every case; an unset body becomes zero bytes sent as
		// a form.
		if (Body_data == null) {
			Body_data = new byte[0];
			body_content_type = BODY_CONTENT_TYPE.FORM_URL;
		}

		request = new ComeUpRequest(Method, url);
		request.setShouldCache(false);
		request.setBodyData(Body_data);
		request.setBodyContentType(body_content_type);
		request.setHeaderParams(header_parmas);
		request.setAuthorized(needAthorization);
		request.setTypeToken(typetoken);
		request.setRcallback(callback);
		request.setRawData(rawData);
		request.setNeedCheckToken(needCheckToken);
		// The upload tags "user_update_photo" and "event_photo" get the longer image timeout.
		// Every other request uses RETRY_POLICY_MS. All of them use the same retry count and
		// Volley's default backoff multiplier.
		if (TAG != null) {
			if(TAG.equals("user_update_photo") || TAG.equals("event_photo")){
				request.setRetryPolicy(
						new DefaultRetryPolicy(ConfigManger.RETRY_IMAGE_TIMEOUT,
								ConfigManger.RETRY_POLICY_NUMBER,
								DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			}else{
			request.setRetryPolicy(
					new DefaultRetryPolicy(ConfigManger.RETRY_POLICY_MS,
							ConfigManger.RETRY_POLICY_NUMBER,
							DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			}
			request.setComUpRequestTAG(TAG);
		} else {
			request.setRetryPolicy(
					new DefaultRetryPolicy(ConfigManger.RETRY_POLICY_MS,
							ConfigManger.RETRY_POLICY_NUMBER,
							DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			// Untagged requests get "common", so each request built here carries a non-null tag
			// when TaskQueue.run calls equals and contains on it.
			request.setComUpRequestTAG("common");
		}
		UrlBuilder.isValidURL(url);
		return request;
	}

	/**
	 * MIME strings used as the body Content-Type. TaskQueue also uses FORM_URL as the media type
	 * of its token-refresh body.
	 */
	public interface BODY_CONTENT_TYPE {
		String FORM_URL = "application/x-www-form-urlencoded";
		String JSON = "application/json";
		String XML = "application/xml";
		String TEXT_PLAIN = "text/plain";
		String TEXT_HTML = "text/html";

	}
}
