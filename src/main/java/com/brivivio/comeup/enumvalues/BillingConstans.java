package com.brivivio.comeup.enumvalues;

public interface BillingConstans {

    /**
     * Codes 0 to 8 match the in-app billing response codes, so the values must stay unchanged.
     */
    int BILLING_RESPONSE_RESULT_OK = 0;                     // 성공
    int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;          // 사용자 취소
    int BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2;    // 접속 오류
    int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;    //결제 불가
    int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;       //구매 불가
    int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;        // 잘못된 구매 요청
    int BILLING_RESPONSE_RESULT_ERROR = 6;                  // 오류
    int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;     // 판매자, 중복구매
    int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;         // 판매자, 구매기록 없음
    /**
     * Activity request code used for billing results.
     */
    int BILLING_INTENT_NUMBER = 411;
    String BILLING_DATA = "billing_data";
}
