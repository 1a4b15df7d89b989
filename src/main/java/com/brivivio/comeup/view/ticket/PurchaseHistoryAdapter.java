/*
 * Flattens a user's invoices into RecyclerView rows. Each invoice becomes a main row followed by
 * one sub row per cancellation receipt URL, and an empty result becomes a single empty-state row.
 * setData replaces the rows, addData appends another batch, and both notify the whole list.
 * Binding fills dates, titles and amounts, sets dividers so each group of rows is closed by one
 * divider, and opens receipt URLs through an ACTION_VIEW intent.
 */
package com.brivivio.comeup.view.ticket;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.comeup.R;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.model.server.ticket.InvoiceModel;
import com.brivivio.comeup.utils.TextTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryViewHolder> {

    /**
     * Stored in each row and returned by getItemViewType, so they are the view types that pick the
     * layouts below.
     */
    final int TYPE_MAIN_REC = 0;
    final int TYPE_SUB_REC = 1;
    final int TYPE_EMPTY = 2;

    /**
     * Rows in display order; a main row is directly followed by its sub rows.
     */
    public ArrayList<PurchaseViewSet> viewList;
    Context context;
    DecimalFormat df = new DecimalFormat("###,###.##");

    public PurchaseHistoryAdapter(Context context){
        this.viewList = new ArrayList<PurchaseViewSet>();
        this.context = context;
    }

    public void setData(List<InvoiceModel> dataList){
        // A null or empty list falls through to the else branch, which leaves only the empty-state
        // row.
        if(dataList != null && dataList.size() > 0){
            if(viewList == null){
                viewList = new ArrayList<>();
            }else{
                viewList.clear();
            }
            for (InvoiceModel e : dataList) {
                PurchaseViewSet temp = new PurchaseViewSet();
                temp.viewType = TYPE_MAIN_REC;
                temp.mainRecData = e;
                viewList.add(temp);

                // Example: invoice A with two cancel URLs and invoice B with none give A main
                // (isSubReceipt set), A's first sub, A's second sub (islastSub set), then B main.
                if(e.cancelReceiptUrls != null && e.cancelReceiptUrls.size() > 0){
                    temp.isSubReceipt = true;
                    for(int i = 0 ; i < e.cancelReceiptUrls.size() ; i++){
                        String url = e.cancelReceiptUrls.get(i);
                        PurchaseViewSet subTemp = new PurchaseViewSet();
                        subTemp.viewType = TYPE_SUB_REC;
                        subTemp.subUrl = url;
                        // True only for the final index, since i never exceeds size - 1.
                        if(i >= e.cancelReceiptUrls.size() - 1){
                            subTemp.islastSub = true;
                        }

                        viewList.add(subTemp);

                    }
                }

            }
        }else{
            //no View Data
            if(viewList == null){
                viewList = new ArrayList<>();
            }else{
                viewList.clear();
            }
            PurchaseViewSet temp = new PurchaseViewSet();
            temp.viewType = TYPE_EMPTY;
            viewList.add(temp);
        }

        notifyDataSetChanged();
    }

    public void addData(List<InvoiceModel> dataList){
        // Unlike setData, a null or empty batch changes nothing and sends no notification.
        if(dataList != null && dataList.size() > 0){
            if(viewList == null){
                viewList = new ArrayList<>();
            }
            for (InvoiceModel e : dataList) {
                PurchaseViewSet temp = new PurchaseViewSet();
                temp.viewType = TYPE_MAIN_REC;
                temp.mainRecData = e;
                viewList.add(temp);

                if(e.cancelReceiptUrls != null && e.cancelReceiptUrls.size() > 0){
                    temp.isSubReceipt = true;
                    for(int i = 0 ; i < e.cancelReceiptUrls.size() ; i++){
                        String url = e.cancelReceiptUrls.get(i);
                        PurchaseViewSet subTemp = new PurchaseViewSet();
                        subTemp.viewType = TYPE_SUB_REC;
                        subTemp.subUrl = url;
                        if(i >= e.cancelReceiptUrls.size() - 1){
                            subTemp.islastSub = true;
                        }

                        viewList.add(subTemp);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public PurchaseHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // This initial layout is kept only for a type outside the three row types.
        int viewRes = R.layout.item_space;

        switch (viewType){
            case TYPE_MAIN_REC:
                viewRes = R.layout.item_purchase_hisotory_main;
                break;
            case TYPE_SUB_REC:
                viewRes = R.layout.item_purchase_history_sub;
                break;
            case TYPE_EMPTY:
                viewRes = R.layout.item_purchase_history_empty;
                break;
        }

        v = LayoutInflater.from(parent.getContext()).inflate(viewRes, parent, false);

        return new PurchaseHistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PurchaseHistoryViewHolder holder, int position) {
        if(holder.getItemViewType() == TYPE_MAIN_REC){
            final InvoiceModel data = viewList.get(position).mainRecData;

            if(data.purchasedTime != null){
                // The time is formatted with the app-wide format; with no time, the text is left
                // as the layout or an earlier bind set it.
                holder.item_purchase_main_date_tv.setText(ComeUpApp.getInstance().getBaseTimeFormat().format(data.purchasedTime.toDate()));
            }

            if(!TextTool.isEmpty(data.title)){
                holder.item_purchase_main_title_tv.setText(data.title);
            }
            if(data.amount != null){
                holder.item_purchase_main_price_tv.setVisibility(View.VISIBLE);
                String price = "\u20a9" + df.format(data.amount);
                holder.item_purchase_main_price_tv.setText(price);
            }else{
                // INVISIBLE rather than GONE keeps the price's space in the row.
                holder.item_purchase_main_price_tv.setVisibility(View.INVISIBLE);
            }

            // A main row with sub rows hides its divider, because the last sub row below draws it
            // instead.
            if(viewList.get(position).isSubReceipt){
                holder.item_history_main_divider.setVisibility(View.GONE);
            }else{
                holder.item_history_main_divider.setVisibility(View.VISIBLE);
            }

            // The button is wired only when the invoice has a receipt URL; a tap opens it with
            // ACTION_VIEW, leaving the choice of app to the system.
            if(!TextTool.isEmpty(data.receiptUrl)){
                holder.item_purchase_main_recBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(data.receiptUrl));
                        context.startActivity(i);
                    }
                });
            }
        }else if(holder.getItemViewType() == TYPE_SUB_REC){
            final String subUrl = viewList.get(position).subUrl;

            if(!TextTool.isEmpty(subUrl)){
                holder.item_purchase_sub_recBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(subUrl));
                        context.startActivity(i);
                    }
                });
            }
            // Only the last sub row of a group shows its divider, closing the group.
            if(viewList.get(position).islastSub){
                holder.item_history_sub_divider.setVisibility(View.VISIBLE);
            }else{
                holder.item_history_sub_divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewList.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return viewList.size();
    }

    /**
     * One row whose used fields depend on viewType: mainRecData and isSubReceipt for main rows,
     * subUrl and islastSub for sub rows, and none for the empty row.
     */
    public class PurchaseViewSet{
        int viewType;
        InvoiceModel mainRecData;
        String subUrl;
        boolean isSubReceipt;
        boolean islastSub;
    }
}
