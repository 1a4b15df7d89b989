/*
 * A group of three ImageButtons (news feed, events, profile) that marks the clicked one as
 * selected. It then either reports the choice to an IFMainGroupButton listener or, with no
 * listener set, brings MainActivity forward with the choice in the arg_navi extra. When inflated
 * from XML it inflates its own layout, binds the buttons and restores the selection from the last
 * fragment type stored in DataManager's view flags. Only the two-argument constructor runs
 * initView; the one-argument constructor leaves the buttons unbound.
 */
package com.brivivio.comeup.view.common;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.MainActivity;
import com.brivivio.comeup.enumvalues.ViewType;
import com.brivivio.comeup.manager.DataManager;

public class MainGroupButtonView extends RelativeLayout {

    @Bind(R.id.newsFeed)
    ImageButton newsFeed;

    @Bind(R.id.event)
    ImageButton searchEvents;

    @Bind(R.id.profile)
    ImageButton myProfile;

    /**
     * When this is null, clicks fall back to starting MainActivity instead of calling back.
     */
    IFMainGroupButton listener;

    public void setListener(IFMainGroupButton listener) {
        this.listener = listener;
    }
    public MainGroupButtonView(Context context) {
        super(context);
    }
    public MainGroupButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.cu_view_main_button_group,this,true);
        // Binding must follow the inflate, because the ids are found in the layout just attached
        // to this view.
        ButterKnife.bind(this);
        // The null check matters because a switch on a null enum throws a NullPointerException.
        if(DataManager.getInstance().getViewFlag().lastFragmentViewType!=null)
        setViewMode(DataManager.getInstance().getViewFlag().lastFragmentViewType);
        newsFeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // News feed and profile clicks set isEventListFirst in both paths, while the
                // events click sets it only when no listener is set.
                DataManager.getInstance().getViewFlag().isEventListFirst = true;
                MainGroupButtonView.this.setViewMode(ViewType.NEWS_FEED);
                if(listener !=null)
                    listener.clickButton(ViewType.NEWS_FEED);
                else
                {
                    Intent i = new Intent().setClass(MainGroupButtonView.this.getContext(), MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity on the back stack,
                    // finishing activities above it and delivering this intent to it rather than
                    // creating a new instance.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // ViewType is an enum, so it travels as a Serializable extra under the
                    // arg_navi key.
                    i.putExtra("arg_navi", ViewType.NEWS_FEED);
                    MainGroupButtonView.this.getContext().startActivity(i);
                }
            }
        });
        searchEvents.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MainGroupButtonView.this.setViewMode(ViewType.EVENT_LIST);
                if(listener !=null)
                    listener.clickButton(ViewType.EVENT_LIST);
                else {
                    Intent i = new Intent().setClass(MainGroupButtonView.this.getContext(), MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    DataManager.getInstance().getViewFlag().isEventListFirst = true;
                    i.putExtra("arg_navi", ViewType.EVENT_LIST);
                    MainGroupButtonView.this.getContext().startActivity(i);
                }
            }
        });
        myProfile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DataManager.getInstance().getViewFlag().isEventListFirst = true;
                MainGroupButtonView.this.setViewMode(ViewType.MYPROFILE);
                if(listener !=null)
                    listener.clickButton(ViewType.MYPROFILE);
                else {
                    Intent i = new Intent().setClass(MainGroupButtonView.this.getContext(), MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("arg_navi", ViewType.MYPROFILE);
                    MainGroupButtonView.this.getContext().startActivity(i);
                }
            }
        });
    }
    public void setViewMode(ViewType type)
    {
        // All three are cleared first, so at most one button is selected afterwards.
        newsFeed.setSelected(false);
        searchEvents.setSelected(false);
        myProfile.setSelected(false);
        // Any ViewType other than these three leaves no button selected.
        switch (type)
        {
            case MYPROFILE:
                myProfile.setSelected(true);
                break;
            case EVENT_LIST:
                searchEvents.setSelected(true);
                break;
            case NEWS_FEED:
                newsFeed.setSelected(true);
                break;
        }
    }
}
