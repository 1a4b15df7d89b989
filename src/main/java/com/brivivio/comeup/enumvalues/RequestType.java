/*
 * String keys naming each kind of request, grouped by area: account and device, tokens and config,
 * login and users, events, tickets and payments, guests, posts, invitations, search and
 * recommendations. Most values are the constant name in lower case.
 */
package com.brivivio.comeup.enumvalues;

public interface RequestType {

    /**
     * Account keys for settings, revocation and password change; the setting keys come as a
     * get/set pair.
     */
    String ACCOUNT_SET_SETTING = "account_set_setting";
    String ACCOUNT_GET_SETTING = "account_get_setting";
    String ACCOUNT_REVOKE = "account_revoke";
    String ACCOUNT_CHANGE_PASS = "account_change_pass";
    String USER_UPDATE_PHOTO = "user_update_photo";
    String COMMON = "common";
    String COMEUP_IMAGE = "comeup_image";
    String DEVICE_PUT = "device_put";
    String DEVICE_DELETE = "device_delete";
    String DEVICE_POST = "device_post";
    /**
     * This value begins and ends with an underscore, unlike the complete keys around it, so any
     * key joined to it stays separated on both sides.
     */
    String V2 = "_v2_";
    /**
     * INIT_REFRESH is a separate key from REFRESH, so the first token refresh and later refreshes
     * carry different values.
     */
    String INIT_REFRESH = "init_refresh_token";
    String REFRESH = "refresh_token";
    String CONFIG = "config";
    /**
     * Login keys; the Facebook key is abbreviated to fb_login rather than spelled out.
     */
    String LOGIN = "login";
    String FACEBOOK_LOGIN = "fb_login";
    String USER_REGITER = "user_register";
    String USER_FORGET = "user_forget_pass";
    /**
     * User keys come in ME_ and plain pairs for profile, following list and follower list, each
     * pair with two distinct values.
     */
    String USER_ME_PROFILE = "user_me_profile";
    String USER_PROFILE = "user_profile";
    String USER_REPORT = "user_report";
    String USER_ME_FOLLOWING_LIST = "user_me_following_list";
    String USER_ME_FOLLOWER_LIST = "user_me_follower_list";
    String USER_FOLLOWING_LIST = "user_following_list";
    String USER_FOLLOWER_LIST = "user_follower_list";
    String USER_TICKET_LIST = "user_ticket_list";
    String USER_ME_UPDATE_PROFILE = "user_me_update_profile";
    String USER_FOLLOW = "user_follow";
    String USER_UNFOLLOW = "user_unfollow";
    /**
     * Event discovery keys; the EVENT_LIST_ group covers recommended, nearby, date, search and
     * featured lists.
     */
    String EVENT_CATEGORY_SEARCH = "event_category_search";
    String EVENT_CATEGORY = "event_category";
    String EVENT_LOCATION_SEARCH = "event_location_search";
    String EVENT_LOCATION_LIST = "event_location_list";
    String EVENT_LIST_RECOMMEND = "event_list_recommend";
    String EVENT_LIST_NEARBY = "event_list_nearby";
    String EVENT_LIST_DATE = "event_list_date";
    String EVENT_LIST_SEARCH = "event_list_search";
    String EVENT_LIST_FEAUTRE = "event_list_feature";
    String EVENT_DETAIL = "event_detail";
    String EVENT_SHARE = "event_share";
    String EVENT_STATUS = "event_status";
    String EVENT_ESTIMATE = "event_estimate";
    String EVENT_REPORT = "event_report";
    String EVENT_PREVIEW = "event_preview";
    String EVENT_CREATE = "event_create";
    String EVENT_DELETE = "event_delete";
    String EVENT_EDIT = "event_edit";
    String EVENT_PHOTO = "event_photo";
    /**
     * ME_ keys cover seller info, past and coming events, e-tickets and per-event ticket lists.
     */
    String ME_SELLER = "me_seller";
    String ME_EVENT_PAST = "me_event_past";
    String ME_EVENT_COMING = "me_event_coming";
    String ME_E_TICKETS = "me_etickets";
    String ME_TICKET_LIST_EVENT = "me_ticket_list_event";
    /**
     * The value is sales_report, without the ticket_ prefix the constant name carries.
     */
    String TICKET_SALES_REPORT = "sales_report";
    String TICKET_DETAIL = "ticket_detail";
    String TICKET_PURCHASE = "ticket_purchase";
    /**
     * Product and payment keys: listing, validation and payload for products, and validate and
     * cancel for payments further down.
     */
    String PRODUCT_LIST = "product_list";
    String PRODUCT_VALIDATION = "product_validation";
    String PRODUCT_PAYLOAD = "product_payload";
    String TICKET_REFUND_REPLY_MSG ="ticket_refund_reply_msg" ;
    String EVENT_SELLER_INFO = "event_seller_info";
    /**
     * The customer ticket keys drop CUSTOMOER from their values: ticket_checked_list and
     * ticket_coming_list.
     */
    String TICKET_CUSTOMOER_CHECKED = "ticket_checked_list";
    String TICKET_CUSTOMOER_COMING = "ticket_coming_list";
    String TICKET_CHECKIN = "ticket_checkin";
    String TICKET_CANCEL = "ticket_cancel";
    String TICKET_REFUND = "ticket_refund";
    String TICKET_HOW_TO = "ticket_how_to";
    String TICKET_ME_SALES_EVENT = "ticket_me_sales_eventlist";
    String TICKET_ME_PURCHASE_HISTORY = "ticket_me_purchase_history";
    String EVENT_TICKET_LIST = "event_ticket_list";
    String PAYMENT_VALIDATE = "payment_validate";
    String PAYMENT_CANCEL = "payment_cancel";
    /**
     * The timeline values shorten their names to event_time_line and event_time_notice.
     */
    String EVENT_TIME_LINE_ALL = "event_time_line";
    String EVENT_TIME_LINE_NOTICE= "event_time_notice";
    String EVENT_LIKE_V2 = "event_like_v2";
    String EVENT_LIKE_LIST= "event_like_list";
    String NEWSFEED_LIKE_LIST = "newsfeed_like_list";
    String EVENT_UPDATE = "event_update";
    /**
     * Guest keys: listing, joining, status read and update, event lists by coming, finished and
     * past, and promote, revoke, dismiss and leave actions.
     */
    String GUEST_LIST = "guest_list";
    String GUEST_DISMISS = "guest_dismiss";
    String GUEST_JOIN = "guest_join";
    String GUEST_STATUS = "guest_status";
    String GUEST_STATUS_UPDATE = "guest_status_update";
    String GUEST_COMING_EVENT_LIST = "guest_coming_event_list";
    String GUEST_FINISHED_EVENT_LIST = "guest_finished_event_list";
    String GUEST_PAST_EVENT_LIST = "guest_past_event_list";
    String GUEST_PROMOTE = "guest_promote";
    String GUEST_REVOKE = "guest_revoke";
    String GUEST_LEAVE = "guest_leave";
    String GCM_GET_MESSAGE = "gcm_get_message";
    /**
     * EXPIRE maps to the past-tense value expired.
     */
    String EXPIRE = "expired";
    String NEWSFEED_V2 = "newsfeed_v2";
    String POST_UPLOAD_PIC = "post_upload_pic";
    String POST_CREATE = "post_create";
    String POST_EDIT = "post_edit";
    String POST_COMMENT_LIST = "post_comment_list";
    String POST_COMMENT_CREATE = "post_comment_create";
    String POST_COMMENT_DELETE = "post_comment_delete";
    String POST_LIKE = "post_like";
    String POST_UNLIKE = "post_unlike";
    String POST_LIKE_LIST = "post_like_list";
    String POST_REPORT = "post_report";
    String POST_POSTLIST = "post_postlist";
    String POST_DELETEPOST = "post_deletepost";
    String EVENT_TIMELINE_PREIVEW = "event_timeline_preview";
    /**
     * This value ends with an underscore, unlike the full keys here, so text appended to it stays
     * separated.
     */
    String EVENT_OPTION_REQUEST = "event_option_";
    String EVENTPOST_SET_AS_NOTICE = "eventpost_set_as_notice";
    String EVENTPOST_REMOVE_FROM_NOTICE = "eventpost_remove_frome_notice";
    String INVITATION_SEND = "invitation_send";
    String INVITATION_DELETE = "invitation_delete";
    String INVITATION_FOLLOW_LIST = "invitation_follow_list";
    String INVITATION_MY_LIST = "invitation_my_list";
    /**
     * Search keys for profiles, events and hashtags; the value of GET_HASH_TAG keeps a capital T.
     */
    String PROFILE_SEARCH = "profile_search";
    String EVENT_SEARCH = "event_search";
    String GET_HASH_TAG = "get_hash_Tag";
    /**
     * Recommendation keys come in get/delete pairs for events and users.
     */
    String RECOMMEND_EVENT_GET = "recommend_event_get";
    String RECOMMEND_EVENT_DELETE = "recommend_event_delete";
    String RECOMMEND_USER_GET = "recommend_user_get";
    String RECOMMEND_USER_DELETE = "recommend_user_delete";

}
