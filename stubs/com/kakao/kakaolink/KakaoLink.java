// Stand-in for the Kakao SDK's KakaoLink: sends a built link message to KakaoTalk as an ACTION_VIEW
// intent on its "kakaolink://send" Uri.
package com.kakao.kakaolink;

import android.content.Context;
import android.content.Intent;

import com.kakao.util.KakaoParameterException;

public class KakaoLink {
    private final String appPackage;

    private KakaoLink(String appPackage) {
        this.appPackage = appPackage;
    }

    public static KakaoLink getKakaoLink(Context context) throws KakaoParameterException {
        if (context == null)
            throw new KakaoParameterException("context is null");
        return new KakaoLink(context.getPackageName());
    }

    public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
        return new KakaoTalkLinkMessageBuilder(appPackage);
    }

    public void sendMessage(KakaoTalkLinkMessageBuilder builder, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
    }
}
