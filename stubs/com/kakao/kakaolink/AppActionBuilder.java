// Stand-in for the Kakao SDK's AppActionBuilder: builds an app action from its OS parts and url.
package com.kakao.kakaolink;

import java.util.ArrayList;
import java.util.List;

public class AppActionBuilder {
    private final List<AppActionInfo> infos = new ArrayList<>();
    private String url;

    public AppActionBuilder addActionInfo(AppActionInfo info) {
        infos.add(info);
        return this;
    }

    public AppActionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public AppAction build() {
        return new AppAction(new ArrayList<>(infos), url);
    }
}
