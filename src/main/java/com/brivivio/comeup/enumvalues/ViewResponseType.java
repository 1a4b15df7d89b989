package com.brivivio.comeup.enumvalues;

/**
 * Results passed back to views. OK comes first, so its ordinal is 0; the others are grouped by
 * area, and reordering them shifts every ordinal.
 */
public enum ViewResponseType {

    OK,

    /*
     * Error
     */
    LOGIN_EMAIL_WRONG_PASSorID, // 그외 최초 로그인 실패 에러처리용
    SIGNUP_ALREADY_TAKEN, // 회원가입 시도시 이미 이메일이 존재합니다. 에러처리용
    ERROR_NETWORK_STATE, // 인터넷 연결이 없을때 에러처리용 (모든 네트웍이 이 에러)
    ERROR_SERVICE_UNAVAILABLE, // (SERVICE_UNAVAILABLE) 나오면 이 에러 처리
    ERROR_USER_TOKEN,
    ERROR_ETC,

    /*
     * Force Update
     */
    FORCE_UPDATE_APP, // 강제 업데이트 대상인 경우,
    /**
     * These are separate constants from INIT_NEED_UPGRADE and INIT_CHOOSE_UPGRADE below, and
     * neither pair stands in for the other.
     */
    CHOISE_UPDATE_APP, // 업그레이드 여부를 묻는경우

    /*
     * Init
     */
    INIT_NEED_UPGRADE, // 응답은 성공하였으나, 업그레이드 하라는 메세지로 다이얼로그 노출, 진행 X
    INIT_CHOOSE_UPGRADE, // 응답은 성공하였으나, 업그레이드 하라는 메세지로 다이얼로그 노출, 유저가 업그레이드 하기를 원하거나 넘어가는 경우
    INIT_LOGIN, // 기존에 로그인 한 유저가 있어, 로그인을 다시 시도해야하는 경우

    /*
     * Account
     */
    SETTING_INCORRECT_PASS, // 수정 권한이 없는 경우


    /*
     * Image
     */
    IMAGE_FORMAT_NOT_SUPPORT,

    /*
     * 				Friend
     */
    USER_NOT_FOUND, NOT_ENOUGHT_CREDIT, FRIEND_ALREADY_FRIEND, FRIEND_ALREADY_SEND, FRIEND_RECEIVED_USER,

    /*
     * 				Payment
     */

    PURCHASE_FAIL, // 예를들어 KICT에서 결제가 실패한 경우 (PURCHASE_FAIL)

    PURCHASE_WARNNING, // 예를들어 결제팝업 띄우기 전 Is item upload 실패한 경우.

    PURCHASE_SERVICE_UNAVAILABLE, // 접속오류
    PURCHASE_BILLING_UNAVAILABLE, // 결제수단 불가능

    /*
     * 				Event
     */
    EVENT_USER_NOT_HOST, // 해당 이벤트를 수정/삭제 하려는 유저가 특정 이벤트를 호스팅 하지 않는경우
    EVENT_IS_CLOSED, // 이벤트가 종료된 경우
    EVENT_NOT_FOUND, // 이벤트를 찾을수 없음
    EVENT_START_PAST, // 이벤트 생성 수정시 시작날이 현재보다 과거를 가리킬경우
    EVENT_DURATION_NOT_VALID, // 이벤트 생성 수정시 시작날과 종료날이 잘못된경우
    EVENT_GUEST_NOTFOUND, // 게스트를 찾을수 없는 경우 삭제 변경을 시도하는 경우

    /*
     * 				Authenticated
     */
    AUTHENTICATED_USER_NOT_HOST, // 게스트를 변경 하려는 유저가 호스팅 하는 이벤트가 아닌 경우
    USER_IS_NOT_GUEST, // 게스트 리스트에 없는 유저가 접근하려고 했을때 매니저나, 호스트가되려고 하는경우
    USER_IS_NOT_MANAGER, // 게스트 조작시에 유저가 게스트 이지만 매니저 권한이 없는경우
    USER_NOT_ALOOWED_ACCESS_THIS_EVENT, // 이벤트 접근시 누구나 삭제공개 비공개 된 이벤트의 경우 호스트 매니져만 접근 가능해야함

    /*
     * 				Event Post
     */
    EVENT_POST_PICTURE_NOT_FOUND,

    THE_POST_IS_NOT_FOUND, // 포스팅을 찾을수 없을때
    USER_NOT_ALLOWED_DELETE_POST,
    USER_NOT_ALLOWED_CHANGE_POST,
    THE_COMMENT_IS_NOT_FOUND, // 코멘트를 찾을수 없을때

    /**
     * Separate from ERROR_USER_TOKEN and declared apart from it, so each must be handled on its
     * own.
     */
    ERROR_USER_TOKEN_RETRY,

    /*
     * Facebook
     */
    FB_ERROR_TOKEN_INVALID, //올바르지 않은 토큰
    FB_ERROR_EMAIL_PERMISSION, //이메일 권한이 허용되지 않음
    FB_ERROR_EMAIL_REQUIRED, //이메일 한가지를 가져온경우
    FB_ERROR_PASS_REQUIRED, //비밀번호가 필수인 회원가입시
    FB_ERROR_INVALID_GRANT, //잘못된 인증정보
    FB_ERROR_PASS_INVALID, //잘못된 비밀번호,

    ALREADY_BOOSTED_EVENT,

    EVENT_HAS_BEEN_CHANGE, // 이벤트 자체가 없어졌거나 수정된 경우
    /**
     * The trailing comma after the last constant is legal Java and needs no semicolon here.
     */
    EVENT_CANCEL_BAD_PASS, // 이벤트 취소할때 암호가 맞지 않을 경우
}
