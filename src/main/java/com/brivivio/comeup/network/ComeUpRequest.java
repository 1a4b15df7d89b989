/*
 * A Volley request that carries the app's own body, headers, type token, tag and callback, and
 * decides how it enters the shared task queue. Run queues it, first adding a token refresh when
 * authorization or token checking is on and the stored token has expired; when the network check
 * fails, it hands the request to DataManager instead. parseNetworkResponse turns 200, 204 and 304
 * replies into raw bytes, a Gson object or the status code. deliverResponse and deliverError pass
 * results on to the IFRequestCallback, and a 401 reply triggers a token refresh plus a cloned
 * request. Error bodies are read for a sub-code, and for the sign-up and login tags also for an
 * analytics message.
 */
package com.brivivio.comeup.network;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.ErrorModel;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.NetworkTool;
import com.brivivio.comeup.utils.TextTool;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ComeUpRequest extends Request {

    /**
     * getBody, getBodyContentType and getHeaders return the body bytes, content type and header
     * map as they are; each stays null until set.
     */
    private byte[] BodyData = null;
    private String BodyContentType = null;
    private Map<String, String> headerParams = null;
    private IFRequestCallback Rcallback;
    private boolean needAthorization = false;
    private boolean needCheckToken = false;
    /**
     * This is the Gson target type for successful replies; when it is null, success delivers the
     * status code instead.
     */
    private TypeToken typeToken;
    /**
     * The tag is also stored as the Volley tag. parseNetworkResponse, deliverError and Run compare
     * it against fixed strings, so it must be set before the request runs.
     */
    private String ComUpRequestTAG;
    private Object rawData;
    public static final String Auth_key = "Authorization";

    public ComeUpRequest(int method, String url) {
        // The Volley error listener is null because errors reach the callback through the
        // deliverError override.
        super(method, url, null);
    }

    public boolean isNeedCheckToken() {
        return needCheckToken;
    }

    public void setNeedCheckToken(boolean needCheckToken) {
        this.needCheckToken = needCheckToken;
    }

    public Object getRawData() {
        return rawData;
    }

    public void setRawData(Object rawData) {
        this.rawData = rawData;
    }

    public String getComUpRequestTAG() {
        return ComUpRequestTAG;
    }

    public void setComUpRequestTAG(String comUpRequestTAG) {
        ComUpRequestTAG = comUpRequestTAG;
        // Run reads getTag(), so setting the Volley tag here is what lets Run recognise
        // device-delete requests.
        this.setTag(ComUpRequestTAG);
    }

    public TypeToken getTypeToken() {
        return typeToken;
    }

    public void setRcallback(IFRequestCallback rcallback) {
        Rcallback = rcallback;
    }

    public IFRequestCallback getRcallback() {
        return Rcallback;
    }

    /**
     * Passing true puts the request on Run's authorized path, which checks token expiry before
     * queuing.
     */
    public void setAuthorized(boolean isUnauthorized) {
        this.needAthorization = isUnauthorized;
    }

    public boolean needAuthorization() {
        return needAthorization;
    }

    public void setTypeToken(TypeToken typeToken) {
        this.typeToken = typeToken;
    }

    public void setBodyData(byte[] bodyData) {
        BodyData = bodyData;
    }

    public void setBodyContentType(String bodyContentType) {
        BodyContentType = bodyContentType;
    }

    public void setHeaderParams(Map<String, String> headerParams) {
        this.headerParams = headerParams;
    }

    /**
     * This only takes effect once a header map has been set; the key then maps to the new value,
     * replacing any old one.
     */
    public void addHeaderParam(String key, String Value) {
        if (headerParams != null) {
            if (headerParams.containsKey(key)) {
                headerParams.remove(key);
            }
            headerParams.put(key, Value);
        }
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        Response result;
        if (response != null) {
            // 204 and 304 count as success along with 200. Any other code becomes an error
            // carrying the whole NetworkResponse, so deliverError can read its status and body.
            if (response.statusCode == 200 || response.statusCode == 204 || response.statusCode == 304) {
                // Image requests return the body bytes untouched, skipping charset decoding and
                // JSON parsing.
                if (getComUpRequestTAG().equals("comeup_image")) {
                    result = Response.success(
                            response.data,
                            HttpHeaderParser.parseCacheHeaders(response));

                }
                // parse response data with the type token
                else {
                    try {
                        String jsonString = new String(
                                response.data,
                                HttpHeaderParser.parseCharset(response.headers));
                        // A 204 reply or a missing type token delivers the status code itself as
                        // the result, so the callback receives, for example, 204 rather than a
                        // parsed object.
                        if (typeToken != null && response.statusCode != 204) {
                            // An empty JSON object is delivered as a null result instead of being
                            // passed to Gson.
                            if (jsonString.equals("{}")) {
                                result = Response.success(null,
                                        HttpHeaderParser.parseCacheHeaders(response));
                            } else {
                                result = Response.success(
                                        ComeUpApp.getInstance().getGson().fromJson(jsonString, typeToken.getType()),
                                        HttpHeaderParser.parseCacheHeaders(response));
                            }
                        } else
                            result = Response.success(
                                    response.statusCode,
                                    HttpHeaderParser.parseCacheHeaders(response));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        result = Response.error(new VolleyError(e.getMessage()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = Response.error(new VolleyError(e.getMessage()));
                    }
                }
            } else
                result = Response.error(new VolleyError(response));

        } else {
            result = Response.error(new VolleyError("Null Response"));
        }
        return result;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }

    @Override
    public void deliverError(VolleyError error) {
        if (error.networkResponse != null) {

            // On 401 a token refresh request and then a copy of this request are added to the task
            // queue, in that order. This request's own callback is not called at this point.
            if (error.networkResponse.statusCode == 401) {
                ComeUpApp.getInstance().getTaskQueue().addTask(TokenHandler.getRefreshRequest(getRcallback()));
                ComeUpApp.getInstance().getTaskQueue().addTask(TokenHandler.cloneRequest(this));
            } else if (error.networkResponse.statusCode == 503) {
                AnalyticsTool.sendEvent("Dev","service_unavailable",null);
                Rcallback.onError(error.networkResponse.statusCode, 0);
            } else if (error.networkResponse.statusCode == 500) {
                AnalyticsTool.sendEvent("Dev","internal_server_error",this.getUrl());
                Rcallback.onError(error.networkResponse.statusCode, 0);
            }else if (error.networkResponse.statusCode == 408) {
                AnalyticsTool.sendEvent("Dev","request_timeout",this.getUrl());
                Rcallback.onError(error.networkResponse.statusCode, 0);
            }
            else if (Rcallback != null) {
                int subcode = getSubErrCode(error.networkResponse);
                // A 400 with sub-code 1000 is reported as error code 1000, which
                // ErrorHandler.setCommonError maps to FORCE_UPDATE_APP.
                if (error.networkResponse.statusCode == 400 && subcode == 1000)
                    Rcallback.onError(1000, 0);
                else {
                    // Sign-up failures send the body's message field to analytics, while login and
                    // Facebook login send its error field. Nothing is sent when the field is
                    // missing or empty.
                    if (ComUpRequestTAG.equals("user_register")) {
                        String errorMsg = getErrorResponseEntity(error.networkResponse,"message");
                        if (!TextTool.isEmpty(errorMsg)){
                            AnalyticsTool.sendEvent("Login and Signup", "signup_fail",errorMsg);
                        }
                    }else if (ComUpRequestTAG.equals("login")){
                        String errorMsg = getErrorResponseEntity(error.networkResponse,"error");
                        if (!TextTool.isEmpty(errorMsg)){
                            AnalyticsTool.sendEvent("Login and Signup", "login_fail",errorMsg);
                        }
                    }else if (ComUpRequestTAG.equals("fb_login")){
                        String errorMsg = getErrorResponseEntity(error.networkResponse,"error");
                        if (!TextTool.isEmpty(errorMsg)){
                            AnalyticsTool.sendEvent("Login and Signup", "fb_login_fail",errorMsg);
                        }
                    }
                    Rcallback.onError(error.networkResponse.statusCode, subcode);
                }
            }
        } else if (Rcallback != null)
            Rcallback.onError(9998, 0); //when response is null
    }

    /**
     * Reads one string field from a JSON error body. It returns null when there is no body, when
     * the field is absent or null, or when the body cannot be decoded or parsed.
     */
    private String getErrorResponseEntity(NetworkResponse response,String entityName) {
        String entityValue = null;
        try {
            if (response.data != null) {
                JSONObject resObject = new JSONObject(
                        new String(response.data, HttpHeaderParser.parseCharset(response.headers)));
                if (!resObject.isNull(entityName))
                    entityValue = resObject.getString(entityName);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entityValue;
    }

    private int getSubErrCode(NetworkResponse response) {
        // The sub-code stays 0 when the body is missing, parses to null, or is not valid JSON.
        int subErrCode = 0;

        try {
            if (response.data != null) {
                String jsonString = new String(
                        response.data,
                        HttpHeaderParser.parseCharset(response.headers));
                Log.e("Comeuprequest", "status code = " + response.statusCode);
                Log.e("Comeuprequest", "Json String = " + jsonString);
                ErrorModel em = ComeUpApp
                        .getInstance().getGson()
                        .fromJson(jsonString,
                                new TypeToken<ErrorModel>() {
                                }.getType());
                if (em != null) {
                    // For Facebook login the error string is turned into a code from 6001 to 6006;
                    // any unlisted string gives FB_ERROR_TOKEN_INVALID.
                    if (getComUpRequestTAG().equals("fb_login")) {
                        // A missing error string is treated the same as an unlisted one.
                        if (em.error == null) {
                            subErrCode = NetworkStatus.FB_ERROR.FB_ERROR_TOKEN_INVALID;
                        } else if (em.error.equals("email_permission_required")) {
                            subErrCode = NetworkStatus.FB_ERROR.FB_ERROR_EMAIL_PERMISSION;
                        } else if (em.error.equals("email_required")) {
                            subErrCode = NetworkStatus.FB_ERROR.FB_ERROR_EMAIL_REQUIRED;
                        } else if (em.error.equals("invalid_grant")) {
                            subErrCode = NetworkStatus.FB_ERROR.FB_ERROR_INVALID_GRANT;
                        }else if (em.error.equals("password_invalid")) {
                            subErrCode = NetworkStatus.FB_ERROR.FB_ERROR_PASS_INVALID;
                        } else if (em.error.equals("password_required")) {
                            subErrCode = NetworkStatus.FB_ERROR.FB_ERROR_PASS_REQUIRED;
                        }else{
                            subErrCode = NetworkStatus.FB_ERROR.FB_ERROR_TOKEN_INVALID;
                        }

                    } else {
                        // Other requests use the errorCode field directly. For example, a 400 body
                        // with errorCode 3 yields 3, which the profile calls read as user not
                        // found.
                        subErrCode = em.errorCode;
                    }
                }
            }

        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            subErrCode = 0;
        }
        return subErrCode;
    }

    @Override
    protected void deliverResponse(Object response) {
        // Successful results reach a callback only when one is set; there is no other listener.
        if (Rcallback != null)
            Rcallback.onSuccess(response);
    }

    @Override
    public String getBodyContentType() {
        return BodyContentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headerParams;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return BodyData;
    }

    public void Run() {
        // Device-delete requests skip the token logic and the callback-based network check. When
        // offline they are dropped rather than handed to DataManager.
        if (!getTag().equals("device_delete")) {
            // When the network check fails, the request is stored with DataManager instead of
            // being queued.
            if (NetworkTool.CheckNetworkState(Rcallback)) {
                // An expired token is refreshed, only while signed in, by adding a refresh request
                // to the task queue before this one. The authorized path and the token-check path
                // differ only in which flag asks for this.
                if (needAthorization) {
                    if (UserManager.getInstance().isLogIn() && UserManager.getInstance().isTokenExpire())
                        ComeUpApp.getInstance().getTaskQueue().addTask(TokenHandler.getRefreshRequest(getRcallback()));
                    ComeUpApp.getInstance().getTaskQueue().addTask(this);
                } else {
                    if (needCheckToken) {
                        if (UserManager.getInstance().isLogIn() && UserManager.getInstance().isTokenExpire())
                            ComeUpApp.getInstance().getTaskQueue().addTask(TokenHandler.getRefreshRequest(getRcallback()));
                    }
                    ComeUpApp.getInstance().getTaskQueue().addTask(this);
                }
            } else
                DataManager.getInstance().putErrorStateRequest(this);
        } else {
            if (NetworkTool.CheckNetworkState(null)) {
                ComeUpApp.getInstance().getTaskQueue().addTask(this);
            }
        }
    }

}
