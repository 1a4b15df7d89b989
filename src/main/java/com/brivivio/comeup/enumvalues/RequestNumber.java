/*
 * Integer request codes in the 4000s, one per user action such as liking, posting, following,
 * reporting, buying a ticket or cancelling an event.
 */
package com.brivivio.comeup.enumvalues;

public interface RequestNumber {
    int NEWS_FEED_LIKE = 4000;
    int NEWS_FEED_GO_POST = 4001;
    int COMMENT_SEND = 4002;
    int COMMENT_LIKE = 4003;
    int EVENT_DETAIL_GO_POST = 4004;
    int EVENT_DETAIL_LIKE = 4005;
    int EVENT_DETAIL_JOIN = 4006;
    int EVENT_DETAIL_INVITE = 4007;
    int EVENT_TIMELINE_GO_POST = 4008;
    int EVENT_TIMELINE_LIKE = 4009;
    /**
     * The values jump here to 4110 and 4112, then to 4212 and 4213, before returning to 4014. Each
     * value is distinct, so a new code needs a number none of these use.
     */
    int OTHER_PROFILE_FOLLOW = 4110;
    int OTHER_PROFILE_REPORT = 4112;
    int MAIN_GO_EVENT_REGIST = 4212;
    int MAIN_GO_POST_CREATE = 4213;
    int EVENT_DETAIL_FOLLOW_HOST = 4014;
    int EVENT_DETAIL_BUY_TICKET = 4015;
    int EVENT_DETAIL_CANCEL_EVENT  = 4016; // 이벤트 취소하기
    int EVENT_DETAIL_REPORT_EVENT  = 4017; // 이벤트 신고하기
}
