/*
 * Lets the user write a text post with an optional picture, either creating a post or editing one
 * passed in the intent. onCreate picks the mode from the intent extras, fills the fields for an
 * edit and registers an analytics screen callback; a tap on the post button then routes to
 * savePost or createNewPost. Picking a picture goes from postPic through the storage permission
 * flow and the crop library's picker back to onActivityResult. That method decodes and rotates the
 * image, shows a preview dialog and, on confirmation, calls uploadPicData. The fields pictureId,
 * the picture's server id, and isUploadPicture, set while an upload runs, together decide whether
 * the post button is enabled.
 */
package com.brivivio.comeup.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropUtil;
import com.brivivio.comeup.R;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.post.IFPostAction;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.server.event.EventPictureModel;
import com.brivivio.comeup.model.server.post.PostModel;
import com.brivivio.comeup.modules.components.DaggerPostComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.PermissionTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.ActionBarView;
import com.brivivio.comeup.view.common.PostImageViewDialog;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonDialog;

import dagger.Lazy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

import javax.inject.Inject;

public class PostActivity extends cu_BaseActivity {
    /**
     * Request code for the storage permission request; onRequestPermissionsResult matches on it.
     */
    static final int REQUEST_CODE_STORAGE = 0xee;
    /**
     * Boolean extra; true, together with a KEY_POST_DATA extra, puts the screen in edit mode.
     */
    public static String KEY_IS_EDIT_POST = "key_is_new_post";
    /**
     * Serializable PostType extra; onCreate finishes the activity when it is absent, and
     * createPost, editPost and uploadPicture all receive it.
     */
    public static String KEY_TYPE = "key_type";
    /**
     * Int event id extra; a value above zero adds analytics dimension 1, and the value is passed
     * to createPost and to the DataManager list updates.
     */
    public static String KEY_EVENT_ID = "key_event_id";
    /**
     * Serializable PostModel extra holding the post being edited.
     */
    public static String KEY_POST_DATA = "key_post_data";
    /**
     * Post being edited; it stays null in create mode, so contentChangeCheck and savePost depend
     * on post calling them only when it is set.
     */
    private PostModel postModel;
    @Bind(R.id.editText_postMessage)
    EditText postMessage;
    @Bind(R.id.imageButton_deletePost)
    ImageButton deletePost;
    @Bind(R.id.button_post)
    TextView postBtn;
    @Bind(R.id.imageView_postPic)
    ImageView postPic;
    @Bind(R.id.progressBar_uploadingPostPic)
    ProgressBar uploadingPostPic;
    @Inject
    Lazy<IFPostAction> ifPostActionLazy;
    /**
     * Server id of the attached picture; null or empty means no picture. It comes from the edited
     * post or a successful upload and is cleared by deletePost.
     */
    String pictureId;
    @Bind(R.id.actionBar)
    ActionBarView actionBar;
    /**
     * Decoded and rotated bitmap of the picked image, shown in the preview dialog and then in
     * postPic; it is recycled when the user rejects it.
     */
    Bitmap rowImage;
    /**
     * True while uploadPicData waits for its response; while set, text changes keep the post
     * button disabled and postPic ignores taps.
     */
    boolean isUploadPicture;



    /**
     * Back always asks before leaving, even when nothing was changed.
     */
    @Override
    public void onBackPressed() {
        showAskExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.cu_activity_post);

        // finish() only schedules the close; the setup below still runs on this call.
        if(getIntent().getSerializableExtra(KEY_TYPE) == null){
            finish();
        }

