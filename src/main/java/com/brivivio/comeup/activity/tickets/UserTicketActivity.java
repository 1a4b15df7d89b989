/*
 * Shows one user's tickets for one event as a vertical list. onCreate binds the views, injects the
 * ticket manager, reads the event id, user id and optional name from the launching Intent, and
 * then requests the ticket list. The manager answers through an IFViewResponse callback, which
 * hides the loading indicator and either fills the adapter or passes the result type to
 * ActivityErrorHandler.
 */
package com.brivivio.comeup.activity.tickets;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;
import com.brivivio.comeup.model.server.ticket.ETicketModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.ticket.UserTicketListAdapter;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

public class UserTicketActivity extends cu_BaseActivity {
    public static final String EVENT_ID = "event_id";
    public static final String USER_ID = "user_id";

    LinearLayoutManager lManager;
    UserTicketListAdapter mAdapter;

    public static final String USER_NAME = "user_name";
    int eventId, userId;
    String userName;
    
    /**
     * The DaggerEventComponent inject call in onCreate sets this field. The manager behind it is
     * resolved only on the first get(), inside getUserTicketList.
     */
    @Inject
    Lazy<IFTicketManaging> ifTicketManagingLazy;

    //buttrerknife
    @Bind(R.id.cu_view_actionbar_field_common_backBtn)
    ImageButton backBtn;

    @Bind(R.id.user_ticket_lists)
    RecyclerView user_ticket_lists;

    @Bind(R.id.actionbar_title)
    TextView actionbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_user_ticket_list);
        ButterKnife.bind(this);
        // Must run before getUserTicketList at the end of onCreate, because that method
        // dereferences ifTicketManagingLazy. ButterKnife.bind must also come first, because the
        // RecyclerView is used right below.
        DaggerEventComponent.create().inject(this);
        lManager = new LinearLayoutManager(this);
        mAdapter = new UserTicketListAdapter(this);
        user_ticket_lists.setLayoutManager(lManager);
        user_ticket_lists.setAdapter(mAdapter);
        // Both ids default to -1 when the extra is missing, so a missing or negative id closes the
        // activity without loading anything. The layout manager and adapter are still attached
        // before that check.
        eventId = getIntent().getIntExtra(EVENT_ID, -1);
        userId = getIntent().getIntExtra(USER_ID, -1);
        if (eventId < 0 || userId < 0) {
            finish();
        } else {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            userName = getIntent().getStringExtra(USER_NAME);
            if (!TextTool.isEmpty(userName)) {
                actionbar_title.setText(userName);
            }
            getUserTicketList();
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }
    
    /**
     * 유저 Ticket List 를 얻어온다
     */
    public void getUserTicketList() {
        showLoadingProgress();
        ifTicketManagingLazy.get().getUserTicketList(eventId, userId, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    List<ETicketModel> resData = (List<ETicketModel>) Data;
                    // A null or empty result leaves the adapter untouched, so the list keeps
                    // whatever data it already showed.
                    if (resData != null && resData.size() > 0) {
                        mAdapter.setTicketData(resData);
                    }
                } else {
                    ActivityErrorHandler.onError(UserTicketActivity.this, ResultType);
                }
            }
        });
    }
}
