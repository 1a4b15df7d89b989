/*
 * Builds the rows of a ticket-purchase list and tracks how many of each ticket the user picks.
 * setTickets resets all state and turns each TicketModel into a ticket row plus a zero-quantity
 * cart entry, or into a single empty row when the list is null or empty. addTerms then appends
 * term-link rows after them. onCreateViewHolder inflates one of three layouts by row type and
 * onBindViewHolder fills it in; plus and minus taps change the matching cart entry and the running
 * totalPrice, and report both through the view callback. setTickets must come before addTerms,
 * because setTickets clears every row, including terms added earlier.
 */
package com.brivivio.comeup.view.ticket;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.WebActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.model.server.ticket.CartItemBindingModel;
import com.brivivio.comeup.model.server.ticket.HowtToLinkModel;
import com.brivivio.comeup.model.server.ticket.TicketModel;
import com.brivivio.comeup.utils.TextTool;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BuyTicketAdapter extends RecyclerView.Adapter<BuyTicketViewHolder> {
    /**
     * Row kinds returned by getItemViewType and used by onCreateViewHolder to pick a layout.
     */
    static final int TYPE_TICKET = 0;
    static final int TYPE_TERM = 1;
    static final int TYPE_EMPTY = 2;
    /**
     * Sum of the prices of the tickets now in the cart, in the units of TicketModel.price; only
     * setTickets resets it, and the plus and minus handlers change it for priced tickets only.
     */
    double totalPrice;

    public void setViewCallback(IFBuyTicketViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    /**
     * May stay null; both click handlers check it before reporting.
     */
    IFBuyTicketViewCallback viewCallback;

    /**
     * Groups thousands and keeps up to two fraction digits, e.g. 15000.0 prints as 15,000 and
     * 1234.5 as 1,234.5.
     */
    DecimalFormat df = new DecimalFormat("###,###.##");

    /**
     * One entry per adapter position: ticket rows (or one empty row) first, then term rows.
     */
    ArrayList<ViewDataSet> viewList = new ArrayList<>();
    // Cart entries share their index with the ticket rows, which come first in viewList
    ArrayList<CartItemBindingModel> cartList = new ArrayList<>();

    /**
     * When true, onBindViewHolder attaches no plus or minus click handlers, so the counts cannot
     * change.
     */
    boolean isPreviewMode;

    /**
     * Used for string resources and for starting WebActivity when a term is tapped.
     */
    Context con;

    public BuyTicketAdapter(Context context) {

        this.con = context;
        this.isPreviewMode = false;
    }

    public void setPreviewMode(boolean isPreviewMode) {
        this.isPreviewMode = isPreviewMode;
    }

    /**
     * Clears rows, cart and total before rebuilding, so terms added earlier are dropped and need
     * another addTerms call.
     */
    public void setTickets( ArrayList<TicketModel> data) {
        totalPrice = 0;
        viewList.clear();
        cartList.clear();
        makeView(data);
    }

    /**
     * Appends rather than replaces, so calling it twice lists the terms twice. A null list is
     * ignored; an empty list adds nothing but still refreshes the view.
     */
    public void addTerms(ArrayList<HowtToLinkModel> data) {
        if(data == null) return;

        for (int i = 0; i < data.size(); i++) {
            ViewDataSet tempView = new ViewDataSet();
            tempView.viewType = TYPE_TERM;
            // These flags give the first term top spacing and the last term bottom spacing; a
            // single term is both first and last and gets both.
            if (i == 0) {
                tempView.isFirstTerm = true;
            }

            if (i == data.size() - 1) {
                tempView.isLastTerm = true;
            }

            tempView.termData = data.get(i);

            viewList.add(tempView);
        }

        notifyDataSetChanged();
    }

    /**
     * Keeps cartList in step with the ticket rows: each ticket adds one row and one cart entry at
     * the same index, so the row at position 2 edits cartList.get(2). Null and empty input both
     * produce one TYPE_EMPTY row and no cart entry.
     */
    private void makeView( ArrayList<TicketModel> data ) {
        if(data != null) {
            if (data.size() > 0) {
                for(int i = 0 ; i < data.size() ; i++ ) {
                    TicketModel t = data.get(i);

                    ViewDataSet tempView = new ViewDataSet();
                    tempView.viewType = TYPE_TICKET;

                    // A single ticket is both first and last, so it shows the top space and hides
                    // its divider.
                    if (i == 0) {
                        tempView.isFirstTicket = true;
                    }

                    if (i == data.size() - 1) {
                        tempView.isLastTicket = true;
                    }

                    tempView.ticketData = t;
                    viewList.add(tempView);

                    CartItemBindingModel temp = new CartItemBindingModel();
                    temp.quantity = 0;
                    temp.ticketId = t.id;
                    cartList.add(temp);
                }
            }else {
                ViewDataSet tempView = new ViewDataSet();
                tempView.viewType = TYPE_EMPTY;
                viewList.add(tempView);
            }
        } else {
            ViewDataSet tempView = new ViewDataSet();
            tempView.viewType = TYPE_EMPTY;
            viewList.add(tempView);
        }

        notifyDataSetChanged();
    }

    @Override
    public BuyTicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // This default applies to any view type other than the three constants.
        int vRes = R.layout.item_buy_ticket;

        switch (viewType) {
            case TYPE_TICKET:
                vRes = R.layout.item_buy_ticket;
                break;
            case TYPE_TERM:
                vRes = R.layout.item_ticket_term;
                break;
            case TYPE_EMPTY:
                vRes = R.layout.item_buy_ticket_empty;
                break;
        }

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = inflater.inflate(vRes, parent, false);
        return new BuyTicketViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BuyTicketViewHolder holder, final int position) {
        // The ticket-row work runs inside try, so an exception from any field only prints a stack
        // trace and leaves the row partly bound.
        if(holder.getItemViewType() == TYPE_TICKET) {
            try {
                if (viewList.get(position).isLastTicket) {
                    holder.item_divider.setVisibility(View.GONE);
                } else {
                    holder.item_divider.setVisibility(View.VISIBLE);
                }

                if (viewList.get(position).isFirstTicket) {
                    holder.item_buyTicket_first_space.setVisibility(View.VISIBLE);
                } else {
                    holder.item_buyTicket_first_space.setVisibility(View.GONE);
                }

                final TicketModel t = viewList.get(position).ticketData;
                holder.item_buyTicket_title.setText(t.title);

                // The end time is converted with toDate, formatted with the app-wide end-date
                // format and placed into the purchasable-by label.
                if (t.availableEndTime != null) {
                    holder.item_buyTicket_enable_period.setVisibility(View.VISIBLE);
                    String periodText = this.con.getString(R.string.lbl_purchasable_by_date,
                            ComeUpApp.getInstance().getEndDateFormat().format(t.availableEndTime.toDate()));

                    holder.item_buyTicket_enable_period.setText(periodText);
                } else {
                    holder.item_buyTicket_enable_period.setVisibility(View.GONE);
                }

                if (TextTool.isEmpty(t.description)) {
                    holder.item_buyTicket_description.setVisibility(View.GONE);
                } else {
                    holder.item_buyTicket_description.setVisibility(View.VISIBLE);
                    holder.item_buyTicket_description.setText(t.description);
                }

                // Null, zero and negative prices all show Free. A price such as 12500.0 shows the
                // fixed prefix followed by 12,500.
                if (t.price != null && !(t.price <= 0)) {
                    String price = "\u20A9" + df.format(t.price);
                    holder.item_buyTicket_price.setText(price);
                } else {
                    String price = "Free";
                    holder.item_buyTicket_price.setText(price);
                }

                if (!isPreviewMode) {

                    // Each tap adds one to this row's cart entry, shows the new count, turns minus
                    // back on, applies the limits below, adds a priced ticket's price to
                    // totalPrice and reports the total and the cart. The cart entry is found
                    // through the position captured at bind time. Example: with orderMaxQuantity 4
                    // and stockQuantity 2, the second tap brings the count to 2 and disables plus.
                    holder.item_buyTicket_plus_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CartItemBindingModel model = cartList.get(position);
                            Integer quantity = model.quantity;
                            quantity++;
                            model.quantity = quantity;

                            holder.item_buyTicket_count.setText(String.valueOf(cartList.get(position).quantity));

                            if (!holder.item_buyTicket_minus_btn.isEnabled()) {
                                holder.item_buyTicket_minus_btn.setEnabled(true);
                            }

                            // With a known stock, plus is disabled once the count reaches
                            // either orderMaxQuantity or stockQuantity. With a null stock, only the
                            // order maximum applies.
                            if (t.stockQuantity != null) {
                                if (cartList.get(position).quantity >= t.orderMaxQuantity ||
                                        cartList.get(position).quantity >= t.stockQuantity) {
                                    holder.item_buyTicket_plus_btn.setEnabled(false);
                                } else {
                                    holder.item_buyTicket_minus_btn.setEnabled(true);
                                }
                            } else {
                                if (cartList.get(position).quantity >= t.orderMaxQuantity) {
                                    holder.item_buyTicket_plus_btn.setEnabled(false);
                                } else {
                                    holder.item_buyTicket_minus_btn.setEnabled(true);
                                }
                            }

                            // Free or unpriced tickets leave totalPrice unchanged, which matches
                            // their Free label.
                            if (t.price != null && t.price > 0) {
                                totalPrice += t.price;
                            }

                            if (viewCallback != null)
                                viewCallback.onChooseTicket(totalPrice, cartList);

                        }
                    });

                    // Mirrors plus: subtracts one, disables minus at zero, turns plus back on and
                    // subtracts a priced ticket's price. Example: a count of 1 at price 5000
                    // becomes 0, minus is disabled and the total drops by 5000.
                    holder.item_buyTicket_minus_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            CartItemBindingModel model = cartList.get(position);
                            Integer quantity = model.quantity;
                            quantity--;
                            model.quantity = quantity;

                            holder.item_buyTicket_count.setText(String.valueOf(cartList.get(position).quantity));

                            if (cartList.get(position).quantity <= 0) {
                                holder.item_buyTicket_minus_btn.setEnabled(false);
                            }

                            if (!holder.item_buyTicket_plus_btn.isEnabled()) {
                                holder.item_buyTicket_plus_btn.setEnabled(true);
                            }

                            if (t.price != null && t.price > 0) {
                                totalPrice -= t.price;
                            }

                            if (viewCallback != null)
                                viewCallback.onChooseTicket(totalPrice, cartList);
                        }
                    });
                }


                // A sold-out ticket hides its whole button area, so no count or button state is
                // set for it.
                if (t.soldOut) {
                    holder.item_buyTicket_soldOutText.setVisibility(View.VISIBLE);
                    holder.item_buyTicket_btnField.setVisibility(View.GONE);
                } else {
                    holder.item_buyTicket_soldOutText.setVisibility(View.GONE);
                    holder.item_buyTicket_btnField.setVisibility(View.VISIBLE);

                    // Count and button states are rebuilt from cartList, so a recycled or rebound
                    // row shows the stored quantity and not what the view showed before.
                    holder.item_buyTicket_count.setText(String.valueOf(cartList.get(position).quantity));

                    // Same limits as the plus handler, but both outcomes set plus here. Example:
                    // count 0, orderMaxQuantity 4 and a null stock leave plus enabled.
                    if (t.stockQuantity != null) {
                        if (cartList.get(position).quantity >= t.orderMaxQuantity ||
                                cartList.get(position).quantity >= t.stockQuantity) {
                            holder.item_buyTicket_plus_btn.setEnabled(false);
                        } else {
                            holder.item_buyTicket_plus_btn.setEnabled(true);
                        }
                    } else {
                        if (cartList.get(position).quantity >= t.orderMaxQuantity) {
                            holder.item_buyTicket_plus_btn.setEnabled(false);
                        } else {
                            holder.item_buyTicket_plus_btn.setEnabled(true);
                        }
                    }

                    // This runs last, so the minus state depends only on the quantity.
                    if (cartList.get(position).quantity <= 0) {
                        holder.item_buyTicket_minus_btn.setEnabled(false);
                    } else {
                        holder.item_buyTicket_minus_btn.setEnabled(true);
                    }
                }
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }

        // Term rows run in their own try, so a failure there only prints a stack trace.
        if(holder.getItemViewType() == TYPE_TERM) {
            try {
                if (viewList.get(position).isFirstTerm) {
                    holder.ticket_term_top_space.setVisibility(View.VISIBLE);
                } else {
                    holder.ticket_term_top_space.setVisibility(View.GONE);
                }

                if (viewList.get(position).isLastTerm) {
                    holder.ticket_term_bottom_space.setVisibility(View.VISIBLE);
                } else {
                    holder.ticket_term_bottom_space.setVisibility(View.GONE);
                }

                holder.term_item.setText(viewList.get(position).termData.label);

                // Tapping a term opens WebActivity with the term's url and label under the keys
                // key_url and key_title.
                holder.item_field.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent().setClass(con, WebActivity.class);
                        i.putExtra("key_url", viewList.get(position).termData.url);
                        i.putExtra("key_title", viewList.get(position).termData.label);
                        con.startActivity(i);
                    }
                });
            } catch ( Exception e ) {
                e.printStackTrace();
            }

        }
    }

    /**
     * RecyclerView calls this before onCreateViewHolder, so the stored viewType decides which
     * layout is inflated for the row.
     */
    @Override
    public int getItemViewType( int position ) {
        return viewList.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return viewList.size();
    }

    /**
     * Data for one row: ticket rows use the ticket flags and ticketData, term rows use the term
     * flags and termData, and empty rows use only viewType.
     */
    private class ViewDataSet {
        public int viewType;
        public boolean isFirstTicket;
        public boolean isLastTicket;
        public boolean isFirstTerm;
        public boolean isLastTerm;
        public TicketModel ticketData;
        public HowtToLinkModel termData;
    }
}
