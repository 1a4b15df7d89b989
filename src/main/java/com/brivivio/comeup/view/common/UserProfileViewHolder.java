/*
 * Fills one RecyclerView row on a profile screen with one of several layouts: the signed-in user's
 * header, another user's header, a joined-event row, a ticket row, or a row of up to three
 * finished-event thumbnails. The constructor binds every view field through ButterKnife; a caller
 * then invokes the one bind method that matches the row's layout. Each method dereferences only
 * its own views, which stay null on other layouts. Images load asynchronously through
 * ImageTool.getImage, and a view tag decides whether a late result still belongs to the row. Taps
 * either go to the controller callback or start an activity through con.
 */
package com.brivivio.comeup.view.common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EventDetailActivity;
import com.brivivio.comeup.activity.ImageViewZoomActivity;
import com.brivivio.comeup.activity.InvitationActivity;
import com.brivivio.comeup.activity.tickets.MyTicketListActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.ObjectTool;
import com.brivivio.comeup.utils.TextTool;

public class UserProfileViewHolder extends RecyclerView.ViewHolder {

    /**
     * The row's root view, the same object passed to super.
     */
    View mainView;
    /**
     * Used for string and color resources and to start every activity these rows open.
     */
    Context con;
    /**
     * Receives profile actions such as photo update, edit and follow; it may be null, and each
     * listener that calls it then does nothing.
     */
    IFuserProfileViewCallback controller;

    /**
     * Own-profile header fields, null unless the row's layout contains these ids.
     */
    @Nullable
    @Bind(R.id.newMyProfile_userPic)ImageView newMyProfile_userPic;
    @Nullable@Bind(R.id.newMyProfile_updatePic)ImageButton newMyProfile_updatePic;
    @Nullable@Bind(R.id.newMyProfile_userName)TextView newMyProfile_userName;
    @Nullable@Bind(R.id.newMyProfile_userStatus)TextView newMyProfile_userStatus;

    @Nullable@Bind(R.id.newMyProfile_FollowerField)LinearLayout newMyProfile_FollowerField;
    @Nullable@Bind(R.id.newMyProfile_FollowingFeild)LinearLayout newMyProfile_FollowingFeild;
    @Nullable@Bind(R.id.newMyProfile_InvitationField)LinearLayout newMyProfile_InvitationField;
    @Nullable@Bind(R.id.newMyProfile_FollowerCount)TextView newMyProfile_FollowerCount;
    @Nullable@Bind(R.id.newMyProfile_FollowerLabel)TextView newMyProfile_FollowerLabel;
    @Nullable@Bind(R.id.newMyProfile_FollowingCount)TextView newMyProfile_FollowingCount;
    @Nullable@Bind(R.id.newMyProfile_InvitationCount)TextView newMyProfile_InvitationCount;
    @Nullable@Bind(R.id.newMyProfile_InvitationLabel)TextView newMyProfile_InvitationLabel;

    /**
     * Other-user header fields, used only by bindNewOtherProfileView.
     */
    @Nullable@Bind(R.id.newOtherProfile_userPic)ImageView newOtherProfile_userPic;
    @Nullable@Bind(R.id.newOtherProfile_userName)TextView newOtherProfile_userName;
    @Nullable@Bind(R.id.newOtherProfile_userStatus)TextView newOtherProfile_userStatus;

    @Nullable@Bind(R.id.newOtherProfile_FollowerField)LinearLayout newOtherProfile_FollowerField;
    @Nullable@Bind(R.id.newOtherProfile_FollowingFeild)LinearLayout newOtherProfile_FollowingFeild;
    @Nullable@Bind(R.id.newOtherProfile_FollowBtnFeild)LinearLayout newOtherProfile_FollowBtnFeild;
    @Nullable@Bind(R.id.newOtherProfile_FollowerCount)TextView newOtherProfile_FollowerCount;
    @Nullable@Bind(R.id.newOtherProfile_FollowerLabel)TextView newOtherProfile_FollowerLabel;
    @Nullable@Bind(R.id.newOtherProfile_FollowingLabel)TextView newOtherProfile_FollowingLabel;
    @Nullable@Bind(R.id.newOtherProfile_FollowingCount)TextView newOtherProfile_FollowingCount;

    @Nullable@Bind(R.id.other_follow_btn)TextView followBtn;

