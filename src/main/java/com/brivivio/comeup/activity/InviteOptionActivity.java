/*
 * Shows the screen that follows an event registration or a ticket purchase, where the user can
 * invite followers, share the event link or close. onCreate reads the serialized EventModel and an
 * int view type from the launching Intent. It then binds the views, injects dependencies,
 * registers an analytics callback whose screen name depends on the view type, loads the event
 * picture and wires the three buttons. Sharing goes from checkShareLink to showShareDialog, which
 * offers KakaoTalk (only when com.kakao.talk is installed), Facebook, email, clipboard copy and
 * the system chooser. Closing, by button or back key, always goes through finishPage, which
 * chooses the next screen by the same view type.
 */
package com.brivivio.comeup.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.kakao.kakaolink.AppActionBuilder;
import com.kakao.kakaolink.AppActionInfoBuilder;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.kakao.util.KakaoParameterException;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.tickets.MyTicketListActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFEventDetail;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.eventDetail.ComeUpShareDialog;

import dagger.Lazy;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class InviteOptionActivity extends cu_BaseActivity {

    /**
     * Values for the VIEW_TYPE extra. An Intent without that extra reads as 0, which is
     * TYPE_REGISTRATION.
     */
    public static final int TYPE_REGISTRATION = 0;
    public static final int TYPE_PURCHASE_FROM_DETAIL = 1;
    public static final int TYPE_PURCHASE_FROM_TICKETLIST = 2;
    /**
     * Extra keys under which the launcher puts the serialized EventModel and the int view type.
     */
    public static String EVENT_KEY = "event_key";
    public static String VIEW_TYPE = "view_type";

    /**
     * The event shown here, set once in onCreate. Every listener and finishPage read it and assume
     * it is non-null.
     */
    EventModel eModel;

    /**
     * Filled when DaggerEventComponent injects this activity in onCreate. Because it is a Lazy,
     * the IFEventDetail is only created on the first get().
     */
    @Inject
    Lazy<IFEventDetail> ifEventDetailLazy;

    @Bind(R.id.inviteBtn)
    TextView inviteBtn;

    @Bind(R.id.shareBtn)
    TextView shareBtn;

    @Bind(R.id.closeBtn)
    TextView closeBtn;

	@Bind(R.id.textTitle)
	TextView textTitle;

	@Bind(R.id.eventImage)
	ImageView eventImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.cu_activity_invite_option);
        // Runs after setView so the ids bound below can be found in the layout.
        ButterKnife.bind(this);
        DaggerEventComponent.create().inject(this);

        // Without an event there is nothing to show, so the activity closes at once. All setup
        // below is skipped, and no button listener is attached.
        eModel = (EventModel) getIntent().getSerializableExtra(EVENT_KEY);
        if(eModel == null) {
            finish();
            return;
        }else {
	        // A missing VIEW_TYPE defaults to 0 and is treated as a registration. Both purchase
	        // types fall into the else branch and share the purchase title and screen name.
	        if(getIntent().getIntExtra(VIEW_TYPE, 0) == TYPE_REGISTRATION) {
		        textTitle.setText(getString(R.string.msg_completed_registration));
		        // The callback is stored under this class's simple name, and AnalyticsManager
		        // decides when sendGa runs. It sends the screen with custom dimension 1 set to the
		        // event id, so event 42 gives {1: "42"}.
		        AnalyticsManager.getInstance().putCallback(InviteOptionActivity.class.getSimpleName(), new IFAnalytics() {
			        @Override
			        public void sendGa() {
				        HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
				        cDimen.put(1, String.valueOf(eModel.id));
				        AnalyticsTool.sendScreenWithDimention("event_done", cDimen);
			        }
		        });
	        }
	        else {
		        textTitle.setText(getString(R.string.msg_completed_purchase));
		        AnalyticsManager.getInstance().putCallback(InviteOptionActivity.class.getSimpleName(), new IFAnalytics() {
			        @Override
			        public void sendGa() {
				        HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
				        cDimen.put(1, String.valueOf(eModel.id));
				        AnalyticsTool.sendScreenWithDimention("ticket_purchased", cDimen);
			        }
		        });
	        }

	        // On an OK response Data holds the raw image bytes, which are decoded into a Bitmap
	        // for eventImage. Any other result leaves the image view as it is.
	        ImageTool.getImage(eModel.picture, new IFViewResponse() {
		        @Override
		        public void onResponse(ViewResponseType ResultType, Object Data, String message) {
			        if(ResultType == ViewResponseType.OK) {
				        byte[] data = (byte[]) Data;
				        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
				        eventImage.setImageBitmap(b);
			        }
		        }
	        });

			// The share event is recorded with the title and the id dimension before
			// checkShareLink runs. It is therefore sent even when the event has no share URL and
			// no dialog opens.
			shareBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
					cDimen.put(1, String.valueOf(eModel.id));
					AnalyticsTool.sendEventWithDimention("Events", "share", eModel.title, cDimen);

					checkShareLink();
				}
			});

			// The event goes to InviteFollowerActivity under two extras: the whole model as
			// key_data and its id alone as key_event.
			inviteBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
					cDimen.put(1, String.valueOf(eModel.id));
					AnalyticsTool.sendEventWithDimention("Events", "send_invite", eModel.title, cDimen);

					Intent i = new Intent().setClass(getApplicationContext(), InviteFollowerActivity.class);
					i.putExtra("key_data", eModel);
					i.putExtra("key_event", eModel.id);
					startActivity(i);
				}
			});

	        closeBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
                    finishPage();
		        }
	        });
        }
	}

    @Override
	public void onBackPressed() {
        // Back takes the same route as the close button, so both lead to the same navigation and
        // analytics pop.
        finishPage();
    }

    /**
     * Finishes this screen and, by view type, opens the next one. A registration reopens
     * EventDetailActivity for this event after popping analytics without the last call. A purchase
     * from the detail screen opens the user's ticket list for this event. A purchase from the
     * ticket list only pops. Calling finish() first does not block the startActivity calls,
     * because finish only schedules the close.
     */
    private void finishPage() {
        finish();
        if(getIntent().getIntExtra(VIEW_TYPE, 0) == TYPE_REGISTRATION) {
            AnalyticsManager.getInstance().popWithoutLastCall();
            Intent intent = new Intent(getApplicationContext(), EventDetailActivity.class);
            intent.putExtra(EventDetailActivity.EVENT_KEY, eModel.id);
            startActivity(intent);

        }
        else if(getIntent().getIntExtra(VIEW_TYPE, 0) == TYPE_PURCHASE_FROM_DETAIL) {
            AnalyticsManager.getInstance().pop();
            Intent i = new Intent(getApplicationContext(), MyTicketListActivity.class);
            i.putExtra("user_id", UserManager.getInstance().getUserData().id);
            i.putExtra("event_id", eModel.id);
            i.putExtra("event_title", eModel.title);
            startActivity(i);

        }
        else {
            AnalyticsManager.getInstance().pop();
        }
    }

    /**
     * Builds the share dialog and shows it once every button is wired. Each option dismisses the
     * dialog before acting, and each receives the same title, url and eventId.
     */
    private void showShareDialog(final String title, final String url, final int eventId) {
        final PackageManager pm = getPackageManager();
        final ComeUpShareDialog dialog = new ComeUpShareDialog(this);

        if(isInstalledKakaoTak()) {
            dialog.kakaoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    sendKaKaoLink(url, title, eventId);

                }
            });

            try {
                // Shows the installed app's own icon. If the package cannot be found, the
                // exception is only logged and the dialog keeps its default icon.
                dialog.kakaoIcon.setImageDrawable(pm.getApplicationIcon("com.kakao.talk"));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
        else {
            dialog.kakaoBtn.setVisibility(View.GONE);

        }

		dialog.facebookBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                dialog.dismiss();

                // Facebook's ShareDialog receives only the link URL; the title is not passed.
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(url))
                        .build();
                ShareDialog.show(InviteOptionActivity.this, content);

			}
		});

        dialog.emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The subject wraps the title in quotes, so the title Jazz Night gives  Check Out
                // "Jazz Night" !. The message/rfc822 type steers the chooser toward mail apps.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, " Check Out \"" + title + "\" !");
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                sendIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(sendIntent, "Share to"));
            }
        });

        dialog.copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                Log.e("invite option", clipboard.toString());
                // The clip label and the toast reuse the same string resource, and only the URL
                // itself is copied.
                ClipData clip = ClipData.newPlainText(getString(R.string.msg_CopythisLinkDone), url);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), getString(R.string.msg_CopythisLinkDone), Toast.LENGTH_SHORT).show();
            }
        });

        dialog.SeeAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The plain-text share lets any app that accepts text receive just the URL, with
                // no subject.
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share to"));
            }
        });

        try {
            // The email icon comes from the first installed package whose name contains "email". A
            // NameNotFoundException here is only logged.
            dialog.emailIcon.setImageDrawable(pm.getApplicationIcon(getEmailPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        dialog.show();

	}

	/**
	 * Opens the dialog only when the event has a non-empty share URL. Otherwise the share button
	 * does nothing visible.
	 */
	private void checkShareLink() {
		if (eModel.shareUrl != null && !TextTool.isEmpty(eModel.shareUrl)) {
			showShareDialog(eModel.title, eModel.shareUrl, eModel.id);
		}
	}

    /**
     * Scans installed applications in the order PackageManager returns them. It returns the first
     * package name containing "email", so a name like a.b.email.c matches, or null when none
     * match.
     */
    private String getEmailPackageName() {
        List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if(packageInfo.packageName != null && packageInfo.packageName.contains("email"))
                return packageInfo.packageName;
        }
        return null;
    }

    /**
     * Returns true only when an installed package name equals com.kakao.talk exactly. The whole
     * installed list is scanned again on each call.
     */
    public boolean isInstalledKakaoTak() {
        List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if(packageInfo.packageName != null && packageInfo.packageName.equals("com.kakao.talk"))
                return true;
        }
        return false;
    }

    /**
     * 카카오톡 링크 보냄
     */
    private void sendKaKaoLink(final String url, String title, final int eventId) {

        // When the app holds no KakaoLink instance, nothing is sent and the user gets no feedback.
        KakaoLink kakaoLink = ComeUpApp.getInstance().getKakaoLink();
        if(kakaoLink != null) {
            try {
                final KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();

                // The app button carries events=<id> as the execute parameter for both Android and
                // iOS, so event 42 gives events=42. Android also gets the market referrer, and the
                // share url is set on the action.
                kakaoTalkLinkMessageBuilder.addAppButton(
                        "Come Up",
                        new AppActionBuilder()
                                .addActionInfo(
                                        AppActionInfoBuilder.createAndroidActionInfoBuilder()
                                                .setExecuteParam("events=" + eventId)
                                                .setMarketParam("referrer=kakaotalklink")
                                                .build()
                                )
                                .addActionInfo(
                                        AppActionInfoBuilder.createiOSActionInfoBuilder()
                                                .setExecuteParam("events=" + eventId)
                                                .build()
                                )
                                .setUrl(url)
                                .build()
                );

				kakaoTalkLinkMessageBuilder.addText(title);
				// The image path is the event's List picture, so event 42 gives
				// api/events/42/picture/List. It is appended to the API base address and shown at
				// 200 by 200.
				String imageurl = "api/events/" + eventId + "/picture/List";
				kakaoTalkLinkMessageBuilder.addImage("https://api.eventhub.example/" + imageurl, 200, 200);

				kakaoTalkLinkMessageBuilder.addWebLink(getString(R.string.btn_SeeEvent), url);
                // The message goes through the Kakao library with this activity as the context.
                kakaoLink.sendMessage(kakaoTalkLinkMessageBuilder, this);

            } catch (KakaoParameterException e) {
                // An error from any builder step is only logged, so no message is sent.
                e.printStackTrace();
            }
        }
    }

}
