package com.brivivio.comeup.enumvalues;

// 포스트 요청시 어떤 요청에 대한 포스트인지 확인하기 위해 사용됩니다.
// 포스트 타입을 기반으로 삭제/수정 를 구분할수 있습니다.

public enum PostType {
    /**
     * Five kinds; EVENT_ALL and EVENT_NOTICE are separate constants from EVENT.
     */
    EVENT, USER_PROFILE, NEWS_FEED, EVENT_ALL, EVENT_NOTICE
}