    /**
     * Public so code outside the holder can reach the tab views; no bind method here sets their
     * text or state.
     */
    @Nullable@Bind(R.id.eventBtn) public TextView eventBtn;
    @Nullable@Bind(R.id.ticketsBtn) public TextView ticketsBtn;
    @Nullable@Bind(R.id.btn_indicator) public View btn_indicator;

    @Nullable@Bind(R.id.label_my_event)TextView myEventLabel;
    //show joined events layout
    @Nullable@Bind(R.id.content_Field)RelativeLayout eventField;
    @Nullable@Bind(R.id.content_Field_back)RelativeLayout content_Field_back;
    /**
     * eventImage, eventTitle, eventAddress and eventPeriod are filled by both the joined-event and
     * the ticket bind. eventImage's tag holds the EventModel whose picture is being loaded.
     */
    @Nullable@Bind(R.id.event_image)ImageView eventImage;
    @Nullable@Bind(R.id.event_title)TextView eventTitle;
    @Nullable@Bind(R.id.event_address)TextView eventAddress;
    @Nullable@Bind(R.id.event_type)ImageView eventTypeIcon;
    @Nullable@Bind(R.id.event_period)TextView eventPeriod;
    @Nullable@Bind(R.id.divider)View divider;
    @Nullable@Bind(R.id.event_state)TextView stateView;
    @Nullable@Bind(R.id.del_invite)ImageButton delInviteBtn;
    //tickets
    @Nullable@Bind(R.id.myprofile_tiket_count)TextView myprofile_tiket_count;
    @Nullable@Bind(R.id.myprofile_tiket_count_label)TextView myprofile_tiket_count_label;
    @Nullable@Bind(R.id.ticketContent)RelativeLayout ticketContent;
    @Nullable@Bind(R.id.ticketField)RelativeLayout ticketField;
    @Nullable@Bind(R.id.myprofile_ticket_cancel_cover) RelativeLayout myprofile_ticket_cancel_cover;
    @Nullable@Bind(R.id.cancelCover_text) TextView cancelCover_text;
    //Finish events
    @Nullable@Bind(R.id.finishedEvent_firstIndicator)TextView firstIndicator;
    /**
     * Three thumbnail slots per row. Each one has a matching click field further down that
     * bindFinishedImage wires to the event detail screen.
     */
    @Nullable@Bind(R.id.finishedEvent_firstImage)ImageView finishedEvent_firstImage;
    @Nullable@Bind(R.id.finishedEvent_sencondImage)ImageView finishedEvent_sencondImage;
    @Nullable@Bind(R.id.finishedEvent_thirdImage)ImageView finishedEvent_thirdImage;
    @Nullable@Bind(R.id.finishedEvent_LastIndicator)LinearLayout finishedEvent_LastIndicator;
    @Nullable@Bind(R.id.finishedEvent_imageField)LinearLayout finishedEvent_imageField;
    @Nullable@Bind(R.id.row_divider)LinearLayout row_divider;
    @Nullable@Bind(R.id.finishedEvent_firstClickField) View finishedEvent_firstClickField;
    @Nullable@Bind(R.id.finishedEvent_secondClickField) View finishedEvent_secondClickField;
    @Nullable@Bind(R.id.finishedEvent_thirdClickField) View finishedEvent_thirdClickField;

