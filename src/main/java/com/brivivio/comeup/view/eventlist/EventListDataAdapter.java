/*
 * Feeds a RecyclerView with events from DataManager's main event list view model, flattened into
 * typed rows. notifyData rebuilds listData from that model and current_type: two spacers first,
 * then event rows (plus a filter row and ongoing/upcoming labels in mode 2) and a footer, or a
 * single empty-state row. onCreateViewHolder inflates a layout per row type, and onBindViewHolder
 * sizes spacers, binds events by mode and builds the legal footer. Event and label rows slide in
 * once per position beyond lastPostion. A refresh queued through setNeedNoti waits until the
 * running row animations finish.
 */
package com.brivivio.comeup.view.eventlist;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.model.client.EventListViewModel;
import com.brivivio.comeup.model.server.ConfigurationModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.utils.TextTool;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class EventListDataAdapter extends RecyclerView.Adapter<EventListViewHolder> {

    /**
     * Row kinds stored in EventListViewSet.viewType and returned by getItemViewType;
     * onCreateViewHolder picks a layout for each.
     */
    static final int VIEW_TYPE_SPACE = 0;
    static final int VIEW_TYPE_EVENT_ITEM = 1;
    static final int VIEW_TYPE_EMPTY_PAGE = 3;
    static final int VIEW_TYPE_FOOTER = 4;
    static final int VIEW_TYPE_FEATURE = 5;
    static final int VIEW_TYPE_FILTER = 6;
    static final int VIEW_TYPE_LABEL = 7;
    static final int VIEW_TYPE_EMPTY_DATE = 8;

    /**
     * Highest position that has already played the entry animation; rows at or below it bind
     * without animating. setCurrent_type resets it to 0.
     */
    public int lastPostion = 1;

    /**
     * Pixel sizes read from dimension resources on every onCreateViewHolder call.
     */
    int registerBtnHeight;
    int itemViewHeight;
    /**
     * Heights in pixels for the feature spacer, the category spacer and the empty-state rows. They
     * stay 0 until their setters run.
     */
    int featureSize;
    int catagorySize;
    int emptyPageSize;

    Context con;
    ArrayList<EventListViewSet> listData;

    /**
     * Listing mode. 0 binds with bindRecommendData, 1 with bindNearByData and lat/lon, and 2 with
     * bindDateData plus a filter row and labels. It drives both notifyData and onBindViewHolder.
     */
    int current_type;

    /**
     * One row: its type plus, depending on the type, the event, the label text, or the flag
     * marking the first event row.
     */
    private class EventListViewSet {
        public EventModel data;
        public int viewType;
        public String labelText;
        public boolean isFirst;
    }


    IFEventListViewCallback viewCallback;

    /**
     * Coordinates passed to bindNearByData for mode 1 rows.
     */
    double lat;
    double lon;

    public EventListDataAdapter(Context context, IFEventListViewCallback viewCallback) {
        con = context;
        listData = new ArrayList<>();
        this.viewCallback = viewCallback;
    }

    public void setFeatureSize(int featureSize) {
        this.featureSize = featureSize;
    }

    public void setCatagorySize(int catagorySize) {
        this.catagorySize = catagorySize;
    }

    public void setEmptyPageSize(int emptyPageSize) {
        this.emptyPageSize = emptyPageSize;
    }

    /**
     * Changing the mode does not rebuild the rows by itself; notifyData must follow.
     */
    public void setCurrent_type(int current_type) {
        this.current_type = current_type;
        // reset animation
        this.lastPostion = 0;
    }

    /**
     * Rebuilds every row from the shared view model, then calls notifyDataSetChanged. For example,
     * in mode 2 with events [ongoing A, ongoing B, upcoming C] the rows become feature, space,
     * filter, ongoing label, A, B, upcoming label, C, footer. eModel is used without a null check.
     */
    public void notifyData() {
        EventListViewModel eModel = DataManager.getInstance().getMainEventListviewModel();
        if (listData == null) {
            listData = new ArrayList<>();
        } else {
            listData.clear();
        }

        // The first two rows are spacers sized by featureSize and catagorySize, so the list
        // content starts at position 2.
        EventListViewSet feature = new EventListViewSet();
        feature.viewType = VIEW_TYPE_FEATURE;
        listData.add(feature);


        EventListViewSet catagory = new EventListViewSet();
        catagory.viewType = VIEW_TYPE_SPACE;
        listData.add(catagory);


        if (eModel.listData != null && eModel.listData.data != null && eModel.listData.data.size() > 0) {
            // add data
            boolean isFirst = true;
            // A current_type other than 0, 1 or 2 adds no event rows, which leaves only the
            // spacers and the footer.
            switch (current_type) {
                case 0:
                case 1:
                    for (EventModel e : eModel.listData.data) {
                        EventListViewSet tempItem = new EventListViewSet();
                        tempItem.viewType = VIEW_TYPE_EVENT_ITEM;
                        tempItem.data = e;
                        listData.add(tempItem);

                        // Only the first event row gets isFirst, which shows its top divider at
                        // bind time; mode 2 never sets it.
                        if (isFirst) {
                            isFirst = false;
                            tempItem.isFirst = true;
                        }
                    }
                    break;
                case 2:
                    // add filter
                    EventListViewSet filter = new EventListViewSet();
                    filter.viewType = VIEW_TYPE_FILTER;
                    listData.add(filter);

                    boolean addOngoing = false;
                    boolean addUpCoimng = false;

                    // Labels follow list order. The ongoing label goes before the first ongoing
                    // event, and the upcoming label goes before the first non-ongoing event that
                    // comes after an ongoing label. If no event is ongoing, no label is added at
                    // all.
                    for (EventModel e : eModel.listData.data) {
                        if (e.isOngoing && !addOngoing) {
                            // add is ongoing
                            EventListViewSet ongoingLabel = new EventListViewSet();
                            ongoingLabel.viewType = VIEW_TYPE_LABEL;
                            ongoingLabel.labelText = con.getString(R.string.msg_ongoing);
                            listData.add(ongoingLabel);
                            addOngoing = true;
                        } else if (!e.isOngoing && !addUpCoimng && addOngoing) {
                            // add up coming
                            EventListViewSet ongoingLabel = new EventListViewSet();
                            ongoingLabel.viewType = VIEW_TYPE_LABEL;
                            ongoingLabel.labelText = con.getString(R.string.msg_upcoming);
                            listData.add(ongoingLabel);
                            addUpCoimng = true;
                        }

                        EventListViewSet tempItem = new EventListViewSet();
                        tempItem.viewType = VIEW_TYPE_EVENT_ITEM;
                        tempItem.data = e;
                        listData.add(tempItem);

                    }

                    break;
            }
            // The footer row, which carries the legal text, is added only when at least one event
            // exists.
            EventListViewSet empty = new EventListViewSet();
            empty.viewType = VIEW_TYPE_FOOTER;
            listData.add(empty);
        } else {
            // no event create empty block
            EventListViewSet empty = new EventListViewSet();
            // For any other current_type, viewType stays 0 (VIEW_TYPE_SPACE), so the row renders
            // as a category-sized spacer.
            switch (current_type) {
                case 0:
                case 1:
                    empty.viewType = VIEW_TYPE_EMPTY_PAGE;
                    break;
                case 2:
                    empty.viewType = VIEW_TYPE_EMPTY_DATE;
                    break;
            }
            listData.add(empty);
        }


        notifyDataSetChanged();
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * When true, a full notifyData rebuild is queued until no row animation is counted as running.
     * It is cleared once the rebuild runs.
     */
    boolean needNoti;
    IFRecyclerNextDataCallback nextDataCallback;

    /**
     * Queues a rebuild and tries it at once. If no animation is running, notifyData and then
     * cb.afterNotifyData run now; otherwise an animation's end or cancel triggers them.
     */
    public void setNeedNoti(boolean needNoti, IFRecyclerNextDataCallback cb) {
        this.needNoti = needNoti;
        this.nextDataCallback = cb;
        checkAnimationAndNotification();
    }

    @Override
    public EventListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        registerBtnHeight = parent.getContext().getResources().getDimensionPixelSize(R.dimen.main_event_list_register_btn_height);
        itemViewHeight = parent.getContext().getResources().getDimensionPixelSize(R.dimen.main_event_list_item_height_include_space);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        switch (viewType) {
            case VIEW_TYPE_EVENT_ITEM:
                v = inflater.inflate(R.layout.cu_item_event_list, parent, false);
                break;
            case VIEW_TYPE_SPACE:
                v = inflater.inflate(R.layout.item_space, parent, false);
                break;
            case VIEW_TYPE_FEATURE:
                v = inflater.inflate(R.layout.item_space, parent, false);
                break;
            case VIEW_TYPE_EMPTY_PAGE:
                v = inflater.inflate(R.layout.item_no_event, parent, false);
                break;
            case VIEW_TYPE_FOOTER:
                v = inflater.inflate(R.layout.item_event_list_footer, parent, false);
                break;
            case VIEW_TYPE_FILTER:
                v = inflater.inflate(R.layout.item_eventlist_date_filter, parent, false);
                break;
            case VIEW_TYPE_EMPTY_DATE:
                v = inflater.inflate(R.layout.item_no_event_add_datefilter, parent, false);
                break;
            case VIEW_TYPE_LABEL:
                v = inflater.inflate(R.layout.item_eventlist_date_label, parent, false);
                break;
            default:
                v = inflater.inflate(R.layout.item_space, parent, false);
                break;

        }

        EventListViewHolder holder = new EventListViewHolder(parent.getContext(), v);
        return holder;
    }

    @Override
    public void onBindViewHolder(EventListViewHolder holder, final int position) {
        // Feature and space rows share the item_space layout and differ only by the height set
        // here at bind time.
        if (holder.getItemViewType() == VIEW_TYPE_FEATURE) {
            holder.itemView.getLayoutParams().height = featureSize;
            holder.itemView.requestLayout();
        } else if (holder.getItemViewType() == VIEW_TYPE_SPACE) {
            holder.itemView.getLayoutParams().height = catagorySize;
            holder.itemView.requestLayout();
        } else if (holder.getItemViewType() == VIEW_TYPE_EVENT_ITEM) {
            // Any current_type other than 0 and 1 binds with bindDateData.
            if (current_type == 0) {
                holder.bindRecommendData(listData.get(position).data);
            } else if (current_type == 1) {
                holder.bindNearByData(listData.get(position).data, lat, lon);
            } else {
                holder.bindDateData(listData.get(position).data);
            }

            // Visibility is set both ways because holders are recycled between rows.
            if (listData.get(position).isFirst) {
                holder.topDivider.setVisibility(View.VISIBLE);
            } else {
                holder.topDivider.setVisibility(View.GONE);
            }

        } else if (holder.getItemViewType() == VIEW_TYPE_EMPTY_PAGE) {
            holder.itemView.getLayoutParams().height = emptyPageSize;
            holder.itemView.requestLayout();
        } else if (holder.getItemViewType() == VIEW_TYPE_LABEL) {
            holder.label.setText(listData.get(position).labelText);
        } else if (holder.getItemViewType() == VIEW_TYPE_FILTER) {
            // Shows the current date filter name, and opens the filter dialog through viewCallback
            // when tapped.
            bindEventDateFilter(holder);

            holder.eventfilterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewCallback != null) {
                        viewCallback.showDateFilterDialog();
                    }
                }
            });
        } else if (holder.getItemViewType() == VIEW_TYPE_EMPTY_DATE) {
            // The empty-date row also shows the filter text and button, and takes the empty-page
            // height.
            bindEventDateFilter(holder);
            holder.itemView.getLayoutParams().height = emptyPageSize;
            holder.itemView.requestLayout();
        } else if (holder.getItemViewType() == VIEW_TYPE_FOOTER) {
            // terms, privacy and legal info

            ConfigurationModel config = ConfigManger.getConfigData();

            // The text is built as the link labels joined by " | ", then a blank line, then the
            // legal text for the device language. For example, with both URLs set and no legal
            // text it is "terms | privacy" followed by two newlines.
            String info = "";
            String term = "";
            String privacy = "";
            boolean isUrl = false;

            if (!TextTool.isEmpty(config.termsUrl)) {
                term = con.getString(R.string.msg_TermsofService);
                info += term;
                isUrl = true;
            }

            if (!TextTool.isEmpty(config.privacyUrl)) {
                if (!TextTool.isEmpty(term))
                    info += " | ";
                privacy = con.getString(R.string.msg_PrivacyPolicy);
                info += privacy;
                isUrl = true;
            }

            if (isUrl)
                info += "\n\n";

            // With neither legal info nor any URL, the footer text is hidden outright.
            if (config.legalInfo != null || isUrl) {
                Map<String, String> legalInfo = config.legalInfo;
                if (legalInfo != null && legalInfo.containsKey(Locale.getDefault().getLanguage())) {
                    // The regex turns each literal backslash followed by r in the stored text into
                    // a newline.
                    info += legalInfo.get(Locale.getDefault().getLanguage()).replaceAll("(\\\\r)", "\n");
                }

                // info can still be empty here when legalInfo has no entry for the device language
                // and no URL is set.
                if (TextTool.isEmpty(info)) {
                    holder.legal_text.setVisibility(View.GONE);
                } else {
                    holder.legal_text.setVisibility(View.VISIBLE);

                    Spannable span = Spannable.Factory.getInstance().newSpannable(info);

                    // Each label is located with indexOf, which finds its first occurrence. A
                    // ClickableSpan that opens WebActivity with the URL under "key_url", and a
                    // grey color span, both cover the range from that index to the index plus the
                    // label length.
                    if (!TextTool.isEmpty(term)) {
                        ClickableSpan cs = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent i = new Intent().setClass(con, WebActivity.class);
                                i.putExtra("key_url", config.termsUrl);
                                con.startActivity(i);
                            }
                        };
                        span.setSpan(cs, info.indexOf(term), info.indexOf(term) + term.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), info.indexOf(term), info.indexOf(term) + term.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (!TextTool.isEmpty(privacy)) {
                        ClickableSpan cs = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent i = new Intent().setClass(con, WebActivity.class);
                                i.putExtra("key_url", config.privacyUrl);
                                con.startActivity(i);
                            }
                        };
                        span.setSpan(cs, info.indexOf(privacy), info.indexOf(privacy) + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), info.indexOf(privacy), info.indexOf(privacy) + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // LinkMovementMethod is what lets the ClickableSpans receive taps.
                    holder.legal_text.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.legal_text.setText(span);
                }
            } else {
                holder.legal_text.setVisibility(View.GONE);
            }
        }

        // Only event and label rows enter the animation check; the other row types neither animate
        // nor run a queued rebuild from here.
        if (holder.getItemViewType() == VIEW_TYPE_EVENT_ITEM || holder
                .getItemViewType() == VIEW_TYPE_LABEL)
            upAnimationWithRow(holder.itemView, position);
    }

    /**
     * Maps the model's dateFilter key to its display string. An unrecognised key leaves the text
     * empty.
     */
    private void bindEventDateFilter(EventListViewHolder holder) {
        EventListViewModel eModel = DataManager.getInstance().getMainEventListviewModel();
        String typeString = "";
        switch (eModel.dateFilter) {
            case "today":
                typeString = con.getString(R.string.btn_today);
                break;
            case "tomorrow":
                typeString = con.getString(R.string.btn_tomorrow);
                break;
            case "weekend":
                typeString = con.getString(R.string.btn_thisweekend);
                break;
            case "alldate":
                typeString = con.getString(R.string.btn_alldate);
                break;
        }
        holder.dateFilterText.setText(typeString);
        holder.eventfilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewCallback != null) {
                    viewCallback.showDateFilterDialog();
                }
            }
        });
    }

    /**
     * Plays a 300 ms slide up from 300 px below, together with a fade-in, for a row beyond
     * lastPostion. It then advances lastPostion, so scrolling back does not replay it. Rows at or
     * below lastPostion skip the animation and instead give a queued rebuild a chance to run.
     */
    private void upAnimationWithRow(View v, int position) {
        if (position > lastPostion) {
            ValueAnimator transanimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, 300f, 0f);
            transanimator.setDuration(300);

            ValueAnimator alphaanimator = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
            alphaanimator.setDuration(300);
            // Only the alpha animator is counted. Both animators share the duration, so its end
            // marks the end of the set.
            alphaanimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationCount++;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationCount--;
                    checkAnimationAndNotification();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Cancelling also decrements, so the count can return to zero and the queued
                    // rebuild can still run.
                    animationCount--;
                    checkAnimationAndNotification();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            AnimatorSet aniSet = new AnimatorSet();
            aniSet.playTogether(transanimator, alphaanimator);
            aniSet.start();

            lastPostion = position;
        } else {
            checkAnimationAndNotification();
        }
    }

    /**
     * Number of row animations that have started but not yet ended or been cancelled.
     */
    int animationCount;

    /**
     * Runs the queued rebuild only while no animation is counted as running. needNoti is cleared
     * after afterNotifyData, so each setNeedNoti leads to one rebuild.
     */
    private void checkAnimationAndNotification() {
        if (animationCount <= 0) {
            if (needNoti) {
                notifyData();
                if (nextDataCallback != null)
                    nextDataCallback.afterNotifyData();

                needNoti = false;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Row types come from the entries built by notifyData.
        return listData.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
