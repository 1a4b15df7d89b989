/*
 * Static, stateless helpers that move between screens by building Intents from a cu_BaseActivity
 * and starting them. Flows that must discard the back stack (finishApp, reLaunchApp,
 * gotoEntryPage) start EntryActivity with NEW_TASK | CLEAR_TASK, so it becomes the only screen in
 * a fresh task. Detail screens get their arguments as Intent extras, whose keys must match what
 * the receiving activity reads. Several helpers also finish the calling activity so it is not left
 * behind the new screen.
 */
package com.brivivio.comeup.manager;

import android.content.Intent;
import android.net.Uri;

import com.brivivio.comeup.activity.ChangePassActivity;
import com.brivivio.comeup.activity.EditProfileActivity;
import com.brivivio.comeup.activity.EntryActivity;
import com.brivivio.comeup.activity.FollowerListActivity;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.activity.PostCommentAcitivity;
import com.brivivio.comeup.activity.PostLikeListAcitivty;
import com.brivivio.comeup.activity.PushSettingActivity;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.PostType;
import com.brivivio.comeup.model.server.post.PostModel;

public class ActivityManager {
    public static void PressHomeButton(cu_BaseActivity activity) {
        // Starts the launcher's home screen, sending the app to the background without finishing
        // any of its activities.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(startMain);
    }

    public static void finishApp(cu_BaseActivity activity) {
        Intent i = new Intent(activity, EntryActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The one difference from reLaunchApp: an exit extra set to true, left for EntryActivity
        // to read when it starts.
        i.putExtra("exit", true);
        activity.startActivity(i);
        activity.finish();
    }

    public static void reLaunchApp(cu_BaseActivity activity) {
        Intent i = new Intent(activity, EntryActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
        activity.finish();
    }

    public static void goToMarket(cu_BaseActivity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the store listing for this app's own package name; if no installed app handles the
        // market scheme, startActivity throws ActivityNotFoundException and finish() below is not
        // reached.
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
        activity.finish();
    }

    public static void gotoMain(cu_BaseActivity activity) {
        Intent i = new Intent(activity, MainActivity.class);
        // SINGLE_TOP reuses MainActivity only when it is already at the top of the stack,
        // delivering the intent to onNewIntent; otherwise a new instance is created.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(i);
        activity.finish();
    }

    public static void gotoCommentList(cu_BaseActivity activity, PostType post_type, PostModel data) {
        Intent i = new Intent(activity, PostCommentAcitivity.class);
        // The comment screen reads these two string keys, so renaming either side breaks the
        // handoff.
        i.putExtra("comment_post_type", post_type);
        i.putExtra("comment_post_data", data);
        activity.startActivity(i);
    }

    public static void gotoLikeList(cu_BaseActivity activity, long id, PostType type, int post_owner_id, int event_id) {
        Intent i = new Intent(activity, PostLikeListAcitivty.class);
        // Keys are constants on PostLikeListAcitivty, so sender and receiver share one definition.
        i.putExtra(PostLikeListAcitivty.LIKE_LIST_POST_ID, id);
        i.putExtra(PostLikeListAcitivty.LIKE_LIST_POST_TYPE, type);
        i.putExtra(PostLikeListAcitivty.LIKE_POST_OWNER_ID, post_owner_id);
        i.putExtra(PostLikeListAcitivty.LIKE_POST_EVENT_ID, event_id);
        activity.startActivity(i);
    }

    public static void gotoProfileEdit(cu_BaseActivity activity) {
        Intent i = new Intent(activity, EditProfileActivity.class);
        activity.startActivity(i);
    }

    public static void gotoEntryPage(cu_BaseActivity activity) {
        Intent i = new Intent(activity, EntryActivity.class);
        // The caller is not finished explicitly here; the task clear is what removes it when it
        // shares EntryActivity's task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }

    public static void gotoChangePassPage(cu_BaseActivity activity) {
        Intent i = new Intent(activity, ChangePassActivity.class);
        activity.startActivity(i);
    }

    public static void gotoPushPage(cu_BaseActivity activity) {
        Intent i = new Intent(activity, PushSettingActivity.class);
        activity.startActivity(i);
    }

    public static void goToFollowPage(cu_BaseActivity activity, int type, int userid) {
        Intent i = new Intent(activity, FollowerListActivity.class);
        // Follow type and user id travel as int extras under these two keys, which
        // FollowerListActivity must read with the same names.
        i.putExtra("cu_follow_type", type);
        i.putExtra("cu_follow_user_id", userid);
        activity.startActivity(i);
    }
}
