/*
 * Runs a single worker thread that takes queued ComeUpRequest objects in FIFO order. Producers
 * call addTask. run() then drops requests tagged "expired" and performs a token refresh
 * synchronously for any tag containing "refresh_token". Every other request gets an Authorization
 * header added when the user is logged in, and is then handed to the app's Volley queue. Outcomes
 * of a refresh reach callbacks by posts to the Handler, so they run on that Handler's thread
 * rather than on the worker. The tasks list doubles as the monitor: addTask and notifyRefresh wake
 * the worker, and a failed refresh puts its request back at the head and blocks until notified.
 * Nothing is processed until start() is called.
 */
package com.brivivio.comeup.network;

import android.os.Handler;

import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.TokenModel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TaskQueue extends Thread {
	/**
	 * Every read and write of this list happens inside synchronized(tasks), and the worker waits
	 * on this same object.
	 */
	private LinkedList<ComeUpRequest> tasks = new LinkedList<ComeUpRequest>();
	private Handler handler;

	public TaskQueue(Handler handler) {
		this.handler = handler;
	}

	public void addTask(ComeUpRequest task) {
		synchronized (tasks) {
			tasks.addLast(task);
			// notify wakes one waiting thread. Only the worker waits here, either in getNextTask
			// or in showRertryDialog.
			tasks.notify();
		}
	}

	private ComeUpRequest getNextTask() {
		synchronized (tasks) {
			// The loop re-checks after each wake-up, so a notify that arrives with nothing queued
			// (from notifyRefresh, say) just waits again.
			while (tasks.isEmpty()) {
				try {
					tasks.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
					// An interrupt makes this return null. run() ignores the null and calls
					// getNextTask again.
					return null;
				}
			}
			return tasks.removeFirst();
		}
	}

	/**
	 * Runs after a successful refresh. Queued requests tagged exactly "refresh_token" are renamed
	 * "expired", so run skips them instead of refreshing again. A queued "init_refresh_token" is
	 * not an exact match and keeps its tag.
	 */
	private void AbolishRefreshRequest() {
		synchronized (tasks) {
			if (!tasks.isEmpty()) {
				for (ComeUpRequest r : tasks) {
					if (r.getComUpRequestTAG().equals("refresh_token"))
						r.setComUpRequestTAG("expired");
				}
			}
		}
	}

	/**
	 * Drops every pending request, not only refresh requests. None of the dropped callbacks is
	 * called.
	 */
	private void ClearTask() {
		synchronized (tasks) {
			if (!tasks.isEmpty()) 
				tasks.clear();
		}
	}

	/**
	 * Both steps run on the Handler's thread: the stored user is deleted first, then TOKEN_ERROR
	 * goes to the callback.
	 */
	private void clearTokenAndExecption(final IFRequestCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				UserManager.getInstance().delete();
				if (callback != null)
					callback.onError(NetworkStatus.TOKEN_ERROR, 0);
			}
		});
	}

	private void goServiceExecption(final IFRequestCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null)
					callback.onError(NetworkStatus.SERVICE_UNAVAILABLE, 0);
			}
		});
	}

	/**
	 * First posts TOKEN_ERROR_RETRY to the request's callback. It then puts the same request back
	 * at the head and blocks the worker. wait releases the monitor, so addTask still works
	 * meanwhile, but any addTask's notify also resumes the worker. Either way the requeued refresh
	 * is taken next, ahead of newer tasks.
	 */
	private void showRertryDialog(final ComeUpRequest request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (request.getRcallback() != null)
					request.getRcallback().onError(NetworkStatus.TOKEN_ERROR_RETRY, 0);
			}
		});
		// Requeue the request and block until notifyRefresh() is called
		synchronized (tasks) {
			try {
				tasks.addFirst(request);
				// This wait has no loop, so a single notify from notifyRefresh or addTask ends the
				// block.
				tasks.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Wakes a worker blocked in showRertryDialog so it retries the refresh. If the worker is idle
	 * in getNextTask with an empty queue, it simply waits again.
	 */
	public void notifyRefresh() {
		synchronized (tasks) {
			tasks.notify();
		}
	}

	private void NotifyInitTokenSuccess(final IFRequestCallback callback) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(NetworkStatus.OK_Request_Type.RESPONSE_OK);
				}
			}
		});
	}

	/**
	 * Same encoding as RequestFactory.encodeParameters. For example, {grant_type: "x"} gives
	 * "grant_type=x&".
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
			return encodedParams.toString().getBytes(paramsEncoding);
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException("Encoding not supported: "
					+ paramsEncoding, uee);
		}
	}

	/**
	 * Runs on the worker thread with a blocking OkHttp call, so no other request leaves the queue
	 * until it returns. A 200 response is parsed into a TokenModel and saved. A 400 or 503 empties
	 * the queue and reports TOKEN_ERROR or SERVICE_UNAVAILABLE. Any other status, or an
	 * IOException, leads to showRertryDialog. If nobody is logged in, no call is made and the
	 * queue is cleared with TOKEN_ERROR.
	 */
	private void RefreshToken(ComeUpRequest currentRequest) {
		if(UserManager.getInstance().isLogIn()){
			try {
				OkHttpClient client = new OkHttpClient();
				Map<String, String> bodydata = new HashMap<String, String>();
				bodydata.put("grant_type", ConfigManger.GRANT_TYPE_REFRESH_TOKEN);
				bodydata.put("client_id", ConfigManger.CLIENT_ID);
				bodydata.put("refresh_token", UserManager.getInstance().getRefreshToken());
				MediaType type = MediaType.parse(RequestFactory.BODY_CONTENT_TYPE.FORM_URL);
				RequestBody body = RequestBody.create(type,
						encodeParameters(bodydata, "UTF-8"));
				Request request = new Request.Builder()
						.url(OkHttpStack.getServerUrl(currentRequest.getUrl())).post(body).build();
				Response response = client.newCall(request).execute();
				if (response != null	&& response.code() == 200) {
					String ResponseString = response.body().string();
					TokenModel resultData = ComeUpApp.getInstance().getGson()
							.fromJson(ResponseString, TokenModel.class);
					// If saving the parsed token fails, the refresh counts as retryable rather
					// than final.
					if (UserManager.getInstance().saveToken(resultData)) {
						AbolishRefreshRequest();
						if (currentRequest.getTag().equals("init_refresh_token"))
							NotifyInitTokenSuccess(currentRequest.getRcallback());
					} else {
						showRertryDialog(currentRequest);
					}
				} else if (response != null	&& response.code() == 400) {
					// Each non-200 branch closes the response. On the 200 branch, string() reads
					// the body to its end.
					response.close();
					ClearTask();
					clearTokenAndExecption(currentRequest.getRcallback());
				} else if (response != null && response.code() == 503) {
					response.close();
					ClearTask();
					goServiceExecption(currentRequest.getRcallback());
				} else {
					if (response != null)
						response.close();
					showRertryDialog(currentRequest);
				}
			} catch (IOException e) {
				showRertryDialog(currentRequest);
				e.printStackTrace();
			}
		}else{
			ClearTask();
			clearTokenAndExecption(currentRequest.getRcallback());
		}
	}

	/**
	 * This loops forever. Each exception is caught and logged, so one bad request does not stop
	 * the worker.
	 */
	@Override
	public void run() {
		while (true) {
			ComeUpRequest currentRequest = getNextTask();
			if (currentRequest != null) {
				try {
					if (currentRequest.getComUpRequestTAG().equals("expired")) {
						continue;
					} else if (currentRequest.getComUpRequestTAG().contains("refresh_token")) {// need refresh token
						RefreshToken(currentRequest);
						continue;
					} else {// load next queue
						// The access token is read at the moment of dispatch, so requests queued
						// behind a refresh carry the newly saved token. "comeup_image" requests
						// never get the header.
						if (UserManager.getInstance().isLogIn()
								&& !currentRequest.getComUpRequestTAG().equals("comeup_image")) {
							currentRequest.addHeaderParam("Authorization",UserManager.getInstance().getAccessToken());
						}
						ComeUpApp.getInstance().getRequestQueue().add(currentRequest);
						continue;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
