package com.brivivio.comeup.interfaces.user;

/**
 *  Analytics 를 보낼 이벤트를 정의 하는 곳
 *  해당 이벤트를 발생시킬 시 자동으로 이벤트 값을 보내게 된다.
 */
public interface IFAnalytics {
    /**
     * AnalyticsManager calls this when the page is registered, and again when the page becomes the
     * last page.
     */
    void sendGa();
}
