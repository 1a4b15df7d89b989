/*
 * Binds the search screen's views to its fields and releases them again. bind looks up each view
 * by id in the given source and stores it in the matching field of the target. The text passed
 * with each lookup names the field, so a missing or wrongly typed view can be reported. unbind
 * sets the same eight fields back to null.
 */
package com.brivivio.comeup.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.KeyboardRecyclerView;
import com.brivivio.comeup.view.common.MainGroupButtonView;

public class SearchActivity$$ViewBinder<T extends com.brivivio.comeup.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // indicatorView is declared as a plain View, so the found view is assigned directly with
        // no castView step.
        view = (View) finder.findRequiredView(source, R.id.btn_indicator, "field 'indicatorView'");
        target.indicatorView = view;
        view = (View) finder.findRequiredView(source, R.id.eventBtn, "field 'eventBtn'");
        // castView checks that the found view fits the field's type before assigning it, and names
        // the field if the cast fails.
        target.eventBtn = (TextView) finder.castView(view, R.id.eventBtn, "field 'eventBtn'");
        view = (View) finder.findRequiredView(source, R.id.userBtn, "field 'userBtn'");
        target.userBtn = (TextView) finder.castView(view, R.id.userBtn, "field 'userBtn'");
        view = (View) finder.findRequiredView(source, R.id.search_list_view, "field 'search_list_view'");
        target.search_list_view = (KeyboardRecyclerView) finder.castView(view, R.id.search_list_view, "field 'search_list_view'");
        view = (View) finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
        target.clearBtn = (ImageButton) finder.castView(view, R.id.clearBtn, "field 'clearBtn'");
        view = (View) finder.findRequiredView(source, R.id.searchBar, "field 'searchBar'");
        target.searchBar = (EditText) finder.castView(view, R.id.searchBar, "field 'searchBar'");
        view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_backBtn, "field 'backBtn'");
        target.backBtn = (ImageButton) finder.castView(view, R.id.cu_view_actionbar_backBtn, "field 'backBtn'");
        view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = (MainGroupButtonView) finder.castView(view, R.id.tabs, "field 'tabs'");
    }

    /**
     * Nulls every field that bind filled, so the target no longer holds these views after it is
     * unbound.
     */
    @Override
    public void unbind(T target) {
        target.indicatorView = null;
        target.eventBtn = null;
        target.userBtn = null;
        target.search_list_view = null;
        target.clearBtn = null;
        target.searchBar = null;
        target.backBtn = null;
        target.tabs = null;
    }
}
