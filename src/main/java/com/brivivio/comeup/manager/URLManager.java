/*
 * Holds the server endpoint addresses as string constants, each built by appending a path to
 * DOMAIN_URL. Templates contain one or more URL_TOKEN markers where a per-request value such as an
 * id, coordinate or search term belongs, and where several markers appear they sit in the order
 * they occur in the path and query. Some query strings fix their own values, such as a limit,
 * while a few constants end with an open query parameter or a trailing slash so that a value can
 * be appended directly.
 */
package com.brivivio.comeup.manager;

public class URLManager {
    /**
     * Marker text placed wherever a template needs a value; it appears as the literal '#CU' inside
     * the finished constant, for example EVENT_DETAIL ends with 'api/events/#CU', so a value has
     * to replace it before the URL is usable.
     */
    public static final String URL_TOKEN = "#CU";

    /**
     * DOMAIN_PROTOCOL + DOMAIN_URL_ADDRESS gives exactly the same text as DOMAIN_URL; the
     * constants in this class only build on DOMAIN_URL itself.
     */
    public static final String DOMAIN_PROTOCOL = "https://";
    /**
     * Every template below starts with this value and writes its path without a leading slash
     * because this one already ends with '/'. Since it and the templates built from it are
     * compile-time constants, Java inlines them into the classes that use them, so changing the
     * host means recompiling those classes too.
     */
    public static final String DOMAIN_URL = "https://api.service.example/";
    public static final String DOMAIN_URL_ADDRESS = "api.service.example/";

    //account
    public static final String ACCOUNT_REGISTER = DOMAIN_URL + "api/account/register";
    public static final String ACCOUNT_PASSWORD = DOMAIN_URL + "api/account/password";
    /**
     * Sits at the root of the host, outside the 'api/' prefix that the other account endpoints
     * use.
     */
    public static final String ACCOUNT_TOKEN = DOMAIN_URL + "token";
    /**
     * Two markers: the first is the value after 'email=', the second the value after 'language='.
     */
    public static final String ACCOUNT_FORGET = DOMAIN_URL + "api/account/forget?email=" + URL_TOKEN + "&language=" + URL_TOKEN;
    public static final String ACCOUNT_REVOKE = DOMAIN_URL + "api/account/revoke";

    //device
    public static final String DEVICE_REGISTRATION = DOMAIN_URL + "api/device";
    public static final String DEVICE_DELETE = DOMAIN_URL + "api/device/" + URL_TOKEN;
    /**
     * Carries no marker: the path ends with '/', so the device id is appended rather than
     * substituted, unlike DEVICE_DELETE above which takes it through a marker.
     */
    public static final String DEVICE_REGISTRATION_PUT = DOMAIN_URL + "api/v3/device/"; // + deviceId

    //event
    public static final String EVENT_CREATE_V2 = DOMAIN_URL + "api/v2/events/register";
    public static final String EVENT_CREATE_V3 = DOMAIN_URL + "api/v3/events/register";
    public static final String EVENT_UPDATE_V3 = DOMAIN_URL + "api/v3/events/" + URL_TOKEN;
    /**
     * EVENT_UPDATE_V3 and EVENT_EDIT share the v3 event path; EDIT differs only by the trailing
     * '/edit' segment.
     */
    public static final String EVENT_EDIT = DOMAIN_URL + "api/v3/events/" + URL_TOKEN + "/edit";
    /**
     * Unversioned path with one marker; EVENT_DETAIL_V2 below uses the v2 tree, and
     * EVENT_ORDER_BY_DATE further down builds exactly this same string.
     */
    public static final String EVENT_DETAIL = DOMAIN_URL + "api/events/" + URL_TOKEN;
    public static final String EVENT_DETAIL_V2 = DOMAIN_URL + "api/v2/events/" + URL_TOKEN;
    public static final String EVENT_PREVIEW = DOMAIN_URL + "api/v2/events/" + URL_TOKEN + "/preview";
    public static final String EVENT_REPORT = DOMAIN_URL + "api/events/" + URL_TOKEN + "/report";
    public static final String EVENT_DELETE = DOMAIN_URL + "api/events/delete";
    public static final String EVENT_LIST_RECOMMEND = DOMAIN_URL + "api/v2/events/recommended";
    /**
     * The search text goes straight after 'Search='; the constant itself applies no URL encoding.
     */
    public static final String EVENT_LIST_SEARCH = DOMAIN_URL + "api/v2/search/event/list?Search=" + URL_TOKEN;
    /**
     * Two markers in order: the first follows 'Lat=', the second follows 'Lon='.
     */
    public static final String EVENT_LIST_NEARBY = DOMAIN_URL + "api/v2/events/nearby?Lat=" + URL_TOKEN + "&Lon=" + URL_TOKEN;

