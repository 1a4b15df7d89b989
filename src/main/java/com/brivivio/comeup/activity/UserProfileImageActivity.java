/*
 * Lets a newly registered user pick a photo, crop it to a square, preview it with rounded corners
 * and upload it as the profile picture, or skip the step. Tapping the picture or the camera icon
 * checks storage read permission and then opens the image picker. onActivityResult turns the
 * picked image into a crop written to a cache file, keeping that file's Uri in DataManager's view
 * flags between the two results, and then decodes the crop for the preview. The done button
 * uploads croppedImageFile through the lazily injected IFUserUpdateProfile. Skip, the action bar
 * back button, the hardware back button and a successful upload all finish with RESULT_OK.
 */
package com.brivivio.comeup.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropUtil;
import com.brivivio.comeup.R;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.interfaces.user.IFUserUpdateProfile;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.PermissionTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.inject.Inject;

public class UserProfileImageActivity extends cu_BaseActivity {
    public static final int REQUEST_USER_PROFILE = 5612;

    @Bind(R.id.actionBar)
    ActionBarView actionBar;
    @Bind(R.id.profilePic)
    ImageView profilePic;
    @Bind(R.id.userName_big)
    TextView userName_big;
    @Bind(R.id.done_btn)
    TextView done_btn;
    @Bind(R.id.skipBtn)
    TextView skipBtn;

    @Bind(R.id.profilePicWrapper)
    FrameLayout pictureBtn;

    @Bind(R.id.cameraIcon)
    ImageButton cameraBtn;

    /**
     * Set only when a crop returns RESULT_OK; it points at the same cache file the crop wrote to,
     * and updateUserPhoto uploads whatever it holds.
     */
    File croppedImageFile;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    static final int REQUEST_CODE_STORAGE = 238;

    /**
     * Wrapped in a Lazy so the profile-update object is only obtained on the first get() in
     * updateUserPhoto; it is null until DaggerUserComponent injects it in onCreate.
     */
    @Inject
    Lazy<IFUserUpdateProfile> ifUserUpdateProfileLazy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate builds the frame that setView inflates into, so it must run first;
        // ButterKnife.bind needs the inflated views, which is why binding follows setView.
        super.onCreate(savedInstanceState);
        setView(R.layout.cu_activity_register_userpicture);
        ButterKnife.bind(this);
        // Injection happens here, before any click can reach updateUserPhoto, which dereferences
        // the Lazy.
        DaggerUserComponent.create().inject(this);

