/*
 * Builds the scrolling detail screen for one event as a RecyclerView list whose rows depend on
 * which event fields are present. getItemCount reads the event's EventViewModel from DataManager,
 * rebuilds viewTypeTable (adapter position to layout resource id) and indexMap (timeline preview
 * position to entry data), and returns the row count. getItemViewType reads that table.
 * onCreateViewHolder inflates the layout id it receives as the view type. onBindViewHolder fetches
 * the same model again and fills the holder according to that layout id. Clicks either start
 * activities through the stored Context or are forwarded to the IFEventDetailView listener, so
 * both tables are only valid for data as it was at the last getItemCount call.
 */
package com.brivivio.comeup.view.eventDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.ImageViewZoomActivity;
import com.brivivio.comeup.activity.InfoLocationAcitivity;
import com.brivivio.comeup.activity.OtherProfileActivity;
import com.brivivio.comeup.activity.SearchActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFEventDetailView;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.EventViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.event.HashTag;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;
import com.brivivio.comeup.utils.ObjectTool;
import com.brivivio.comeup.utils.TextTool;

import java.util.HashMap;

public class eventDetailAdapter extends RecyclerView.Adapter<EventDetailViewHolder> {


    /**
     * Context used to start every activity opened from a row and to read string resources.
     */
    Context con;
    /**
     * Adapter position to layout resource id; the id doubles as the view type and is cleared and
     * refilled on every getItemCount call.
     */
    HashMap<Integer, Integer> viewTypeTable;

    /**
     * Describes one timeline preview row: which entry of timelineData.data it shows and whether it
     * is the first or last preview row, as passed to bindImageTimeLineDdata.
     */
    private class IndexData {

        int position;
        boolean isFirst;
        boolean isLast;
    }


    /**
     * Keyed by adapter position and filled only for timeline preview rows, so positions of other
     * rows are absent.
     */
    HashMap<Integer, IndexData> indexMap;
    /**
     * Receives the actions the adapter does not handle itself; the host-field handlers check it
     * for null before calling it.
     */
    IFEventDetailView viewListener;
    /**
     * Key for every DataManager lookup and for the zoomed picture address built on image tap.
     */
    int eventId;

    /**
     * Both tables start empty, so no row has a type until the first getItemCount call fills them.
     */
    public eventDetailAdapter(Context context, IFEventDetailView listener, int eventId) {

        con = context;
        viewTypeTable = new HashMap<Integer, Integer>();
        indexMap = new HashMap<Integer, IndexData>();
        viewListener = listener;
        this.eventId = eventId;
    }

    @Override
    public EventDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type is a layout resource id, so it can be inflated directly; attachToRoot is
        // false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);

        EventDetailViewHolder vh = new EventDetailViewHolder(v, parent.getContext());