    public static final String EVENT_PICTURE = DOMAIN_URL + "api/events/picture";
    /**
     * Same event path as EVENT_REPORT but ending in '/picture/2'; that final segment is fixed in
     * the constant, not a marker.
     */
    public static final String EVENT_PICTURE_ORIGNAL = DOMAIN_URL + "api/events/" + URL_TOKEN + "/picture/2";

    //event.ticket
    public static final String EVENT_TICKET_LIST = DOMAIN_URL + "api/events/" + URL_TOKEN + "/tickets";
    /**
     * Two markers: the first is the segment after 'events/', the second the segment after
     * 'options/'.
     */
    public static final String EVENT_OPTION_REQUEST = DOMAIN_URL + "api/events/" + URL_TOKEN + "/options/" + URL_TOKEN;

    //event.guest
    public static final String GUEST_JOIN = DOMAIN_URL + "api/events/" + URL_TOKEN + "/join";
    public static final String GUEST_LEAVE = DOMAIN_URL + "api/events/" + URL_TOKEN + "/leave";
    /**
     * For GUEST_PROMOTE, GUEST_REVOKE and GUEST_DISMISS the first marker is the event segment and
     * the second follows the action word; only the action word differs among the three.
     */
    public static final String GUEST_PROMOTE = DOMAIN_URL + "api/events/" + URL_TOKEN + "/promote/" + URL_TOKEN;
    public static final String GUEST_REVOKE = DOMAIN_URL + "api/events/" + URL_TOKEN + "/revoke/" + URL_TOKEN;
    public static final String GUEST_DISMISS = DOMAIN_URL + "api/events/" + URL_TOKEN + "/dismiss/" + URL_TOKEN;

    //event.host
    public static final String EVENT_ORDER_BY_DATE = DOMAIN_URL + "api/events/" + URL_TOKEN;
    /**
     * Five markers filled in this order: Nelat, Nelon, Swlat, Swlon, ZoomLevel.
     */
    public static final String EVENT_SEARCH = DOMAIN_URL + "api/v2/search/event?Nelat=" + URL_TOKEN + "&Nelon=" + URL_TOKEN + "&Swlat=" + URL_TOKEN + "&Swlon=" + URL_TOKEN + "&ZoomLevel=" + URL_TOKEN;
    public static final String EVENT_SELLER_INFO = DOMAIN_URL + "api/events/" + URL_TOKEN +"/seller";

    //event.userPost
    public static final String EVENTPOST_CREATE_OR_LIST = DOMAIN_URL + "api/events/" + URL_TOKEN + "/timeline";
    /**
     * Upload path with no marker; it sits under event posts, while USERPOST_UPLOAD_PIC sits under
     * 'api/me/timeline'.
     */
    public static final String EVENTPOST_UPLOAD_PIC = DOMAIN_URL + "api/events/post/picture";
    /**
     * EVENTPOST_EDIT and EVENTPOST_DELETE hold identical strings, so comparing a URL against them
     * cannot tell which one was meant.
     */
    public static final String EVENTPOST_EDIT = DOMAIN_URL + "api/events/post/" + URL_TOKEN;
    public static final String EVENTPOST_NOTICE = DOMAIN_URL + "api/events/post/" + URL_TOKEN + "/notice";
    public static final String EVENTPOST_DELETE = DOMAIN_URL + "api/events/post/" + URL_TOKEN;
    public static final String EVENTPOST_LIKE = DOMAIN_URL + "api/events/post/" + URL_TOKEN + "/likes";
    public static final String EVENTPOST_COMMENT = DOMAIN_URL + "api/events/post/" + URL_TOKEN + "/comments";
    /**
     * The marker sits under 'api/events/comment/' rather than under a post path.
     */
    public static final String EVENTPOST_COMMENT_DELETE = DOMAIN_URL + "api/events/comment/" + URL_TOKEN;

