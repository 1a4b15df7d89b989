// Stand-in for the Facebook SDK's ShareDialog: records what is shown and shares nothing.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
    private static final List<ShareLinkContent> shown = new ArrayList<>();

    public static synchronized void show(Activity activity, ShareLinkContent content) {
        shown.add(content);
    }

    public static synchronized List<ShareLinkContent> getShown() {
        return new ArrayList<>(shown);
    }
}
