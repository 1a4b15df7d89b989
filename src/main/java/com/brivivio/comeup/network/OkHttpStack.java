/*
 * Bridges Volley to OkHttp: performRequest copies a Volley request's URL, headers, method and body
 * into an OkHttp request, runs it synchronously on the client, and wraps the status, headers and
 * body stream in an Apache HttpResponse for Volley's BasicNetwork to read. getServerUrl may
 * rewrite the URL first, setMethodAndBody picks the verb, createRequestBody fills the bodies, and
 * getProtocolVersion maps the protocol onto the status line.
 */
package com.brivivio.comeup.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.brivivio.comeup.utils.TextTool;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Volley HttpStack that sends each request through the given OkHttpClient and hands the answer
 * back as an HttpResponse.
 */
public class OkHttpStack implements HttpStack {
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(getServerUrl(request.getUrl()));
        // The additional headers come last, so they replace request headers of the same name.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        setMethodAndBody(builder, request);

        // Blocks the calling thread until the response headers arrive; an IOException from the
        // call passes straight back to Volley.
        Response response = client.newCall(builder.build()).execute();

        BasicHttpResponse result = new BasicHttpResponse(new BasicStatusLine(
                getProtocolVersion(response.protocol()), response.code(), response.message()));
        ResponseBody body = response.body();
        BasicHttpEntity entity = new BasicHttpEntity();
        // The body is handed over as an open stream and not read here; whoever reads the entity
        // consumes and closes it, so the connection stays held until then.
        entity.setContent(body.byteStream());
        // OkHttp gives -1 when the length is unknown, as for a chunked response, and that value is
        // passed on unchanged.
        entity.setContentLength(body.contentLength());
        // Null when the server sent no Content-Encoding header.
        entity.setContentEncoding(response.header("Content-Encoding"));
        if (body.contentType() != null) {
            entity.setContentType(body.contentType().toString());
        }
        result.setEntity(entity);
        Headers headers = response.headers();
        // addHeader rather than setHeader, so repeated names such as several Set-Cookie lines each
        // survive.
        for (int i = 0; i < headers.size(); i++) {
            result.addHeader(headers.name(i), headers.value(i));
        }
        return result;
    }

    /**
     * Setting: when the system property comeup.api.server is set (e.g. "http://127.0.0.1:34567"),
     * its scheme, host and port replace those of every request URL, whatever the host; path and
     * query stay. Unset, the URL goes out as it is.
     */
    public static String getServerUrl(String url) {
        String server = System.getProperty("comeup.api.server");
        // Read on every call, so a change to the property takes effect from the next request
        // without a new stack.
        if (TextTool.isEmpty(server)) {
            return url;
        }
        HttpUrl serverUrl = HttpUrl.parse(server);
        return HttpUrl.parse(url).newBuilder()
                .scheme(serverUrl.scheme())
                .host(serverUrl.host())
                .port(serverUrl.port())
                .build().toString();
    }

    @SuppressWarnings("deprecation")
    private static void setMethodAndBody(okhttp3.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST:
                // A POST only when the request has a post body, otherwise a GET.
                byte[] postBody = request.getPostBody();
                // With no body no method is set, and the OkHttp builder stays at its default GET.
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // DELETE, POST, PUT and PATCH always carry a body, an empty one when Volley gives
                // none.
                builder.delete(createRequestBody(request));
                break;
            case Request.Method.POST:
                builder.post(createRequestBody(request));
                break;
            case Request.Method.PUT:
                builder.put(createRequestBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(createRequestBody(request));
                break;
            default:
                // Any method code not listed above fails the request here, before anything is
                // sent.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * A null body is sent as an empty one, with the request's content type.
     */
    private static RequestBody createRequestBody(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // MediaType.parse yields null for a content type it cannot parse, and the body then goes
        // out with no Content-Type.
        return RequestBody.create(MediaType.parse(request.getBodyContentType()),
                body != null ? body : new byte[0]);
    }

    private static ProtocolVersion getProtocolVersion(Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion("HTTP", 1, 0);
            case HTTP_2:
                return new ProtocolVersion("HTTP", 2, 0);
            default:
                // Every other protocol, HTTP/1.1 included, is reported as HTTP/1.1.
                return new ProtocolVersion("HTTP", 1, 1);
        }
    }
}
