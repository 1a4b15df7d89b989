// Stand-in for the Facebook SDK's CallbackManager: the log-in stand-in answers without an activity
// result, so no result passed here is a Facebook one.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