        // Views must be bound before anything below touches them, and injection must happen before
        // post or uploadPicData use ifPostActionLazy.
        ButterKnife.bind(this);
        DaggerPostComponent.create().inject(this);
        actionBar.setCommonTitle(getString(R.string.post));
        actionBar.setCommonBackBtnListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the exit dialog appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(postMessage.getWindowToken(), 0);
                showAskExitDialog();
            }
        });
        // Edit mode needs both the flag and the post data; if either is missing, the create branch
        // runs.
        if(getIntent().getBooleanExtra(KEY_IS_EDIT_POST, false) && getIntent().getSerializableExtra(KEY_POST_DATA) != null){
            postBtn.setText(getString(R.string.save));
            // Save starts enabled whatever the loaded content is; deletePost below may disable it
            // again.
            postBtn.setEnabled(true);
            postModel = (PostModel)getIntent().getSerializableExtra(KEY_POST_DATA);
            // Registers the screen-view callback under this class's simple name; the finishing
            // paths below call AnalyticsManager.pop. Dimension 3 carries the post id, and
            // dimension 1 carries the event id only when it is positive.
            AnalyticsManager.getInstance().putCallback(PostActivity.class.getSimpleName(), new IFAnalytics() {
                @Override
                public void sendGa() {
                    HashMap<Integer, String> cDimen = new HashMap<>();
                    cDimen.put(3, String.valueOf(postModel.id));
                    if(getIntent().getIntExtra(KEY_EVENT_ID, -1) > 0){
                        cDimen.put(1, String.valueOf(getIntent().getIntExtra(KEY_EVENT_ID, -1)));
                    }
                    AnalyticsTool.sendScreenWithDimention("post_edit", cDimen);
                }
            });
            postMessage.setText(postModel.message);
            // With no picture, deletePost resets the picture view and pictureId, and if the loaded
            // message is empty it also disables the Save button just enabled. The text watcher is
            // added later, so setText above does not trigger it.
            if(TextTool.isEmpty(postModel.picture))
                deletePost();
            else{
                postPic.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                // The existing picture is shown only when the result is OK and the bytes decode to
                // a bitmap; otherwise the view stays empty on a transparent background.
                ImageTool.getImage(postModel.picture, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        if(Data != null){
                            if(ResultType == ViewResponseType.OK){
                                byte[] resData = (byte[])Data;

                                Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                                if(bitmap != null){
                                    postPic.setImageBitmap(bitmap);
                                }
                            }
                        }
                    }
                });
                // Keeping the loaded id means an untouched picture is not counted as a change by
                // contentChangeCheck.
                pictureId = postModel.pictureId;
                deletePost.setVisibility(View.VISIBLE);
            }
        }
        // create new post
        else{
            // Create mode logs the same screen name, adding the event id as dimension 1 only when
            // one above zero was passed.
            if(getIntent().getIntExtra(KEY_EVENT_ID, -1) > 0){
                AnalyticsManager.getInstance().putCallback(PostActivity.class.getSimpleName(), new IFAnalytics() {
                    @Override
                    public void sendGa() {
                        HashMap<Integer, String> cDimen = new HashMap<>();
                        cDimen.put(1, String.valueOf(getIntent().getIntExtra(KEY_EVENT_ID, -1)));
                        AnalyticsTool.sendScreenWithDimention("post_edit", cDimen);
                    }
                });
            }
            else{
                AnalyticsManager.getInstance().putCallback(PostActivity.class.getSimpleName(), new IFAnalytics() {
                    @Override
                    public void sendGa() {
                        AnalyticsTool.sendScreen("post_edit");
                    }
                });
            }
        }

        postMessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // picture Uploading check
                // if not uploading can post
                if(!isUploadPicture){
                    // Whitespace-only text counts as empty. Example: "  " with pictureId null
                    // gives length 0 and disables the button, while "  " with a picture id enables
                    // it.
                    int charLength = s.toString().trim().length();
                    if(charLength <= 0 && TextTool.isEmpty(pictureId))
                        postBtn.setEnabled(false);
                    else
                        postBtn.setEnabled(true);
                }
                else
                    postBtn.setEnabled(false);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only pick results that carry data are handled.
        if (requestCode == Crop.REQUEST_PICK && data != null) {
            ImageTool imageTool = new ImageTool();
            // The picked URI is resolved to a file, which is size-checked here and later uploaded
            // as is.
            File tempPostImageFile = CropUtil.getFromMediaUri(this, getContentResolver(), data.getData());

            // Null file error. image not loaded
            if(tempPostImageFile == null){
                Toast.makeText(getApplicationContext(), R.string.error_image_load_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            // check file size
            if (tempPostImageFile.length() > 10 * 1000 * 1000) {
                Toast.makeText(getApplicationContext(), R.string.error_image_too_big, Toast.LENGTH_SHORT).show();
                return;
            }

            // Load image file

            InputStream is;
            try {
                // Calculate inSampleSize
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode pass reads only the image bounds, so inSampleSize can be chosen
                // without allocating the full bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(tempPostImageFile.getAbsolutePath(), options);
                int dimen = DataManager.getInstance().getViewFlag().screenHeight;
                Log.e("postActivyt","dimen = " + dimen);
                // The screen height is passed as both the required width and the required height.
                options.inSampleSize = imageTool.calculateInSampleSize(options, dimen, dimen);
                options.inJustDecodeBounds = false;

                // Bitmap factory
                is = getContentResolver().openInputStream(data.getData());
                rowImage = BitmapFactory.decodeStream(is, null, options);
                CropUtil.closeSilently(is);
                // decodeStream returns null for data it cannot decode.
                if(rowImage == null){
                    Toast.makeText(getApplicationContext(), R.string.error_image_load_fail, Toast.LENGTH_SHORT).show();
                    return;
                }


                // The EXIF rotation in degrees is read from the file again; any non-zero value
                // rotates the bitmap.
                int orientation = CropUtil.getExifRotation(CropUtil.getFromMediaUri(this, getContentResolver(), data.getData()));
                if(orientation != 0){
                    // A mutable ARGB_8888 copy lets the original be recycled before the rotated
                    // bitmap is built from the copy; the copy is then recycled, leaving only the
                    // rotated result.
                    Bitmap rotationBackup =  rowImage.copy(Bitmap.Config.ARGB_8888, true);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(orientation);
                    rowImage.recycle();

                    rowImage = Bitmap.createBitmap(rotationBackup, 0, 0, rotationBackup.getWidth(),
                            rotationBackup.getHeight(),
                            matrix, true);
                    rotationBackup.recycle();
                }


            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Fail to load Image file", Toast.LENGTH_SHORT).show();
                return;
            }

            // In the preview, OK commits the bitmap to postPic and starts the upload, while back
            // or cancel recycles the bitmap and reopens the picker.
            final PostImageViewDialog dialog = new PostImageViewDialog(this);
            dialog.okBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    postPic.setImageBitmap(rowImage);
                    postPic.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    // The file is uploaded, not the scaled and rotated bitmap.
                    uploadPicData(tempPostImageFile);
                }
            });

            dialog.imageView.setImageBitmap(rowImage);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    rowImage.recycle();
                    Crop.pickImage(PostActivity.this);
                }
            });
            dialog.backBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    rowImage.recycle();
                    Crop.pickImage(PostActivity.this);
                }
            });

            dialog.show();


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_STORAGE: {
                // Walks the parallel permission and grant arrays; only a granted
                // READ_EXTERNAL_STORAGE opens the picker, and a denial does nothing.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];

                    if(permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                        if(grantResult == PackageManager.PERMISSION_GRANTED){
                            Crop.pickImage(this);
                            return;
                        }
                    }

                }
                break;
            }
        }
    }

    /**
     * Reads postModel, so it is only for edit mode; returns true when the picture id or the
     * message differs from the loaded post.
     */
    private boolean contentChangeCheck(){
        boolean isPicChange ;

        // Both ids null counts as unchanged. Example: loaded "a" with current null is a change,
        // while loaded "a" with current "a" is not.
        if(pictureId == null){
            if(postModel.pictureId != null)
                isPicChange = true;
            else
                isPicChange = false;
        }
        else{
            if(postModel.pictureId != null && pictureId.equals(postModel.pictureId))
                isPicChange = false;
            else
                isPicChange = true;
        }

        boolean isMessageChange ;
        // With a null original message, whitespace-only text counts as unchanged; otherwise the
        // text is compared exactly, so adding a trailing space counts as a change.
        if(postModel.message == null){
            if(postMessage.getText().toString().trim().length() > 0)
                isMessageChange = true;
            else
                isMessageChange = false;
        }
        else{
            if(postMessage.getText().toString().equals(postModel.message))
                isMessageChange = false;
            else
                isMessageChange = true;
        }

        if(isPicChange || isMessageChange)
            return true;
        else
            return false;
    }

    /**
     * Only the right (yes) button gets a listener here; it pops the analytics callback and
     * finishes.
     */
    private void showAskExitDialog(){
        TitleTwoButtonDialog askExitDialog = new TitleTwoButtonDialog(this);
        askExitDialog.setTitle(getString(R.string.ask_post_cancel));
        askExitDialog.setRightButtonText(getString(R.string.yes));
        askExitDialog.setRightListener(new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                AnalyticsManager.getInstance().pop();
                finish();
            }
        });
        askExitDialog.setLeftButtonText(getString(R.string.no));
        showDialog(askExitDialog);
    }

    /**
     * With no changes it just hides the keyboard and closes; otherwise it logs the edit event,
     * then sends the current text and pictureId through editPost.
     */
    private void savePost(){
        if(contentChangeCheck()){
            final PostType type = (PostType)getIntent().getSerializableExtra(KEY_TYPE);
            final long postId = postModel.id;
            // The event id defaults to 0 here, unlike the -1 used in the analytics checks; both
            // fail the above-zero test.
            final int eventId = getIntent().getIntExtra(KEY_EVENT_ID, 0);

            HashMap<Integer, String> cDimen = new HashMap<>();
            if(eventId > 0){
                cDimen.put(1, String.valueOf(eventId));
            }
            cDimen.put(3, String.valueOf(postId));
            AnalyticsTool.sendEventWithDimention("Posts", "edit", "edit", cDimen);

            // The progress indicator is dismissed in the callback whatever the result.
            showLoadingProgress();

            ifPostActionLazy.get().editPost(type, postId, postMessage.getText().toString(),pictureId, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    dismissLoadingProgress();
                    if(ResultType == ViewResponseType.OK){

                        PostModel resData = (PostModel)Data;

                        // The cached post list is updated with the model the server returned
                        // before the screen closes.
                        DataManager.getInstance().updateSinglePost(type, resData, eventId);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(postMessage.getWindowToken(), 0);

                        AnalyticsManager.getInstance().pop();
                        finish();
                    }
                    else{
                        // On failure the screen stays open with its content intact.
                        ActivityErrorHandler.onError(PostActivity.this, ResultType);
                    }
                }
            });
        }
        else{
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(postMessage.getWindowToken(), 0);

            AnalyticsManager.getInstance().pop();
            finish();
        }

    }

    private void createNewPost(){
        // Same emptiness rule as the text watcher: a tap with no text and no picture only disables
        // the button.
        if(postMessage.getText().toString().trim().length() <= 0 && TextTool.isEmpty(pictureId))
            postBtn.setEnabled(false);
        else{
            final PostType type = (PostType)getIntent().getSerializableExtra(KEY_TYPE);
            final int eventId = getIntent().getIntExtra(KEY_EVENT_ID, 0);
            showLoadingProgress();
            ifPostActionLazy.get().createPost(type, eventId, postMessage.getText().toString(), pictureId, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    dismissLoadingProgress();
                    if(ResultType == ViewResponseType.OK){
                        // Adds the new post to the cached list; RESULT_OK is returned to the
                        // caller below.
                        DataManager.getInstance().addSinglePost(type, (PostModel) Data, eventId);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(postMessage.getWindowToken(), 0);

                        HashMap<Integer, String> cDimen = new HashMap<>();
                        if(getIntent().getIntExtra(KEY_EVENT_ID, -1) > 0){
                            cDimen.put(1, String.valueOf(getIntent().getIntExtra(KEY_EVENT_ID, -1)));
                        }
                        // Dimension 3 uses the id the server assigned to the new post.
                        cDimen.put(3, String.valueOf(((PostModel) Data).id));
                        AnalyticsTool.sendEventWithDimention("Posts", "create", "create", cDimen);

                        AnalyticsManager.getInstance().pop();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }else{
                        ActivityErrorHandler.onError(PostActivity.this, ResultType);
                    }
                }
            });
        }
    }

    /**
     * Marks an upload as running and keeps posting disabled until the response. On OK, pictureId
     * takes the returned id and the delete button appears.
     */
    private void uploadPicData(File imgFile){
        isUploadPicture = true;
        postBtn.setEnabled(false);
        final PostType type = (PostType)getIntent().getSerializableExtra(KEY_TYPE);

        uploadingPostPic.setVisibility(View.VISIBLE);
        ifPostActionLazy.get().uploadPicture(type, imgFile, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                isUploadPicture = false;
                uploadingPostPic.setVisibility(View.GONE);
                postPic.setEnabled(true);
                // This enable state is computed before pictureId is updated, so on success it uses
                // the previous id; the OK branch then enables the button anyway.
                postBtn.setEnabled(postMessage.getText().toString().trim().length() > 0 || !TextTool.isEmpty(pictureId));
                if(ResultType == ViewResponseType.OK){
                    deletePost.setVisibility(View.VISIBLE);
                    EventPictureModel resData = (EventPictureModel)Data;
                    pictureId = resData.pictureId;

                    postBtn.setEnabled(true);

                }
                else if(ResultType == ViewResponseType.IMAGE_FORMAT_NOT_SUPPORT){
                    postPic.setImageDrawable(null);
                    postPic.setBackgroundResource(R.drawable.regist_img_inv);
                    Toast.makeText(getApplicationContext(), "IMAGE_FORMAT_NOT_SUPPORT", Toast.LENGTH_SHORT).show();
                }
                else{
                    ActivityErrorHandler.onError(PostActivity.this, ResultType);
                }
            }
        });
    }
    @OnClick(R.id.imageView_postPic)
    void postPic(){
        // A tap opens the picker only when no picture is attached (delete button gone) and no
        // upload is running.
        if(deletePost.getVisibility() == View.GONE && !isUploadPicture){
            // Runtime permission is needed only from API 23 (M); earlier versions open the picker
            // directly.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(PermissionTool.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, ComeUpApp.getInstance())){
                    Crop.pickImage(this);
                }
                else{
                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        // Show an explanation to the user *asynchronously* -- don't block
                        // this thread waiting for the user's response!
                        showDialog(PermissionTool.getStoragePermissionDialog(this));

                    } else {

                        // No explanation needed, we can request the permission.

                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_CODE_STORAGE);

                    }
                }


            }else{
                Crop.pickImage(this);
            }


        }

    }

    /**
     * Clears the picture on this screen only; the button is disabled if the text is also empty and
     * is never re-enabled here.
     */
    @OnClick(R.id.imageButton_deletePost)
    void deletePost(){
        postPic.setImageDrawable(null);
        postPic.setBackgroundResource(R.drawable.regist_img_inv);
        deletePost.setVisibility(View.GONE);
        pictureId = null;
        int charLength = postMessage.getText().toString().trim().length();
        if(charLength == 0)
            postBtn.setEnabled(false);

    }

    @OnClick(R.id.button_post)
    void post(View v){
        // The flag and the loaded post data together decide between saving and creating here.
        if(getIntent().getBooleanExtra(KEY_IS_EDIT_POST, false) && postModel != null)
            savePost();
        else
            createNewPost();
    }
}
