package com.brivivio.comeup.manager;

import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.utils.TextTool;

import java.util.ArrayList;

/**
 * Analytics 이벤트 전송을 위한 class
 */
public class AnalyticsManager {
    /**
     * Instance Start
     */
    public static volatile AnalyticsManager dataInstance = null;

    public static String DEV_PROPERTY_ID = "YOUR_GA_DEV_PROPERTY_ID";
    public static String PRODUCT_PROPERTY_ID = "YOUR_GA_PRODUCT_PROPERTY_ID";
    public static String APP_VERSION = "3.0";

    /**
     * Ordered page stack whose last entry is the current page. It is a list, not a map, and the
     * same tag can appear at more than one position.
     */
    ArrayList<AnalyticsData> analyticsHashMap;
    String eventListType;
    String eventMapListType;
    private String myProfileType;

    /**
     * 페이지 tag 와 Analytics callback 을 묶어 저장
     */
    private class AnalyticsData {
        public String tag;
        public IFAnalytics callback;
    }

    /**
     * Instance 생성
     * @return AnalyticsManger
     */
    public static AnalyticsManager getInstance() {
        if (dataInstance == null) {
            synchronized (AnalyticsManager.class) {
                if (dataInstance == null) {
                    dataInstance = new AnalyticsManager();
                    dataInstance.InitData();
                }
            }
        }
        return dataInstance;

    }

    /**
     * 데이터 초기화
     */
    private void InitData() {
        analyticsHashMap = new ArrayList<AnalyticsData>();
    }

    /**
     * 저장된 페이지 목록과 지도 리스트 타입을 초기화한다.
     */
    public void clearData() {
        // The page stack and the map list type are reset; eventListType and myProfileType are
        // kept.
        InitData();
        eventMapListType = null;
    }

    /**
     * Analytics 등록하기 위한 곳
     * @param tag - page 값
     * @param callback - analytics를 사용하는 page에서 등록 호출 해줘야 한다.
     */
    public void putCallback(String tag, IFAnalytics callback) {
        // A tag equal to the current last tag is ignored, so repeated calls from the same page
        // send only once. A null tag throws here.
        if (!tag.equals(getLastTag())) {
            callback.sendGa();
            AnalyticsData data = new AnalyticsData();
            data.tag = tag;
            data.callback = callback;
            analyticsHashMap.add(data);
        }
    }

    /**
     * Analytics data 변경
     * @param tag - page 값
     * @param callback - analytics를 사용하는 page에서 등록 호출 해줘야 한다.
     * @return 기존 값이 변경되었으면 true, 새로 등록되었으면 false
     */
    public boolean changeCallback(String tag, IFAnalytics callback) {
        // Replaces the callback of the first entry with this tag, wherever it sits, and sends with
        // the new callback; the stack order is unchanged.
        for (AnalyticsData d : analyticsHashMap) {
            if (d.tag.equals(tag)) {
                callback.sendGa();
                d.callback = callback;
                return true;
            }
        }
        // No entry matched, so putCallback sends and pushes the tag as a new last page.
        putCallback(tag, callback);
        return false;
    }

    /**
     * Analytics data 변경
     * @param tag - page 값
     * @param callback - analytics를 사용하는 page에서 등록 호출 해줘야 한다.
     * @return 기존 값이 변경되었으면 true, 새로 등록되었으면 false
     */
    public boolean changeCallbackWithoutCall(String tag, IFAnalytics callback) {
        // Same lookup as changeCallback but nothing is sent, and an unknown tag is appended
        // without sending.
        for (AnalyticsData d : analyticsHashMap) {
            if (d.tag.equals(tag)) {
                d.callback = callback;
                return true;
            }
        }

        AnalyticsData data = new AnalyticsData();
        data.tag = tag;
        data.callback = callback;
        analyticsHashMap.add(data);
        return false;
    }

    /**
     * 마지막 페이지 값 호출
     * @return page 의 값
     */
    private String getLastTag() {
        return analyticsHashMap.size() > 0 ? analyticsHashMap.get(analyticsHashMap.size() - 1).tag : "";
    }

    /**
     * 현재 페이지를 제거하고 이전 페이지의 callback을 실행한다.
     */
    public void pop() {
        // Removes the current page and sends again for the page beneath it; an empty stack is left
        // as is.
        if (analyticsHashMap.size() > 0) {
            analyticsHashMap.remove(analyticsHashMap.size() - 1);
            callLastGa();
        }
    }

    /**
     * 현재 페이지를 제거한다.
     * 이전 페이지 callback을 실행하지는 않는다.
     */
    public void popWithoutLastCall() {
        if (analyticsHashMap.size() > 0) {
            analyticsHashMap.remove(analyticsHashMap.size() - 1);
        }
    }

    /**
     * Analytics에 값을 전송하기 위한 함수
     */
    public void callLastGa() {
        if (analyticsHashMap.size() > 0) {
            AnalyticsData last = analyticsHashMap.get(analyticsHashMap.size() - 1);
            last.callback.sendGa();
        }
    }

    public String getEventListType() {
        // Lazy default: an unset or empty type reads as "event_recommended" and is stored. The
        // other getters below follow the same rule.
        if (TextTool.isEmpty(eventListType)) {
            eventListType = "event_recommended";
        }
        return eventListType;
    }

    public void setEventListType(String type) {
        eventListType = type;
    }

    public String getEventMapListType() {
        if (TextTool.isEmpty(eventMapListType)) {
            eventMapListType = "event_map";
        }
        return eventMapListType;
    }

    public void setEventMapListType(String type) {
        eventMapListType = type;
    }

    public String getMyProfileType() {
        if (TextTool.isEmpty(myProfileType)) {
            myProfileType = "my_profile";
        }
        return myProfileType;
    }

    public void setMyProfileType(String myProfileType) {
        this.myProfileType = myProfileType;
    }
}
