/*
 * Fills three fixed recommended-user slots in a caller's root view from DataManager's recommend
 * user list, and also sets the section's divider visibility and title. Init binds the views
 * through ButterKnife and stores the context and callback, so it has to come before any other
 * call. bindRecommendUserData sets a square height on the three profile containers, then passes
 * slot i and list entry i (i from 0 to 2) to setRecommendUserData. That method shows a
 * placeholder, loads the picture asynchronously, sets the name and wires the open-profile and
 * delete clicks.
 */
package com.brivivio.comeup.view.recommend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.recommend.IFRecommendViewCallback;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;

import java.util.ArrayList;

public class RecommendUserView {

    /**
     * Set to true by Init; not read anywhere in this class.
     */
    boolean isInit;

    /**
     * May be null, in which case delete clicks are ignored.
     */
    IFRecommendViewCallback cb;
    /**
     * Needed by the click handler to start OtherProfileActivity.
     */
    Context con;

    /**
     * A view missing from the root view stays null. The methods below use these fields without
     * null checks, so the layout needs every id they touch.
     */
    @Nullable
    @Bind(R.id.firstProfileField)   RelativeLayout firstProfileField;
    @Nullable
    @Bind(R.id.secondProfileField)  RelativeLayout secondProfileField;
    @Nullable
    @Bind(R.id.thirdProfileField)   RelativeLayout thirdProfileField;

    @Nullable
    @Bind(R.id.firstClickProfileField)  LinearLayout firstClickProfileField;
    @Nullable
    @Bind(R.id.secondClickProfileField) LinearLayout secondClickProfileField;
    @Nullable
    @Bind(R.id.thirdClickProfileField)  LinearLayout thirdClickProfileField;

    @Nullable
    @Bind(R.id.firstProfileImage)   ImageView firstProfileImage;
    @Nullable
    @Bind(R.id.secondProfileImage)  ImageView secondProfileImage;
    @Nullable
    @Bind(R.id.thirdProfileImage)   ImageView thirdProfileImage;

    @Nullable
    @Bind(R.id.firstProfileName)    TextView firstProfileName;
    @Nullable
    @Bind(R.id.secondProfileName)   TextView secondProfileName;
    @Nullable
    @Bind(R.id.thirdProfileName)    TextView thirdProfileName;

    @Nullable
    @Bind(R.id.firstProfileDeleteBtn)   ImageButton firstProfileDeleteBtn;
    @Nullable
    @Bind(R.id.secondProfileDeleteBtn)  ImageButton secondProfileDeleteBtn;
    @Nullable
    @Bind(R.id.thirdProfileDeleteBtn)   ImageButton thirdProfileDeleteBtn;

    @Nullable
    @Bind(R.id.start_divider)           LinearLayout start_divider;
    @Nullable
    @Bind(R.id.recommendUser_Title)     TextView recommendUser_Title;

    /**
     * Must be called before the other public methods, which all dereference bound views.
     */
    public void Init(View rootView, Context context, IFRecommendViewCallback callback) {
        ButterKnife.bind(this, rootView);
        isInit = true;

        con = context;
        cb = callback;
    }

    /**
     * The value is passed straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or
     * GONE.
     */
    public void setFirstDividerVisiblity(int visiblity){
        start_divider.setVisibility(visiblity);
    }

    public void setRecommentUserTitle(String text){
        recommendUser_Title.setText(text);
    }

    /**
     * Needs at least three entries in the recommend user list, or get throws
     * IndexOutOfBoundsException partway through the loop.
     */
    public void bindRecommendUserData(){
        // The same size is set on all three profile containers. requestLayout makes the changed
        // height take effect.
        int square = DataManager.getInstance().getViewFlag().squareImageSize;

        firstProfileField.getLayoutParams().height =square;
        firstProfileField.requestLayout();

        secondProfileField.getLayoutParams().height = square;
        secondProfileField.requestLayout();

        thirdProfileField.getLayoutParams().height = square;
        thirdProfileField.requestLayout();

        //整理資料
        ArrayList<ProfileModelV2> recommendList = DataManager.getInstance().getRecommendUserList();
        // For example, i = 2 sends the third profile to the third* views with index 2.
        for(int i = 0 ; i < 3 ; i++){
            ProfileModelV2 profile =recommendList.get(i);

            if(i == 0){
                setRecommendUserData(firstProfileImage, firstProfileName, firstClickProfileField, profile, i, firstProfileDeleteBtn);
            }else if(i ==1){
                setRecommendUserData(secondProfileImage, secondProfileName, secondClickProfileField, profile, i, secondProfileDeleteBtn);
            }else if(i==2){
                setRecommendUserData(thirdProfileImage, thirdProfileName, thirdClickProfileField, profile, i, thirdProfileDeleteBtn);
            }
        }

    }

    private void setRecommendUserData(final ImageView profileImage, TextView nameText, LinearLayout clickField, final ProfileModelV2 profile,
                                      final int index, ImageButton deleteBtn){

        // The default square photo appears at once and remains if the profile has no picture or
        // the download fails.
        profileImage.setImageResource(R.mipmap.profile_photo_default_square);
        // The response below checks this tag by reference, so a bitmap for a profile the slot no
        // longer shows is discarded.
        profileImage.setTag(profile);

        if(!TextTool.isEmpty(profile.picture)){
            ImageTool.getImage(profile.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    if(Data != null){
                        if(ResultType == ViewResponseType.OK){
                            byte[] resData = (byte[])Data;
                            Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                            // decodeByteArray returns null for bytes it cannot decode, so only a
                            // real bitmap for the still-tagged profile is displayed.
                            if(bitmap != null && profileImage.getTag() == profile){
                                profileImage.setImageBitmap(bitmap);
                            }
                        }
                    }
                }
            });
        }

        nameText.setText(profile.name);

        // Logs the click, then opens OtherProfileActivity with the user id and a flag marking the
        // profile as a recommendation.
        clickField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTool.sendRecommendUserClick(profile.name, profile.id);
                Intent intent = new Intent(con, OtherProfileActivity.class);
                intent.putExtra("other_profile_is_recommend", true);
                intent.putExtra("other_profile_user_id", profile.id);
                con.startActivity(intent);
            }
        });

        // Hands the slot index and the profile to the callback, so it can tell which entry to
        // remove.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cb != null){
                    AnalyticsTool.sendDeleteRecommendUser(profile.name, profile.id);
                    cb.deleteRecommdedUser(index, profile);
                }
            }
        });
    }
}
