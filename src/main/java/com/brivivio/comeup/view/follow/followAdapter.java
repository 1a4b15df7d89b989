/*
 * Drives a RecyclerView that lists either a user's followers or the accounts that user follows,
 * read from DataManager for the given user id, with an optional recommended-users row after the
 * profiles. getItemCount rebuilds the typeArray row descriptors from the current cached list on
 * every call, and getItemViewType and onBindViewHolder index that array. Profile rows are bound by
 * followViewHolder, which routes follow and unfollow taps to the IFFollowAction controller. The
 * recommendation row is filled by a RecommendUserView built on the holder's item view.
 */
package com.brivivio.comeup.view.follow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.recommend.IFRecommendViewCallback;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.FollowViewModel;
import com.brivivio.comeup.model.client.RecommendViewModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.ObjectTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.recommend.RecommendUserView;

import java.util.ArrayList;

public class followAdapter extends RecyclerView.Adapter<followAdapter.followViewHolder> {

    /**
     * Per-row descriptors filled by getItemCount. The list stays null until the first count.
     */
    ArrayList<FollowDataSet> typeArray;
    public final int TYPE_FOLLOW = 0;
    public final int TYPE_RECOMMEND = 1;
    Context con = null;
    /**
     * TYPE_FOLLOW selects the follower list and the followers title. Any other value selects the
     * following list.
     */
    int type = TYPE_FOLLOW;
    /**
     * Id of the user whose list is shown. It is compared with the logged-in user's id to decide
     * whether to add the recommendation row.
     */
    int userId = 0;
    /**
     * Receives follow and unfollow taps. It is handed to every holder this adapter creates.
     */
    IFFollowAction followController;
    IFRecommendViewCallback rCallback;

    public followAdapter(IFFollowAction controller,int _type,int _userId,Context _con,IFRecommendViewCallback _callback) {
        con = _con;
        rCallback = _callback;
        type = _type;
        followController = controller;
        userId = _userId;
    }

    @Override
    public followAdapter.followViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two row types produced by getItemViewType reach this switch, and each maps to
        // its own layout.
        int resourceId = 0;
        switch(viewType)
        {
            case TYPE_FOLLOW:
                resourceId = R.layout.item_profile;
                break;
            case TYPE_RECOMMEND:
                resourceId = R.layout.item_recommend_user;
                break;
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(resourceId, parent, false);
        // Every holder gets the parent's context and the shared controller, whichever layout was
        // inflated.
        return new followViewHolder(v,parent.getContext(),followController);
    }

    @Override
    public void onBindViewHolder(followViewHolder holder, int position) {
        // Profile rows index the cached profile list with the adapter position. This matches
        // because getItemCount adds the profile rows first, in list order.
        if(typeArray.get(position).type == TYPE_FOLLOW) {
            FollowViewModel fModel = getFollowLocalData();
            holder.bindViewWithData(fModel.profileList.data.get(position),typeArray.get(position).isLastFollowRow);
        } else {
            // A new RecommendUserView is initialised on the item view at every bind, with its
            // first divider hidden.
            RecommendUserView uV = new RecommendUserView();
            uV.Init(holder.itemView,con,rCallback);
            uV.setFirstDividerVisiblity(View.GONE);
            uV.bindRecommendUserData();
            // The title follows the list shown: the followers title for TYPE_FOLLOW, the following
            // title otherwise.
            if(type == TYPE_FOLLOW)
                uV.setRecommentUserTitle(con.getString(R.string.msg_Recommended_followerstitle));
            else
            uV.setRecommentUserTitle(con.getString(R.string.msg_Recommended_followingtitle));
        }
    }

    /**
     * Returns the cached follower or following model for userId, depending on type. The result may
     * be null, and getItemCount then returns zero.
     */
    private FollowViewModel getFollowLocalData()
    {
        FollowViewModel ret_data = null;
        if(this.type == TYPE_FOLLOW)
            ret_data = DataManager.getInstance().getUserFollowerData(userId);
        else
            ret_data = DataManager.getInstance().getUserFollowingData(userId);
        return ret_data;
    }

    @Override
    public int getItemViewType(int position) {
        return typeArray.get(position).type;
    }

    // Rebuilds the row types: one row per profile, plus a recommendation row on the user's own short list
    @Override
    public int getItemCount() {
        // The same list object is reused across calls and cleared before it is refilled.
        if(typeArray == null)
            typeArray = new ArrayList<>();
        else
            typeArray.clear();

        FollowViewModel fModel = getFollowLocalData();
        // With no model or no profiles the count is 0, and no recommendation row is added either.
        if(fModel != null && fModel.profileList.data.size() > 0)
        {
            for(int i = 0;i < fModel.profileList.data.size();i++)
            {
                FollowDataSet temp = new FollowDataSet();
                temp.type = TYPE_FOLLOW;
                // Only the final profile row, where i equals size minus one, is flagged as last,
                // so only that row shows the end divider.
                if(i >= fModel.profileList.data.size() - 1)
                    temp.isLastFollowRow = true;
                typeArray.add(temp);
            }

            // The recommendation row appears only on the logged-in user's own list, and only when
            // that list has fewer than 15 profiles, no pagination or an empty next link. Example:
            // 10 profiles and at least 3 recommended users give rows 0 to 9 as profiles (row 9
            // last) and row 10 as the recommendation, so the count is 11.
            if(UserManager.getInstance().isLogIn() && UserManager.getInstance().getUserProfile().id == userId &&
                    (fModel.profileList.data.size() < 15 || fModel.profileList.pagination == null || TextTool.isEmpty(fModel.profileList.pagination.next)))
            {
                RecommendViewModel rModel = DataManager.getInstance().getRecommendData();
                // The row needs at least three recommended users.
                if(rModel.recommendUserList != null && rModel.recommendUserList.size() >= 3)
                {
                    FollowDataSet temp = new FollowDataSet();
                    temp.type = TYPE_RECOMMEND;
                    typeArray.add(temp);
                }
            }
        }

        return typeArray.size();
    }

