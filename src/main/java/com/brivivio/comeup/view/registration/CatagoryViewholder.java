/*
 * Holds the views of one category row for a RecyclerView. Each field is @Nullable, so a layout
 * that lacks an id leaves that field null rather than failing.
 */
package com.brivivio.comeup.view.registration;

import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.fontview.NotoEditText;

public class CatagoryViewholder extends RecyclerView.ViewHolder{

    @Nullable
    @Bind(R.id.topLine)
    public View topLine;

    @Nullable
    @Bind(R.id.categoryBackground)
    public RelativeLayout categoryBackground;
    @Nullable
    @Bind(R.id.sharpIcon)
    public TextView sharpIcon;
    @Nullable
    @Bind(R.id.checkIcon)
    public ImageView checkIcon;
    @Nullable
    @Bind(R.id.category_text)
    public TextView category_text;
    @Nullable
    @Bind(R.id.category_input_text)
    public NotoEditText category_input_text;
    @Nullable
    @Bind(R.id.clearBtn)
    public ImageButton clearBtn;
    @Nullable
    @Bind(R.id.searchField)
    public LinearLayout searchField;
    @Nullable
    @Bind(R.id.scrollView)
    public NestedScrollView scrollView;

    /**
     * ButterKnife.bind fills the annotated fields from v through the matching $$ViewBinder, so
     * they are usable once the constructor returns.
     */
    public CatagoryViewholder(View v) {
        super(v);
        ButterKnife.bind(this,v);
    }
}
