/*
 * Holds the integer status codes and string error identifiers that the network layer compares
 * against and passes to callbacks. Some values are HTTP statuses (200, 204, 304, 400, 401, 404,
 * 405, 408, 411, 500, 503). Others are app-defined numbers outside the HTTP range, such as 1000,
 * 8887, 8888, 9998, 9999 and the 6001–6006 group. Members of a nested interface are reached
 * through that interface's name, as TaskQueue does with NetworkStatus.OK_Request_Type.RESPONSE_OK.
 */
package com.brivivio.comeup.network;

public interface NetworkStatus {
	
	interface Unknown_Type{
		public static final int LENGH_REQUIRED = 411;
		public static final int METHOD_NOT_ALLOWED = 405;
	}
	
	interface OK_Request_Type{
		/**
		 * The onSuccess code TaskQueue reports after an initial token refresh succeeds.
		 */
		public static final int RESPONSE_OK = 200;
		public static final int RESPONSE_OK_CACHED = 304;
		public static final int RESPONSE_OK_NOCONTENT = 204;
		
	}

	public static final int INTERNAL_SERVER_ERROR = 500;
	public static final int NETWORK_STATE_ERROR = 9999;
	public static final int UNKOWN_DEV_ERROR = 9998;
	/**
	 * TaskQueue reports this through onError after deleting the stored user, when a refresh gets a
	 * 400 or nobody is logged in.
	 */
	public static final int TOKEN_ERROR = 8888;
	/**
	 * TaskQueue reports this through onError when a refresh fails in a way that can be retried. It
	 * then blocks its worker until notifyRefresh is called.
	 */
	public static final int TOKEN_ERROR_RETRY = 8887;
	public static final int UNAUTHORIZED = 401;
	public static final int NOT_FOUND = 404;
	public static final int SERVICE_UNAVAILABLE = 503;
	public static final int REQUEST_TIME_OUT = 408;
	public static final int NEED_UPDATE_APP = 1000;
	
	/**
	 * These ints have the same names as the String constants below. Inside NetworkStatus, or in a
	 * class that implements it, an unqualified name resolves to the String. The int must be
	 * written as FB_ERROR.NAME.
	 */
	interface FB_ERROR{
		int FB_ERROR_TOKEN_INVALID = 6001;
		int FB_ERROR_EMAIL_PERMISSION = 6002;
		int FB_ERROR_EMAIL_REQUIRED = 6003;
		int FB_ERROR_PASS_REQUIRED = 6004;
		int FB_ERROR_INVALID_GRANT = 6005;
		int FB_ERROR_PASS_INVALID = 6006;
	}
	
	public static final String FB_ERROR_TOKEN_INVALID = "fb_token_invalid";
	public static final String FB_ERROR_EMAIL_PERMISSION = "email_permission_required";
	public static final String FB_ERROR_EMAIL_REQUIRED = "email_required";
	public static final String FB_ERROR_PASS_REQUIRED = "password_required";
	public static final String FB_ERROR_INVALID_GRANT = "invalid_grant";
	public static final String FB_ERROR_PASS_INVALID = "password_invalid";
	
	/**
	 * Apart from BAD_REQUEST (an HTTP status), the members are small app codes in the ranges 1–33,
	 * 101–104 and 301.
	 */
	interface Bad_Request_Type{
		public static  final int BAD_REQUEST = 400;
		public static final int EMAIL_ALREADY_TAKEN = 1;
		public static final int USER_NOT_FOUND = 3;
		public static final int BAD_PASSWORD = 2;
		public static final int EVENT_NOT_FOUND = 4;
		public static final int EVENT_PHOTO_NOT_FOUND = 5;
		public static final int EVENT_GUEST_NOTFOUND = 6;
		public static final int IMAGE_FORMAT_NOT_SUPPORTED = 7;
		public static final int USER_NOT_ENOUGHT_CREDIT = 8;
		public static final int ALREADY_FRIEND_USER = 11;
		public static final int ALREADY_SEND_REQUEST = 12;
		public static final int RECEIVED_REQUEST_USER = 13;
		public static final int EVENT_IS_CLOSED = 14;
		public static final int EVENT_USER_NOT_HOST = 17;
		public static final int HOST_CANNOT_LEAVE_EVENT = 16;
		/**
		 * This has the same value, 17, as EVENT_USER_NOT_HOST, so a switch cannot list both as
		 * case labels.
		 */
		public static final int AUTHENTICATED_USER_NOT_HOST = 17;
		
		public static final int USER_IS_NOT_MANAGER = 18;
		public static final int USER_IS_NOT_GUEST = 19;
		public static final int FLATFORM_NOT_ALLOWED = 21;
		public static  final int REQUIREMENT_NEW_REGISTRATION_ID = 22;
		
		public static  final int INVALID_GCM_ID = 23;
		public static  final int REQUEST_LENGTH_EXCEED = 24;
		public static  final int INCORRECT_CROP_LAYER = 25;
		public static final int EVENT_START_DAY_PAST = 26;
		public static final int EVENT_DURATION_NOT_VALID = 27;
		public static final int USER_NOT_ALOOWED_ACCESS_THIS_EVENT = 28;
		public static final int EVENT_POST_PICTURE_NOT_FOUND = 29;
		
		public static final int THE_POST_IS_NOT_FOUND = 30;
		public static final int USER_NOT_ALLOWED_CHANGE_POST = 31;
		public static final int USER_NOT_ALLOWED_DELETE_POST = 32;
		public static final int THE_COMMENT_IS_NOT_FOUND = 33;
		public static final int PURCHASE_NOT_VALID = 101;
		public static final int PURCHASE_NOT_ORDERED = 102;
		public static final int PURCHASE_ALREADY_COMPLETED = 103;
		public static final int PURCHASE_NOT_FOUND = 104;
		public static final int ALREADY_BOOST = 301;

	}

}
