// Stand-in for the Kakao SDK's AppAction: how a link button opens the sending app, per OS, and its web url.
package com.kakao.kakaolink;

import java.util.List;

public class AppAction {
    final List<AppActionInfo> infos;
    final String url;

    AppAction(List<AppActionInfo> infos, String url) {
        this.infos = infos;
        this.url = url;
    }
}
