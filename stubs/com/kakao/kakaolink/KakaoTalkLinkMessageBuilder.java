// Stand-in for the Kakao SDK's KakaoTalkLinkMessageBuilder: gathers the parts of a KakaoTalk link
// message into the query of a "kakaolink://send" Uri.
package com.kakao.kakaolink;

import android.net.Uri;
import android.text.TextUtils;

import com.kakao.util.KakaoParameterException;

public class KakaoTalkLinkMessageBuilder {
    private final Uri.Builder uri;

    KakaoTalkLinkMessageBuilder(String appPackage) {
        uri = new Uri.Builder().scheme("kakaolink").authority("send").appendQueryParameter("app_package", appPackage);
    }

    public KakaoTalkLinkMessageBuilder addText(String text) throws KakaoParameterException {
        uri.appendQueryParameter("text", required("text", text));
        return this;
    }

    public KakaoTalkLinkMessageBuilder addImage(String src, int width, int height) throws KakaoParameterException {
        uri.appendQueryParameter("image", required("image", src))
                .appendQueryParameter("image_width", String.valueOf(width))
                .appendQueryParameter("image_height", String.valueOf(height));
        return this;
    }

    public KakaoTalkLinkMessageBuilder addWebLink(String text, String url) throws KakaoParameterException {
        uri.appendQueryParameter("link_text", required("link text", text))
                .appendQueryParameter("link_url", url);
        return this;
    }

    public KakaoTalkLinkMessageBuilder addAppButton(String text, AppAction action) throws KakaoParameterException {
        uri.appendQueryParameter("button_text", required("button text", text));
        if (action.url != null)
            uri.appendQueryParameter("button_url", action.url);
        for (AppActionInfo info : action.infos) {
            if (info.executeParam != null)
                uri.appendQueryParameter(info.os + "_execute", info.executeParam);
            if (info.marketParam != null)
                uri.appendQueryParameter(info.os + "_market", info.marketParam);
        }
        return this;
    }

    Uri build() {
        return uri.build();
    }

    private static String required(String name, String value) throws KakaoParameterException {
        if (TextUtils.isEmpty(value))
            throw new KakaoParameterException(name + " is empty");
        return value;
    }
}