    public UserProfileViewHolder(final View itemView, Context con,IFuserProfileViewCallback listener) {
        super(itemView);
        this.mainView = itemView;
        ButterKnife.bind(this, itemView);
        this.con = con;
        this.controller = listener;
    }
    /**
     * Reads the profile from UserManager instead of taking a parameter, so it always shows the
     * current signed-in user. That profile must be non-null, since data is dereferenced straight
     * away. The listeners capture data, so a later tap reports the profile as it was at bind time.
     */
    public void bindNewMyProfileView(){
        //bind user pic
        final ProfileModelV2 data = UserManager.getInstance().getUserProfile();

        //set photo update listener
        View.OnClickListener updateListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(controller != null){
                    controller.photoUpdate(data);
                }
            }
        };

        // Without a picture, the separate update button is the tap target. With one, the button is
        // hidden and the picture itself takes the tap.
        if(TextTool.isEmpty(data.picture)){
            newMyProfile_updatePic.setVisibility(View.VISIBLE);
            newMyProfile_updatePic.setOnClickListener(updateListener);
        }else{
            newMyProfile_updatePic.setVisibility(View.GONE);
            // Clearing the drawable first stops a reused row from showing the previous user's
            // image while the new one loads.
            newMyProfile_userPic.setImageDrawable(null);
            newMyProfile_userPic.setOnClickListener(updateListener);

            ImageTool.getImage(data.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    // Data is treated as raw image bytes. If the bytes can't be decoded, bitmap is
                    // null and the picture stays empty.
                    if(Data != null && ResultType == ViewResponseType.OK){
                        byte[] resData = (byte[]) Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData , 0, resData.length);
                        if(bitmap != null){
                            newMyProfile_userPic.setImageBitmap(bitmap);
                            //fade in only once per picture
                            if(newMyProfile_userPic.getTag() == null ||
                                    !(newMyProfile_userPic.getTag() instanceof String) || !newMyProfile_userPic.getTag().equals(data.picture)){
                                // The tag remembers the URL that last faded in. Rebinding with the
                                // same data.picture skips the animation, while a different URL
                                // replaces the tag and fades alpha from 0 to 1 over 500 ms.
                                newMyProfile_userPic.setTag(data.picture);
                                ValueAnimator animator = ObjectAnimator.ofFloat(newMyProfile_userPic, View.ALPHA,0f,1f);
                                animator.setDuration(500L);
                                animator.start();
                            }


                        }
                    }
                }
            });

        }

        // Shared by the name and status text, so a tap on either asks the controller to edit the
        // profile.
        View.OnClickListener editProfileListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(controller != null){
                    controller.editProfile();
                }
            }
        };

        // An empty status shows a prompt string in a light tint, so it reads as a hint; a real
        // status is shown in white.
        if(TextTool.isEmpty(data.status)){
           newMyProfile_userStatus.setText(con.getString(R.string.msg_Writeastatusmessage));
            newMyProfile_userStatus.setTextColor(Color.parseColor("#94dbf0"));
        }else{
            newMyProfile_userStatus.setText(data.status);
            newMyProfile_userStatus.setTextColor(Color.WHITE);
        }

        newMyProfile_userName.setText(data.name);
        newMyProfile_userName.setOnClickListener(editProfileListener);
        newMyProfile_userStatus.setOnClickListener(editProfileListener);

        // Counts are shown as plain numbers with no grouping or abbreviation.
        newMyProfile_FollowerCount.setText(String.valueOf(data.followersCount));
        newMyProfile_FollowingCount.setText(String.valueOf(data.followingCount));
        newMyProfile_InvitationCount.setText(String.valueOf(data.invitationCount));


        newMyProfile_FollowerField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(controller != null){

                    controller.goToFollowerPage(data);
                }
            }
        });

        newMyProfile_FollowingFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(controller != null){

                    controller.goToFollowingPage(data);
                }
            }
        });

        // Starts InvitationActivity directly instead of going through the controller, so this tap
        // works even when controller is null.
        newMyProfile_InvitationField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClass(con , InvitationActivity.class);
                con.startActivity(intent);
            }
        });

        //set count label text
        if(data.followersCount > 1){
            newMyProfile_FollowerLabel.setText(con.getString(R.string.btn_Followers));
        }else{
            newMyProfile_FollowerLabel.setText(con.getString(R.string.btn_Follower));
        }
        // The plural string is used only above 1, so a count of 0 or 1 takes the singular label
        // and 2 takes the plural. Followers follow the same rule.
        if(data.invitationCount > 1){
            newMyProfile_InvitationLabel.setText(con.getString(R.string.btn_Invitations));
        }else{
            newMyProfile_InvitationLabel.setText(con.getString(R.string.btn_Invitation));
        }
    }

    /**
     * data must be non-null. Unlike the own-profile header, no update control exists here; the
     * picture, if any, opens a zoomed view.
     */
    public void bindNewOtherProfileView(final ProfileModelV2 data){
        // With no picture, the bundled default image is shown and no new click listener is set.
        if(TextTool.isEmpty(data.picture)){
            newOtherProfile_userPic.setImageResource(R.mipmap.profile_photo_default);
        }else{
            newOtherProfile_userPic.setImageDrawable(null);
            // Opens the zoom screen with the profile id and a full-size picture address, not the
            // thumbnail URL in data.picture.
            newOtherProfile_userPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(con, ImageViewZoomActivity.class);
                    intent.putExtra("argument_image_from", 1);
                    intent.putExtra("argument_profile_id", data.id);
                    // The full-size address is a fixed base followed by the largeProfilePicUrl
                    // format filled in with data.id.
                    String originalPicUrl = "https://api.service.example/" +con.getString(R.string.largeProfilePicUrl, data.id);
                    intent.putExtra("ARGUMENT_BITMAP",originalPicUrl);
                    con.startActivity(intent);



                }
            });

            // Same decode and fade-once-per-URL steps as the own-profile picture, keyed on this
            // view's own tag.
            ImageTool.getImage(data.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                    if(Data != null && ResultType == ViewResponseType.OK){
                        byte[] resData = (byte[]) Data;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(resData , 0, resData.length);
                        if(bitmap != null){
                            newOtherProfile_userPic.setImageBitmap(bitmap);
                            //fade in only once per picture
                            if(newOtherProfile_userPic.getTag() == null ||
                                    !(newOtherProfile_userPic.getTag() instanceof String) || !newOtherProfile_userPic.getTag().equals(data.picture)){
                                newOtherProfile_userPic.setTag(data.picture);
                                ValueAnimator animator = ObjectAnimator.ofFloat(newOtherProfile_userPic, View.ALPHA,0f,1f);
                                animator.setDuration(500L);
                                animator.start();
                            }
                        }
                    }
                }
            });
        }

        // Status is shown as given, with no prompt when it is empty.
        newOtherProfile_userStatus.setText(data.status);
        newOtherProfile_userName.setText(data.name);

        newOtherProfile_FollowingCount.setText(String.valueOf(data.followingCount));
        // When ObjectTool.isSuperUser is true for this id, the follower count and follow button
        // are hidden and only the following count is shown, labelled with the partner strings.
        if(ObjectTool.isSuperUser(data.id)){
            newOtherProfile_FollowerField.setVisibility(View.GONE);
            newOtherProfile_FollowBtnFeild.setVisibility(View.GONE);

            if(data.followingCount > 1){
                newOtherProfile_FollowingLabel.setText(con.getString(R.string.msg_partners));
            }else{
                newOtherProfile_FollowingLabel.setText(con.getString(R.string.msg_partner));
            }
            // At 0 the field is disabled, and the listener below also checks the count, so a tap
            // does nothing either way. For example, followingCount 0 gives setEnabled(false) and
            // no callback.
            newOtherProfile_FollowingFeild.setEnabled(!(data.followingCount <=0));
            newOtherProfile_FollowingFeild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(controller != null && data.followingCount > 0){

                        controller.goToFollowingPage(data);
                    }
                }
            });

        }else{
            // Follower and following fields are each enabled only when their count is above 0, and
            // their listeners repeat that check before calling the controller.
            newOtherProfile_FollowerCount.setText(String.valueOf(data.followersCount));
            newOtherProfile_FollowerField.setEnabled(data.followersCount > 0);
            newOtherProfile_FollowerField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(controller != null && data.followersCount > 0){

                        controller.goToFollowerPage(data);
                    }
                }
            });


            newOtherProfile_FollowingFeild.setEnabled(data.followingCount > 0);
            newOtherProfile_FollowingFeild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(controller != null && data.followingCount > 0){

                        controller.goToFollowingPage(data);
                    }
                }
            });




            //set follower label text
            if(data.followersCount > 1){
                newOtherProfile_FollowerLabel.setText(con.getString(R.string.btn_Followers));
            }else{
                newOtherProfile_FollowerLabel.setText(con.getString(R.string.btn_Follower));
            }

            // The button's selected flag mirrors isFollowing alongside the text, so the two states
            // can be styled differently.
            if(data.isFollowing){
                followBtn.setText(con.getResources().getString(R.string.btn_Following));
                followBtn.setSelected(true);
            }else{
                followBtn.setText(con.getResources().getString(R.string.btn_Follow));
                followBtn.setSelected(false);

            }
            // The tap only hands data to the controller; this method does not change the button's
            // text or selected state itself.
            followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(controller != null){
                        controller.followAction(data);
                    }
                }
            });
        }



    }
    /**
     * event must be non-null.
     */
    public void bindJoinedEventViewWithData(final EventModel event , boolean showState){
        // Resets the title color on each bind so a reused row doesn't keep a color set elsewhere.
        eventTitle.setTextColor(con.getResources().getColor(R.color.comeUpDavyGray));
        eventAddress.setText(event.address);
        eventPeriod.setText(TextTool.getTimeText(con,event.start , event.end));
        eventTitle.setText(event.title);

        eventImage.setImageDrawable(null);
        // The tag is compared by identity in the callback. If the row is rebound to event B before
        // event A's bytes arrive, the tag is B and A's bitmap is dropped.
        eventImage.setTag(event);

        ImageTool.getImage(event.picture, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                if(Data != null && ResultType == ViewResponseType.OK){
                    byte[] resData = (byte[]) Data;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(resData , 0, resData.length);

                    if(bitmap != null && eventImage.getTag() == event){
                        eventImage.setImageBitmap(bitmap);
                    }
                }
            }
        });

        // Logs the click through AnalyticsTool before opening the detail screen with the event id.
        eventField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AnalyticsTool.sendEventClick(event.title, event.id);

                Intent intent = new Intent(con,EventDetailActivity.class);
                intent.putExtra(EventDetailActivity.EVENT_KEY,event.id);
                con.startActivity(intent);
            }
        });

        // Kept visible in every case; other guest types get empty text so a reused row does not
        // keep the host label.
        stateView.setVisibility(View.VISIBLE);
        //guest type 2 is the host
        if(event.guestType == 2){
            stateView.setText(con.getString(R.string.lbl_host));
        }else{
            //only display hosted label currently
            stateView.setText("");
        }

    }

    /**
     * The title, address, period and image steps match bindJoinedEventViewWithData, including the
     * tag check that drops a stale bitmap.
     */
    public void bindTicketViewWithData(final EventModel event){
        eventTitle.setTextColor(con.getResources().getColor(R.color.comeUpDavyGray));
        eventAddress.setText(event.address);
        eventPeriod.setText(TextTool.getTimeText(con,event.start , event.end));
        eventTitle.setText(event.title);

        eventImage.setImageDrawable(null);
        eventImage.setTag(event);

        ImageTool.getImage(event.picture, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                if(Data != null && ResultType == ViewResponseType.OK){
                    byte[] resData = (byte[]) Data;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(resData , 0, resData.length);

                    if(bitmap != null && eventImage.getTag() == event){
                        eventImage.setImageBitmap(bitmap);
                    }
                }
            }
        });

        // Only a ticket whose event is neither canceled nor deleted shows its content. There,
        // ticketField opens the ticket list and content_Field_back opens the event detail.
        if(!event.isCanceled && !event.isDeleted){
            myprofile_ticket_cancel_cover.setVisibility(View.GONE);
            ticketContent.setVisibility(View.VISIBLE);
            ticketField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserManager.getInstance().getUserProfile();
                    Intent i = new Intent(con, MyTicketListActivity.class);
                    // Passes the signed-in user's id together with the event's id and title.
                    i.putExtra("user_id" ,UserManager.getInstance().getUserData().id );
                    i.putExtra("event_id" , event.id);
                    i.putExtra("event_title" ,event.title);
                    con.startActivity(i);
                }
            });

            content_Field_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTool.sendEventClick(event.title, event.id);

                    Intent intent = new Intent(con,EventDetailActivity.class);
                    intent.putExtra(EventDetailActivity.EVENT_KEY,event.id);
                    con.startActivity(intent);
                }
            });

            // 0 or 1 tickets take the singular label and 2 or more the plural, so the threshold
            // differs from the profile counts only in being written as <= 1.
            myprofile_tiket_count.setText(String.valueOf(event.eTicketsCount));
            if(event.eTicketsCount <= 1){
                myprofile_tiket_count_label.setText(con.getString(R.string.msg_ticket));
            }else{
                myprofile_tiket_count_label.setText(con.getString(R.string.msg_tickets));
            }

        }else{
            // INVISIBLE instead of GONE keeps the content's space, so the cover sits over a row of
            // the same height.
            myprofile_ticket_cancel_cover.setVisibility(View.VISIBLE);
            ticketContent.setVisibility(View.INVISIBLE);

            // When both flags are set, the canceled message wins.
            if(event.isCanceled){
                cancelCover_text.setText(con.getString(R.string.msg_canceled_event));
            }else if (event.isDeleted){
                cancelCover_text.setText(con.getString(R.string.msg_deleted_event));
            }

            // Even a canceled or deleted event's cover opens the ticket list, without sending any
            // analytics event.
            myprofile_ticket_cancel_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(con, MyTicketListActivity.class);
                    i.putExtra("user_id" ,UserManager.getInstance().getUserData().id );
                    i.putExtra("event_id" , event.id);
                    i.putExtra("event_title" ,event.title);
                    con.startActivity(i);
                }
            });
        }
    }
    /**
     * Lays out one row of finished events. isFirstRow and isFirst together decide the divider: it
     * shows only when isFirstRow is false and isFirst is true, because a false isFirst hides it
     * again. isLast shows the trailing indicator. A null first, second or third leaves that slot
     * blank.
     */
    public void bindFinishedEvent(boolean isFirstRow,boolean isFirst , boolean isLast, final EventModel first , EventModel second,EventModel third){
        //set first row indicator
        if(isFirstRow){
            row_divider.setVisibility(View.GONE);
        }else{
            row_divider.setVisibility(View.VISIBLE);
        }

        // Every row's strip takes the same height from the shared squareImageSize. requestLayout
        // is needed because changing the height in the LayoutParams alone does not trigger a new
        // layout.
        int imageHeight = DataManager.getInstance().getViewFlag().squareImageSize;
        finishedEvent_imageField.getLayoutParams().height = imageHeight;
        finishedEvent_imageField.requestLayout();

        if(isFirst){
            firstIndicator.setVisibility(View.VISIBLE);
        }else{
            row_divider.setVisibility(View.GONE);
            firstIndicator.setVisibility(View.GONE);
        }
        //set last indicator
        if(isLast){
            finishedEvent_LastIndicator.setVisibility(View.VISIBLE);
        }else{
            finishedEvent_LastIndicator.setVisibility(View.GONE);
        }
        // An empty slot becomes INVISIBLE, not GONE, so the other thumbnails keep their columns.
        // Turning off clickable stops an earlier listener from firing for the blank slot.
        if(first == null){
            finishedEvent_firstClickField.setClickable(false);
            finishedEvent_firstImage.setVisibility(View.INVISIBLE);
        }else{
            finishedEvent_firstClickField.setClickable(true);
            // Cleared before loading so a reused slot doesn't show the previous event's picture.
            finishedEvent_firstImage.setImageDrawable(null);
            finishedEvent_firstImage.setVisibility(View.VISIBLE);

            bindFinishedImage(finishedEvent_firstImage,finishedEvent_firstClickField ,first);
        }

        //second
        if(second == null){
            finishedEvent_secondClickField.setClickable(false);
            finishedEvent_sencondImage.setVisibility(View.INVISIBLE);
        }else{
            finishedEvent_secondClickField.setClickable(true);
            finishedEvent_sencondImage.setImageDrawable(null);
            finishedEvent_sencondImage.setVisibility(View.VISIBLE);

            bindFinishedImage(finishedEvent_sencondImage,finishedEvent_secondClickField , second);
        }


        //third
        if(third == null){
            finishedEvent_thirdClickField.setClickable(false);
            finishedEvent_thirdImage.setVisibility(View.INVISIBLE);
        }else{
            finishedEvent_thirdClickField.setClickable(true);
            finishedEvent_thirdImage.setImageDrawable(null);
            finishedEvent_thirdImage.setVisibility(View.VISIBLE);

            bindFinishedImage(finishedEvent_thirdImage,finishedEvent_thirdClickField ,third);
        }

    }

    /**
     * Loads one thumbnail and wires its tap target. The tag set first lets the callback ignore
     * bytes that arrive after the slot has been rebound to another event.
     */
    private void bindFinishedImage(final ImageView eventImage , View clickField , final EventModel data){
         eventImage.setTag(data);
         ImageTool.getImage(data.picture, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                if(Data != null && ResultType == ViewResponseType.OK){
                    byte[] resData = (byte[]) Data;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(resData , 0, resData.length);
                    if(bitmap != null && eventImage.getTag() == data){
                        eventImage.setImageBitmap(bitmap);
                    }
                }
            }
        });

        // A tap sends both the general event-click analytics and the finished-event analytics,
        // then opens the detail screen for this event.
        clickField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTool.sendEventClick(data.title, data.id);

                Intent intent = new Intent(con,EventDetailActivity.class);
                intent.putExtra(EventDetailActivity.EVENT_KEY,data.id);
                AnalyticsTool.sendFinishedEventClick(data.title, data.id);
                con.startActivity(intent);
            }
        });
    }

}
