/*
 * Runs the screen that creates a new event or edits an existing one. It gathers a picture, title,
 * schedule, category, location, description, tickets and seller into one binding model, bindModel,
 * and sends that model to the server through injected register and upload services. onCreate binds
 * views, injects services and wires the pickers and sub-screens, then either loads the existing
 * event (when the edit extra is true) or fetches the current seller. Sub-screens return values
 * through onActivityResult, which writes them into bindModel, redraws the form with showBindData
 * and re-runs checkBindData, which gates the register and preview buttons. A picture goes through
 * pick, crop and upload, and bindModel.pictureId is set only when the upload succeeds.
 */
package com.brivivio.comeup.activity.registration;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soundcloud.android.crop.Crop;
import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.InviteOptionActivity;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFRegisterForm;
import com.brivivio.comeup.interfaces.event.IFUploadEventPhoto;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.event.EventBindingModelV2;
import com.brivivio.comeup.model.server.event.EventLocationModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.event.EventPictureModel;
import com.brivivio.comeup.model.server.ticket.BankAccountBindingModel;
import com.brivivio.comeup.model.server.ticket.BankAccountModel;
import com.brivivio.comeup.model.server.ticket.SellerBindingModel;
import com.brivivio.comeup.model.server.ticket.SellerModel;
import com.brivivio.comeup.model.server.ticket.TicketBindingModel;
import com.brivivio.comeup.model.server.ticket.TicketModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.network.UrlBuilder;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.PermissionTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonDialog;

