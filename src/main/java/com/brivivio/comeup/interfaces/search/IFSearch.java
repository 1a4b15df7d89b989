/*
 * Declares the hashtag lookup, whose result is delivered to the non-null IFViewResponse callback
 * passed in.
 */
package com.brivivio.comeup.interfaces.search;

import android.support.annotation.NonNull;

import com.brivivio.comeup.interfaces.IFViewResponse;

public interface IFSearch {

    /**
     * 해시태그를 조회합니다.
     * @param callback 응답콜백
     */
    void getHashTag(@NonNull IFViewResponse callback);
}