    //userPostDetail
    public static final String LIKELIST_RANK = DOMAIN_URL + "api/events/" + URL_TOKEN + "/likes/rank";
    /**
     * The limit of 7 is fixed in the query string; a different count needs a different string.
     */
    public static final String LIKELIST_LAST = DOMAIN_URL + "api/v2/events/" + URL_TOKEN + "/likes/last?limit=7";
    public static final String EVENT_LOCATION = DOMAIN_URL + "api/me/events/locations";
    public static final String USERPOST_CREATE = DOMAIN_URL + "api/me/timeline";
    public static final String USERPOST_UPLOAD_PIC = DOMAIN_URL + "api/me/timeline/picture";
    /**
     * USERPOST_EDIT and USERPOST_DELETE are identical strings, as with the event-post pair.
     */
    public static final String USERPOST_EDIT = DOMAIN_URL + "api/me/timeline/" + URL_TOKEN;
    public static final String USERPOST_DELETE = DOMAIN_URL + "api/me/timeline/" + URL_TOKEN;
    /**
     * Likes, reports and comments on user posts live under 'api/users/post/', while creating,
     * editing and deleting use 'api/me/timeline'.
     */
    public static final String USERPOST_LIKE = DOMAIN_URL + "api/users/post/" + URL_TOKEN + "/likes";
    public static final String USERPOST_REPORT = DOMAIN_URL + "api/users/post/" + URL_TOKEN + "/report";
    public static final String USERPOST_COMMENT = DOMAIN_URL + "api/users/post/" + URL_TOKEN + "/comments";
    public static final String USERPOST_COMMENT_DELETE = DOMAIN_URL + "api/users/comment/" + URL_TOKEN;
    public static final String USERPOST_NEWS_FEED_V2 = DOMAIN_URL + "api/v2/newsfeed";

    //timeline
    public static final String EVENT_TIMELINE_NOTICE = DOMAIN_URL + "api/events/" + URL_TOKEN + "/notices/";
    /**
     * Both timeline paths end with '/'; EVENT_TIMELINE_PREVIEW adds '/preview/?limit=2' with the
     * count of 2 fixed.
     */
    public static final String EVENT_TIMELINE_ALL = DOMAIN_URL + "api/events/" + URL_TOKEN + "/timeline/";
    public static final String EVENT_TIMELINE_PREVIEW = DOMAIN_URL + "api/events/" + URL_TOKEN + "/timeline/preview/?limit=2";

    //category
    public static final String EVENT_CATEGORY = DOMAIN_URL + "api/events/categories";
    /**
     * No marker: the path stops at 'q=', so the search text goes at the very end, which also holds
     * for EVENT_LOCATION_SEARCH.
     */
    public static final String EVENT_CATEGORY_SEARCH = DOMAIN_URL + "api/events/categories/search?q=";
    public static final String EVENT_LOCATION_SEARCH = DOMAIN_URL + "api/me/events/locations/search?q=";
    public static final String EVENT_STATUS = DOMAIN_URL + "api/events/" + URL_TOKEN + "/status";

