// Stand-in for the Kakao SDK's AppActionInfo: what the sending app is started with on one OS.
package com.kakao.kakaolink;

public class AppActionInfo {
    final String os;
    final String executeParam;
    final String marketParam;

    AppActionInfo(String os, String executeParam, String marketParam) {
        this.os = os;
        this.executeParam = executeParam;
        this.marketParam = marketParam;
    }
}
