/*
 * Cancels an event after the user enters a password. The event id comes from the starting intent,
 * the cancel button is enabled only while the password field has text, and a click sends the id
 * and password to the event service. On OK the activity returns RESULT_OK. A wrong password shows
 * a toast and keeps the screen open, and other results go to the shared error handler.
 */
package com.brivivio.comeup.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFRegisterForm;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;

import dagger.Lazy;

import javax.inject.Inject;

public class CancelEventActivity extends cu_BaseActivity
{
    @Bind(R.id.cancel_activity_cancelBtn) TextView cancel_activity_cancelBtn;
    @Bind(R.id.cancel_activity_passEt) EditText cancel_activity_passEt;
    @Bind(R.id.cu_view_actionbar_field_common_backBtn) ImageButton backBtn;
    @Inject Lazy<IFRegisterForm> ifEventUpdateLazy;

    /**
     * Intent extra key for the event id; callers must put an int greater than zero under it.
     */
    public static String KEY_EVENT_ID = "key_event_id";

    int eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_cancel_event);
        ButterKnife.bind(this);
        DaggerEventComponent.create().inject(this);

        // A missing extra gives the default 0. That value, like any negative id, takes the finish
        // branch.
        eventId = getIntent().getIntExtra(KEY_EVENT_ID, 0);

        if(eventId <= 0)
        {
            // finish() only schedules closing, so the rest of onCreate still runs and wires the
            // listeners.
            finish();
        }

        backBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                finish();
            }
        });

        // Starts disabled because the password field starts empty; the text watcher below is the
        // only thing that enables it.
        cancel_activity_cancelBtn.setEnabled(false);
        cancel_activity_cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Progress is shown before the call and dismissed first in every response branch.
                showLoadingProgress();
                ifEventUpdateLazy.get().DeleteEvent(eventId, cancel_activity_passEt.getText().toString(), new IFViewResponse()
                {
                    public void onResponse(ViewResponseType ResultType, Object Data, String message)
                    {
                        dismissLoadingProgress();
                        // Only OK closes the screen. EVENT_CANCEL_BAD_PASS keeps it open so the
                        // password can be retyped.
                        if (ResultType == ViewResponseType.OK)
                        {
                            setResult(RESULT_OK);
                            finish();
                        }
                        else if(ResultType == ViewResponseType.EVENT_CANCEL_BAD_PASS)
                            Toast.makeText(getApplicationContext(), getString(R.string.msg_IncorrectPassword), Toast.LENGTH_SHORT).show();
                        else
                        {
                            ActivityErrorHandler.onError(CancelEventActivity.this, ResultType);
                        }
                    }
                });
            }
        });


        cancel_activity_passEt.addTextChangedListener(new TextWatcher()
        {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s)
            {
                // Enabled for any non-empty text, including only spaces. Clearing the field
                // disables the button again.
                if(s != null && s.length() > 0)
                    cancel_activity_cancelBtn.setEnabled(true);
                else
                    cancel_activity_cancelBtn.setEnabled(false);
            }
        });
    }
}
