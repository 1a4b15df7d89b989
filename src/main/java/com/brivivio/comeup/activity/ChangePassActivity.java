/*
 * Screen for changing the user's password. changePass checks the three inputs with validate and
 * shows the resulting message in the error text. Only when that message is empty does it send the
 * trimmed current and new passwords through the injected IFUserSetting. The reply closes the
 * screen on OK, shows an incorrect-password message, or hands other results to
 * ActivityErrorHandler. onCreate must run first, since it binds the views and injects the
 * ifUserSettingLazy that changePass uses.
 */
package com.brivivio.comeup.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.interfaces.user.IFUserSetting;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import javax.inject.Inject;

public class ChangePassActivity extends cu_BaseActivity {
	@Bind(R.id.currentPassword)
	EditText currentPass;
	@Bind(R.id.newPassword)
	EditText newPass;
	@Inject
	Lazy<IFUserSetting> ifUserSettingLazy;
	@Bind(R.id.actionBar)
	ActionBarView actionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.cu_activity_change_password);
		// Binding follows setView so that the layout's views exist when ButterKnife looks them up
		// by id.
		ButterKnife.bind(this);
		DaggerUserComponent.create().inject(this);
		AnalyticsManager.getInstance().putCallback(ChangePassActivity.class.getSimpleName(), new IFAnalytics() {
			@Override
			public void sendGa() {
				AnalyticsTool.sendScreen("my_setting_password");
			}
		});
		actionBar.setCommonTitle(getString(R.string.changePassword));
		actionBar.setCommonBackBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsManager.getInstance().pop();
				finish();
			}
		});
	}

	@OnClick(R.id.yesBtn)
	public void changePass() {
		String errorMsg = validate();
		((TextView)findViewById(R.id.errorMsg)).setText(errorMsg);
		if("".equals(errorMsg)){
			showLoadingProgress();
			AnalyticsTool.sendEvent("Profile", "change_password", null);
			ifUserSettingLazy.get().ChangeUserPassWord(currentPass.getText().toString().trim(), newPass.getText().toString().trim(), new IFViewResponse() {
				@Override
				public void onResponse(ViewResponseType ResultType, Object Data, String message) {
					dismissLoadingProgress();
					if(ResultType == ViewResponseType.OK){
						finish();
					} else if(ResultType == ViewResponseType.SETTING_INCORRECT_PASS){
						((TextView)findViewById(R.id.errorMsg)).setText(getString(R.string.incorrectPassword));
					} else {
						ActivityErrorHandler.onError(ChangePassActivity.this, ResultType);
					}
				}
			});
		}
	}

	/**
	 * Returns an empty string when all inputs pass, otherwise the first failure's message. Fields
	 * are checked in the order current, new, new-again, and an empty field or one shorter than six
	 * characters after trimming stops the loop. At the last field it also requires new-again to
	 * equal new, then rejects it if it equals current. For example, current "secret1", new
	 * "secret2" and again "secret3" give the mismatch message.
	 */
	private String validate() {
		String errorMsg = "";
		// The new-again field is read straight from the layout here; it has no bound field.
		int idList[] = new int[]{R.id.currentPassword, R.id.newPassword, R.id.newPasswordAgain};
		int hintList[] = new int[]{R.string.currentPassword, R.string.newPassword, R.string.newPasswordAgain};
		int minLength = 6;
		for (int i=0; i<idList.length; i++){
			String inputMsg = ((EditText) findViewById(idList[i])).getText().toString().trim();
			if(inputMsg.length() == 0){
				errorMsg = getString(R.string.emptyInputErrorMsg, getString(hintList[i]));
				break;
			} else if(inputMsg.length() < minLength){
				errorMsg = getString(R.string.inputLengthError, getString(hintList[i]), minLength);
				break;
			} else if(i == idList.length-1){
				String previousMsg = ((EditText) findViewById(idList[i - 1])).getText().toString().trim();
				if(!previousMsg.equals(inputMsg)){
					errorMsg = getString(R.string.passwordMismatchError);
					break;
				} else {
					String previousMsg2 = ((EditText) findViewById(idList[i - 2])).getText().toString().trim();
					if(previousMsg2.equals(inputMsg)){
						errorMsg = getString(R.string.passwordNeedsToBeDifferent);
					}
				}
			}
		}
		return errorMsg;
	}
}