    /**
     * Descriptor for one row: its view type and, for profile rows, whether it is the last one.
     */
    private class FollowDataSet
    {
        int type;
        boolean isLastFollowRow;
    }

    /**
     * Serves both layouts. The ButterKnife fields are optional, so views absent from the inflated
     * layout stay null.
     */
    public class followViewHolder extends RecyclerView.ViewHolder {
        @Nullable @Bind(R.id.followWrapper) FrameLayout followField;
        @Nullable @Bind(R.id.following) TextView unFollowBtn;
        @Nullable @Bind(R.id.follow) TextView followBtn;
        @Nullable @Bind(R.id.list_divider) View list_divider;
        @Nullable @Bind(R.id.end_divider) LinearLayout end_divider;

        IFFollowAction controller = null;
        public TextView userStatus;
        public TextView userName;
        public ImageView userPic;
        public View progressBar;
        public View profile;
        Context con;

        public followViewHolder (View v, Context _con,IFFollowAction _controller) {
            super(v);

            controller = _controller;
            con = _con;

            // profile is looked up first. Only a layout that contains it gets picture, name and
            // status views, and bindViewWithData uses all of them.
            profile = v.findViewById(R.id.profile);
            ButterKnife.bind(this,v);

            if(profile != null) {
                userPic = (ImageView) v.findViewById(R.id.profile_pic);
                userName = (TextView) v.findViewById(R.id.profile_name);
                userStatus = (TextView) v.findViewById(R.id.profile_status);
            }
        }

        /**
         * Fills one profile row and replaces every click listener, so each listener captures this
         * bind's data rather than an earlier user's.
         */
        public void bindViewWithData(final ProfileModelV2 data,boolean isLast)
        {
            // The last row hides the list divider with INVISIBLE, which keeps its space, and shows
            // the end divider instead.
            if(isLast)
            {
                list_divider.setVisibility(View.INVISIBLE);
                end_divider.setVisibility(View.VISIBLE);
            }
            else
            {
                list_divider.setVisibility(View.VISIBLE);
                end_divider.setVisibility(View.GONE);
            }


            if(UserManager.getInstance().isLogIn()) {
                // The follow area is hidden on the viewer's own row and on super users.
                if (UserManager.getInstance().getUserProfile().id != data.id && !ObjectTool.isSuperUser(data.id))
                    followField.setVisibility(View.VISIBLE);
                else
                    followField.setVisibility(View.GONE);

                // When logged in, exactly one of the follow and unfollow buttons is visible,
                // chosen by isFollowing.
                if (data.isFollowing) {
                    followBtn.setVisibility(View.GONE);
                    unFollowBtn.setVisibility(View.VISIBLE);
                } else {
                    followBtn.setVisibility(View.VISIBLE);
                    unFollowBtn.setVisibility(View.GONE);
                }
            }
            else
            {
                followBtn.setVisibility(View.GONE);
                unFollowBtn.setVisibility(View.GONE);
            }

            profile.setClickable(true);
            profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the profile logs the click and opens OtherProfileActivity with the
                    // user id under other_profile_user_id.
                    AnalyticsTool.sendProfileClick(data.name,data.id);
                    Intent intent = new Intent(con, OtherProfileActivity.class);
                    intent.putExtra("other_profile_user_id", data.id);
                    con.startActivity(intent);
                }
            });

            followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (controller != null)
                            controller.followUser(data);
                }
            });

            unFollowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(controller != null)
                        controller.unFollowUser(data);
                }
            });

            userName.setText(data.name);
            userStatus.setText(data.status);
            // The placeholder and a null tag are set first so a reused row does not keep the
            // previous user's picture. The tag then records which picture this bind asked for.
            userPic.setImageResource(R.mipmap.list_thumb);
            userPic.setTag(null);
            if (!TextTool.isEmpty(data.picture)) {
                userPic.setTag(data.picture);
                // The response can arrive after the holder has been bound to another user. Every
                // branch compares data.picture with the current tag before it changes the image
                // view.
                ImageTool.getImage(data.picture, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                        if (Data != null && ResultType == ViewResponseType.OK) {
                            byte[] resData = (byte[]) Data;
                            // decodeByteArray returns null for bytes it cannot decode, and that
                            // case restores the placeholder below.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                            if (bitmap != null) {
                                // Skip if the holder was rebound to another picture meanwhile
                                if (userPic.getTag() instanceof String && !TextTool.isEmpty((String) userPic.getTag())) {
                                    if (data.picture.equals(userPic.getTag())) {
                                        userPic.setImageBitmap(new ImageTool().getRoundedProfileImage(bitmap));
                                    }
                                }
                            } else if (data.picture.equals(userPic.getTag())) {
                                userPic.setImageResource(R.mipmap.list_thumb);
                            }
                        } else if (data.picture.equals(userPic.getTag())) {
                            userPic.setImageResource(R.mipmap.list_thumb);
                        }
                    }
                });
            }
        }
    }
}