import dagger.Lazy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class RegistrationActivity extends cu_BaseActivity {

    /**
     * Key of the string extra in which the category screen returns the chosen category.
     */
    public static final String KEY_SELECTED_CATEGORY = "key_select_category";
    /**
     * Boolean intent extra; when true the screen loads the event passed under KEY_EDIT_DATA and
     * the register button updates it instead of creating a new one.
     */
    public static final String KEY_IS_EDIT = "key_is_edit";
    /**
     * Used in both directions: this screen reads the EventModel to edit under this key, and it
     * passes the current category or location to the sub-screens under it.
     */
    public static final String KEY_EDIT_DATA = "key_edit_data";

    /**
     * All view fields are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.registerImageBtn)
    RelativeLayout registerImageBtn;
    @Bind(R.id.imgDeleteBtn)
    ImageView imgDeleteBtn;
    @Bind(R.id.eventImage)
    ImageView eventImage;
    @Bind(R.id.actionBar)
    ActionBarView actionBar;
    @Bind(R.id.uploadprogressbar)
    ProgressBar uploadprogressbar;
    @Bind(R.id.categoryField)
    RelativeLayout categoryField;
    @Bind(R.id.description_field)
    RelativeLayout description_field;
    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.previewBtn)
    TextView previewBtn;
    /**
     * Submits the form; its enabled state is set only by checkBindData and by the reset after edit
     * data loads.
     */
    @Bind(R.id.registBtn)
    TextView registBtn;

    @Bind(R.id.titleIcon)
    ImageView titleIcon;
    /**
     * Holds one title row per visible ticket; showBindData removes all its rows and rebuilds them
     * on each call.
     */
    @Bind(R.id.registerEvent_title_field)
    LinearLayout registerEvent_title_field;
    @Bind(R.id.eventTitleView)
    EditText eventTitleView;
    @Bind(R.id.scheduleIcon)
    ImageView scheduleIcon;
    @Bind(R.id.startDay)
    TextView startDay;
    @Bind(R.id.endDay)
    TextView endDay;
    @Bind(R.id.category_text)
    TextView category_text;
    @Bind(R.id.locationIcon)
    ImageView locationIcon;
    @Bind(R.id.locationText)
    TextView locationText;
    @Bind(R.id.LocationField)
    RelativeLayout LocationField;
    @Bind(R.id.tickIcon)
    ImageView tickIcon;
    @Bind(R.id.ticket_field)
    RelativeLayout ticket_field;

    /**
     * Each Lazy wrapper creates its service on the first get() call and returns the same instance
     * afterwards, so no service exists until a request is made.
     */
    @Inject
    Lazy<IFRegisterForm> ifRegisterFormLazy;
    @Inject
    Lazy<IFUploadEventPhoto> ifUploadEventPhotoLazy;

    /**
     * Working calendars the pickers edit in place; bindModel.start and bindModel.end receive
     * DateTime snapshots of them only when a time is confirmed.
     */
    Calendar startCal;
    Calendar endCal;
    DatePickerDialog.OnDateSetListener startDayListener;
    DatePickerDialog.OnDateSetListener endDayListener;
    TimePickerDialog.OnTimeSetListener startTimeListener;
    TimePickerDialog.OnTimeSetListener endTimeListener;
    /**
     * Set in bindCalendar; showBindData formats dates with it, so bindCalendar has to run before
     * any showBindData call.
     */
    SimpleDateFormat dateFormat;
    /**
     * The bitmap last decoded for the picture; the delete button and a cancelled crop recycle it.
     */
    Bitmap eventBitmap;
    /**
     * OriginUri is the uncropped source picture, and null means there is none, so a tap on the
     * picture button opens the picker instead of re-cropping. CropedUri is the crop output that
     * preview passes along as a string.
     */
    Uri OriginUri, CropedUri;

    /**
     * The single holder of form values; every submit and preview sends this object, and
     * checkBindData reads it to decide whether the buttons are enabled.
     */
    EventBindingModelV2 bindModel;
    /**
     * Copied into bindModel.seller before each register, update and preview; it stays null when
     * the seller request fails.
     */
    SellerModel seller;

    /**
     * Rectangle returned by the crop screen; upload sends its left, top, width and height together
     * with the uncropped file.
     */
    Rect CropRect;
    /**
     * Time of the last tap on the picture button, in milliseconds; a tap within 1000 ms of the
     * previous one is ignored.
     */
    long pickingPicTime;
    /**
     * True from a successful pick until the crop returns; a crop cancelled while it is true
     * removes the newly picked picture.
     */
    boolean isFromImageLibrary;
    /**
     * Set only after edit data has loaded; it changes the exit dialog title, the preview flag and
     * the field locking for sold tickets.
     */
    boolean isEdit;

    /**
     * Cache files with fixed names; each save overwrites the previous picture in the same file.
     */
    File CropedPicFile, OriginalPicFile;

    /**
     * Request code matched in onRequestPermissionsResult for the storage permission request.
     */
    static final int REQUEST_CODE_STORAGE = 235;

    /**
     * Sub-screen request codes; onActivityResult tests them before also testing the crop library's
     * pick and crop codes, so none of them may equal those codes.
     */
    private final int REQUEST_CATEGORY = 1000;
    private final int REQUEST_LOCATION = 1001;
    private final int REQUEST_DESCRIPTION = 1002;
    private final int REQUEST_PREVIEW = 1003;
    private final int REQUEST_TICKETS = 1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setView(R.layout.activity_event_registarion);
        // Binding has to come first because every statement below touches a view field.
        ButterKnife.bind(this);
        // Fills the two Lazy fields; nothing may call get() on them before this line.
        DaggerEventComponent.create().inject(this);

        /*
        Init ActionBar
         */
        actionBar.setCommonTitle(getString(R.string.eventregistration_title));
        // The action bar back button behaves like the hardware back key: it is ignored while a
        // progress indicator is showing, otherwise it asks before leaving.
        actionBar.setCommonBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isProgressing()) {
                    showAskExitDialog();
                }
            }
        });

        // The default start is one hour from now while endCal is now, so on the first start pick
        // endCal is usually before startCal and the end is left unset until picked.
        startCal = Calendar.getInstance();
        startCal.add(Calendar.HOUR_OF_DAY, 1);
        endCal = Calendar.getInstance();
        // bindCalendar sets dateFormat, which showBindData needs, and attaches the schedule click
        // listeners.
        bindCalendar();
        bindImageButtons();

        categoryField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent().setClass(RegistrationActivity.this, CategoryActivity.class);
                // The listener reads bindModel only when it is clicked, and bindModel is created
                // further down in onCreate, so it exists by the time any click arrives.
                if (!TextTool.isEmpty(bindModel.category)) {
                    i.putExtra(KEY_EDIT_DATA, bindModel.category);
                }
                startActivityForResult(i, REQUEST_CATEGORY);
            }
        });

        LocationField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent().setClass(RegistrationActivity.this, LocationActivity.class);
                // The location goes out only when an address is present; the coordinates travel
                // with it.
                if (!TextTool.isEmpty(bindModel.address)) {
                    EventLocationModel data = new EventLocationModel();
                    data.address = bindModel.address;
                    data.longitude = bindModel.longitude;
                    data.latitude = bindModel.latitude;
                    i.putExtra(KEY_EDIT_DATA, data);
                }
                startActivityForResult(i, REQUEST_LOCATION);
            }
        });

        description_field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent().setClass(RegistrationActivity.this, DescriptionActivity.class);
                if (!TextTool.isEmpty(bindModel.description)) {
                    i.putExtra("key_description_data", bindModel.description);
                }
                startActivityForResult(i, REQUEST_DESCRIPTION);
            }
        });

        // bindModel is created after the listeners above because they read it only on click; from
        // here on every handler can use it without a null check.
        if (bindModel == null) {
            bindModel = new EventBindingModelV2();
        }

        // Every title edit re-runs checkBindData, which reads the title from this view rather than
        // from bindModel.
        eventTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBindData();
            }
        });

        registBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Update or create is chosen by the intent extra, not by isEdit.
                if (getIntent().getBooleanExtra(KEY_IS_EDIT, false)) {
                    updateEvent();
                } else {
                    registerEvent();
                }
            }
        });

        previewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTool.sendEvent("Event registration", "preview", null);
                // The title and the seller are copied into bindModel just before it is sent,
                // because the title is kept only in the view and the seller only in its own field
                // until now.
                bindModel.title = eventTitleView.getText().toString();
                convertSellerToSellerBind(seller);

                Intent i = new Intent().setClass(RegistrationActivity.this, PreviewActivity.class);
                bindModel.title = eventTitleView.getText().toString();
                // The crop output location travels inside the model as a string.
                bindModel.croppedUri = CropedUri.toString();
                i.putExtra("key_preview_data", bindModel);
                // The receiving screen reads these extra keys exactly as spelled here.
                i.putExtra("key_preivew_is_edit", isEdit);
                startActivityForResult(i, REQUEST_PREVIEW);
            }
        });

        ticket_field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent().setClass(RegistrationActivity.this, AddTicketActivity.class);
                if (seller != null) {
                    i.putExtra("seller_data", seller);
                }
                // The whole model is sent only when it already has tickets; the ticket screen
                // returns a new ticket list and seller in its result.
                if (bindModel != null && bindModel.tickets != null) {
                    i.putExtra("ticket_data", bindModel);
                }

                startActivityForResult(i, REQUEST_TICKETS);
            }
        });

        if (getIntent().getBooleanExtra(KEY_IS_EDIT, false)) {
            bindEditData();
            // The analytics callback is stored under this class's simple name; when it runs it
            // reads the edit event from the intent again and sends its id as custom dimension 1.
            AnalyticsManager.getInstance().putCallback(RegistrationActivity.class.getSimpleName(), new IFAnalytics() {
                @Override
                public void sendGa() {
                    EventModel editData = (EventModel)getIntent().getSerializableExtra(KEY_EDIT_DATA);
                    HashMap<Integer,String> cDimen = new HashMap<>();
                    cDimen.put(1, String.valueOf(editData.id));
                    AnalyticsTool.sendScreenWithDimention("event_edit", cDimen);
                }
            });
        } else {
            // In create mode the seller is fetched at once, and the ticket area starts with a
            // single no-ticket row until showBindData rebuilds it.
            getSellerInfo();
            LayoutInflater inflater = LayoutInflater.from(this);
            // The row is inflated without attaching it to the parent, then added with addView.
            TextView v = (TextView)inflater.inflate(R.layout.item_ticket_title_first, registerEvent_title_field, false);
            v.setText(getString(R.string.msg_no_ticket));
            v.setTextColor(Color.parseColor("#4d4d4d"));
            registerEvent_title_field.addView(v);
            AnalyticsManager.getInstance().putCallback(RegistrationActivity.class.getSimpleName(), new IFAnalytics() {
                @Override
                public void sendGa() {
                    AnalyticsTool.sendScreen("event_registration");
                }
            });
        }
    }

    /**
     * Shows the loading indicator until the reply arrives; on failure the seller stays null and
     * the error handler is shown.
     */
    private void getSellerInfo() {
        showLoadingProgress();
        ifRegisterFormLazy.get().getMySellerDetail(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    seller = (SellerModel)Data;
                } else {
                    ActivityErrorHandler.onError(RegistrationActivity.this, ResultType);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two separate checks follow: first this screen's own request codes, then the crop
        // library's pick and crop codes. Non-OK results are handled only for the crop request.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CATEGORY) {
                // A missing result or a missing extra leaves the model and the form as they were.
                if (data != null && data.getStringExtra(KEY_SELECTED_CATEGORY) != null) {
                    if (bindModel != null) {
                        bindModel.category = data.getStringExtra(KEY_SELECTED_CATEGORY);
                    }
                    showBindData();
                    checkBindData();
                }
            } else if (requestCode == REQUEST_LOCATION) {
                if (data != null && data.getSerializableExtra("key_result") != null) {
                    // The address and both coordinates are replaced together from one result
                    // object.
                    EventLocationModel result = (EventLocationModel) data.getSerializableExtra("key_result");
                    bindModel.address = result.address;
                    bindModel.latitude = result.latitude;
                    bindModel.longitude = result.longitude;
                    showBindData();
                    checkBindData();
                }
            } else if (requestCode == REQUEST_DESCRIPTION) {
                if (data != null && data.getStringExtra("key_description_data") != null) {
                    String result = data.getStringExtra("key_description_data");
                    bindModel.description = result;
                    showBindData();
                    checkBindData();
                }
            } else if (requestCode == REQUEST_PREVIEW) {
                // The preview screen returns the saved event. In edit mode this screen closes with
                // RESULT_OK; in create mode it opens the invite screen with that event and closes.
                if (data != null && data.getSerializableExtra("key_result_data") != null) {
                    EventModel result = (EventModel) data.getSerializableExtra("key_result_data");
                    if (isEdit) {
                        AnalyticsManager.getInstance().pop();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Intent i = new Intent().setClass(this, InviteOptionActivity.class);
                        i.putExtra(InviteOptionActivity.EVENT_KEY, result);
                        i.putExtra(InviteOptionActivity.VIEW_TYPE, 0);
                        startActivity(i);
                        AnalyticsManager.getInstance().popWithoutLastCall();
                        finish();
                    }

                }
            } else if (requestCode == REQUEST_TICKETS) {
                // The returned list replaces the whole ticket list, and the returned seller is
                // copied into the seller field. checkBindData runs even when no data came back.
                if (data != null) {
                    if (data.getSerializableExtra("ticket_bind") != null) {
                        ArrayList<TicketBindingModel> tickets = (ArrayList<TicketBindingModel>)data.getSerializableExtra("ticket_bind");
                        bindModel.tickets = tickets;
                        showBindData();
                    }

                    if (data.getSerializableExtra("seller_bind") != null) {
                        convertSellerBindToSeller((SellerBindingModel)data.getSerializableExtra("seller_bind"));
                    }
                }
                checkBindData();
            }

            // A finished crop ends the fresh-pick state, so a later cancelled crop no longer
            // removes the picture.
            if (requestCode == Crop.REQUEST_CROP) {
                isFromImageLibrary = false;

                // getBoundaries reads the rectangle that the boundaries() option in cropEventImage
                // asked the crop screen to return.
                CropRect = Crop.getBoundaries(data);

                CropedUri = (Uri) data.getParcelableExtra("output");
                // The cropped picture is shown at once and the upload starts only when it decodes;
                // the upload sends the uncropped file together with CropRect.
                eventBitmap = ImageTool.getRotatedBitmapFromUri(this,CropedUri);
                if (eventBitmap != null) {
                    eventImage.setImageBitmap(eventBitmap);
                    upLoadEventImage();
                }



            } else if (requestCode == Crop.REQUEST_PICK && data != null) {
                isFromImageLibrary = true;
                OriginUri = data.getData();

                if(OriginalPicFile == null || !OriginalPicFile.exists()) {
                    File dir = getCacheDir();
                    OriginalPicFile = new File(dir, "origin_event_pic");
                }

                Bitmap origin = ImageTool.getRotatedBitmapFromUri(this,OriginUri);

                // The crop starts only when both decoding and saving succeed; otherwise the
                // previously shown picture and values stay unchanged.
                if ( origin != null &&  storeBitmaptoFile(origin, OriginalPicFile)) {

                    // The decoded bitmap is no longer needed after it is written, because the crop
                    // screen reads the image from OriginUri.
                    origin.recycle();
                    cropEventImage();
                }
            }

        } else if (resultCode != RESULT_CANCELED && requestCode == Crop.REQUEST_CROP) {

            // Any crop result that is neither OK nor cancelled shows a load-failure toast and
            // changes nothing else.
            Toast.makeText(getApplicationContext(), R.string.error_image_load_fail, Toast.LENGTH_SHORT).show();

        } else if (resultCode == RESULT_CANCELED && requestCode == Crop.REQUEST_CROP && isFromImageLibrary) {
            //Crop Image without select image
            eventImage.setImageBitmap(null);

            if (eventBitmap != null && !eventBitmap.isRecycled()) {
                eventBitmap.recycle();
            }

            imgDeleteBtn.setVisibility(View.GONE);

            // Clearing OriginUri and the cached original makes the next tap open the picker again.
            // A crop cancelled while re-cropping an existing picture does not enter this branch,
            // so that picture stays.
            bindModel.pictureId = null;
            OriginUri = null;
            if (OriginalPicFile != null) {
                OriginalPicFile.delete();
            }

            checkBindData();
        }



    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The first granted READ_EXTERNAL_STORAGE entry opens the picker and stops the loop; a
        // denial does nothing.
        if (requestCode == REQUEST_CODE_STORAGE) {
            for(int i=0; i<permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if(permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResult == PackageManager.PERMISSION_GRANTED) {
                    Crop.pickImage(RegistrationActivity.this);
                    return;
                }
            }
        }
    }

    /**
     * Tests required values in a fixed order and stops at the first missing one: picture id,
     * address, category, start and end, description, then title. For example, with a picture
     * uploaded and an address set but no category, both buttons are disabled whatever the later
     * values are.
     */
    private void checkBindData() {
        boolean isEnableRegist = true;
        if (bindModel != null) {
            if (TextTool.isEmpty(bindModel.pictureId)) {
                //picture is require.
                isEnableRegist = false;
            } else if (TextTool.isEmpty(bindModel.address)) {
                //Location is require
                isEnableRegist = false;
            } else if (TextTool.isEmpty(bindModel.category)) {
                //Category is require
                isEnableRegist = false;
            } else if (bindModel.start == null || bindModel.end == null) {
                //Schedule is require
                isEnableRegist = false;
            } else if (TextTool.isEmpty(bindModel.description)) {
                //Description is require
                isEnableRegist = false;
            } else if (TextTool.isEmpty(eventTitleView.getText().toString())) {
                //Title is require
                isEnableRegist = false;
            }
        } else {
            isEnableRegist = false;
        }

        // Register and preview share one condition, so preview is never available while
        // registering is not.
        registBtn.setEnabled(isEnableRegist);
        previewBtn.setEnabled(isEnableRegist);
    }

    /**
     * Without an EventModel in the intent the screen closes at once; otherwise it loads the full
     * event by id from the server and copies it into bindModel.
     */
    private void bindEditData() {
        EventModel editData = (EventModel)getIntent().getSerializableExtra(KEY_EDIT_DATA);
        if (editData == null) {
            finish();
        } else {
            showLoadingProgress();
             // On a failed request the error handler is shown and the form stays empty.
             ifRegisterFormLazy.get().getEditEventData(editData.id, new IFViewResponse() {
                 @Override
                 public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                     dismissLoadingProgress();
                     if (ResultType == ViewResponseType.OK) {
                         try {
                             EventModel editData = (EventModel) Data;
                             seller = editData.seller;
                             bindModel.title = editData.title;
                             bindModel.start = editData.start;
                             bindModel.end = editData.end;
                             bindModel.latitude = editData.latitude;
                             bindModel.longitude = editData.longitude;
                             bindModel.address = editData.address;
                             bindModel.pictureId = editData.pictureId;
                             bindModel.category = editData.category;
                             bindModel.description = editData.description;
                             bindModel.id = editData.id;

                             // When the event has no tickets, bindModel.tickets is left as it was.
                             if (editData.tickets != null && editData.tickets.size() > 0) {
                                 bindModel.tickets = new ArrayList<>();
                                 for (TicketModel t : editData.tickets) {
                                     TicketBindingModel tempTicket = convertTicketModelToBind(t);
                                     // Every ticket loaded from the server is flagged isFixTicket
                                     // and is given action 1 by the conversion.
                                     tempTicket.isFixTicket = true;
                                     bindModel.tickets.add(tempTicket);
                                 }
                             }

                             // The calendars are seeded from the server times so the pickers open
                             // on the event's own schedule.
                             startCal = editData.start.toCalendar(Locale.getDefault());
                             endCal = editData.end.toCalendar(Locale.getDefault());

                             eventTitleView.setText(bindModel.title);

                             registBtn.setText(getString(R.string.btn_save));

                             showBindData();
                             // Setting the title text above already fired the title watcher and
                             // checkBindData; these calls override that, so save and preview stay
                             // off until a later change re-runs checkBindData.
                             registBtn.setEnabled(false);
                             previewBtn.setEnabled(false);

                             // Both the cropped and the original picture are downloaded in
                             // parallel; if either download, decode or save fails, that callback
                             // closes the screen.
                             if (!TextTool.isEmpty(editData.picture)) {
                                 getCroppedImage(editData.picture);
                                 getOriginalImage(UrlBuilder.GetURL("https://api.eventhost.example/api/events/#CU/picture/2", String.valueOf(editData.id)));
                             }

                             // isEdit becomes true only after showBindData has run, so that call
                             // skipped the edit locking; the explicit call below applies it.
                             isEdit = true;

                             checkEditEventData(bindModel);


                         } catch (Exception e) {
                             // Any exception while copying the event closes the screen rather than
                             // leaving a half-filled form.
                             e.printStackTrace();
                             finish();
                         }
                     } else {
                         ActivityErrorHandler.onError(RegistrationActivity.this, ResultType);
                     }
                 }
             });



        }
    }

    /**
     * Once any ticket is sold, the title, schedule and location controls are disabled and their
     * text is muted; category, description, picture and tickets stay editable. With no sold
     * ticket, all of them are enabled.
     */
    private void checkEditEventData(EventBindingModelV2 eData) {
        boolean isEnableFix = true;
        if (isTicketSold(eData)) {
            isEnableFix = false;
        }

        titleIcon.setEnabled(isEnableFix);
        eventTitleView.setEnabled(isEnableFix);

        scheduleIcon.setEnabled(isEnableFix);
        startDay.setEnabled(isEnableFix);
        endDay.setEnabled(isEnableFix);

        if (isEnableFix) {
            startDay.setTextColor(getResources().getColor(R.color.registration_text_color));
            endDay.setTextColor(getResources().getColor(R.color.registration_text_color));
        } else {
            startDay.setTextColor(getResources().getColor(R.color.registration_empty_text_color));
            endDay.setTextColor(getResources().getColor(R.color.registration_empty_text_color));
        }

        locationIcon.setEnabled(isEnableFix);
        LocationField.setEnabled(isEnableFix);

        if (isEnableFix) {
            locationText.setTextColor(getResources().getColor(R.color.registration_text_color));
        } else {
            locationText.setTextColor(getResources().getColor(R.color.registration_empty_text_color));
        }
    }

    /**
     * Returns true at the first sold ticket, including tickets marked for deletion; a null or
     * empty list gives false.
     */
    private boolean isTicketSold(EventBindingModelV2 eData) {
        if (eData.tickets != null && eData.tickets.size() > 0) {
            for(int i = 0; i < eData.tickets.size(); i++) {
                TicketBindingModel t = eData.tickets.get(i);
                if (t.isSold) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Redraws every summary field from bindModel, showing a placeholder in the empty color where a
     * value is missing. It is called after each sub-screen result and after edit data loads.
     */
    private void showBindData() {
        if (bindModel != null) {
            if (TextTool.isEmpty(bindModel.address)) {
                locationText.setText(getString(R.string.msg_locationvenue));
                locationText.setTextColor(getResources().getColor(R.color.registration_empty_text_color));
            } else {
                locationText.setText(bindModel.address);
                locationText.setTextColor(getResources().getColor(R.color.registration_text_color));
            }

            if (TextTool.isEmpty(bindModel.category)) {
                category_text.setTextColor(getResources().getColor(R.color.registration_empty_text_color));
                category_text.setText(getString(R.string.msg_category));
            } else {
                category_text.setTextColor(getResources().getColor(R.color.registration_text_color));
                category_text.setText(bindModel.category);
            }

            // The schedule shows only when both ends are set; if either is null, both fields show
            // their placeholders.
            if (bindModel.start != null && bindModel.end != null) {
                startDay.setTextColor(getResources().getColor(R.color.registration_text_color));
                startDay.setText(dateFormat.format(bindModel.start.toDate()));
                endDay.setTextColor(getResources().getColor(R.color.registration_text_color));
                endDay.setText(dateFormat.format(bindModel.end.toDate()));
            } else {
                startDay.setTextColor(getResources().getColor(R.color.registration_empty_text_color));
                startDay.setText(getString(R.string.msg_startdate));
                endDay.setTextColor(getResources().getColor(R.color.registration_empty_text_color));
                endDay.setText(getString(R.string.msg_finishdate));
            }

            if (TextTool.isEmpty(bindModel.description)) {
                description.setTextColor(getResources().getColor(R.color.registration_empty_text_color));
                description.setText(getString(R.string.msg_description));
            } else {
                description.setTextColor(getResources().getColor(R.color.registration_text_color));
                description.setText(bindModel.description);
            }

            // Re-applies the sold-ticket locking, because the lines above reset the text colors of
            // the schedule and location fields.
            if (isEdit) {
                checkEditEventData(bindModel);
            }

            LayoutInflater inflater = LayoutInflater.from(RegistrationActivity.this);
            // Removing the old rows first keeps repeated calls from stacking duplicate rows.
            registerEvent_title_field.removeAllViews();
            if (bindModel.tickets != null && bindModel.tickets.size() > 0) {
                int count = 0;
                for(int i = 0; i < bindModel.tickets.size(); i++) {
                    TicketBindingModel t = bindModel.tickets.get(i);
                    // Tickets with action 2 are skipped. The layout follows the visible row
                    // count, so the first visible row always uses the first layout.
                    if (t.action != 2) { //delete
                        int res = 0;
                        if (count == 0) {
                            res = R.layout.item_ticket_title_first;
                        } else {
                            res = R.layout.item_ticket_title_second;
                        }
                        TextView v = (TextView)inflater.inflate(res, registerEvent_title_field, false);
                        v.setText(t.title);
                        v.setTextColor(getResources().getColor(R.color.comeUpDavyGray));
                        registerEvent_title_field.addView(v);
                        count++;
                    }
                }
                // If every ticket is marked for deletion, the no-ticket row is shown, just as for
                // an empty list.
                if (count <= 0) {
                    TextView v = (TextView)inflater.inflate(R.layout.item_ticket_title_first, registerEvent_title_field, false);
                    v.setText(getString(R.string.msg_no_ticket));
                    v.setTextColor(getResources().getColor(R.color.comeUpDavyGray));
                    registerEvent_title_field.addView(v);
                }
            } else {
                TextView v = (TextView)inflater.inflate(R.layout.item_ticket_title_first, registerEvent_title_field, false);
                v.setText(getString(R.string.msg_no_ticket));
                v.setTextColor(getResources().getColor(R.color.comeUpDavyGray));
                registerEvent_title_field.addView(v);
            }

        }
    }

    /**
     * Downloads the event's cropped picture, shows it and saves it to the cache so that CropedUri
     * points to a local file. Any failure to download, decode or save closes the screen.
     */
    private void getCroppedImage(String url) {
        ImageTool.getImage(url, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                if (Data != null && ResultType == ViewResponseType.OK) {
                    byte[] resData = (byte[]) Data;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                    if( bitmap != null) {


                        eventImage.setImageBitmap(bitmap);

                        if(CropedPicFile == null || !CropedPicFile.exists()) {
                            File dir = getCacheDir();
                            CropedPicFile = new File(dir, "cropped_event_pic");
                        }

                        if (storeBitmaptoFile(bitmap,CropedPicFile)) {
                            CropedUri = Uri.fromFile(CropedPicFile);
                            // The delete button appears only after the local copy is saved.
                            imgDeleteBtn.setVisibility(View.VISIBLE);
                        } else {
                            finish();
                        }

                    } else {
                        finish();
                    }

                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Downloads the uncropped picture and saves it as OriginalPicFile, which becomes OriginUri, so
     * a later tap on the picture button re-crops this image and an upload sends this file.
     */
    private void getOriginalImage(String url) {
        ImageTool.getImage(url, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                if (Data != null && ResultType == ViewResponseType.OK) {
                    byte[] resData = (byte[]) Data;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                    if (bitmap!= null) {

                        // A mutable ARGB_8888 copy is kept in eventBitmap and the decoded bitmap
                        // is recycled right after.
                        eventBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        bitmap.recycle();

                        if(OriginalPicFile == null || !OriginalPicFile.exists()) {
                            File dir = getCacheDir();
                            OriginalPicFile = new File(dir, "origin_event_pic");
                        }

                        if (storeBitmaptoFile(eventBitmap, OriginalPicFile)) {
                            OriginUri = Uri.fromFile(OriginalPicFile);
                            imgDeleteBtn.setVisibility(View.VISIBLE);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * Opens the crop screen on OriginUri and writes its square output to CropedPicFile; the result
     * arrives in onActivityResult under Crop.REQUEST_CROP.
     */
    private void cropEventImage() {
        if (CropedPicFile == null || !CropedPicFile.exists()) {
            File dir = getCacheDir();
            CropedPicFile = new File(dir, "cropped_event_pic");
        }

        // getDimension returns pixels as a float and the cast truncates, so 320.7 becomes 320;
        // that value caps both sides of the crop output.
        int size = (int)getResources().getDimension(R.dimen.size_event_pic);
        Crop crop = new Crop(OriginUri).output(Uri.fromFile(CropedPicFile)).withMaxSize(size, size).asSquare().boundaries();
        crop.start(this);
    }



    /**
     * Compresses the bitmap to a JPEG at quality 100 in memory, then overwrites the target file;
     * the stream is closed even when writing throws. Any exception makes it return false.
     */
    private boolean storeBitmaptoFile(Bitmap bitmap, File target) {
        boolean isSuccess = true;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            byte[] bitmapData = bytes.toByteArray();

            try (FileOutputStream fos = new FileOutputStream(target)) {
                fos.write(bitmapData);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }

        return isSuccess;
    }


    /**
     * Clears the picture id and re-runs checkBindData first, so nothing can be registered with the
     * old picture while the upload runs; the picture button stays unclickable until a reply
     * arrives.
     */
    private void upLoadEventImage() {
        bindModel.pictureId = null;
        checkBindData();
        uploadprogressbar.setVisibility(View.VISIBLE);
        registerImageBtn.setClickable(false);

        ImageTool.checkImageSizeAndResize(OriginalPicFile);

        // The server receives the uncropped file and the crop rectangle; CropRect is set in the
        // crop branch just before this method is called.
        ifUploadEventPhotoLazy.get().uploadEventPhoto(OriginalPicFile, CropRect.left, CropRect.top,CropRect.width(),CropRect.height(), new IFViewResponse() {
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                if (ResultType == ViewResponseType.OK) {
                    EventPictureModel resData = (EventPictureModel)Data;
                    uploadprogressbar.setVisibility(View.GONE);
                    imgDeleteBtn.setVisibility(View.VISIBLE);
                    registerImageBtn.setClickable(true);
                    // Only a successful reply sets the picture id; the two failure branches clear
                    // the shown image and leave the id null.
                    bindModel.pictureId = resData.pictureId;
                } else if (ResultType == ViewResponseType.IMAGE_FORMAT_NOT_SUPPORT) {

                    eventImage.setImageBitmap(null);
                    imgDeleteBtn.setVisibility(View.GONE);
                    uploadprogressbar.setVisibility(View.GONE);
                    registerImageBtn.setClickable(true);
                    Toast.makeText(getApplicationContext(), getString(R.string.imageFormatNotSupported), Toast.LENGTH_SHORT).show();
                    bindModel.pictureId = null;

                } else {
                    //Upload Failure
                    bindModel.pictureId = null;
                    imgDeleteBtn.setVisibility(View.GONE);
                    eventImage.setImageBitmap(null);
                    uploadprogressbar.setVisibility(View.GONE);
                    registerImageBtn.setClickable(true);

                    ActivityErrorHandler.onError(RegistrationActivity.this, ResultType);

                }
                // Runs after every outcome so the buttons match the final picture id.
                checkBindData();
            }
        });
    }

    private void bindImageButtons() {

        registerImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that comes within 1000 ms of the previous one, and every tap moves
                // the reference time. For example, taps at 10,000 and 10,600 ms: 600 is not above
                // 1000, so the second tap is ignored, and a tap at 11,500 is then also ignored.
                // The first tap, when the time is 0, is always allowed.
                boolean canCrop = true;
                if (pickingPicTime != 0) {
                    if ((System.currentTimeMillis() - pickingPicTime) > 1000) {
                        canCrop = true;
                    } else {
                        canCrop = false;
                    }
                }
                pickingPicTime = System.currentTimeMillis();

                if (canCrop) {
                    // With no source picture the picker opens; with one, the existing picture is
                    // cropped again.
                    if (OriginUri == null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            // On Android M and later: if the permission is already granted the
                            // picker opens; if a rationale should be shown, an explanation dialog
                            // opens; otherwise permission is requested and the answer arrives in
                            // onRequestPermissionsResult.
                            if (PermissionTool.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, ComeUpApp.getInstance())) {
                                Crop.pickImage(RegistrationActivity.this);
                            } else {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(RegistrationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    showDialog(PermissionTool.getStoragePermissionDialog(RegistrationActivity.this));
                                } else {
                                    ActivityCompat.requestPermissions(RegistrationActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
                                }
                            }



                        } else {
                            Crop.pickImage(RegistrationActivity.this);
                        }
                    } else {
                        cropEventImage();
                    }

                }
            }
        });

        imgDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as a cancelled crop after a fresh pick; CropedUri and the cropped
                // cache file are left as they are.
                eventImage.setImageBitmap(null);
                if (eventBitmap != null && !eventBitmap.isRecycled()) {
                    eventBitmap.recycle();
                }
                imgDeleteBtn.setVisibility(View.GONE);
                bindModel.pictureId = null;
                OriginUri = null;
                if (OriginalPicFile != null) {
                    OriginalPicFile.delete();
                }
                checkBindData();
            }
        });
    }

    /**
     * If the end is strictly before the start, shows a toast, moves the end to one hour after the
     * start and returns false. For example, start 10:00 and end 09:00 on the same day gives an end
     * of 11:00; equal times pass.
     */
    private boolean endDayValidation(){
        boolean result = true;
        if (endCal.before(startCal)) {
            Toast.makeText(this, getString(R.string.toast_cannotpasttime),Toast.LENGTH_SHORT).show();
            endCal.set(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH));

            long startCalTime = startCal.getTimeInMillis();
            startCalTime += TimeUnit.HOURS.toMillis(1);

            endCal.setTimeInMillis(startCalTime);

            result = false;
        }
        return  result;
    }


    /**
     * Start flow: tap, date picker, then time picker. End flow: tap, date seeded from the start,
     * time picker, validation, and the date picker again if validation fails.
     */
    private void bindCalendar() {
        dateFormat = TextTool.getRegistrationDateFormat();

        startDayListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (view.isShown()) {
                    startCal.set(year, monthOfYear, dayOfMonth);
                    showTimePicker(startCal, startTimeListener);

                }
            }
        };


        startTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (view.isShown()) {
                    startCal.set(Calendar.HOUR_OF_DAY, hourOfDay);

                    startCal.set(Calendar.MINUTE, minute);

                    // A start later than endCal clears the end, so it has to be picked again.
                    // Otherwise, when creating, endCal moves to one hour after the start; this
                    // only seeds the end pickers and does not change bindModel.end or the end
                    // text.
                    if (startCal.after(endCal)) {
                        bindModel.end = null;
                        endDay.setTextColor(getResources().getColor(R.color.registration_empty_text_color));
                        endDay.setText(getString(R.string.msg_finishdate));
                        checkBindData();
                    } else if (!isEdit) {
                        long endTime = startCal.getTime().getTime();
                        endTime += TimeUnit.HOURS.toMillis(1);
                        endCal.setTimeInMillis(endTime);
                    }


                    startDay.setTextColor(getResources().getColor(R.color.registration_text_color));
                    startDay.setText(dateFormat.format(startCal.getTime()));
                    // The DateTime is built from startCal's current instant, so later changes to
                    // startCal do not affect bindModel.start.
                    bindModel.start = new DateTime(startCal);
                    checkBindData();

                }
            }
        };

        endDayListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (view.isShown()) {
                    endCal.set(year, monthOfYear, dayOfMonth);
                    if (startCal != null) {
                        // Calendar is lenient by default, so hour 23 plus 1 becomes 0:00 on the
                        // next day; a 23:30 start seeds an end of 00:30 the next day.
                        endCal.set(Calendar.HOUR_OF_DAY, startCal.get(Calendar.HOUR_OF_DAY) + 1);
                        endCal.set(Calendar.MINUTE, startCal.get(Calendar.MINUTE));
                    }
                    showTimePicker(endCal, endTimeListener);
                }
            }
        };

        endTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (view.isShown()) {
                    endCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    endCal.set(Calendar.MINUTE, minute);
                    // Only a valid end is stored; after a failed check the date picker reopens on
                    // the corrected endCal.
                    if (endDayValidation()) {
                        bindModel.end = new DateTime(endCal);
                        endDay.setTextColor(getResources().getColor(R.color.registration_text_color));
                        endDay.setText(dateFormat.format(endCal.getTime()));
                        checkBindData();
                    } else {
                        showDatePicker(endCal, endDayListener);
                    }

                }
            }
        };


        startDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(startCal, startDayListener);
            }
        });

        endDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each time the end field is tapped, the end date is reset to the start date
                // before the picker opens.
                if (startCal != null) {
                    endCal.set(Calendar.YEAR, startCal.get(Calendar.YEAR));
                    endCal.set(Calendar.MONTH, startCal.get(Calendar.MONTH));
                    endCal.set(Calendar.DAY_OF_MONTH, startCal.get(Calendar.DAY_OF_MONTH));
                }
                showDatePicker(endCal, endDayListener);
            }
        });
    }

    private void showDatePicker(Calendar arg, DatePickerDialog.OnDateSetListener listener) {
        Calendar c;
        Dialog dialog;

        // A null calendar falls back to the current time; Calendar.DATE is the same field as
        // DAY_OF_MONTH.
        if (arg == null) {
            c = Calendar.getInstance();
        } else {
            c = arg;
        }

        // On Lollipop and later the dialog uses the Material dialog theme through a
        // ContextThemeWrapper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new DatePickerDialog(new ContextThemeWrapper(this, android.R.style.Theme_Material_Dialog),
                    listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));

        } else {
            dialog = new DatePickerDialog(this,
                    listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        }

        showDialog(dialog);
    }

    /**
     * Opens a time picker at the calendar's hour with the minute set to 0; 12- or 24-hour display
     * follows the device setting.
     */
    private void showTimePicker(Calendar arg, TimePickerDialog.OnTimeSetListener listener) {
        Calendar c;
        Dialog dialog;

        if (arg == null) {
            c = Calendar.getInstance();
        } else {
            c = arg;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new TimePickerDialog(new ContextThemeWrapper(this, android.R.style.Theme_Material_Dialog),
                    listener, c.get(Calendar.HOUR_OF_DAY), 0, DateFormat.is24HourFormat(this));

        } else {
            dialog = new TimePickerDialog(this,
                    listener, c.get(Calendar.HOUR_OF_DAY), 0, DateFormat.is24HourFormat(this));
        }
        showDialog(dialog);
    }


    /**
     * Copies the title and seller into the model and submits it. On success it sends analytics
     * with the event id, sets guestType 2, merges the event into the local list, opens the invite
     * screen and closes. A closed event shows a toast and keeps the screen open, as does any other
     * error.
     */
    private void registerEvent() {
        showLoadingProgress();
        bindModel.title = eventTitleView.getText().toString();
        convertSellerToSellerBind(seller);
        ifRegisterFormLazy.get().registerEvent( bindModel,new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    EventModel resData = (EventModel)Data;
                    HashMap<Integer,String> cDimen = new HashMap<>();
                    cDimen.put(1, String.valueOf(resData.id));
                    AnalyticsTool.sendEventWithDimention("Event registration","register",resData.title, cDimen);

                    resData.guestType = 2;

                    DataManager.getInstance().syncJoinEventWithMyEventList(resData);

                    Intent i = new Intent().setClass(RegistrationActivity.this, InviteOptionActivity.class);
                    i.putExtra(InviteOptionActivity.EVENT_KEY, resData);
                    i.putExtra(InviteOptionActivity.VIEW_TYPE, 0);
                    startActivity(i);
                    AnalyticsManager.getInstance().popWithoutLastCall();
                    finish();
                } else if (ResultType == ViewResponseType.EVENT_IS_CLOSED) {
                    Toast.makeText(RegistrationActivity.this, getString(R.string.toast_finishTime_cannotpasttime), Toast.LENGTH_SHORT).show();
                } else {
                    ActivityErrorHandler.onError(RegistrationActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Does nothing when the intent carries no edit event. On success it updates the local copy,
     * hides the keyboard and closes with RESULT_OK; a closed event or a user who is not the host
     * closes the screen with a toast and no result.
     */
    private void updateEvent() {
        EventModel editData = (EventModel)getIntent().getSerializableExtra(KEY_EDIT_DATA);
        if (editData != null) {
            showLoadingProgress();
            bindModel.title = eventTitleView.getText().toString();
            convertSellerToSellerBind(seller);
            ifRegisterFormLazy.get().updateEvent(editData.id, bindModel, new IFViewResponse() {
                @Override
                public void onResponse(final ViewResponseType ResultType, Object Data, final String message) {
                    dismissLoadingProgress();

                    switch (ResultType) {
                        case OK:
                            EventModel ResData = (EventModel)Data;
                            // The returned event gets the current user's profile as host and
                            // guestType 2 before the local copy is updated.
                            ResData.host = UserManager.getInstance().getUserProfile();
                            ResData.guestType = 2;
                            DataManager.getInstance().updateEventData(ResData);

                            HashMap<Integer,String> cDimen = new HashMap<>();
                            cDimen.put(1, String.valueOf(ResData.id));
                            AnalyticsTool.sendEventWithDimention("Event registration","save",ResData.title, cDimen);

                            InputMethodManager imm =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(eventTitleView.getWindowToken(), 0);


                            AnalyticsManager.getInstance().pop();
                            setResult(RESULT_OK);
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
                            ActivityErrorHandler.onError(RegistrationActivity.this, ResultType);
                            break;
                    }

                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // While a progress indicator is showing, back presses are ignored.
        if (!isProgressing()) {
            showAskExitDialog();
        }
    }

    /**
     * Only the Yes button has a listener here: it dismisses the dialog, pops the analytics
     * callback and closes without setting a result.
     */
    private void showAskExitDialog() {
        TitleTwoButtonDialog askExitDialog = new TitleTwoButtonDialog(this);
        if (isEdit) {
            askExitDialog.setTitle(getString(R.string.msg_canceledit));
        } else {
            askExitDialog.setTitle(getString(R.string.msg_cancelregist));
        }
        askExitDialog.setRightButtonText(getString(R.string.yes));
        askExitDialog.setRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });
        askExitDialog.setLeftButtonText(getString(R.string.no));

        showDialog(askExitDialog);
    }

    /**
     * Builds a new seller binding on each call. Type 0 copies gender; any other type copies the
     * business fields. The bank account is kept only if bank name, holder name and account number
     * are all non-empty; for example, a name and holder with an empty number give a null bank
     * account. A null seller leaves bindModel.seller as it was.
     */
    private void convertSellerToSellerBind(SellerModel seller) {
        if (seller != null && bindModel != null) {
            bindModel.seller = new SellerBindingModel();
            bindModel.seller.name = seller.name;
            bindModel.seller.email = seller.email;
            bindModel.seller.phoneNumber = seller.phoneNumber;
            bindModel.seller.birthdate = seller.birthdate;
            bindModel.seller.type = seller.type;
            if (seller.type == 0) {
                bindModel.seller.gender = seller.gender;
            } else {
                bindModel.seller.businessAddress = seller.businessAddress;
                bindModel.seller.businessRegistrationNumber = seller.businessRegistrationNumber;
                bindModel.seller.businessExecutiveName = seller.businessExecutiveName;
            }

            if (seller.bankAccount != null) {
                boolean isnullAccount = false;
                bindModel.seller.bankAccount = new BankAccountBindingModel();
                if (!TextTool.isEmpty(seller.bankAccount.bankName)) {
                    bindModel.seller.bankAccount.bankName = seller.bankAccount.bankName;
                } else {
                    isnullAccount = true;
                }

                if (!TextTool.isEmpty(seller.bankAccount.holderName)) {
                    bindModel.seller.bankAccount.holderName = seller.bankAccount.holderName;
                } else {
                    isnullAccount = true;
                }

                if (!TextTool.isEmpty(seller.bankAccount.accountNumber)) {
                    bindModel.seller.bankAccount.accountNumber = seller.bankAccount.accountNumber;
                } else {
                    isnullAccount = true;
                }

                if (isnullAccount) {
                    bindModel.seller.bankAccount = null;
                }
            } else {
                bindModel.seller.bankAccount = null;
            }
        }
    }

    /**
     * Writes into the existing seller, creating one if there is none. Fields of the other seller
     * type are left untouched, and the bank account is copied without checking for empty values.
     */
    private void convertSellerBindToSeller(SellerBindingModel sellerBind) {
        if (sellerBind != null) {
            if (seller == null) {
                seller = new SellerModel();
            }

            seller.type = sellerBind.type;
            seller.name = sellerBind.name;
            seller.email = sellerBind.email;
            seller.phoneNumber = sellerBind.phoneNumber;
            seller.birthdate = sellerBind.birthdate;
            if (sellerBind.type == 0) {
                seller.gender = sellerBind.gender;
            } else {
                seller.businessAddress = sellerBind.businessAddress;
                seller.businessRegistrationNumber = sellerBind.businessRegistrationNumber;
                seller.businessExecutiveName = sellerBind.businessExecutiveName;
            }

            if (sellerBind.bankAccount != null) {
                seller.bankAccount = new BankAccountModel();
                seller.bankAccount.bankName = sellerBind.bankAccount.bankName;
                seller.bankAccount.holderName = sellerBind.bankAccount.holderName;
                seller.bankAccount.accountNumber = sellerBind.bankAccount.accountNumber;
            } else {
                seller.bankAccount = null;
            }

        }
    }


    /**
     * Returns null for a null ticket. A null inventory method becomes 0, and action is set to 1,
     * unlike the action 2 rows that showBindData skips.
     */
    private TicketBindingModel convertTicketModelToBind(TicketModel model) {
        TicketBindingModel result = null;
        if (model != null) {
            result = new TicketBindingModel();
            result.availableEndTime = model.availableEndTime;
            result.availableStartTime = model.availableStartTime;
            result.stockQuantity = model.stockQuantity;
            result.orderMinQuantity = model.orderMinQuantity;
            result.minStockQuantity = model.minStockQuantity;
            result.orderMaxQuantity = model.orderMaxQuantity;
            result.isSold = model.isSold;
            result.hide = model.hide;

            if(model.manageInventoryMethod != null) {
                result.manageInventoryMethod = model.manageInventoryMethod;
            } else {
                result.manageInventoryMethod = 0;
            }

            result.title = model.title;
            result.id = model.id;
            result.description = model.description;
            result.price = model.price;
            result.isFree = model.isFree;
            result.action = 1;
        }
        return result;
    }
}
