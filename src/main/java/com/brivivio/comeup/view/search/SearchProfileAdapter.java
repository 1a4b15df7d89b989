/*
 * Shows a list of user profiles in a RecyclerView, one item_profile row each. setData replaces the
 * list and addData appends to it; both create the list on first use, so getItemCount reports 0
 * before either runs. onCreateViewHolder inflates a row and hands the parent's context to a new
 * holder. onBindViewHolder passes the profile at that position to bindViewWithData, which fills
 * the name and status, sets a click that opens OtherProfileActivity for that profile's id, and
 * loads the picture asynchronously, using the image view's tag to ignore late responses.
 */
package com.brivivio.comeup.view.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;

import java.util.ArrayList;
import java.util.List;

public class SearchProfileAdapter extends RecyclerView.Adapter<SearchProfileAdapter.SearchProfileViewholder>{

    /**
     * Stays null until setData or addData first runs; getItemCount treats null as an empty list.
     */
    ArrayList<ProfileModelV2> profileData;

    /**
     * Clears the list and then copies in every element, so the rows show only the new profiles,
     * and later changes to the caller's list do not show here.
     */
    public void setData(List<ProfileModelV2> profiledat) {
        if (profileData == null) {
            profileData = new ArrayList<>();
        }
        profileData.clear();
        profileData.addAll(profiledat);
    }

    /**
     * Keeps the existing rows and appends the new ones after them; for example, 20 rows plus a
     * page of 10 gives positions 0 to 29.
     */
    public void addData(List<ProfileModelV2> profiledat) {
        if (profileData == null) {
            profileData = new ArrayList<>();
        }
        profileData.addAll(profiledat);
    }

    @Override
    public SearchProfileViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false);

        // The parent's context is kept in the holder so a click can start an activity.
        return new SearchProfileViewholder(v, parent.getContext());
    }

    @Override
    public void onBindViewHolder(final SearchProfileViewholder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so the list is non-null whenever
        // this runs.
        holder.bindViewWithData(profileData.get(position));
    }

    @Override
    public int getItemCount() {
        return (profileData != null) ? profileData.size() : 0;
    }

    public class SearchProfileViewholder extends RecyclerView.ViewHolder {

        ProfileModelV2 myData;

        Context con;

        public SearchProfileViewholder(View v, Context con) {
            super(v);

            this.con = con;

            // The row's other views are looked up only when the profile root is present in the
            // layout; otherwise they stay null.
            profile = v.findViewById(R.id.profile);
            myData = UserManager.getInstance().getUserProfile();

            if (profile != null) {
                // Search results hide the follow control that the shared item_profile layout
                // contains.
                v.findViewById(R.id.followWrapper).setVisibility(View.GONE);

                userPic = (ImageView) v.findViewById(R.id.profile_pic);
                userName = (TextView) v.findViewById(R.id.profile_name);
                userStatus = (TextView) v.findViewById(R.id.profile_status);
            }
        }

        public View profile;
        public ImageView userPic;
        public TextView userStatus;
        public TextView userName;

        /**
         * Each call replaces the click listener and the picture tag, so a recycled holder acts
         * only for the profile it was last bound to.
         */
        public void bindViewWithData(final ProfileModelV2 data) {
            profile.setClickable(true);
            profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTool.sendProfileClick(data.name, data.id);
                    Intent intent = new Intent(con, OtherProfileActivity.class);
                    // The opened profile is identified by the id passed under the key
                    // other_profile_user_id.
                    intent.putExtra("other_profile_user_id", data.id);
                    con.startActivity(intent);            }
            });
            userName.setText(data.name);
            userStatus.setText(data.status);

            // Remembers which picture this row now shows, so a late download for an earlier
            // profile is ignored.
            final String picture = data.picture;
            userPic.setTag(picture);

            // With no picture, the placeholder thumb is set at once and nothing is downloaded.
            if (TextTool.isEmpty(data.picture)) {
                userPic.setImageResource(R.mipmap.list_thumb);
            } else {
                ImageTool.getImage(data.picture, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType resultType,
                                           Object data, String message) {
                        // If the holder was rebound to picture B before A's download finished, the
                        // tag now holds B and A's response is dropped.
                        if (!picture.equals(userPic.getTag())) {
                            return;
                        }
                        // A failed request, or bytes that BitmapFactory cannot decode, both fall
                        // back to the list_thumb placeholder; a decoded bitmap is shown in rounded
                        // form.
                        if (data != null && resultType == ViewResponseType.OK) {
                            byte[] resData = (byte[]) data;
                            Bitmap bitmap = BitmapFactory.decodeByteArray(
                                    resData, 0, resData.length);
                            if (bitmap != null) {
                                userPic.setImageBitmap(new ImageTool()
                                        .getRoundedProfileImage(bitmap));
                            } else {
                                userPic.setImageResource(R.mipmap.list_thumb);
                            }

                        } else {
                            userPic.setImageResource(R.mipmap.list_thumb);
                        }
                    }
                });
            }
        }
    }
}
