/*
 * Hosts a payment page in a WebView and turns its result into app state. onCreate reads the URL,
 * cancel payload and event id from the intent, sets up the WebView, and then loads either the
 * given URL or a redirect carried by an app-scheme intent; onNewIntent does the same when the
 * activity is reopened. When a loaded page URL signals success with an imp_uid, that id is
 * validated through the injected ticket-buying module, and PaymentManager and AnalyticsManager are
 * updated before moving on or closing. Bank-transfer results arriving in onActivityResult go to
 * the same web client, and leaving by the back button asks for confirmation first.
 */
package com.brivivio.comeup.activity.tickets;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.InviteOptionActivity;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.ticket.IFTicketBuying;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.PaymentManager;
import com.brivivio.comeup.model.client.EventViewModel;
import com.brivivio.comeup.model.server.ticket.PurchaseResponseModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.basedialog.TitleSingleButtonDialog;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonDialog;

import dagger.Lazy;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 간단웹뷰 페이지입니다.
 */
public class PaymentWebActivity extends cu_BaseActivity {

	/**
	 * Intent extra keys read in onCreate and onNewIntent; the cancel payload is the string later
	 * handed to PaymentManager on success or failure.
	 */
	public static final String KEY_URL = "key_url";
	public static final String KEY_CANCEL_PAYLOAD = "key_cancel_payload";
	public static final String KEY_TITLE = "key_title";
	public static final String KEY_EVENTID = "key_eventID";
	@Bind(R.id.cu_view_actionbar_field_common_title)
	TextView titleView;
	
	@Bind(R.id.cu_view_actionbar_field_common_backBtn)
	ImageButton backBtn;

	@Inject
	Lazy<IFTicketBuying> ifTicketBuyingLazy;

	/**
	 * Kept as a field because onActivityResult passes bank-transfer results to it.
	 */
	private NiceWebViewClient niceClient;

	@Bind(R.id.webview)
	WebView webview;

	/**
	 * url is the page to load after scheme normalisation, payload goes to PaymentManager, and
	 * eventId is 0 when the extra is absent, which also stops the analytics screen event.
	 */
	String url;
	String payload;
	int eventId;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.e("comeup", "PaymentWebActivity onNewIntent()");
		// Only the URL extra is re-read here; payload and eventId keep their values from onCreate.
		url = intent.getStringExtra(KEY_URL);

		Uri intentData = intent.getData();
		if (intentData != null && intentData.toString().startsWith(APP_SCHEME)) {
			// The redirect is whatever follows the scheme prefix plus three more characters, and
			// it is loaded only if isWebUrl accepts it.
			String redirectURL = intentData.toString().substring(APP_SCHEME.length() + 3);

			if (isWebUrl(redirectURL)) {
				webview.loadUrl(redirectURL);
			}
		}
		
		if (!TextTool.isEmpty(url)) {
			if (!url.startsWith("http://", 0) && !url.startsWith("https://", 0)) {
				url = "http://" + url;
			}

			webview.loadUrl(url);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

    }

