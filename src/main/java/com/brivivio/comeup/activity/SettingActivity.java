/*
 * Settings screen that shows the user's id, builds a legal text block with tappable links from the
 * server configuration, and sends each container tap to another screen or to a logout flow.
 * onCreate sets the layout, binds views and injects dependencies before any field is used.
 * setTermTextView assembles one string first and then places click and colour spans on it by
 * searching for each label. Logout goes through the lazily created IFUserSetting, and its callback
 * clears notifications, local data and the tracker user id before returning to MainActivity.
 */
package com.brivivio.comeup.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.tickets.PurchaseHistoryActivity;
import com.brivivio.comeup.activity.tickets.SalesEventListActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.enumvalues.ViewType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.interfaces.user.IFUserSetting;
import com.brivivio.comeup.manager.ActivityManager;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.ConfigurationModel;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.setting.AskLogOutDialog;

import dagger.Lazy;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class SettingActivity extends cu_BaseActivity {


    @Bind(R.id.actionBar)
    ActionBarView actionbar;

    @Bind(R.id.userId)
    TextView userId;

    @Bind(R.id.legal_text)
    TextView legal_text;

    /**
     * Lazy, so the IFUserSetting is only created when a logout is confirmed.
     */
    @Inject Lazy<IFUserSetting> ifUserSettingLazy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound ids in it.
        setView(R.layout.cu_activity_setting);
        ButterKnife.bind(this);
        // Injection fills ifUserSettingLazy; showLogoutDialog depends on it.
        DaggerUserComponent.create().inject(this);
        // The callback is stored under the simple name "SettingActivity"; the back button pops the
        // analytics stack before finishing so the previous screen's entry is on top again.
        AnalyticsManager.getInstance().putCallback(SettingActivity.class.getSimpleName(),new IFAnalytics() {
            @Override
            public void sendGa() {
                AnalyticsTool.sendScreen("my_setting");
            }
        });

        actionbar.setViewMode(ViewType.SETTING);
        actionbar.setCommonTitle(getString(R.string.option));
        actionbar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });

		// The user name is passed as the format argument of the R.string.id string.
		userId.setText(getString(R.string.id, UserManager.getInstance().getUserData().userName));
        setTermTextView();
    }

    /**
     * Builds "label | label | label\n\n" from whichever of the three configured URLs are
     * non-empty, appends the legal text for the current language, then makes each label a grey
     * link; for example, with terms and selling-ticket URLs but no privacy URL the text is terms +
     * " | " + sellingTicket + "\n\n" + legal text.
     */
    private void setTermTextView(){
        final ConfigurationModel config = ConfigManger.getConfigData();
        String info = "";
        String term = "";
        String privacy = "";
        String sellingTicket = "";
        boolean isUrl = false;

        if(!TextTool.isEmpty(config.termsUrl)){
            term = getString(R.string.msg_TermsofService);
            info += term;
            isUrl = true;
        }

        // A separator goes in only when a terms label already precedes this one.
        if(!TextTool.isEmpty(config.privacyUrl)){
            if(!TextTool.isEmpty(term))
                info += " | ";

            privacy = getString(R.string.msg_PrivacyPolicy);
            info += privacy;
            isUrl = true;
        }

        if(!TextTool.isEmpty(config.sellingTicketsTermsUrl)){
            // Either earlier label means something precedes the selling-ticket label and needs a
            // separator.
            if(!TextTool.isEmpty(term) || !TextTool.isEmpty(privacy))
                info += " | ";

            sellingTicket = getString(R.string.btn_terms_of_selling_ticket);
            info += sellingTicket;
            isUrl = true;

        }
        // The blank line is added only when at least one link label was written, so legal text
        // alone starts at the top.
        if(isUrl){
            info += "\n\n";
        }

        final Map<String,String> legalInfo = config.legalInfo;
        // The legal map is keyed by the device language code, such as "en"; literal backslash-r
        // sequences in the stored text become real line breaks.
        if(legalInfo != null && legalInfo.containsKey(Locale.getDefault().getLanguage())) {
            info += legalInfo.get(Locale.getDefault().getLanguage()).replaceAll("(\\\\r)", "\n");
        }

        // With no URLs and no legal text for this language the whole view is hidden and no spans
        // are built.
        if(TextTool.isEmpty(info)){
            legal_text.setVisibility(View.GONE);
            return;
        }else{
            legal_text.setVisibility(View.VISIBLE);
        }

        Spannable span = Spannable.Factory.getInstance().newSpannable(info);

        if(!TextTool.isEmpty(term)) {
            ClickableSpan cs = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // WebActivity receives the page address in "key_url" and the header text in
                    // "key_title".
                    Intent i = new Intent().setClass(SettingActivity.this, WebActivity.class);

                    i.putExtra("key_url", config.termsUrl);
                    i.putExtra("key_title", getString(R.string.msg_TermsofService));

                    startActivity(i);
                }
            };
            // indexOf returns the first occurrence of the label, and the click and colour spans
            // both cover that same range.
            span.setSpan(cs, info.indexOf(term), info.indexOf(term) + term.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), info.indexOf(term), info.indexOf(term) + term.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(!TextTool.isEmpty(privacy)) {
            ClickableSpan cs = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent i = new Intent().setClass(SettingActivity.this, WebActivity.class);

                    i.putExtra("key_url", config.privacyUrl);
                    i.putExtra("key_title", getString(R.string.msg_PrivacyPolicy));

                    startActivity(i);
                }
            };
            span.setSpan(cs, info.indexOf(privacy), info.indexOf(privacy) + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), info.indexOf(privacy), info.indexOf(privacy) + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if(!TextTool.isEmpty(sellingTicket)) {
            ClickableSpan cs = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent i = new Intent().setClass(SettingActivity.this, WebActivity.class);

                    i.putExtra("key_url", config.sellingTicketsTermsUrl);
                    i.putExtra("key_title", getString(R.string.btn_terms_of_selling_ticket));

                    startActivity(i);
                }
            };
            span.setSpan(cs, info.indexOf(sellingTicket), info.indexOf(sellingTicket) + sellingTicket.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), info.indexOf(sellingTicket), info.indexOf(sellingTicket) + sellingTicket.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan handlers.
        legal_text.setMovementMethod(LinkMovementMethod.getInstance());
        legal_text.setText(span);
    }

    @OnClick(R.id.myPointContainer)
    public void goToPointPage(){
        // This screen is opened from the application context rather than from the activity.
        Intent i = new Intent().setClass(getApplicationContext(), CreditActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.AboutUsContainer)
    public void goToAboutUS(){
        ConfigurationModel configurationModel = ConfigManger.getConfigData();
        Intent i = new Intent().setClass(this, WebActivity.class);

        // The about-us URL from the configuration is passed as-is, without the empty check used
        // for the legal links.
        i.putExtra("key_url", configurationModel.aboutUsUrl);
        i.putExtra("key_title",getString(R.string.title_aboutus));
        startActivity(i);
    }

    @OnClick(R.id.salesListContainer)
    public void goSalesEventList(){
        Intent i = new Intent().setClass(this,SalesEventListActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.purchaseContainer)
    public void goPurchaseHisotryList(){
        Intent i = new Intent().setClass(this,PurchaseHistoryActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.changePasswordContainer)
    public void goToChangePasS(){
        ActivityManager.gotoChangePassPage(SettingActivity.this);
    }

    @OnClick(R.id.pushContainer)
    public void goToChangePush(){
        ActivityManager.gotoPushPage(SettingActivity.this);
    }

    @OnClick(R.id.logOutContainer)
    public void showLogoutDialog(){
        final AskLogOutDialog dialog = new AskLogOutDialog(this);
        dialog.setRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                showLoadingProgress();
                ifUserSettingLazy.get().Logout(new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
                                .getSystemService(Context.NOTIFICATION_SERVICE);

                        // Clears every notification this app has posted, so none stay visible
                        // after the user logs out.
                        mNotificationManager.cancelAll();
                        AnalyticsTool.sendEvent("Login and Signup", "logout", null);
                        dismissLoadingProgress();
                        DataManager.getInstance().initData();
                        // Setting "&uid" to null removes the user id from later hits sent through
                        // this tracker.
                        ComeUpApp.getInstance().getTracker().set("&uid", null);
                        Intent i = new Intent().setClass(SettingActivity.this, MainActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task
                        // keeps its instance and receives this intent through onNewIntent, and the
                        // activities above it, including this one, are finished.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // "arg_navi" carries ViewType.EVENT_LIST as the screen for MainActivity to
                        // navigate to.
                        i.putExtra("arg_navi", ViewType.EVENT_LIST);
                        startActivity(i);
                    }
                });
            }
        });
        showDialog(dialog);
    }

}
