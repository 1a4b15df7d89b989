/*
 * Lets the user change their profile name and status. onCreate binds the views, injects the lazy
 * update service, registers an analytics screen callback, sets up the action bar and fills both
 * inputs from the stored profile. Pressing yesBtn runs saveProfile, which validates through
 * validateForm and shows the result in the errorMsg view. Only when that result is empty does it
 * send the trimmed inputs to the update service; a successful reply stores the returned profile,
 * triggers a profile sync and closes the screen.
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
import com.brivivio.comeup.enumvalues.ViewType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.interfaces.user.IFUserUpdateProfile;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.modules.components.UserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import javax.inject.Inject;

public class EditProfileActivity extends cu_BaseActivity {

    @Bind(R.id.actionBar) ActionBarView actionbar;
    @Bind(R.id.name) EditText nameInput;
    @Bind(R.id.status) EditText statusInput;

    @Inject Lazy<IFUserUpdateProfile> ifUserUpdateProfileLazy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.cu_acitivity_profile_edit);
        // Every lookup is required, so the layout in place at this point must contain actionBar,
        // name, status and yesBtn; the three fields stay null until this call returns.
        ButterKnife.bind(this);
        UserComponent userMeComponent = DaggerUserComponent.create();
        userMeComponent.inject(this);

        // The callback is stored under this class's simple name; the back button and a successful
        // save both call pop() on the same manager.
        AnalyticsManager.getInstance().putCallback(EditProfileActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                AnalyticsTool.sendScreen("my_profile_edit");
            }
        });
        actionbar.setViewMode(ViewType.EDIT_PROFILE);
        actionbar.setCommonTitle(getString(R.string.title_edit_profile));
        actionbar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });


        // Filling the inputs with the stored values is what lets validateForm detect an unchanged
        // form.
        nameInput.setText(UserManager.getInstance().getUserProfile().name);
        statusInput.setText(UserManager.getInstance().getUserProfile().status);
    }

    @OnClick(R.id.yesBtn)
    public void saveProfile() {
        String errorMsg = validateForm();
        ((TextView) findViewById(R.id.errorMsg)).setText(errorMsg);
        if ("".equals(errorMsg)) {
            // analytics
            AnalyticsTool.sendEvent("Profile", "edit_profile", null);
            // local variables
            String inputs[] = new String[2];
            int fieldsId[] = {R.id.name, R.id.status};
            // get inputs
            for (int i = 0; i < 2; i++) {
                EditText et = (EditText) findViewById(fieldsId[i]);
                // Whitespace-only input becomes an empty string, so an all-blank status is sent as
                // "".
                String field = et.getText().toString().trim();
                if (field.trim().length() == 0) {
                    field = "";
                }
                inputs[i] = field;
            }
            // request update
            showLoadingProgress();
            ifUserUpdateProfileLazy.get().UpdateProfile(inputs[0], inputs[1], new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    // The progress indicator is dismissed before branching on the result.
                    dismissLoadingProgress();
                    if (ResultType == ViewResponseType.OK) {
                        // Data is cast to ProfileModelV2, so an OK reply must carry that type.
                        UserManager.getInstance().saveProfile((ProfileModelV2) Data);
                        DataManager.getInstance().syncMyProfileData();
                        AnalyticsManager.getInstance().pop();
                        finish();
                    } else {
                        ActivityErrorHandler.onError(EditProfileActivity.this, ResultType);
                    }
                }
            });
        }
    }

    /**
     * Returns an empty string when the form may be sent, otherwise the message to show. The name
     * must be non-blank and at least 2 trimmed characters: "A" gives the length error with
     * minLength 2, and a blank name stops the loop at once. emptyFieldCount counts fields whose
     * untrimmed text equals the stored value, and if both match the result is the no-change
     * message; " Bob" against a stored "Bob" counts as changed.
     */
    private String validateForm() {
        String errorMsg = "";
        int fields[] = {R.string.name, R.string.status};
        int fieldsId[] = {R.id.name, R.id.status};
        int minimums[] = {2, 0};
        int minLength = 2;
        int emptyFieldCount = 0;

        for (int i = 0; i < 2; i++) {
            EditText et = (EditText) findViewById(fieldsId[i]);
            String message = et.getText().toString();
            int inputLength = message.trim().length();
            // check empty
            if (i == 0 && inputLength == 0) {
                errorMsg = getString(R.string.emptyInputErrorMsg, getString(fields[i]));
                break;
            } else if (i == 0 && message.equals(UserManager.getInstance().getUserProfile().name)) {
                emptyFieldCount++;
            } else if (i == 1 && message.equals(UserManager.getInstance().getUserProfile().status)) {
                emptyFieldCount++;
            }

            // check length
            int minimum = minimums[i];
            if (i == 0 && inputLength != 0 && inputLength < minimum) {
                errorMsg = getString(R.string.inputLengthError, getString(fields[i]), minLength);
                break;
            }
        }

        if ("".equals(errorMsg) && 2 == emptyFieldCount) {
            errorMsg = getString(R.string.noChange);
        }

        return errorMsg;
    }
}
