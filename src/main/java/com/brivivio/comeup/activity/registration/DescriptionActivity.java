/*
 * Lets the user edit a free-text event description and hands it back to the calling screen. A
 * KEY_DESCRIPTION_DATA extra pre-fills the field, a text watcher keeps save enabled only while the
 * text is non-empty, and the soft keyboard is requested 150 ms after creation. Save hides the
 * keyboard, returns non-empty text under the same key with RESULT_OK and finishes; back hides the
 * keyboard and finishes with no result.
 */
package com.brivivio.comeup.activity.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.utils.TextTool;

public class DescriptionActivity extends cu_BaseActivity {
    @Bind(R.id.description_edit_view)
    EditText description_edit_view;

    @Bind(R.id.saveBtn)
    TextView saveBtn;

    @Bind(R.id.cu_view_actionbar_field_common_backBtn)
    ImageButton backBtn;

    public static final String KEY_DESCRIPTION_DATA = "key_description_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_event_set_description);
        ButterKnife.bind(this);
        // A missing or empty extra leaves the field as the layout defines it.
        if (!TextTool.isEmpty(getIntent().getStringExtra(KEY_DESCRIPTION_DATA))) {
            description_edit_view.setText(getIntent().getStringExtra(KEY_DESCRIPTION_DATA));
            // Puts the cursor at the end of the text; for 12 characters of text, the selection is
            // 12.
            description_edit_view.setSelection(description_edit_view.getText()
                    .length());
        }
        // The watcher is added after the pre-fill, so setText does not trigger it; the starting
        // enabled state of save comes from the layout.
        description_edit_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextTool.isEmpty(description_edit_view.getText()
                        .toString())) {
                    saveBtn.setEnabled(true);
                } else {
                    saveBtn.setEnabled(false);
                }
            }
        });
        // The keyboard request is posted 150 ms later instead of being made in onCreate, when the
        // field's window may not yet be ready to take input.
        Handler handle = new Handler(getMainLooper());
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(description_edit_view, 0);
            }
        }, 150);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(description_edit_view.getWindowToken(), 0);
                // With empty text no result is set, so the caller gets the default
                // RESULT_CANCELED, but the screen still closes.
                if (!TextTool.isEmpty(description_edit_view.getText()
                        .toString())) {
                    Intent i = new Intent();
                    i.putExtra(KEY_DESCRIPTION_DATA, description_edit_view.getText()
                            .toString());
                    setResult(Activity.RESULT_OK, i);
                }
                // Disabling save stops a second tap from running this handler again before the
                // activity finishes.
                saveBtn.setEnabled(false);
                DescriptionActivity.this.finish();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(description_edit_view.getWindowToken(), 0);
                DescriptionActivity.this.finish();
            }
        });
    }
}