    //profile
    public static final String PROFILE_INFO = DOMAIN_URL + "api/profile/" + URL_TOKEN;
    public static final String PROFILE_COMING_EVENT = DOMAIN_URL + "api/profile/" + URL_TOKEN + "/events";
    /**
     * The limit of 51 is fixed here and in ME_EVENT_PAST.
     */
    public static final String PROFILE_FINISHED_EVENT = DOMAIN_URL + "api/profile/" + URL_TOKEN + "/events/finished?limit=51";
    /**
     * 'type=1' is part of the constant; only the profile segment is a marker.
     */
    public static final String PROFILE_PICTURE = DOMAIN_URL + "api/profile/" + URL_TOKEN + "/picture?type=1";
    /**
     * Search text follows 'Q=' with an uppercase parameter name, unlike the lowercase 'q=' in the
     * category and location searches.
     */
    public static final String PROFILE_SEARCH = DOMAIN_URL + "api/search/profile?Q=" + URL_TOKEN;
    public static final String PROFILE_REPORT = DOMAIN_URL + "api/profile/" + URL_TOKEN + "/report";

    //Setting
    public static final String SETTING_INFO = DOMAIN_URL + "api/settings";

    //help
    public static final String HELP_CONFIG = DOMAIN_URL + "api/help/configuration";

    //follow
    public static final String FOLLOW = DOMAIN_URL + "api/follow/" + URL_TOKEN;
    /**
     * The 'me' follow lists take no marker; the user variants below take the profile segment.
     */
    public static final String FOLLOW_ME_FOLLOWERS = DOMAIN_URL + "api/me/followers";
    public static final String FOLLOW_ME_FOLLOWINGS = DOMAIN_URL + "api/me/followings";
    public static final String FOLLOW_USER_FOLLOWERS = DOMAIN_URL + "api/profile/" + URL_TOKEN + "/followers";
    public static final String FOLLOW_USER_FOLLOWINGS = DOMAIN_URL + "api/profile/" + URL_TOKEN + "/followings";

    //like
    public static final String GET_NEWSFEED_LIKELIST = DOMAIN_URL + "api/events/" + URL_TOKEN + "/likes/" + URL_TOKEN;
    /**
     * Shares the event marker with GET_NEWSFEED_LIKELIST above, which adds a second marker after
     * 'likes/' on the unversioned path.
     */
    public static final String EVENT_LIKE_V2 = DOMAIN_URL + "api/v2/events/" + URL_TOKEN + "/likes";

    //recommendation
    public static final String GET_RECOMMEND_EVENT = DOMAIN_URL + "api/recommendation/events";
    /**
     * DELETE_RECOMMED_EVENT and DELETE_RECOMMED_USER each append one marker to the matching list
     * path.
     */
    public static final String DELETE_RECOMMED_EVENT = DOMAIN_URL + "api/recommendation/events/" + URL_TOKEN;
    public static final String GET_RECOMMED_USER = DOMAIN_URL + "api/recommendation/profiles";
    public static final String DELETE_RECOMMED_USER = DOMAIN_URL + "api/recommendation/profiles/" + URL_TOKEN;

    //me
    public static final String ME_INFO = DOMAIN_URL + "api/me";
    public static final String ME_EVENT_COMMING = DOMAIN_URL + "api/me/events";
    public static final String ME_EVENT_PAST = DOMAIN_URL + "api/me/events/finished?limit=51";
    public static final String ME_SELLER = DOMAIN_URL + "api/me/sellers/last";
    public static final String ME_UPDATE_PROFILE = DOMAIN_URL + "api/me/update_profile";
    public static final String ME_UPLOAD_PICTURE = DOMAIN_URL + "api/me/picture";
    public static final String ME_E_TICKETS = DOMAIN_URL + "api/me/etickets/events";
    /**
     * Adds one marker to the ME_E_TICKETS path.
     */
    public static final String ME_TICKET_LIST_EVENT = DOMAIN_URL + "api/me/etickets/events/" + URL_TOKEN;

    //ticket
    public static final String TICKET_DETAIL = DOMAIN_URL + "api/me/etickets/" + URL_TOKEN;
    /**
     * Same e-ticket marker as TICKET_DETAIL followed by '/refund/reply'.
     */
    public static final String TICKET_REPLY_REFUND_MSG = DOMAIN_URL + "api/me/etickets/" + URL_TOKEN + "/refund/reply";

    //user ticket
    public static final String USER_TICKET_LIST = DOMAIN_URL + "api/ticketing/events/" + URL_TOKEN + "/customers/" + URL_TOKEN + "/etickets";

