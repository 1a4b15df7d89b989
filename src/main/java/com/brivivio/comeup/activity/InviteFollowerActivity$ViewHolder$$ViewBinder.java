/*
 * Binds one row holder's views. A single holder class serves the total row, the follower rows and
 * the other row layouts, so each view is looked up as optional and stays null when the inflated
 * layout lacks it. Clicks on the check-all box or its container go to checkAll, and clicks on a
 * row's checkbox or its profile area go to checkInvite. unbind nulls every stored field.
 */
package com.brivivio.comeup.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivio.comeup.R;

public class InviteFollowerActivity$ViewHolder$$ViewBinder<T extends InviteFollowerActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.total_follower_count, null);
        target.totalFollowerCount = finder.castView(view, R.id.total_follower_count, "field 'totalFollowerCount'");

        view = finder.findOptionalView(source, R.id.checkAll, null);
        target.checkAll = finder.castView(view, R.id.checkAll, "field 'checkAll'");
        // A listener is attached only when the view exists in this row's layout, since a null view
        // here just means the row is of another type.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.checkAll(v);
                }
            });
        }

        view = finder.findOptionalView(source, R.id.checkInvite, null);
        target.inviteCheckBox = finder.castView(view, R.id.checkInvite, "field 'inviteCheckBox'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.checkInvite(v);
                }
            });
        }


        view = finder.findOptionalView(source, R.id.profile_pic, null);
        target.profilePic = finder.castView(view, R.id.profile_pic, "field 'profilePic'");

        view = finder.findOptionalView(source, R.id.profile_name, null);
        target.profileName = finder.castView(view, R.id.profile_name, "field 'profileName'");

        view = finder.findOptionalView(source, R.id.profile_status, null);
        target.profileStatus = finder.castView(view, R.id.profile_status, "field 'profileStatus'");


        // The container routes to the same checkAll handler as the box, and that handler toggles
        // the box itself when the container was the clicked view.
        view = finder.findOptionalView(source, R.id.checkAllContainer, null);
        target.checkAllContainer = finder.castView(view, R.id.checkAllContainer, "field 'checkAllContainer'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.checkAll(v);
                }
            });
        }

        // The profile area is wired for clicks but kept in no field, so unbind has nothing to
        // clear for it.
        view = finder.findOptionalView(source, R.id.profile, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.checkInvite(v);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        target.totalFollowerCount = null;
        target.checkAll = null;
        target.inviteCheckBox = null;
        target.profilePic = null;
        target.profileName = null;
        target.profileStatus = null;
        target.checkAllContainer = null;
    }
}