        return vh;
    }

    @Override
    public void onBindViewHolder(final EventDetailViewHolder holder, int position) {

        // The model is fetched again on every bind instead of being stored, so rows show the
        // latest DataManager data; a non-zero row count already implies the model and eventData
        // were non-null.
        final EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);

        if (holder.getItemViewType() == R.layout.item_event_detail_post_image) {

            //이미지 고정값 설정
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // The fixed height from the view flags is set before the picture arrives, so the row
            // keeps its size while the image loads.
            layoutParams.height = DataManager.getInstance().getViewFlag().DefaulPostImageHeight;
            holder.itemView.requestLayout();

            if (TextTool.isEmpty(eModel.eventData.category)) {

                holder.categoryText.setVisibility(View.GONE);

            } else {

                holder.categoryText.setVisibility(View.VISIBLE);
                // The label shows "# " with a space, while the search key built on tap uses "#"
                // directly followed by the category.
                holder.categoryText.setText("# " + eModel.eventData.category);

                holder.categoryText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(con, SearchActivity.class);
                        i.putExtra("key_search", "#" + eModel.eventData.category);

                        con.startActivity(i);
                    }
                });

            }

            // Loads asynchronously; the bitmap is decoded and set only when the result is OK and
            // the data is non-null, otherwise the view is left as it is.
            ImageTool.getImage(eModel.eventData.picture, new IFViewResponse() {
                @Override
                public void onResponse(ViewResponseType ResultType, Object Data, String message) {

                    if (Data != null && ResultType == ViewResponseType.OK) {

                        byte[] resData = (byte[]) Data;
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);

                        holder.postImageView.setImageBitmap(bitmap);
                    }
                }
            });

            holder.postImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(con, ImageViewZoomActivity.class);
                    // The zoom screen receives source 0, the event id, and a full-size picture
                    // address built from a fixed base and largeEventPicUrl formatted with eventId,
                    // put under the ARGUMENT_BITMAP key as a string.
                    intent.putExtra("argument_image_from", 0);
                    intent.putExtra("argument_event_id", eventId);

                    String originalPicUrl = "https://api.events.example/" + con.getString(R.string.largeEventPicUrl, eventId);
                    intent.putExtra("ARGUMENT_BITMAP", originalPicUrl);

                    con.startActivity(intent);
                }
            });
        } else if (holder.getItemViewType() == R.layout.item_event_detail_title) {

            holder.eventTitleView.setText(eModel.eventData.title);

        } else if (holder.getItemViewType() == R.layout.item_event_detail_address) {

            holder.eventAddressView.setText(eModel.eventData.address);
            holder.eventDateView.setText(TextTool.getTimeText(con, eModel.eventData.start,
                    eModel.eventData.end));

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent location_intent = new Intent().setClass(con, InfoLocationAcitivity.class);
                    // The whole event model is handed to the location screen under EventModel.TAG.
                    location_intent.putExtra(EventModel.TAG, eModel.eventData);
                    con.startActivity(location_intent);

                }
            });
        } else if (holder.getItemViewType() == R.layout.item_event_detail_host_field) {

            // Reset to visible first because holders are recycled; it is hidden again below when
            // the logged-in user already follows the host or is the host.
            holder.host_follow_btn.setVisibility(View.VISIBLE);

            if (eModel.eventData.seller != null) {

                // The info button appears only when the event has a seller and forwards the event
                // to clickHostInfo.
                holder.host_info_btn.setVisibility(View.VISIBLE);

                holder.host_info_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (viewListener != null) {

                            viewListener.clickHostInfo(eModel.eventData);
                        }
                    }
                });
            } else {

                holder.host_info_btn.setVisibility(View.GONE);
            }

            // An empty description means no description row follows in getItemCount, so the spaced
            // divider field is shown instead of the line.
            if (TextTool.isEmpty(eModel.eventData.description)) {

                holder.host_divider_field.setVisibility(View.VISIBLE);
                holder.host_divider_line.setVisibility(View.GONE);

            } else {

                holder.host_divider_field.setVisibility(View.GONE);
                holder.host_divider_line.setVisibility(View.VISIBLE);
            }

            if (UserManager.getInstance().isLogIn() && eModel.eventData.host != null) {

                if (eModel.eventData.host.isFollowing || UserManager.getInstance().getUserProfile().id == eModel.eventData.host.id) {

                    //해당 버튼을 없애버림
                    holder.host_follow_btn.setVisibility(View.GONE);
                }
            }

            // The follow listener is attached only while the button remains visible after the
            // checks above.
            if (holder.host_follow_btn.getVisibility() == View.VISIBLE) {

                holder.host_follow_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        if (viewListener != null) {

                            viewListener.followHost(eModel.eventData);
                        }
                    }
                });

            }

            String hostPic;
            String hostName;
            String hostStatus;

            // When the logged-in user is the host, name, picture and status come from the locally
            // held profile instead of the copy inside the event; the host row only exists when
            // host is non-null.
            if (UserManager.getInstance().isLogIn() && UserManager.getInstance().getUserProfile().id == eModel.eventData.host.id) {

                hostPic = UserManager.getInstance().getUserProfile().picture;
                hostName = UserManager.getInstance().getUserProfile().name;
                hostStatus = UserManager.getInstance().getUserProfile().status;

            } else {

                hostPic = eModel.eventData.host.picture;
                hostName = eModel.eventData.host.name;
                hostStatus = eModel.eventData.host.status;
            }

            // An empty picture and a failed load both show the list_thumb placeholder; a
            // successful load is shown as a rounded profile image.
            if (TextTool.isEmpty(hostPic)) {

                holder.hostPic.setImageResource(R.mipmap.list_thumb);
            } else {

                ImageTool.getImage(hostPic, new IFViewResponse() {
                    @Override
                    public void onResponse(ViewResponseType ResultType, Object Data, String Message) {

                        if (Data != null && ResultType == ViewResponseType.OK) {

                            byte[] resData = (byte[]) Data;
                            final Bitmap bitmap = BitmapFactory.decodeByteArray(resData, 0, resData.length);

                            holder.hostPic.setImageBitmap(new ImageTool().getRoundedProfileImage(bitmap));
                        } else {

                            holder.hostPic.setImageResource(R.mipmap.list_thumb);
                        }
                    }
                });
            }

            holder.host_name.setText(hostName);
            holder.host_status.setText(hostStatus);

            //개인 프로필 화면으로 이동
            View.OnClickListener profileListener = new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(con, OtherProfileActivity.class);

                    intent.putExtra("other_profile_user_id", eModel.eventData.host.id);

                    con.startActivity(intent);
                }
            };

            holder.hostPic.setOnClickListener(profileListener);
            holder.host_name.setOnClickListener(profileListener);
            holder.host_status.setOnClickListener(profileListener);

        } else if (holder.getItemViewType() == R.layout.item_event_detail_button_field) {

            holder.shareBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    viewListener.shareEvent(eModel.eventData);
                }
            });

            // The invite button disappears once the event's end time is already in the past.
            if (eModel.eventData.end.isBeforeNow()) {

                //사라짐
                holder.inviteBtn.setVisibility(View.GONE);
            } else {

                holder.inviteBtn.setVisibility(View.VISIBLE);

                holder.inviteBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        viewListener.hostInviteButton(eModel.eventData);
                    }
                });
            }

            // The joined button is always hidden in this row.
            holder.joinedBtn.setVisibility(View.GONE);

            // guestType selects the like button: 0 shows the like drawable and calls likeEvent, 3
            // shows the liked drawable and calls unLikeEvent, and 1 and 2 hide it; any other value
            // leaves visibility as it was from earlier binding.
            if (eModel.eventData.guestType == 0) {

                holder.likeBtn.setVisibility(View.VISIBLE);

                holder.likeBtn.setBackgroundResource(R.drawable.eventdetail_like_btn);
                holder.likeBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        viewListener.likeEvent(eModel.eventData);
                    }
                });

            } else if (eModel.eventData.guestType == 3) {

                holder.likeBtn.setVisibility(View.VISIBLE);

                holder.likeBtn.setBackgroundResource(R.drawable.eventdetail_liked_btn);
                holder.likeBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        viewListener.unLikeEvent(eModel.eventData);
                    }
                });

            } else if (eModel.eventData.guestType == 1) {

                holder.likeBtn.setVisibility(View.GONE);

            } else if (eModel.eventData.guestType == 2) {

                holder.likeBtn.setVisibility(View.GONE);
            }

        } else if (holder.getItemViewType() == R.layout.item_event_detail_join_gift) {

            holder.joinGiftView.setText(eModel.eventData.rewards);

        } else if (holder.getItemViewType() == R.layout.item_event_detail_like_list) {

            // This row exists only when likeList is non-null, and a tap opens the full like list
            // through the listener.
            if (eModel.likeList != null) {

                holder.bindLikeListData(eModel.likeList);

                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        viewListener.goToLikeList(eModel.eventData);
                    }
                });
            }

        } else if (holder.getItemViewType() == R.layout.item_event_detail_desciption) {

            // Each hashtag's offset and length mark a blue, clickable range; for example offset 5
            // and length 4 cover characters 5 to 8, since the span end 9 is exclusive, and the
            // range must fall inside the description text.
            if (eModel.eventData.descriptionHashtags != null) {

                SpannableString content = new SpannableString(eModel.eventData.description);

                for (final HashTag h : eModel.eventData.descriptionHashtags) {

                    content.setSpan(new ForegroundColorSpan(Color.BLUE), h.offset, h.offset + h.length, 0);
                    content.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {

                            HashMap<Integer, String> cDimen = new HashMap<>();
                            cDimen.put(1, String.valueOf(eModel.eventData.id));

                            // The tap is logged with category "Hashtags", action "click" and the
                            // tag value as label, then a search opens for that tag value.
                            AnalyticsTool.sendEvent("Hashtags", "click", h.value);

                            Intent i = new Intent(con, SearchActivity.class);
                            i.putExtra("key_search", h.value);

                            con.startActivity(i);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {

                            super.updateDrawState(ds);
                            // The underline that ClickableSpan draws by default is removed,
                            // leaving only the blue colour from the other span.
                            ds.setUnderlineText(false);
                        }

                    }, h.offset, h.offset + h.length, 0);
                }

                // LinkMovementMethod is needed for taps to reach the ClickableSpans;
                // BufferType.SPANNABLE keeps the spans on the text.
                holder.eventDescriptionView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.eventDescriptionView.setText(content, TextView.BufferType.SPANNABLE);

            } else {

                holder.eventDescriptionView.setText(eModel.eventData.description);
            }

        } else if (holder.getItemViewType() == R.layout.item_event_detail_post_btn_field) {

            holder.goEventTimeLineBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    viewListener.goToEventTimeLine(eModel.eventData);
                }
            });

            holder.goPostBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    viewListener.goPostBtn(eModel.eventData);
                }
            });

        } else if (holder.getItemViewType() == R.layout.item_event_detail_timeline_preview) {

            // Only positions recorded in indexMap are bound, and data.position selects the entry
            // in timelineData.data to show.
            if (indexMap.containsKey(position)) {

                IndexData data = indexMap.get(position);
                holder.bindImageTimeLineDdata(eModel.timelineData.data.get(data.position), data.isLast, data.isFirst);
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        viewListener.goToEventTimeLine(eModel.eventData);
                    }
                });
            }

        } else if (holder.getItemViewType() == R.layout.item_event_detail_more_btn) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    viewListener.goToEventTimeLine(eModel.eventData);
                }
            });

        } else if (holder.getItemViewType() == R.layout.item_event_detail_footer) {

            holder.legal_text.setVisibility(View.VISIBLE);
            // The footer always shows the responsible-broker message.
            holder.legal_text.setText(con.getString(R.string.msg_responsible_broker));
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Assumes getItemCount has already run for the current data; it reads the layout id stored
        // for the position.
        return viewTypeTable.get(position);
    }

    @Override
    public int getItemCount() {

        // retValue holds the position of the last row added, so the count returned at the end is
        // retValue + 1.
        int retItemCount = 0;
        int retValue = 0;
        EventViewModel eModel = DataManager.getInstance().getEventDetailData(eventId);

        // Both tables are cleared on every call so positions from an earlier layout do not
        // survive; with no model or eventData the count stays 0.
        viewTypeTable.clear();
        indexMap.clear();

        if (eModel != null && eModel.eventData != null) {

            retValue = 0;

            // The first four rows are fixed: position 0 image, 1 title, 2 address, 3 button field.
            viewTypeTable.put(retValue, R.layout.item_event_detail_post_image);
            retValue++;

            viewTypeTable.put(retValue, R.layout.item_event_detail_title);
            retValue++;

            viewTypeTable.put(retValue, R.layout.item_event_detail_address);
            retValue++;

            viewTypeTable.put(retValue, R.layout.item_event_detail_button_field);

            //참여 선물
            if (!TextTool.isEmpty(eModel.eventData.rewards)) {

                retValue++;
                viewTypeTable.put(retValue, R.layout.item_event_detail_join_gift);
            }

            //좋아요 리스트 들어감
            if (eModel.likeList != null) { //좋아요가 있을때만

                // The like list row is added when pagination reports more than one like in total,
                // or when there is no pagination and more than one like is loaded; a single like
                // adds no row.
                if (eModel.likeList.pagination != null && eModel.likeList.pagination.total > 1) {

                    retValue++;
                    viewTypeTable.put(retValue, R.layout.item_event_detail_like_list);

                } else if (eModel.likeList.pagination == null && eModel.likeList.data.size() > 1) {

                    retValue++;
                    viewTypeTable.put(retValue, R.layout.item_event_detail_like_list);
                }
            }

            //host
            if (eModel.eventData.host != null) {

                //슈퍼 유저는 정보를 보여주지 않음
                if (!ObjectTool.isSuperUser(eModel.eventData.host.id)) {

                    retValue++;
                    viewTypeTable.put(retValue, R.layout.item_event_detail_host_field);
                }
            }

            //상세 설명
            if (!TextTool.isEmpty(eModel.eventData.description)) {

                retValue++;
                viewTypeTable.put(retValue, R.layout.item_event_detail_desciption);
            }

            //이벤트 타임라인 및 포스트 작성 버튼
            retValue++;
            viewTypeTable.put(retValue, R.layout.item_event_detail_post_btn_field);

            if (eModel.timelineData != null) {

                if (eModel.timelineData.data != null) {

                    int index = 0;

                    // At most two preview rows are shown: five loaded entries give index 2, one
                    // entry gives index 1, and zero entries add none.
                    if (eModel.timelineData.data.size() > 2) {

                        index = 2;
                    } else {

                        index = eModel.timelineData.data.size();
                    }

                    for (int i = 0; i < index; i++) {

                        IndexData data = new IndexData();

                        retValue++;
                        viewTypeTable.put(retValue, R.layout.item_event_detail_timeline_preview);

                        data.position = i;

                        // The first preview row is marked first and is also marked last when it is
                        // the only one; the second is marked last when there is no pagination or
                        // the total is at most 2, since no more button follows then.
                        if (i == 0) {

                            data.isFirst = true;

                            //하나만 보여주는 경우
                            if (index == 1) {

                                data.isLast = true;
                            }
                        } else if (i == 1) {

                            if (eModel.timelineData.pagination == null) {

                                data.isLast = true;

                            } else if (eModel.timelineData.pagination != null && eModel.timelineData.pagination.total <= 2) {

                                data.isLast = true;
                            }
                        }

                        indexMap.put(retValue, data);
                    }
                }

                //more 버튼 추가
                if (eModel.timelineData.pagination != null && eModel.timelineData.pagination.total > 2) {

                    retValue++;
                    viewTypeTable.put(retValue, R.layout.item_event_detail_more_btn);
                }
            }

            retValue++;
            viewTypeTable.put(retValue, R.layout.item_event_detail_footer);

            // Example: no rewards, no likeList, a non-super host, a description and a timeline
            // total of 5 give rows 0 to 3 fixed, 4 host, 5 description, 6 post buttons, 7 and 8
            // previews, 9 more button, 10 footer, so 11.
            retItemCount = retValue + 1;
        }

        return retItemCount;
    }
}
