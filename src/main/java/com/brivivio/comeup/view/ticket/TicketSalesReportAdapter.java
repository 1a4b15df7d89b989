/*
 * Shows a ticket sales report in a RecyclerView by flattening a ReportModel into a list of
 * SalesViewSet rows. Nothing is shown until setSalsesData fills the list. It drops tickets that
 * have no sales, then builds a total header, one row per sale record and a bottom section, or a
 * single empty-state row when no tickets remain. getItemViewType returns each row's stored type,
 * so onCreateViewHolder inflates the matching layout and onBindViewHolder fills it from the same
 * row. Money values share one DecimalFormat and get a won-sign prefix, and the bottom section can
 * open the selling terms page or a revenue report link.
 */
package com.brivivio.comeup.view.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.WebActivity;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.model.server.ConfigurationModel;
import com.brivivio.comeup.model.server.event.RevenueReportUrlsModel;
import com.brivivio.comeup.model.server.ticket.BankAccountModel;
import com.brivivio.comeup.model.server.ticket.FeeModel;
import com.brivivio.comeup.model.server.ticket.ReportModel;
import com.brivivio.comeup.model.server.ticket.SalesReportModel;
import com.brivivio.comeup.model.server.ticket.TicketReportModel;
import com.brivivio.comeup.utils.TextTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TicketSalesReportAdapter extends RecyclerView.Adapter<TicketSalesReportViewHolder> {
    /**
     * Used for string lookups and to start activities from the click handlers set in
     * onBindViewHolder.
     */
    Context con;

    /**
     * View type ids stored in each SalesViewSet. onCreateViewHolder turns them into layouts and
     * onBindViewHolder uses them to pick its branch, so they must stay distinct.
     */
    final int TYPE_TOTAL = 0;
    final int TYPE_TICKET_REPORT = 1;
    final int TYPE_BOTTOM = 2;
    final int TYPE_EMPTY = 3;

    /**
     * Groups thousands and keeps at most two fraction digits without trailing zeros, using the
     * default locale's symbols. For example, 1234567.5 formats as "1,234,567.5" and 15000.0 as
     * "15,000".
     */
    DecimalFormat df = new DecimalFormat("###,###.##");

    /**
     * The flattened rows that back the adapter. Positions here are adapter positions, and the list
     * is rebuilt whole on each setSalsesData call.
     */
    ArrayList<SalesViewSet> viewList = new ArrayList<>();


    public TicketSalesReportAdapter(Context context) {
        super();
        con = context;
    }

    /**
     * Keeps only tickets whose sales list is non-null and non-empty, in their original order. A
     * null or empty input gives an empty list, never null, so later size checks are safe.
     */
    private List<TicketReportModel> filterReportData(List<TicketReportModel> tickets) {
        ArrayList<TicketReportModel> filteredData = new ArrayList<>();
        if (tickets != null && tickets.size() > 0) {
            for (int i = 0; i < tickets.size(); i++) {
                TicketReportModel model = tickets.get(i);
                if (model.sales != null && model.sales.size() > 0) {
                    filteredData.add(model);
                }
            }
        }
        return filteredData;
    }

    /**
     * Rebuilds every row from the report and then refreshes the whole list. The report's tickets
     * field is overwritten with the filtered list, so the caller's model changes too.
     */
    public void setSalsesData(ReportModel report) {

        if (viewList == null) {
            viewList = new ArrayList<>();
        }
        viewList.clear();

        // After filtering, every remaining ticket has at least one sale, so the last ticket always
        // yields the row marked as last.
        report.tickets = filterReportData(report.tickets);

        // At least one ticket with sales gives the layout total header, sale rows, bottom section.
        // Otherwise a single empty-state row is shown.
        if (report.tickets != null && report.tickets.size() > 0 ) {
            SalesViewSet totalHeader = new SalesViewSet();
            totalHeader.viewType = TYPE_TOTAL;
            totalHeader.state = report.state;
            totalHeader.total = report.total;
            viewList.add(totalHeader);

            // Each sale record of each ticket becomes its own row, and the ticket's title and
            // price are copied onto every one. For example, ticket A with 2 sales and ticket B
            // with 1 sale give 5 rows: total, A0, A1, B0, bottom.
            for (int i = 0;i<report.tickets.size();i++) {
                TicketReportModel model = report.tickets.get(i);
                if (model.sales != null) {
                    for (int j = 0;j<model.sales.size();j++ ) {
                        SalesReportModel salesInfo = model.sales.get(j);
                        SalesViewSet temp = new SalesViewSet();
                        temp.viewType = TYPE_TICKET_REPORT;
                        temp.ticketTitle = model.title;
                        temp.ticketPrice = model.price;
                        temp.salesData = salesInfo;

                        // Only the final sale of the final ticket matches both conditions. In the
                        // example above that is B0, which later gets the darker divider.
                        if (i >= report.tickets.size()-1 && j >= model.sales.size()-1) {
                            temp.isLastTicketInfo = true;
                        }

                        viewList.add(temp);
                    }
                }
            }

            // The bottom row carries the payout state, bank account and report links used by the
            // TYPE_BOTTOM branch of onBindViewHolder.
            SalesViewSet bottomHeader = new SalesViewSet();
            bottomHeader.viewType = TYPE_BOTTOM;
            bottomHeader.state = report.state;
            bottomHeader.bankAccount = report.bankAccount;
            bottomHeader.revenueReportUrls = report.revenueReportUrls;
            viewList.add(bottomHeader);

        } else {
            SalesViewSet emptyBody = new SalesViewSet();
            emptyBody.viewType = TYPE_EMPTY;
            viewList.add(emptyBody);
        }
        // A full refresh is used because the row count and row types can change completely between
        // reports.
        notifyDataSetChanged();
    }

    @Override
    public TicketSalesReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type falls back to the spacer layout.
        int layoutId = R.layout.item_space;
        switch (viewType) {
            case TYPE_TOTAL:
                layoutId = R.layout.item_sales_report_total;
                break;
            case TYPE_TICKET_REPORT:
                layoutId = R.layout.item_sales_report_ticket;
                break;
            case TYPE_BOTTOM:
                layoutId = R.layout.item_sales_report_bottom;
                break;
            case TYPE_EMPTY:
                layoutId = R.layout.item_sales_report_empty;
                break;
        }


        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new TicketSalesReportViewHolder(v);
    }


    @Override
    public void onBindViewHolder(TicketSalesReportViewHolder holder, final int position) {
        // The holder's view type came from getItemViewType for this same position, so it matches
        // viewset.viewType.
        final SalesViewSet viewset = viewList.get(position);

        if (holder.getItemViewType() == TYPE_TOTAL) {
            // The null checks leave a label alone when the inflated layout does not provide it.
            if (holder.item_salesReport_mainTitle != null) {
                // state 2: paid out
                if (viewset.state == 2) {
                    // Any state other than 2 shows the estimated label, because the amount is not
                    // final until payout.
                    holder.item_salesReport_mainTitle.setText(con.getString(R.string.msg_salesreport_total) + " ");
                } else {
                    holder.item_salesReport_mainTitle.setText(con.getString(R.string.msg_salesreport_estimated) + " ");
                }
            }
            if (holder.totalTv != null) {
                if (viewset.total != null) {
                    // A null total shows as "₩ 0" rather than failing inside DecimalFormat.
                    holder.totalTv.setText("₩ " + df.format(viewset.total));
                } else {
                    holder.totalTv.setText("₩ " + 0);
                }
            }

        } else if (holder.getItemViewType() == TYPE_TICKET_REPORT) {
            holder.item_salesReport_TicketName.setText(viewset.ticketTitle);

            // A null ticket price means a free ticket. That changes the refund label below and
            // hides the fee section.
            boolean isFree = false;
            if (viewset.ticketPrice != null) {
                holder.item_salesReport_TicketPrice.setText("₩ " + df.format(viewset.ticketPrice));
            } else {
                isFree = true;
                holder.item_salesReport_TicketPrice.setText(con.getString(R.string.msg_salesreport_free));
            }

            holder.item_salesReport_ticketCount.setText(String.valueOf(viewset.salesData.soldQuantity));
            holder.item_salesReport_ticketCount_Label.setText(con.getString(R.string.msg_salesreport_sold));

            if (viewset.salesData.soldTotal != null) {
                holder.item_salesReport_ticketSoldPrice.setText("₩ " + df.format(viewset.salesData.soldTotal));
            } else {
                holder.item_salesReport_ticketSoldPrice.setText("₩ " + 0);
            }

            // Visibility is set in both branches because holders are recycled; otherwise a row
            // could keep the refund field of an earlier row.
            if (viewset.salesData.refundedQuantity > 0) {
                holder.item_salesReport_refundField.setVisibility(View.VISIBLE);
                holder.item_salesReport_ticketRefundCount.setText(String.valueOf(viewset.salesData.refundedQuantity));

                if (viewset.salesData.refundedTotal != null) {
                    // Refunds show with a minus sign, but a null refund total falls back to "₩ 0"
                    // with no sign.
                    holder.item_salesReport_ticketRefundPrice.setText("- ₩ " + df.format(viewset.salesData.refundedTotal));
                } else {
                    holder.item_salesReport_ticketRefundPrice.setText("₩ " + 0);
                }
                // For free tickets, refunded quantity is labelled as deleted instead of refunded.
                if (isFree) {
                    holder.item_salesReport_ticketRefundLabel.setText(con.getString(R.string.msg_salesreport_deleted));
                } else {
                    holder.item_salesReport_ticketRefundLabel.setText(con.getString(R.string.msg_salesreport_refunded));
                }
            } else {
                holder.item_salesReport_refundField.setVisibility(View.GONE);
            }

            // Only the last sale row gets the darker divider, which marks the end of the ticket
            // list above the bottom section.
            if (viewset.isLastTicketInfo) {
                holder.item_salesReport_ticket_divider.setBackgroundColor(Color.parseColor("#cccccc"));
            } else {
                holder.item_salesReport_ticket_divider.setBackgroundColor(Color.parseColor("#f2f2f2"));
            }

            if (isFree) {
//                 Free
                holder.item_salesReport_feeField.setVisibility(View.GONE);
            } else {
                // The fee section is shown again for paid tickets, since a recycled holder may
                // have hidden it.
                holder.item_salesReport_feeField.setVisibility(View.VISIBLE);
                if (viewset.salesData.fee != null) {
                    FeeModel fee = viewset.salesData.fee;
                    // A missing, zero or negative fee value leaves the description blank.
                    if (fee.value != null && fee.value > 0) {
                        if (fee.isPercentage) {
                            // The Double value is joined as text, so 3.5 shows as "3.5 %" and 10
                            // shows as "10.0 %", unlike the df-formatted fixed fee.
                            holder.item_salesReport_Fee.setText(con.getString(R.string.msg_salesreport_percentfee, fee.value + " %"));
                        } else {
                            holder.item_salesReport_Fee.setText(con.getString(R.string.msg_salesreport_fixfee, df.format(fee.value)));
                        }
                    } else {
                        holder.item_salesReport_Fee.setText("");
                    }


                    if (viewset.salesData.feeTotal != null) {
                        holder.item_salesReport_feePrice.setText("- ₩ " + df.format(viewset.salesData.feeTotal));
                    } else {
                        holder.item_salesReport_feePrice.setText("- ₩ " + 0);
                    }
                } else {
                    // Without any fee data, both fee texts are cleared so stale values from a
                    // recycled holder are not shown.
                    holder.item_salesReport_Fee.setText("");
                    holder.item_salesReport_feePrice.setText("");
                }


            }


            // The per-sale net total. A null value shows as "₩ 0".
            if (viewset.salesData.total != null) {
                holder.item_salesReport_totalRevenue.setText("₩ " + df.format(viewset.salesData.total));
            } else {
                holder.item_salesReport_totalRevenue.setText("₩ " + 0);
            }


        } else if (holder.getItemViewType() == TYPE_BOTTOM) {
            // The selling-terms link is built from the shared configuration each time this row is
            // bound.
            ConfigurationModel config = ConfigManger.getConfigData();
            if (!TextTool.isEmpty(config.sellingTicketsTermsUrl)) {
                String row = con.getString(R.string.btn_terms_of_selling_ticket);
                Spannable span = Spannable.Factory.getInstance().newSpannable(row);
                // Tapping the terms text opens WebActivity with the configured URL and the link
                // label as the page title.
                ClickableSpan cs = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        Intent i = new Intent().setClass(con, WebActivity.class);
                        i.putExtra("key_url", config.sellingTicketsTermsUrl);
                        i.putExtra("key_title", con.getString(R.string.btn_terms_of_selling_ticket));
                        con.startActivity(i);
                    }
                };

                // Both spans cover the whole label, so any tap on it triggers the link, and it is
                // drawn in gray.
                span.setSpan(cs, 0, row.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), 0, row.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.item_salesReport_sellingTerm.setText(span);
                // The link movement method lets the TextView pass taps to the ClickableSpan;
                // without it the span would not react.
                holder.item_salesReport_sellingTerm.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // state 0: in progress, 1: processing, 2: paid out
            switch (viewset.state) {
                // States 0 and 1 share the hidden payout section and differ only in the status
                // text.
                case 0:
                case 1:
                    holder.item_salesReport_PaidOutFeild.setVisibility(View.GONE);
                    if (viewset.state == 0) {
                        holder.item_salesReport_State.setText(con.getString(R.string.msg_salesreport_progress));
                    } else {
                        holder.item_salesReport_State.setText(con.getString(R.string.msg_salesreport_processing));
                    }
                    break;
                case 2:
                    holder.item_salesReport_PaidOutFeild.setVisibility(View.VISIBLE);
                    // Bank details appear only when the report includes a bank account.
                    if (viewset.bankAccount == null) {
                        holder.item_salesReport_PaidOut_BankField.setVisibility(View.GONE);
                    } else {
                        holder.item_salesReport_PaidOut_BankField.setVisibility(View.VISIBLE);
                        holder.item_salesReport_PaidOut_bankName.setText(viewset.bankAccount.bankName);
                        holder.item_salesReport_PaidOut_bankAccount.setText(viewset.bankAccount.accountNumber);
                    }

                    // The report button is shown only when there is at least one language-keyed
                    // URL, and it is hidden again below if no usable key is found.
                    if (viewset.revenueReportUrls != null && viewset.revenueReportUrls.data != null && viewset.revenueReportUrls.data.size() > 0) {
                        holder.item_salesReport_PaidOut_detailBtnField.setVisibility(View.VISIBLE);
                        // For a Korean default locale, the link for the device language is tried
                        // first and "en" is the fallback. Other locales use "en" only.
                        if (Locale.getDefault().getLanguage().equals(Locale.KOREA.toString()) || Locale.getDefault().getLanguage().equals(Locale.KOREAN.toString())) {
                            if (viewset.revenueReportUrls.data.containsKey(Locale.getDefault().getLanguage())) {
                                final String url = viewset.revenueReportUrls.data.get(Locale.getDefault().getLanguage());
                                holder.item_salesReport_PaidOut_detailBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the report URL with a view intent, so whichever
                                        // app handles the link shows it.
                                        Intent i = new Intent("android.intent.action.VIEW");
                                        i.setData(Uri.parse(url));
                                        con.startActivity(i);
                                    }
                                });
                            } else if (viewset.revenueReportUrls.data.containsKey("en")) {
                                final String url = viewset.revenueReportUrls.data.get("en");
                                holder.item_salesReport_PaidOut_detailBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent("android.intent.action.VIEW");
                                        i.setData(Uri.parse(url));
                                        con.startActivity(i);
                                    }
                                });
                            } else {
                                holder.item_salesReport_PaidOut_detailBtnField.setVisibility(View.GONE);
                            }

                        } else {
                            if (viewset.revenueReportUrls.data.containsKey("en")) {
                                final String url = viewset.revenueReportUrls.data.get("en");
                                holder.item_salesReport_PaidOut_detailBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent("android.intent.action.VIEW");
                                        i.setData(Uri.parse(url));
                                        con.startActivity(i);
                                    }
                                });
                            } else {
                                holder.item_salesReport_PaidOut_detailBtnField.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        holder.item_salesReport_PaidOut_detailBtnField.setVisibility(View.GONE);
                    }
                    // Every payout-state path ends with the paid status text.
                    holder.item_salesReport_State.setText(con.getString(R.string.msg_salesreport_paid));
                    break;
                default:
                    // An unknown state clears the status text so a recycled holder does not show
                    // an old one.
                    holder.item_salesReport_State.setText("");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setSalsesData has run; afterwards always at least one, the empty-state row.
        return viewList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type stored when the rows were built. RecyclerView uses it for both layout
        // choice and binding.
        return viewList.get(position).viewType;
    }


    /**
     * Data for one adapter row. Only the fields needed by its viewType are filled; the others stay
     * at their defaults.
     */
    public class SalesViewSet {
        /**
         * Defaults to 0, which equals TYPE_TOTAL.
         */
        public int viewType = 0;

        public Double total;
        /**
         * Payout state: 0 in progress, 1 processing, 2 paid out. It is set on the total and bottom
         * rows.
         */
        public int state;

        /**
         * True only on the last sale row, where it selects the darker divider.
         */
        public boolean isLastTicketInfo = false;
        public String ticketTitle;
        public Double ticketPrice;
        public SalesReportModel salesData;

        public BankAccountModel bankAccount;
        public RevenueReportUrlsModel revenueReportUrls;
    }
}
