/*
 * Fills the event detail holder's view fields from its item view through ButterKnife's Finder.
 * Every lookup here is optional, so an id that the inflated layout lacks leaves its field null
 * instead of raising an error. One holder type can therefore sit over layouts that contain only
 * some of these ids, and the holder's bind methods rely on their own views being present. castView
 * converts each found view to the field's declared type, and unbind clears every field it set.
 */
package com.brivivio.comeup.view.eventDetail;

import android.view.View;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;

/**
 * T is bounded by EventDetailViewHolder, so subclasses of the holder can use this binder too.
 */
public class EventDetailViewHolder$$ViewBinder<T extends EventDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookups pass null as the description, since a missing view is not an error. The
    // description given to castView is only used when a found view has a type other than the
    // field's.
    view = finder.findOptionalView(source, R.id.imageField, null);
    target.imageField = finder.castView(view, R.id.imageField, "field 'imageField'");
    view = finder.findOptionalView(source, R.id.categoryText, null);
    target.categoryText = finder.castView(view, R.id.categoryText, "field 'categoryText'");
    view = finder.findOptionalView(source, R.id.postImage, null);
    target.postImageView = finder.castView(view, R.id.postImage, "field 'postImageView'");
    view = finder.findOptionalView(source, R.id.eventTitle, null);
    target.eventTitleView = finder.castView(view, R.id.eventTitle, "field 'eventTitleView'");
    view = finder.findOptionalView(source, R.id.eventDate, null);
    target.eventDateView = finder.castView(view, R.id.eventDate, "field 'eventDateView'");
    view = finder.findOptionalView(source, R.id.event_address, null);
    target.eventAddressView = finder.castView(view, R.id.event_address, "field 'eventAddressView'");
    view = finder.findOptionalView(source, R.id.event_join_Gift, null);
    target.joinGiftView = finder.castView(view, R.id.event_join_Gift, "field 'joinGiftView'");
    view = finder.findOptionalView(source, R.id.event_description, null);
    target.eventDescriptionView = finder.castView(view, R.id.event_description, "field 'eventDescriptionView'");
    view = finder.findOptionalView(source, R.id.heading_attendant, null);
    target.attendantHeader = finder.castView(view, R.id.heading_attendant, "field 'attendantHeader'");
    view = finder.findOptionalView(source, R.id.attendants, null);
    target.attendants = finder.castView(view, R.id.attendants, "field 'attendants'");
    view = finder.findOptionalView(source, R.id.likeBtn, null);
    target.likeBtn = finder.castView(view, R.id.likeBtn, "field 'likeBtn'");
    view = finder.findOptionalView(source, R.id.shareBtn, null);
    target.shareBtn = finder.castView(view, R.id.shareBtn, "field 'shareBtn'");
    view = finder.findOptionalView(source, R.id.joinedBtn, null);
    target.joinedBtn = finder.castView(view, R.id.joinedBtn, "field 'joinedBtn'");
    view = finder.findOptionalView(source, R.id.inviteBtn, null);
    target.inviteBtn = finder.castView(view, R.id.inviteBtn, "field 'inviteBtn'");
    view = finder.findOptionalView(source, R.id.timeLine_Image, null);
    target.timelineImageView = finder.castView(view, R.id.timeLine_Image, "field 'timelineImageView'");
    view = finder.findOptionalView(source, R.id.profileImage, null);
    target.profileImageView = finder.castView(view, R.id.profileImage, "field 'profileImageView'");
    view = finder.findOptionalView(source, R.id.timeline_preview_user_name, null);
    target.timeLineUserNameView = finder.castView(view, R.id.timeline_preview_user_name, "field 'timeLineUserNameView'");
    view = finder.findOptionalView(source, R.id.timeline_preview_message, null);
    target.timeLineUserMessageView = finder.castView(view, R.id.timeline_preview_message, "field 'timeLineUserMessageView'");
    view = finder.findOptionalView(source, R.id.goPostingBtn, null);
    target.goPostBtn = finder.castView(view, R.id.goPostingBtn, "field 'goPostBtn'");
    view = finder.findOptionalView(source, R.id.goEventTimelineBtn, null);
    target.goEventTimeLineBtn = finder.castView(view, R.id.goEventTimelineBtn, "field 'goEventTimeLineBtn'");
    // divider is declared as a plain View, so the lookup result is assigned without a cast.
    view = finder.findOptionalView(source, R.id.divider, null);
    target.divider = view;
    view = finder.findOptionalView(source, R.id.host_follow_btn, null);
    target.host_follow_btn = finder.castView(view, R.id.host_follow_btn, "field 'host_follow_btn'");
    view = finder.findOptionalView(source, R.id.host_info_btn, null);
    target.host_info_btn = finder.castView(view, R.id.host_info_btn, "field 'host_info_btn'");
    view = finder.findOptionalView(source, R.id.host_name, null);
    target.host_name = finder.castView(view, R.id.host_name, "field 'host_name'");
    view = finder.findOptionalView(source, R.id.host_status, null);
    target.host_status = finder.castView(view, R.id.host_status, "field 'host_status'");
    view = finder.findOptionalView(source, R.id.host_pic, null);
    target.hostPic = finder.castView(view, R.id.host_pic, "field 'hostPic'");
    view = finder.findOptionalView(source, R.id.host_divider_field, null);
    target.host_divider_field = finder.castView(view, R.id.host_divider_field, "field 'host_divider_field'");
    view = finder.findOptionalView(source, R.id.host_divider_line, null);
    target.host_divider_line = finder.castView(view, R.id.host_divider_line, "field 'host_divider_line'");
    // Seven like slots are bound here. The holder shows guest pictures in the first six and uses
    // the seventh only as a marker that more likes exist.
    view = finder.findOptionalView(source, R.id.likelist1, null);
    target.likeProfile1 = finder.castView(view, R.id.likelist1, "field 'likeProfile1'");
    view = finder.findOptionalView(source, R.id.likelist2, null);
    target.likeProfile2 = finder.castView(view, R.id.likelist2, "field 'likeProfile2'");
    view = finder.findOptionalView(source, R.id.likelist3, null);
    target.likeProfile3 = finder.castView(view, R.id.likelist3, "field 'likeProfile3'");
    view = finder.findOptionalView(source, R.id.likelist4, null);
    target.likeProfile4 = finder.castView(view, R.id.likelist4, "field 'likeProfile4'");
    view = finder.findOptionalView(source, R.id.likelist5, null);
    target.likeProfile5 = finder.castView(view, R.id.likelist5, "field 'likeProfile5'");
    view = finder.findOptionalView(source, R.id.likelist6, null);
    target.likeProfile6 = finder.castView(view, R.id.likelist6, "field 'likeProfile6'");
    view = finder.findOptionalView(source, R.id.likelist7, null);
    target.likeProfile7 = finder.castView(view, R.id.likelist7, "field 'likeProfile7'");
    // firstSpace, like divider, is a plain View and needs no cast.
    view = finder.findOptionalView(source, R.id.firstSpace, null);
    target.firstSpace = view;
    // legal_text is bound like the rest even though no method in this holder reads it; callers
    // reach it through the public field.
    view = finder.findOptionalView(source, R.id.legal_text, null);
    target.legal_text = finder.castView(view, R.id.legal_text, "field 'legal_text'");
  }

  /**
   * Every field bound above is cleared here, including those whose lookup returned null.
   */
  @Override public void unbind(T target) {
    target.imageField = null;
    target.categoryText = null;
    target.postImageView = null;
    target.eventTitleView = null;
    target.eventDateView = null;
    target.eventAddressView = null;
    target.joinGiftView = null;
    target.eventDescriptionView = null;
    target.attendantHeader = null;
    target.attendants = null;
    target.likeBtn = null;
    target.shareBtn = null;
    target.joinedBtn = null;
    target.inviteBtn = null;
    target.timelineImageView = null;
    target.profileImageView = null;
    target.timeLineUserNameView = null;
    target.timeLineUserMessageView = null;
    target.goPostBtn = null;
    target.goEventTimeLineBtn = null;
    target.divider = null;
    target.host_follow_btn = null;
    target.host_info_btn = null;
    target.host_name = null;
    target.host_status = null;
    target.hostPic = null;
    target.host_divider_field = null;
    target.host_divider_line = null;
    target.likeProfile1 = null;
    target.likeProfile2 = null;
    target.likeProfile3 = null;
    target.likeProfile4 = null;
    target.likeProfile5 = null;
    target.likeProfile6 = null;
    target.likeProfile7 = null;
    target.firstSpace = null;
    target.legal_text = null;
  }
}
