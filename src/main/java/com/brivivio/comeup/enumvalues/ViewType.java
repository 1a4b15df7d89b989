/*
 * Enum of view kinds; each constant's ordinal follows its position in this list.
 */
package com.brivivio.comeup.enumvalues;

public enum ViewType {

    MY_EVENTS,
    TALK,
    MYPROFILE,
    NEWS_FEED, // 뉴스피드
    COMMENT, // 코멘트
    MYPROFILE_TICKET, // 이벤트, inner 티켓들
    EDIT_PROFILE,
    LIKE_LIST,
    SETTING,
    OTHER_PROFILE,
    FOLLOW,

    EVENT_DETAIL,

    EVENT_LIST
}