    //etc
    public static final String GET_HASH_TAG = DOMAIN_URL + "api/search/event/faceted/hashtags/";

    //invitation
    public static final String INVITATION_DELETE =  DOMAIN_URL + "api/invitations/" + URL_TOKEN;
    public static final String INVITATION_SEND = DOMAIN_URL + "api/invitations";
    public static final String INVITATION_LIST = DOMAIN_URL + "api/invitations/" + URL_TOKEN + "/recipients";
    public static final String INVITATION_MY_LIST = DOMAIN_URL + "api/v2/me/invitations";

    //ticketing
    public static final String TICKET_CUSTOMER_COMING = DOMAIN_URL + "api/ticketing/events/" + URL_TOKEN + "/customers/coming";
    /**
     * Coming and checked customer lists share the event marker and differ only in the last
     * segment.
     */
    public static final String TICKET_CUSTOMER_CHECKED = DOMAIN_URL + "api/ticketing/events/" + URL_TOKEN + "/customers/checked";
    /**
     * Check-in by ticket takes the marker in the path; TICKET_CHECKIN_QR below takes it as the
     * 'token=' query value instead.
     */
    public static final String TICKET_CHECKIN = DOMAIN_URL + "api/me/etickets/" + URL_TOKEN + "/checkin";
    public static final String TICKET_CHECKIN_QR = DOMAIN_URL + "api/ticketing/etickets/checkin?token=" + URL_TOKEN;
    public static final String TICKET_CANCEL = DOMAIN_URL + "api/me/etickets/" + URL_TOKEN + "/cancel";
    public static final String TICKET_REFUND = DOMAIN_URL + "api/me/etickets/" + URL_TOKEN + "/refund";
    public static final String TICKET_SALES_REPORT = DOMAIN_URL + "api/events/" + URL_TOKEN + "/sales/report";

    //ticket HowTo
    public static final String TICKET_HOW_TO = DOMAIN_URL + "api/howto/tickets/";

    //stores
    public static final String PRODUCT_PAYLOAD = DOMAIN_URL + "api/stores/playstore/payload";
    /**
     * Unlike the rest, this concatenates fields of ConfigManger, so its value is fixed when
     * URLManager's static fields are initialized and does not follow later changes to those
     * fields; whether it is a compile-time constant depends on how those fields are declared.
     */
    public static final String PRODUCT_LIST = DOMAIN_URL + "api/products/" + ConfigManger.STORE_TYPE + "/" + ConfigManger.STORE_VERSION;
    /**
     * PRODUCT_PAYLOAD and PRODUCT_VALIDATION share the 'api/stores/playstore/' prefix and take no
     * marker.
     */
    public static final String PRODUCT_VALIDATION = DOMAIN_URL + "api/stores/playstore/validate";

    //iamport
    public static final String PAYMENT_VALIDATE = DOMAIN_URL + "api/purchase/iamport/validate?id=" + URL_TOKEN;
    /**
     * The marker is the 'payload=' query value; PAYMENT_VALIDATE above takes its value after
     * 'id='.
     */
    public static final String PAYMENT_CANCEL = DOMAIN_URL + "api/purchase/iamport/cancel?payload=" + URL_TOKEN;

    //purchase
    public static final String TICKET_PURCHASE = DOMAIN_URL + "api/purchase/tickets/";

    //purchase history
    public static final String TICKET_PURCHASE_HISTORY = DOMAIN_URL + "api/me/invoices";

    /**
     * Takes no marker, unlike the per-event TICKET_SALES_REPORT which needs the event segment.
     */
    public static final String GET_SALES_EVENT_LIST = DOMAIN_URL + "api/salesreports";

    //notifications
    public static final String GCM_GET_MESSAGE = DOMAIN_URL + "api/notifications/" + URL_TOKEN;

    //TEST URL
    public static final String TEST_RETRY = DOMAIN_URL + "api/test/retry_policy?second=15";

    //feature list
    public static final String EVENT_LIST_FEATURE = DOMAIN_URL + "api/features";
}
