/*
 * Holds the views of one purchase-history row for a RecyclerView. The constructor binds every
 * annotated field from the row view through ButterKnife. Each field is @Nullable because its id is
 * looked up as optional, so callers must null-check any field that a given row layout may lack.
 */
package com.brivivio.comeup.view.ticket;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;

public class PurchaseHistoryViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @Bind(R.id.item_history_sub_divider)
    public View item_history_sub_divider;

    @Nullable
    @Bind(R.id.item_purchase_sub_recBtn)
    public ImageView item_purchase_sub_recBtn;

    @Nullable
    @Bind(R.id.item_history_main_divider)
    public View item_history_main_divider;

    @Nullable
    @Bind(R.id.item_purchase_main_recBtn)
    public ImageView item_purchase_main_recBtn;

    @Nullable
    @Bind(R.id.item_purchase_main_price_tv)
    public TextView item_purchase_main_price_tv;

    @Nullable
    @Bind(R.id.item_purchase_main_title_tv)
    public TextView item_purchase_main_title_tv;

    @Nullable
    @Bind(R.id.item_purchase_main_date_tv)
    public TextView item_purchase_main_date_tv;


    public PurchaseHistoryViewHolder(View itemView) {
        super(itemView);
        // Binding happens once per holder, here, so the fields are set before any adapter binds
        // data to the row.
        ButterKnife.bind(this, itemView);
    }
}