	/**
	 * Only the Yes button gets a listener here; it clears the payment-started flag, cancels the
	 * pending payload, pops the analytics stack and closes the activity.
	 */
	private void showExitDialog() {

		TitleTwoButtonDialog askExitDialog = new TitleTwoButtonDialog(this);
		askExitDialog.setTitle(getString(R.string.msg_popup_purchase_cancel));
		askExitDialog.setRightButtonText(getString(R.string.yes));
		askExitDialog
				.setRightListener(new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						PaymentManager.getInstance().setStartPayment(false);
						PaymentManager.getInstance().cancelPayLoad(true);
						AnalyticsManager.getInstance().pop();
						finish();
					}
				});
		askExitDialog.setLeftButtonText(getString(R.string.no));
		showDialog(askExitDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.cu_activity_web);
		ButterKnife.bind(this);
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showExitDialog();
			}
		});
		
		titleView.setText(getString(R.string.title_PG_page));

		eventId = getIntent().getIntExtra(KEY_EVENTID, 0);
		url = getIntent().getStringExtra(KEY_URL);
		if (!TextTool.isEmpty(url) && !url.startsWith("http://", 0) && !url.startsWith("https://", 0)) {
			url = "http://" + url;
		}
		payload = getIntent().getStringExtra(KEY_CANCEL_PAYLOAD);

		// With neither a URL nor intent data there is nothing to show, so the activity is
		// finished.
		if (TextTool.isEmpty(url) && getIntent().getData() == null) {
			finish();
		}
		// Injection happens before the web client is installed and before any page loads, since
		// onPageFinished reads ifTicketBuyingLazy.
		DaggerEventComponent.create().inject(this);
		WebChromeClient webChrome = new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

			}

		};

		niceClient = new NiceWebViewClient(this,webview) {
			@Override
			public void onPageFinished(WebView view, String url) {
				Log.e("comeup", "payment url = " + url);
				
					// A finished page whose URL contains both success and imp_uid is taken as the
					// payment return; the imp_uid query parameter is sent for validation while the
					// loading indicator is shown.
					if (url.contains("success") && url.contains("imp_uid")) {
						Uri uri = Uri.parse(url);

						showLoadingProgress();
						ifTicketBuyingLazy.get().validataPayment(
								uri.getQueryParameter("imp_uid"),
								new IFViewResponse() {

									@Override
									public void onResponse(
											ViewResponseType ResultType,
											Object Data, String message) {
										dismissLoadingProgress();

										if (ResultType == ViewResponseType.OK) {
											PurchaseResponseModel resData = (PurchaseResponseModel) Data;
											EventViewModel eVModel = DataManager
													.getInstance()
													.getEventDetailData(
															resData.eventId);

											// Validated payment: the started flag is cleared, the
											// payload is popped as completed, and the user moves
											// to InviteOptionActivity with the event data and the
											// caller's view_type, which defaults to 1.
											if (resData.paymentSucceed) {
												PaymentManager.getInstance()
														.setStartPayment(false);
												PaymentManager.getInstance()
														.popPayLoad(payload);
												AnalyticsManager.getInstance()
														.pop();

												Intent i = new Intent()
														.setClass(
																PaymentWebActivity.this,
																InviteOptionActivity.class);
												i.putExtra(
														InviteOptionActivity.EVENT_KEY,
														eVModel.eventData);
												i.putExtra(
														InviteOptionActivity.VIEW_TYPE,
														getIntent()
																.getIntExtra(
																		"view_type",
																		1));
												startActivity(i);
												finish();

											} else {
												// The call succeeded but the payment did not: the
												// payload is popped as cancelled, the cached event
												// is flagged for a ticket refresh if present, and a
												// dialog with background cancel turned off closes
												// the activity once confirmed.
												PaymentManager.getInstance()
														.setStartPayment(false);
												PaymentManager.getInstance()
														.popPayLoadCancel(
																payload);

												if (eVModel != null)
													eVModel.isNeedTicketUpdate = true;

												TitleSingleButtonDialog warningDialog = new TitleSingleButtonDialog(
														PaymentWebActivity.this);
												warningDialog
														.setButtonText(getString(R.string.ok));
												warningDialog
														.setIsBackGroundCancel(false);
												warningDialog
														.setTitle(getString(R.string.msg_popup_timelimit));
												warningDialog
														.setButtonListener(new android.content.DialogInterface.OnClickListener() {

															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																dialog.dismiss();
																AnalyticsManager
																		.getInstance()
																		.pop();
																finish();
															}
														});

												showDialog(warningDialog);
											}
										} else {
											// Error results go to the shared error handler and the
											// activity stays open.
											ActivityErrorHandler
													.onError(
															PaymentWebActivity.this,
															ResultType);
										}
									}

								});
					}
				

				super.onPageFinished(view, url);
			}

		};

		webview.setWebViewClient(niceClient);
		webview.setWebChromeClient(webChrome);
		// Wide viewport with overview mode fits the page to the screen; JavaScript is enabled for
		// the payment page.
		webview.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NORMAL);
		webview.getSettings().setSupportZoom(false); // 줌 실행여부 뷰포트 설정여부
		webview.getSettings().setBuiltInZoomControls(false); // 줌 컨트롤 사용여부
		webview.getSettings().setUseWideViewPort(true); // 화면사이즈 맞추기 허용
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setJavaScriptEnabled(true);

		// Mixed content and third-party cookies are set only from API 21, so older devices keep
		// their defaults.
		if (Build.VERSION.SDK_INT >= 21) {
			webview.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(webview, true);
		}

		// 앱 스킴으로 다시 열린 경우, 스킴 뒤의 리다이렉트 URL을 웹뷰에 로드합니다.
		Uri intentData = getIntent().getData();
		if (intentData == null) {
			// Checks the raw extra rather than the normalised url field.
			if (getIntent().getStringExtra(KEY_URL) != null) {

				webview.loadUrl(url);

			}
		} else {
			// This local shadows the field, so the field url is left unchanged on this path.
			String url = intentData.toString();

			if (url.startsWith(APP_SCHEME)) {
				String redirectURL = url.substring(APP_SCHEME.length() + 3);

				if (isWebUrl(redirectURL)) {
					webview.loadUrl(redirectURL);
				}
			}

		}

		// Registered under the class's simple name; when called, it reports the screen with custom
		// dimension 1 set to the event id, and it sends nothing when eventId is 0.
		AnalyticsManager.getInstance().putCallback(
				PaymentWebActivity.class.getSimpleName(),
				new IFAnalytics() {

					@Override
					public void sendGa() {
						if (eventId != 0) {
							HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
							cDimen.put(1, String.valueOf(eventId));
							AnalyticsTool.sendScreenWithDimention(
									"event_ticket_purchase", cDimen);
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results without extras are ignored.
		if (data == null || data.getExtras() == null) {
			return;
		}

		String resVal = data.getExtras().getString("bankpay_value");
		// resCode 응답 성공일 경우 : 000, 이외의 경우 에러
		String resCode = data.getExtras().getString("bankpay_code");

		// Only code 000 continues the payment through the web client; 091, 060, 050, 040 and 030
		// show a toast, and any other code is ignored.
		if ("000".equals(resCode)) {
			// 결과값 처리 : Ex)결제성공처리
			// 계좌이체 결과 Validation
			this.niceClient.bankPayPostProcess(resCode, resVal);
		} else if ("091".equals(resCode)) {
			Toast.makeText(getApplicationContext(),
					"계좌이체 결제를 취소하였습니다.(cancel)", Toast.LENGTH_SHORT).show();
		} else if ("060".equals(resCode)) {
			Toast.makeText(getApplicationContext(), "타임아웃.(timeout)",
					Toast.LENGTH_SHORT).show();
			Log.e("ComeUp", "타임아웃");

		} else if ("050".equals(resCode)) {
			Toast.makeText(getApplicationContext(), "전자서명 실패.(sign fail)",
					Toast.LENGTH_SHORT).show();
			Log.e("ComeUp", "전자서명 실패");
		} else if ("040".equals(resCode)) {
			Toast.makeText(getApplicationContext(),
					"OTP/보안카드 처리 실패.(otp / security card)", Toast.LENGTH_SHORT)
					.show();
			Log.e("ComeUp", "OTP/보안카드 처리 실패");
		} else if ("030".equals(resCode)) {
			Toast.makeText(getApplicationContext(), "인증모듈 초기화 오류.(init module fail)",
					Toast.LENGTH_SHORT).show();
			Log.e("ComeUp", "인증모듈 초기화 오류");
		}

	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history first and asks to leave only when there is none.
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			showExitDialog();
		}
	}

	private final String APP_SCHEME = "iamporttest://";

	private static boolean isWebUrl(String value) {
		if (TextTool.isEmpty(value)) {
			return false;
		}
		Uri uri = Uri.parse(value);
		String scheme = uri.getScheme();
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& !TextTool.isEmpty(uri.getHost());
	}
}