        actionBar.setCommonTitle(getString(R.string.addaProfilePicture_Title));
        actionBar.setCommonBackBtnListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the skip button except that it does not send the
                // skip-profile-image event.
                sendGaSkipAction();
                AnalyticsManager.getInstance().popWithoutLastCall();
                setResult(RESULT_OK);
                finish();
            }
        });

        skipBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendGaSkipAction();
                // RESULT_OK is returned on skip as well as on upload, so the caller cannot tell
                // the two apart by the result code alone.
                setResult(RESULT_OK);

                ProfileModelV2 pData = UserManager.getInstance().getUserProfile();
                AnalyticsTool.sendSkipProfileImageEvent(pData.id, pData.name);

                AnalyticsManager.getInstance().popWithoutLastCall();
                finish();
            }
        });

        // The default thumbnail stays until a crop succeeds and onActivityResult replaces it with
        // the rounded preview.
        profilePic.setImageResource(R.mipmap.profile_thumbnail_default);
        userName_big.setText(UserManager.getInstance().getUserProfile().name);

        pictureBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //권한체크
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From Android 6.0 storage read is a runtime grant. If it is held, the picker
                    // opens at once. If the user denied it before, an explanation dialog is shown.
                    // Otherwise the system prompt appears, and onRequestPermissionsResult opens
                    // the picker when it is granted.
                    if (PermissionTool.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, ComeUpApp.getInstance())) {
                        Crop.pickImage(UserProfileImageActivity.this);
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(UserProfileImageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            UserProfileImageActivity.this.showDialog(PermissionTool.getStoragePermissionDialog(UserProfileImageActivity.this));
                        } else {
                            ActivityCompat.requestPermissions(UserProfileImageActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    REQUEST_CODE_STORAGE);
                        }
                    }
                } else {
                    // Below Android 6.0 the permission is granted at install time, so the picker
                    // opens directly.
                    Crop.pickImage(UserProfileImageActivity.this);
                }
            }
        });

        // The camera icon runs the same storage check and opens the same image picker as the
        // picture frame; it does not start a camera.
        cameraBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //권한체크
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionTool.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, ComeUpApp.getInstance())) {
                        Crop.pickImage(UserProfileImageActivity.this);
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(UserProfileImageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            UserProfileImageActivity.this.showDialog(PermissionTool.getStoragePermissionDialog(UserProfileImageActivity.this));
                        } else {
                            ActivityCompat.requestPermissions(UserProfileImageActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    REQUEST_CODE_STORAGE);
                        }
                    }
                } else {
                    Crop.pickImage(UserProfileImageActivity.this);
                }
            }
        });

        done_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uploads whatever croppedImageFile holds at the moment of the click.
                updateUserPhoto();
            }
        });

        // Registers, under this class's simple name, the callback that reports the screen name
        // "add_profile_picture".
        AnalyticsManager.getInstance().putCallback(UserProfileImageActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                AnalyticsTool.sendScreen("add_profile_picture");
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                // permissions and grantResults are parallel arrays, so index i pairs a permission
                // with its result. The picker opens on the first granted storage read permission,
                // and a denial does nothing.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];

                    if (permission.equals(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            // 네 동의함
                            Crop.pickImage(this);
                            return;
                        }
                    }
                }
                break;
        }
    }

    private void sendGaSkipAction() {
        HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
        // The map sends the user id as text under custom dimension key 2, alongside the user name.
        cDimen.put(2, String.valueOf(UserManager.getInstance().getUserProfile().id));
        AnalyticsTool.sendEventWithDimention("Login and Signup", "addprofilepic_skip", UserManager.getInstance().getUserProfile().name, cDimen);
    }

    //하드웨어 백버튼 클릭 시 코드
    @Override
    public void onBackPressed() {
        // While the upload overlay is up, the hardware back button is ignored. Otherwise it acts
        // like the back arrow and does not call super, so the base class's analytics pop and
        // default back handling are bypassed.
        if (!isProgressing) {
            sendGaSkipAction();
            AnalyticsManager.getInstance().popWithoutLastCall();
            setResult(RESULT_OK);
            finish();
        }
    }

    private void updateUserPhoto() {
        // Showing the overlay sets isProgressing, which blocks the back button; the overlay's
        // touch handler blocks taps until the response arrives.
        showLoadingProgress();
        ifUserUpdateProfileLazy.get().updateProfilePhoto(croppedImageFile, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // The overlay is dismissed before either branch, so after an error the done button
                // can be pressed again with the same cropped file.
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    // The returned ProfileModelV2 is stored before the profile is read back for
                    // the analytics event, so the event carries the updated profile.
                    UserManager.getInstance().saveProfile((ProfileModelV2) Data);
                    DataManager.getInstance().syncMyProfileData();

                    AnalyticsManager.getInstance().popWithoutLastCall();

                    ProfileModelV2 pData = UserManager.getInstance().getUserProfile();
                    AnalyticsTool.sendDoneProfileImageEvent(pData.id, pData.name);

                    setResult(RESULT_OK);
                    finish();
                } else {
                    ActivityErrorHandler.onError(UserProfileImageActivity.this, ResultType);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A crop that ends with neither RESULT_OK nor RESULT_CANCELED is treated as a failure; a
        // cancelled crop or pick matches neither branch and changes nothing.
        if (requestCode == Crop.REQUEST_CROP && resultCode != RESULT_OK && resultCode != RESULT_CANCELED) {
            Toast.makeText(getApplicationContext(), R.string.error_image_load_fail, Toast.LENGTH_SHORT).show();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == Crop.REQUEST_CROP) {
                // This Uri was stored in the REQUEST_PICK branch when the crop was started, so it
                // names the cache file the crop library wrote.
                Uri outputUri = DataManager.getInstance().getViewFlag().fileUri;
                croppedImageFile = new File(outputUri.getPath());


                // Both dimensions come back in pixels; dstSize is truncated to int below and used
                // as both the width and the height of the preview.
                float dstSize = getResources().getDimension(R.dimen.size_container_profilePicture_item);
                float profilePicCorner = getResources().getDimension(R.dimen.profile_pic_corner_radius_inside);

                // The crop result's "output" extra is what gets decoded for the preview.
                Uri inputUri = data.getParcelableExtra("output");
                ContentResolver contentResolver = getContentResolver();
                InputStream is;
                try {
                    is = contentResolver.openInputStream(inputUri);
                    Bitmap rowImage = BitmapFactory.decodeStream(is);
                    CropUtil.closeSilently(is);

                    // The source's EXIF rotation is applied with a matrix so a photo stored
                    // sideways shows upright; when it is 0 the decoded bitmap is used as it is.
                    int exifRotation = CropUtil.getExifRotation(CropUtil.getFromMediaUri(this, contentResolver, inputUri));
                    if (exifRotation != 0) {
                        // The bitmap is copied as a mutable ARGB_8888 image so the original can be
                        // recycled. The rotated bitmap is then built from the copy, and the copy
                        // is recycled too.
                        Bitmap unrotatedImage = rowImage.copy(Bitmap.Config.ARGB_8888, true);
                        Matrix matrix = new Matrix();
                        matrix.postRotate(exifRotation);
                        rowImage.recycle();
                        rowImage = Bitmap.createBitmap(unrotatedImage, 0, 0, unrotatedImage.getWidth(), unrotatedImage.getHeight(), matrix, true);
                        unrotatedImage.recycle();
                    }
                    // Scales to dstSize by dstSize without filtering; because the crop was square,
                    // proportions are kept. Example: a dstSize of 240.5 px becomes a 240x240
                    // bitmap.
                    rowImage = Bitmap.createScaledBitmap(rowImage, (int) dstSize, (int) dstSize, false);
                    // Rounding is applied after scaling, so the corner radius is in the same pixel
                    // units as the final preview.
                    Bitmap roundImage = new ImageTool().getRoundedRectBitmap(rowImage, (int) profilePicCorner);

                    profilePic.setImageBitmap(roundImage);

                    // The done button is enabled here, once a preview has been shown.
                    done_btn.setEnabled(true);
                } catch (FileNotFoundException e) {
                    // If the crop output cannot be opened, the user sees a load-failure toast and
                    // the preview is not updated.
                    Toast.makeText(getApplicationContext(), R.string.error_image_load_fail, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            } else if (requestCode == Crop.REQUEST_PICK) {
                // The picked image is always cropped into one fixed file in the app cache, so
                // every pick reuses the same path.
                File dir = getCacheDir();

                File profilePicFile = new File(dir, "cropped_profile_pic");
                try {
                    // An existing file is deleted and recreated empty before the crop starts; if
                    // the delete or the create returns false, no crop starts and nothing is shown
                    // to the user.
                    if (profilePicFile.exists()) {
                        if (profilePicFile.delete()) {
                            if (profilePicFile.createNewFile()) {
                                Uri inputUri = data.getData();
                                Uri outputUri = Uri.fromFile(profilePicFile);
                                // The output Uri goes into DataManager's shared view flags because
                                // the REQUEST_CROP branch reads it back from there, not from this
                                // activity's fields.
                                DataManager.getInstance().getViewFlag().fileUri = outputUri;
                                // asSquare makes the crop return a 1:1 image, which the preview
                                // then scales to a square.
                                new Crop(inputUri).output(outputUri).asSquare().start(this);
                            }
                        }
                    } else {
                        if (profilePicFile.createNewFile()) {
                            Uri inputUri = data.getData();
                            Uri outputUri = Uri.fromFile(profilePicFile);

                            DataManager.getInstance().getViewFlag().fileUri = outputUri;

                            new Crop(inputUri).output(outputUri).asSquare().start(this);
                        }
                    }
                } catch (IOException e) {
                    // An IOException from creating the file is only printed, and no crop is
                    // started.
                    e.printStackTrace();
                }
            }
        }

    }


}
