/*
 * Shows a read-only preview of an event being created or edited, then submits it. The event comes
 * from the EventBindingModelV2 in the launching intent. onCreate fills the screen from that model:
 * the cropped image, title, address, category, date range and description, plus the logged-in user
 * as host. The ticket row appears only when the model has tickets. The main button calls
 * registerEvent or updateEvent depending on the KEY_PREVIEW_IS_EDIT extra. Both go through the
 * lazily injected IFRegisterForm and show a loading indicator until the callback. On success both
 * return the resulting EventModel under KEY_RESULT_DATA with result code -1 (Activity.RESULT_OK).
 * A result from the ticket screen is passed on the same way.
 */
package com.brivivio.comeup.activity.registration;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFRegisterForm;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.event.EventBindingModelV2;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.ObjectTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import javax.inject.Inject;

public class PreviewActivity
        extends cu_BaseActivity
{
    /**
     * Request code used to start TicketBuyPreviewActivity; onActivityResult acts only on results
     * carrying this code.
     */
    static final int REQUEST_PREVIEW = 1013;

    /**
     * Intent extra keys, used both when reading this activity's intent and when forwarding data to
     * the ticket screen, so callers must use these constants.
     */
    public static final String KEY_PREVIEW_DATA = "key_preview_data";
    public static final String KEY_PREVIEW_IS_EDIT = "key_preivew_is_edit";
    public static final String KEY_RESULT_DATA = "key_result_data";
    @Bind(R.id.postImage)
    ImageView postImage;
    @Bind(R.id.eventTitle)
    TextView eventTitle;
    @Bind(R.id.event_address)
    TextView event_address;
    @Bind(R.id.eventDate)
    TextView eventDate;
    @Bind(R.id.event_description)
    TextView event_description;
    @Bind(R.id.host_pic)
    ImageView host_pic;
    @Bind(R.id.host_name)
    TextView host_name;
    @Bind(R.id.host_status)
    TextView host_status;
    @Bind(R.id.actionBar)
    ActionBarView actionBar;
    @Bind(R.id.preview_registerBtn)
    TextView preview_registerBtn;
    @Bind(R.id.postField)
    RelativeLayout postField;
    @Bind(R.id.previe_getTicketField)
    RelativeLayout previe_getTicketField;
    @Bind(R.id.preview_getTicketBtn)
    ImageButton preview_getTicketBtn;
    @Bind(R.id.categoryText)
    TextView categoryText;


    /**
     * Set from the intent in onCreate; the screen is only built when it is non-null.
     */
    EventBindingModelV2 previewData;
    /**
     * Both formatters are built once in onCreate from string resources and reused for the start
     * and end dates.
     */
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat onlyTimeFormat;

    /**
     * The IFRegisterForm instance is obtained only on the first get(), which happens at the first
     * submit; later calls return that same instance.
     */
    @Inject
    Lazy<IFRegisterForm> ifRegisterFormLazy;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without preview data there is nothing to show. The activity finishes before the layout
        // is set, so no binding or injection happens.
        previewData = (EventBindingModelV2) getIntent().getSerializableExtra(KEY_PREVIEW_DATA);

        if (previewData == null)
        {
            finish();
            return;
        }

        // Order matters here. The layout must be set before ButterKnife.bind can find the views,
        // and injection must happen before any click handler can reach ifRegisterFormLazy.
        setView(R.layout.activity_event_preview);
        ButterKnife.bind(this);
        DaggerEventComponent.create().inject(this);


        // Sizes the image area to the shared default post-image height; requestLayout is needed
        // for the changed layout params to take effect.
        postField.getLayoutParams().height = DataManager.getInstance().getViewFlag().DefaulPostImageHeight;
        postField.requestLayout();

        // Any failure to load the cropped image, such as a null or unreadable URI, is caught and
        // printed. The image area stays empty and the rest of the screen is still filled.
        try
        {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(previewData.croppedUri));
            postImage.setImageBitmap(bitmap);


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        eventTitle.setText(previewData.title);
        event_address.setText(previewData.address);
        // Category is shown with a "# " prefix, e.g. "music" becomes "# music".
        categoryText.setText("# " + previewData.category);

        simpleDateFormat = new SimpleDateFormat(getString(R.string.eventPeriodFormat));
        onlyTimeFormat = new SimpleDateFormat(getString(R.string.eventPeriodTimeOnlyFormat));

        // When ObjectTool.isDateEqual reports start and end as equal, the start is printed in the
        // full period format and the end in the time-only format, joined by " ~ ". Otherwise both
        // are printed in the full format and placed into the event_list_period_singleline string.
        if (ObjectTool.isDateEqual(previewData.start, previewData.end))
        {
            String startTime = simpleDateFormat.format(previewData.start.toDate());
            String endTime = onlyTimeFormat.format(previewData.end.toDate());

            eventDate.setText(startTime + " ~ " + endTime);
        }
        else
        {
            String startTime = simpleDateFormat.format(previewData.start.toDate());
            String endTime = simpleDateFormat.format(previewData.end.toDate());

            eventDate.setText(getString(R.string.event_list_period_singleline, startTime, endTime));
        }
        event_description.setText(previewData.description);

        // Host details are filled only for a logged-in user; otherwise the host views keep
        // whatever the layout gives them.
        if (UserManager.getInstance().isLogIn())
        {
            ProfileModelV2 user = UserManager.getInstance().getUserProfile();


            host_name.setText(user.name);
            host_status.setText(user.status);

            // With no picture, the list_thumb placeholder is used instead of fetching an image.
            if (TextTool.isEmpty(user.picture))
            {
                host_pic.setImageResource(R.mipmap.list_thumb);
            }
            else
            {
                // Fetched asynchronously. The callback leaves host_pic unchanged unless the result
                // is OK and the data is a byte array, which is decoded and rounded before display.
                ImageTool.getImage(user.picture, new IFViewResponse()
                {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message)
                    {
                        if (ResultType != ViewResponseType.OK || !(Data instanceof byte[]))
                        {
                            return;
                        }
                        byte[] resData = (byte[]) Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);

                        host_pic.setImageBitmap(new ImageTool().getRoundedProfileImage(bitmap));
                    }
                });
            }
        }

        // A null or empty ticket list hides the whole ticket row, so the ticket button can only be
        // tapped when tickets exist.
        if (previewData.tickets != null && previewData.tickets.size() > 0)
        {
            previe_getTicketField.setVisibility(View.VISIBLE);

            preview_getTicketBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Forwards the original intent's preview data and edit flag (default false),
                    // so the ticket screen sees the same event and mode as this one.
                    Intent i = new Intent().setClass(PreviewActivity.this, TicketBuyPreviewActivity.class);
                    i.putExtra(KEY_PREVIEW_DATA, PreviewActivity.this.getIntent().getSerializableExtra(KEY_PREVIEW_DATA));
                    i.putExtra(KEY_PREVIEW_IS_EDIT, PreviewActivity.this.getIntent().getBooleanExtra(KEY_PREVIEW_IS_EDIT, false));
                    startActivityForResult(i, REQUEST_PREVIEW);
                }
            });
        }
        else
        {
            previe_getTicketField.setVisibility(View.GONE);
        }

        // Back removes this screen's analytics entry and finishes without setting a result, so the
        // caller receives RESULT_CANCELED.
        actionBar.setCommonBackBtnListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });
        actionBar.setCommonTitle(getString(R.string.btn_preview));

        // Button label follows the edit flag. The click handler reads the same flag again at click
        // time to choose between update and register.
        if (getIntent().getBooleanExtra(KEY_PREVIEW_IS_EDIT, false))
        {
            preview_registerBtn.setText(getString(R.string.btn_save));
        }
        else
        {
            preview_registerBtn.setText(getString(R.string.btn_registerevent));
        }
        preview_registerBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (getIntent().getBooleanExtra(KEY_PREVIEW_IS_EDIT, false))
                {
                    updateEvent();
                }
                else
                {
                    registerEvent();
                }
            }
        });

        // Registers the screen-tracking callback under RegistrationActivity's simple name; when
        // invoked it reports the "event_preview" screen.
        AnalyticsManager.getInstance().putCallback(RegistrationActivity.class.getSimpleName(),
                new IFAnalytics()
                {
                    @Override
                    public void sendGa()
                    {
                        AnalyticsTool.sendScreen("event_preview");
                    }
                });
    }

    /**
     * Creates the event. The loading indicator is dismissed first in the callback, whatever the
     * outcome. Any non-OK result goes to ActivityErrorHandler and leaves this screen open.
     */
    private void registerEvent()
    {
        showLoadingProgress();

        ifRegisterFormLazy.get().registerEvent(previewData, new IFViewResponse()
        {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message)
            {
                dismissLoadingProgress();

                if (ResultType == ViewResponseType.OK)
                {
                    // On success, the event id is sent as custom dimension 1 with the "register"
                    // analytics event. guestType is set to 2 before the event is synced into the
                    // user's event list. The event is then returned to the caller with code -1.
                    EventModel resData = (EventModel) Data;
                    HashMap<Integer, String> cDimen = new HashMap<>();
                    cDimen.put(1, String.valueOf(resData.id));
                    AnalyticsTool.sendEventWithDimention("Event registration", "register", resData.title, cDimen);

                    resData.guestType = 2;
                    DataManager.getInstance().syncJoinEventWithMyEventList(resData);

                    Intent i = new Intent();
                    i.putExtra(KEY_RESULT_DATA, resData);
                    setResult(-1, i);
                    AnalyticsManager.getInstance().popWithoutLastCall();

                    finish();
                }
                else
                {
                    ActivityErrorHandler.onError(PreviewActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Only a RESULT_OK for REQUEST_PREVIEW that carries an EventModel is passed on to this
     * activity's caller, after which this screen finishes. Any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_PREVIEW)
        {
            if (data != null && data.getSerializableExtra(KEY_RESULT_DATA) != null)
            {
                EventModel result = (EventModel) data.getSerializableExtra(KEY_RESULT_DATA);

                Intent i = new Intent();
                i.putExtra(KEY_RESULT_DATA, result);
                setResult(-1, i);

                finish();
            }
        }
    }

    /**
     * Saves edits to the event identified by previewData.id, dismissing the loading indicator
     * before handling the result.
     */
    private void updateEvent()
    {
        showLoadingProgress();
        ifRegisterFormLazy.get().updateEvent(previewData.id, previewData, new IFViewResponse()
        {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message)
            {
                dismissLoadingProgress();


                switch (ResultType)
                {
                    case OK:
                        // On success, the host is replaced with the current user's profile before
                        // the event is stored through DataManager, then the event is returned with
                        // code -1. The closed and not-host cases show a toast and finish without a
                        // result. Any other result goes to ActivityErrorHandler and the screen
                        // stays open.
                        EventModel ResData = (EventModel) Data;

                        HashMap<Integer, String> cDimen = new HashMap<>();
                        cDimen.put(1, String.valueOf(ResData.id));
                        AnalyticsTool.sendEventWithDimention("Event registration", "save", ResData.title, cDimen);

                        ResData.host = UserManager.getInstance().getUserProfile();
                        DataManager.getInstance().updateEventData(ResData);

                        AnalyticsManager.getInstance().popWithoutLastCall();

                        Intent i = new Intent();
                        i.putExtra(KEY_RESULT_DATA, ResData);
                        setResult(-1, i);
                        finish();
                        break;
                    case EVENT_IS_CLOSED:
                        AnalyticsManager.getInstance().pop();
                        Toast.makeText(getApplicationContext(), "event is closed", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case EVENT_USER_NOT_HOST:
                        AnalyticsManager.getInstance().pop();
                        Toast.makeText(getApplicationContext(), R.string.failed, Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    default:
                        ActivityErrorHandler.onError(PreviewActivity.this, ResultType);
                }
            }
        });
    }
}
