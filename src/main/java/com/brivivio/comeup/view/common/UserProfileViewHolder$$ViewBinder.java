/*
 * Connects the UserProfileViewHolder fields to views inside a row's layout and disconnects them
 * again. ButterKnife.bind on the holder reaches bind here, which looks up each field's id under
 * source and stores the result; unbind sets the same fields back to null. Every lookup is
 * optional, so an id missing from the current layout gives a null field instead of an error. That
 * is what lets one holder type serve layouts that each contain only some of these views. bind must
 * run before any holder method reads these fields, and after unbind they are null again.
 */
package com.brivivio.comeup.view.common;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

/**
 * Generic over T, so the same binder also serves subclasses of UserProfileViewHolder. It writes
 * the holder's package-private fields directly, which works because it sits in the same package.
 */
public class UserProfileViewHolder$$ViewBinder<T extends UserProfileViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Walks the ids in a fixed order, reusing the single local view for each lookup. source is the
     * root the finder searches, here the item view given to ButterKnife.bind. A missing id gives
     * null, and castView passes that null through to the field. The quoted string in each castView
     * call only names the field in the error raised when the found view can't be used as the
     * field's type, for example a TextView found under an id whose field is an ImageView.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Tab buttons and their indicator; the holder makes these public, and none of its own bind
        // methods writes to them.
        view = finder.findOptionalView(source, R.id.eventBtn, null);
        target.eventBtn = finder.castView(view, R.id.eventBtn, "field 'eventBtn'");
        view = finder.findOptionalView(source, R.id.ticketsBtn, null);
        target.ticketsBtn = finder.castView(view, R.id.ticketsBtn, "field 'ticketsBtn'");
        // No castView call here because the field's declared type is plain View, so whatever the
        // lookup returns, null included, is stored as is. The same holds for divider and the three
        // finished-event click fields further down.
        view = finder.findOptionalView(source, R.id.btn_indicator, null);
        target.btn_indicator = view;
        // Header views for the signed-in user's own profile. They are non-null only on a layout
        // built for that header, and bindNewMyProfileView dereferences them without null checks.
        view = finder.findOptionalView(source, R.id.newMyProfile_userPic, null);
        target.newMyProfile_userPic = finder.castView(view, R.id.newMyProfile_userPic, "field 'newMyProfile_userPic'");
        view = finder.findOptionalView(source, R.id.newMyProfile_updatePic, null);
        target.newMyProfile_updatePic = finder.castView(view, R.id.newMyProfile_updatePic, "field 'newMyProfile_updatePic'");
        view = finder.findOptionalView(source, R.id.newMyProfile_userName, null);
        target.newMyProfile_userName = finder.castView(view, R.id.newMyProfile_userName, "field 'newMyProfile_userName'");
        view = finder.findOptionalView(source, R.id.newMyProfile_userStatus, null);
        target.newMyProfile_userStatus = finder.castView(view, R.id.newMyProfile_userStatus, "field 'newMyProfile_userStatus'");
        view = finder.findOptionalView(source, R.id.newMyProfile_FollowerField, null);
        target.newMyProfile_FollowerField = finder.castView(view, R.id.newMyProfile_FollowerField, "field 'newMyProfile_FollowerField'");
        view = finder.findOptionalView(source, R.id.newMyProfile_FollowingFeild, null);
        target.newMyProfile_FollowingFeild = finder.castView(view, R.id.newMyProfile_FollowingFeild, "field 'newMyProfile_FollowingFeild'");
        view = finder.findOptionalView(source, R.id.newMyProfile_InvitationField, null);
        target.newMyProfile_InvitationField = finder.castView(view, R.id.newMyProfile_InvitationField, "field 'newMyProfile_InvitationField'");
        view = finder.findOptionalView(source, R.id.newMyProfile_FollowerCount, null);
        target.newMyProfile_FollowerCount = finder.castView(view, R.id.newMyProfile_FollowerCount, "field 'newMyProfile_FollowerCount'");
        view = finder.findOptionalView(source, R.id.newMyProfile_FollowerLabel, null);
        target.newMyProfile_FollowerLabel = finder.castView(view, R.id.newMyProfile_FollowerLabel, "field 'newMyProfile_FollowerLabel'");
        view = finder.findOptionalView(source, R.id.newMyProfile_FollowingCount, null);
        target.newMyProfile_FollowingCount = finder.castView(view, R.id.newMyProfile_FollowingCount, "field 'newMyProfile_FollowingCount'");
        view = finder.findOptionalView(source, R.id.newMyProfile_InvitationCount, null);
        target.newMyProfile_InvitationCount = finder.castView(view, R.id.newMyProfile_InvitationCount, "field 'newMyProfile_InvitationCount'");
        view = finder.findOptionalView(source, R.id.newMyProfile_InvitationLabel, null);
        target.newMyProfile_InvitationLabel = finder.castView(view, R.id.newMyProfile_InvitationLabel, "field 'newMyProfile_InvitationLabel'");
        // Header views for another user's profile, read by bindNewOtherProfileView. Each id must
        // match the one in the layout resource, since a mismatch is not reported and only leaves
        // the field null.
        view = finder.findOptionalView(source, R.id.newOtherProfile_userPic, null);
        target.newOtherProfile_userPic = finder.castView(view, R.id.newOtherProfile_userPic, "field 'newOtherProfile_userPic'");
        view = finder.findOptionalView(source, R.id.newOtherProfile_userName, null);
        target.newOtherProfile_userName = finder.castView(view, R.id.newOtherProfile_userName, "field 'newOtherProfile_userName'");
        view = finder.findOptionalView(source, R.id.newOtherProfile_userStatus, null);
        target.newOtherProfile_userStatus = finder.castView(view, R.id.newOtherProfile_userStatus, "field 'newOtherProfile_userStatus'");
        view = finder.findOptionalView(source, R.id.newOtherProfile_FollowerField, null);
        target.newOtherProfile_FollowerField = finder.castView(view, R.id.newOtherProfile_FollowerField, "field 'newOtherProfile_FollowerField'");
        view = finder.findOptionalView(source, R.id.newOtherProfile_FollowingFeild, null);
        target.newOtherProfile_FollowingFeild = finder.castView(view, R.id.newOtherProfile_FollowingFeild, "field 'newOtherProfile_FollowingFeild'");
        view = finder.findOptionalView(source, R.id.newOtherProfile_FollowBtnFeild, null);
        target.newOtherProfile_FollowBtnFeild = finder.castView(view, R.id.newOtherProfile_FollowBtnFeild, "field 'newOtherProfile_FollowBtnFeild'");
        view = finder.findOptionalView(source, R.id.newOtherProfile_FollowerCount, null);
        target.newOtherProfile_FollowerCount = finder.castView(view, R.id.newOtherProfile_FollowerCount, "field 'newOtherProfile_FollowerCount'");
        view = finder.findOptionalView(source, R.id.newOtherProfile_FollowerLabel, null);
        target.newOtherProfile_FollowerLabel = finder.castView(view, R.id.newOtherProfile_FollowerLabel, "field 'newOtherProfile_FollowerLabel'");
        view = finder.findOptionalView(source, R.id.newOtherProfile_FollowingLabel, null);
        target.newOtherProfile_FollowingLabel = finder.castView(view, R.id.newOtherProfile_FollowingLabel, "field 'newOtherProfile_FollowingLabel'");
        view = finder.findOptionalView(source, R.id.newOtherProfile_FollowingCount, null);
        target.newOtherProfile_FollowingCount = finder.castView(view, R.id.newOtherProfile_FollowingCount, "field 'newOtherProfile_FollowingCount'");
        // The id other_follow_btn feeds the field followBtn. Several fields below, such as
        // eventField from content_Field and stateView from event_state, likewise take names unlike
        // their ids, so searching by id alone will not find them.
        view = finder.findOptionalView(source, R.id.other_follow_btn, null);
        target.followBtn = finder.castView(view, R.id.other_follow_btn, "field 'followBtn'");
        view = finder.findOptionalView(source, R.id.label_my_event, null);
        target.myEventLabel = finder.castView(view, R.id.label_my_event, "field 'myEventLabel'");
        // Views of one event row, shared by the joined-event and ticket layouts. The holder sets
        // eventImage's tag to the bound event so that late image results can be matched to it.
        view = finder.findOptionalView(source, R.id.content_Field, null);
        target.eventField = finder.castView(view, R.id.content_Field, "field 'eventField'");
        view = finder.findOptionalView(source, R.id.content_Field_back, null);
        target.content_Field_back = finder.castView(view, R.id.content_Field_back, "field 'content_Field_back'");
        view = finder.findOptionalView(source, R.id.event_image, null);
        target.eventImage = finder.castView(view, R.id.event_image, "field 'eventImage'");
        view = finder.findOptionalView(source, R.id.event_title, null);
        target.eventTitle = finder.castView(view, R.id.event_title, "field 'eventTitle'");
        view = finder.findOptionalView(source, R.id.event_address, null);
        target.eventAddress = finder.castView(view, R.id.event_address, "field 'eventAddress'");
        view = finder.findOptionalView(source, R.id.event_type, null);
        target.eventTypeIcon = finder.castView(view, R.id.event_type, "field 'eventTypeIcon'");
        view = finder.findOptionalView(source, R.id.event_period, null);
        target.eventPeriod = finder.castView(view, R.id.event_period, "field 'eventPeriod'");
        view = finder.findOptionalView(source, R.id.divider, null);
        target.divider = view;
        // stateView is made visible by the joined-event bind and gets either the host label or
        // empty text.
        view = finder.findOptionalView(source, R.id.event_state, null);
        target.stateView = finder.castView(view, R.id.event_state, "field 'stateView'");
        view = finder.findOptionalView(source, R.id.del_invite, null);
        target.delInviteBtn = finder.castView(view, R.id.del_invite, "field 'delInviteBtn'");
        // Ticket count and label, plus the content and cancel-cover pair that
        // bindTicketViewWithData switches between.
        view = finder.findOptionalView(source, R.id.myprofile_tiket_count, null);
        target.myprofile_tiket_count = finder.castView(view, R.id.myprofile_tiket_count, "field 'myprofile_tiket_count'");
        view = finder.findOptionalView(source, R.id.myprofile_tiket_count_label, null);
        target.myprofile_tiket_count_label = finder.castView(view, R.id.myprofile_tiket_count_label, "field 'myprofile_tiket_count_label'");
        view = finder.findOptionalView(source, R.id.ticketContent, null);
        target.ticketContent = finder.castView(view, R.id.ticketContent, "field 'ticketContent'");
        view = finder.findOptionalView(source, R.id.ticketField, null);
        target.ticketField = finder.castView(view, R.id.ticketField, "field 'ticketField'");
        view = finder.findOptionalView(source, R.id.myprofile_ticket_cancel_cover, null);
        target.myprofile_ticket_cancel_cover = finder.castView(view, R.id.myprofile_ticket_cancel_cover, "field 'myprofile_ticket_cancel_cover'");
        view = finder.findOptionalView(source, R.id.cancelCover_text, null);
        target.cancelCover_text = finder.castView(view, R.id.cancelCover_text, "field 'cancelCover_text'");
        // Finished-event row: up to three thumbnails, the first and last indicators, the image
        // strip whose height is set at bind time, and the row divider.
        view = finder.findOptionalView(source, R.id.finishedEvent_firstIndicator, null);
        target.firstIndicator = finder.castView(view, R.id.finishedEvent_firstIndicator, "field 'firstIndicator'");
        view = finder.findOptionalView(source, R.id.finishedEvent_firstImage, null);
        target.finishedEvent_firstImage = finder.castView(view, R.id.finishedEvent_firstImage, "field 'finishedEvent_firstImage'");
        view = finder.findOptionalView(source, R.id.finishedEvent_sencondImage, null);
        target.finishedEvent_sencondImage = finder.castView(view, R.id.finishedEvent_sencondImage, "field 'finishedEvent_sencondImage'");
        view = finder.findOptionalView(source, R.id.finishedEvent_thirdImage, null);
        target.finishedEvent_thirdImage = finder.castView(view, R.id.finishedEvent_thirdImage, "field 'finishedEvent_thirdImage'");
        view = finder.findOptionalView(source, R.id.finishedEvent_LastIndicator, null);
        target.finishedEvent_LastIndicator = finder.castView(view, R.id.finishedEvent_LastIndicator, "field 'finishedEvent_LastIndicator'");
        view = finder.findOptionalView(source, R.id.finishedEvent_imageField, null);
        target.finishedEvent_imageField = finder.castView(view, R.id.finishedEvent_imageField, "field 'finishedEvent_imageField'");
        view = finder.findOptionalView(source, R.id.row_divider, null);
        target.row_divider = finder.castView(view, R.id.row_divider, "field 'row_divider'");
        // Tap targets for the three thumbnails; they stay plain View because only their click
        // state and listeners are used.
        view = finder.findOptionalView(source, R.id.finishedEvent_firstClickField, null);
        target.finishedEvent_firstClickField = view;
        view = finder.findOptionalView(source, R.id.finishedEvent_secondClickField, null);
        target.finishedEvent_secondClickField = view;
        view = finder.findOptionalView(source, R.id.finishedEvent_thirdClickField, null);
        target.finishedEvent_thirdClickField = view;
    }

    /**
     * Clears every field that bind assigned, so the holder no longer keeps the row's views
     * reachable. Fields the holder sets itself, such as the context and callback, are left alone.
     * Any holder bind method called after this would hit null fields.
     */
    @Override
    public void unbind(T target) {
        // Order mirrors bind, so a field added to bind needs its matching null here.
        target.eventBtn = null;
        target.ticketsBtn = null;
        target.btn_indicator = null;
        target.newMyProfile_userPic = null;
        target.newMyProfile_updatePic = null;
        target.newMyProfile_userName = null;
        target.newMyProfile_userStatus = null;
        target.newMyProfile_FollowerField = null;
        target.newMyProfile_FollowingFeild = null;
        target.newMyProfile_InvitationField = null;
        target.newMyProfile_FollowerCount = null;
        target.newMyProfile_FollowerLabel = null;
        target.newMyProfile_FollowingCount = null;
        target.newMyProfile_InvitationCount = null;
        target.newMyProfile_InvitationLabel = null;
        target.newOtherProfile_userPic = null;
        target.newOtherProfile_userName = null;
        target.newOtherProfile_userStatus = null;
        target.newOtherProfile_FollowerField = null;
        target.newOtherProfile_FollowingFeild = null;
        target.newOtherProfile_FollowBtnFeild = null;
        target.newOtherProfile_FollowerCount = null;
        target.newOtherProfile_FollowerLabel = null;
        target.newOtherProfile_FollowingLabel = null;
        target.newOtherProfile_FollowingCount = null;
        target.followBtn = null;
        target.myEventLabel = null;
        target.eventField = null;
        target.content_Field_back = null;
        target.eventImage = null;
        target.eventTitle = null;
        target.eventAddress = null;
        target.eventTypeIcon = null;
        target.eventPeriod = null;
        target.divider = null;
        target.stateView = null;
        target.delInviteBtn = null;
        target.myprofile_tiket_count = null;
        target.myprofile_tiket_count_label = null;
        target.ticketContent = null;
        target.ticketField = null;
        target.myprofile_ticket_cancel_cover = null;
        target.cancelCover_text = null;
        target.firstIndicator = null;
        target.finishedEvent_firstImage = null;
        target.finishedEvent_sencondImage = null;
        target.finishedEvent_thirdImage = null;
        target.finishedEvent_LastIndicator = null;
        target.finishedEvent_imageField = null;
        target.row_divider = null;
        target.finishedEvent_firstClickField = null;
        target.finishedEvent_secondClickField = null;
        target.finishedEvent_thirdClickField = null;
    }
}
