/*
 * A RecyclerView row holder for the event detail screen whose bind methods fill views for two
 * kinds of rows. The constructor binds fields through optional lookups, so each bind method needs
 * its own views in the row layout. bindImageTimeLineDdata uses the timeline, profile, imageField,
 * firstSpace and divider views, and bindLikeListData uses attendantHeader and the like slots.
 * Images arrive asynchronously through ImageTool.getImage, whose callback decodes the returned
 * bytes into a bitmap. Because a recycled holder can be rebound before a response comes back, the
 * timeline picture and profile callbacks first check that the holder still shows the same request.
 */
package com.brivivio.comeup.view.eventDetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.model.server.guest.GuestModel;
import com.brivivio.comeup.model.server.guest.PaginatedDataModelOfGuestModel;
import com.brivivio.comeup.model.server.post.PostModel;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.TextTool;

public class EventDetailViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used only to resolve the like count strings in bindLikeCountText.
     */
    Context con;
    /**
     * Picture URL last requested for timelineImageView, or null when the current post has none.
     * The picture callback compares against it so a late response for an earlier post is dropped.
     */
    private String timelinePicture;

    @Nullable
    @Bind(R.id.imageField)
    public FrameLayout imageField;
    @Nullable
    @Bind(R.id.categoryText)
    public TextView categoryText;

    @Nullable
    @Bind(R.id.postImage)
    public ImageView postImageView;

    @Nullable
    @Bind(R.id.eventTitle)
    public TextView eventTitleView;
    @Nullable
    @Bind(R.id.eventDate)
    public TextView eventDateView;
    @Nullable
    @Bind(R.id.event_address)
    public TextView eventAddressView;
    @Nullable
    @Bind(R.id.event_join_Gift)
    public TextView joinGiftView;
    @Nullable
    @Bind(R.id.event_description)
    public TextView eventDescriptionView;

    @Nullable @Bind(R.id.heading_attendant)
    TextView attendantHeader;
    @Nullable @Bind(R.id.attendants)
    LinearLayout attendants;

    @Nullable @Bind(R.id.likeBtn)
    public ImageButton likeBtn;
    @Nullable @Bind(R.id.shareBtn)
    public RelativeLayout shareBtn;
    @Nullable @Bind(R.id.joinedBtn)
    public ImageButton joinedBtn;
    @Nullable @Bind(R.id.inviteBtn)
    public RelativeLayout inviteBtn;

    //timeline
    @Nullable @Bind(R.id.timeLine_Image)
    public ImageView timelineImageView;
    @Nullable @Bind(R.id.profileImage)
    public ImageView profileImageView;
    @Nullable @Bind(R.id.timeline_preview_user_name)
    public TextView timeLineUserNameView;
    @Nullable @Bind(R.id.timeline_preview_message)
    public TextView timeLineUserMessageView;

    @Nullable @Bind(R.id.goPostingBtn)
    public Button goPostBtn;
    @Nullable @Bind(R.id.goEventTimelineBtn)
    public Button goEventTimeLineBtn;

    @Nullable
    @Bind(R.id.divider) public View divider;

    //host info
    @Nullable @Bind(R.id.host_follow_btn) public TextView host_follow_btn;
    @Nullable @Bind(R.id.host_info_btn) public ImageButton host_info_btn;
    @Nullable @Bind(R.id.host_name) public TextView host_name;
    @Nullable @Bind(R.id.host_status) public TextView host_status;
    @Nullable @Bind(R.id.host_pic) public ImageView hostPic;
    @Nullable @Bind(R.id.host_divider_field) public LinearLayout host_divider_field;
    @Nullable @Bind(R.id.host_divider_line) public LinearLayout host_divider_line;

    //like list
    @Nullable @Bind(R.id.likelist1) public ImageView likeProfile1;
    @Nullable @Bind(R.id.likelist2) public ImageView likeProfile2;
    @Nullable @Bind(R.id.likelist3) public ImageView likeProfile3;
    @Nullable @Bind(R.id.likelist4) public ImageView likeProfile4;
    @Nullable @Bind(R.id.likelist5) public ImageView likeProfile5;
    @Nullable @Bind(R.id.likelist6) public ImageView likeProfile6;
    @Nullable @Bind(R.id.likelist7) public ImageView likeProfile7;
    @Nullable @Bind(R.id.firstSpace) public View firstSpace;

    @Nullable @Bind(R.id.legal_text) public TextView legal_text;



    /**
     * Fields whose ids are absent from itemView stay null after this bind, so callers must pick a
     * bind method that matches the inflated layout.
     */
    public EventDetailViewHolder(View itemView , Context con) {
        super(itemView);
        this.con = con;
        ButterKnife.bind(this, itemView);
    }


    /**
     * Fills a timeline preview row from one post. data.user must be non-null because its name and
     * picture are read. isFirst removes the top spacer, and isLast hides the divider while keeping
     * its space.
     */
    public void bindImageTimeLineDdata(PostModel data , boolean isLast , boolean isFirst){
        timeLineUserNameView.setText(data.user.name);
        timeLineUserMessageView.setText(data.message);

        if(!TextTool.isEmpty(data.picture)){
            imageField.setVisibility(View.VISIBLE);
            // The picture arrives asynchronously. If the fetch fails or returns no bytes, the
            // image view stays empty while imageField stays visible.
            final String picture = data.picture;
            timelinePicture = picture;
            // Clearing first keeps a recycled holder from showing the previous post's picture
            // while the new one loads.
            timelineImageView.setImageDrawable(null);
            ImageTool.getImage(picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    // Example: the holder is bound to a post with "a.jpg", then rebound to one
                    // with "b.jpg" before the first response arrives. "a.jpg" no longer equals
                    // timelinePicture, so that bitmap is discarded. It is also discarded if the
                    // new post has no picture, since timelinePicture is then null.
                    if (picture.equals(timelinePicture) && Data != null && ResultType == ViewResponseType.OK) {
                        byte[] resData = (byte[]) Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                        timelineImageView.setImageBitmap(bitmap);
                    }
                }
            });
        }else{
            // Resetting the field makes any pending picture response fail its check.
            timelinePicture = null;
            imageField.setVisibility(View.GONE);
        }


        if(isFirst){
            firstSpace.setVisibility(View.GONE);
        }else{
            firstSpace.setVisibility(View.VISIBLE);
        }

        if(isLast){
            // INVISIBLE keeps the divider's space in the layout, whereas firstSpace uses GONE to
            // remove its space entirely.
            divider.setVisibility(View.INVISIBLE);
        }else{
            divider.setVisibility(View.VISIBLE);
        }

        // The tag is compared by reference in the callback below, so rebinding the holder to any
        // other PostModel object, even an equal one, discards the pending profile response.
        profileImageView.setTag(data);
        if(TextTool.isEmpty(data.user.picture)){
            profileImageView.setImageResource(R.mipmap.list_thumb);
        }else{
            ImageTool.getImage(data.user.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    if (profileImageView.getTag() != data) {
                        return;
                    }
                    if (Data != null && ResultType == ViewResponseType.OK) {
                        byte[] resData = (byte[]) Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                        // The decoded bitmap is passed through getRoundedProfileImage before
                        // display.
                        profileImageView.setImageBitmap(new ImageTool().getRoundedProfileImage(bitmap));
                    } else {
                        // A failed or empty response falls back to the same placeholder used when
                        // the user has no picture.
                        profileImageView.setImageResource(R.mipmap.list_thumb);
                    }
                }
            });
        }

    }



    /**
     * Any count above one uses the plural string. Both 0 and 1 use the singular string, and both
     * strings are formatted with the count.
     */
    private void bindLikeCountText(int count){
        if(count > 1){
            attendantHeader.setText(con.getString(R.string.count_Likes , count));
        }else{
            attendantHeader.setText(con.getString(R.string.count_Like , count));
        }
    }

    public void bindLikeListData(PaginatedDataModelOfGuestModel arg){
        // When the server gives pagination, its total is shown instead of the loaded page size.
        // For example, 25 total likes with 10 guests in data shows 25.
        if (arg.pagination != null) {
            bindLikeCountText(arg.pagination.total);
        } else {
            bindLikeCountText(arg.data.size());
        }

         // The array holds only the six picture slots. Index 6 is handled separately through
         // likeProfile7.
         ImageView[] resLayout = {likeProfile1, likeProfile2, likeProfile3, likeProfile4, likeProfile5, likeProfile6};

        // The first six slots show profile pictures; the seventh only marks that more likes exist
        for (int i = 0; i < 7; i++) {
            boolean res = false;

            // Slot i counts as filled when data has at least i + 1 guests. With 3 guests, slots 0
            // to 2 show pictures and slots 3 to 5 and the marker are invisible. With 8 guests, all
            // six pictures and the marker are visible.
            if (arg.data.size() >= i + 1) {
                res = true;
            }

            if(i == 6){
                if(res){
                    likeProfile7.setVisibility(View.VISIBLE);
                }else{
                    likeProfile7.setVisibility(View.INVISIBLE);
                }
            }else{
                final ImageView attendant = resLayout[i];

                if (res) {
                    attendant.setVisibility(View.VISIBLE);
                    GuestModel guest = arg.data.get(i);

                    if (!TextTool.isEmpty(guest.picture)) {
                        // The callback writes to the ImageView captured for slot i, and that slot
                        // shows the placeholder if the response is empty or failed.
                        ImageTool.getImage(guest.picture, new IFViewResponse() {
                            @Override
                            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                                if (Data != null && ResultType == ViewResponseType.OK) {
                                    byte[] resData = (byte[]) Data;
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);
                                    attendant.setImageBitmap(new ImageTool().getRoundedProfileImage(bitmap));
                                } else {
                                    attendant.setImageResource(R.mipmap.list_thumb);
                                }
                            }
                        });
                    } else {
                        attendant.setImageResource(R.mipmap.list_thumb);
                    }


                } else {
                    // Hidden slots also drop their image, so no picture from an earlier list stays
                    // in them.
                    attendant.setVisibility(View.INVISIBLE);
                    attendant.setImageDrawable(null);
                }
            }
        }
    }

}
