/*
 * Screen where a user enters an email address to request a password reset. onCreate binds the
 * views, injects the service lazily, pre-fills the address from the launching intent and registers
 * an analytics screen callback. Tapping send validates the address locally, shows a progress
 * indicator and calls the reset service. On success the address is returned to the caller as the
 * activity result; on failure the shared error handler is called with the result type.
 */
package com.brivivio.comeup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.interfaces.user.IFUserForgetPass;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import javax.inject.Inject;

public class ForgetPassActivity extends cu_BaseActivity {

    @Bind(R.id.actionBar)
    ActionBarView actionBar;

    @Bind(R.id.signup_Email)
    EditText emailTv;

    @Bind(R.id.errorMsg)
    TextView errMsgText;

    /**
     * Message chosen by emailValidate and shown by send when validation fails; it is empty after a
     * check that passed.
     */
    String errMsg;

    @Bind(R.id.btn_send)
    TextView SendBtn;

    @Inject
    Lazy<IFUserForgetPass> ifUserForgetPassLazy;

    /**
     * Intent extra key used both for the address passed in and for the address returned in the
     * result.
     */
    public static final String KEY_EMAIL = "key_email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.cu_activity_forgetpass);
        ButterKnife.bind(this);
        // Injection runs after ButterKnife.bind; the reset service itself is obtained only on the
        // first ifUserForgetPassLazy.get() in send.
        DaggerUserComponent.create().inject(this);
        actionBar.setCommonTitle(getString(R.string.forgotPassword_title));
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });
        SendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        String email = getIntent().getStringExtra(KEY_EMAIL);
        // Only a non-empty extra replaces the field's text, so a missing extra leaves the input as
        // the layout defines it.
        if (!TextTool.isEmpty(email))
            emailTv.setText(email);

        AnalyticsManager.getInstance().putCallback(ForgetPassActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                AnalyticsTool.sendScreen("forget_password");
            }
        });
    }

    private void send() {
        if (emailValidate()) {
            showLoadingProgress();
            ifUserForgetPassLazy.get().request(emailTv.getText().toString(), new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    // Progress is dismissed on both branches; only OK sets RESULT_OK, with the
                    // text currently in the email field as the KEY_EMAIL extra.
                    if (ResultType == ViewResponseType.OK) {
                        dismissLoadingProgress();
                        Intent i = new Intent();
                        i.putExtra(KEY_EMAIL, emailTv.getText().toString());
                        setResult(RESULT_OK, i);
                        AnalyticsManager.getInstance().pop();
                        finish();
                    } else {
                        dismissLoadingProgress();
                        ActivityErrorHandler.onError(ForgetPassActivity.this, ResultType);
                    }
                }
            });
        } else {
            // Validation failures never reach the service; the message from emailValidate is shown
            // instead.
            errMsgText.setText(errMsg);
        }

    }

    /**
     * Clears the previous error, then checks emptiness before format, so each failure yields
     * exactly one message: an empty field gives emptyInputErrorMsg filled with the email label,
     * while 'name@' passes the emptiness test, fails EMAIL_ADDRESS and gives
     * invalidEmailFormatError.
     */
    private boolean emailValidate() {
        errMsgText.setText("");
        errMsg = "";
        String email = emailTv.getText().toString();
        if (TextTool.isEmpty(email)) {
            errMsg = getString(R.string.emptyInputErrorMsg, getString(R.string.email));
            return false;
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errMsg = getString(R.string.invalidEmailFormatError);
            return false;
        } else {
            return true;
        }
    }

}
