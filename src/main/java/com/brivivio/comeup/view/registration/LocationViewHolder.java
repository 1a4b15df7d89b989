/*
 * Holds one location row's views for LocationAdapter. The fields are filled by ButterKnife in the
 * constructor and stay null when the layout lacks an id.
 */
package com.brivivio.comeup.view.registration;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class LocationViewHolder extends RecyclerView.ViewHolder{


    @Nullable
    @Bind(R.id.locationItem)
    public TextView locationItem;
    @Nullable
    @Bind(R.id.lastLine)
    public View last_divider;
    @Nullable
    @Bind(R.id.divider)
    public View divider;

    public LocationViewHolder(View v) {
        super(v);
        ButterKnife.bind(this,v);
    }
}
