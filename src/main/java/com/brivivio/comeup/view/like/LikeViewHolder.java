/*
 * Shows one user who gave a like: the name, a rounded profile picture loaded asynchronously, and a
 * tap that opens that user's profile. The constructor binds the optional views and saves the
 * logged-in profile, which bindViewWithData compares with each row's user. boundData records the
 * latest bind so image responses for earlier binds are dropped.
 */
package com.brivivio.comeup.view.like;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;

public class LikeViewHolder extends RecyclerView.ViewHolder {
    @Nullable @Bind(R.id.view_like) RelativeLayout like;
    @Nullable @Bind(R.id.divider) View divider;
    @Nullable @Bind(R.id.textView_userName) TextView userName;
    @Nullable @Bind(R.id.imageView_thumbnailProfilePic) ImageView profilePic;
    @Nullable @Bind(R.id.progressBar) ProgressBar loading;

    ProfileModelV2 userData;
    Context con;
    /**
     * The last data passed to bindViewWithData. The image callback compares it by reference.
     */
    private ProfileModelV2 boundData;
    public LikeViewHolder (View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        con = context;
        // Read once per holder, and every later bind compares against this saved profile.
        userData = UserManager.getInstance().getUserProfile();
    }

    public void bindViewWithData (final ProfileModelV2 data) {
        boundData = data;
        // The logged-in user's own row is not clickable
        boolean isClickable = true;
        if(UserManager.getInstance().isLogIn() && data.id == userData.id)
            isClickable = false;

        // A non-clickable row gets a plain white background instead of the click feedback
        // drawable.
        like.setBackgroundResource(isClickable?R.drawable.main_layout_click_bg:android.R.color.white);
        like.setClickable(isClickable);
        userName.setText(data.name);
        if (TextTool.isEmpty(data.picture)) {
            profilePic.setImageResource(R.mipmap.list_thumb);
        } else {
            ImageTool.getImage(data.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    // A reused holder may have been bound to other data before the response
                    // arrives. The reference check against boundData discards that stale result.
                    if (boundData != data) return;
                    if (Data != null && ResultType == ViewResponseType.OK) {
                        byte[] resData = (byte[]) Data;
                        // Bytes that cannot be decoded give a null bitmap, which falls back to the
                        // placeholder.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                        if (bitmap != null) {
                            profilePic.setImageBitmap(new ImageTool().getRoundedProfileImage(bitmap));
                        } else {
                            profilePic.setImageResource(R.mipmap.list_thumb);
                        }
                    } else {
                        profilePic.setImageResource(R.mipmap.list_thumb);
                    }
                }
            });
        }

        // The listener is set for clickable rows and cleared otherwise, so a reused holder never
        // keeps opening a previously bound user's profile.
        if(isClickable) {
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTool.sendProfileClick(data.name, data.id);
                    Intent intent = new Intent(con, OtherProfileActivity.class);
                    intent.putExtra("other_profile_user_id", data.id);
                    con.startActivity(intent);
                }
            });
        }
        else
            like.setOnClickListener(null);
    }

}
