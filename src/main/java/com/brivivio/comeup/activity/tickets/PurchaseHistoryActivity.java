/*
 * Shows the user's purchase invoices in a paged list. onCreate binds the views, sets up the
 * RecyclerView and its scroll listener, injects the ticket module and requests the first page.
 * Scrolling to the end requests the next page from the link stored in lastData, and
 * isGettingNextPage blocks duplicate next-page requests while one is pending.
 */
package com.brivivio.comeup.activity.tickets;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.ticket.IFMyTicketModule;
import com.brivivio.comeup.model.server.ticket.PaginatedDataModelOfInvoiceModel;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.ticket.PurchaseHistoryAdapter;

import dagger.Lazy;

import javax.inject.Inject;

public class PurchaseHistoryActivity extends cu_BaseActivity {

	@Bind(R.id.cu_view_actionbar_field_common_backBtn)
	ImageButton backBtn;
	
	@Bind(R.id.purchase_history_list)
	RecyclerView hisotryList;

	LinearLayoutManager lManager;

	PurchaseHistoryAdapter mAdapter;

	@Inject
	Lazy<IFMyTicketModule> ifMyTicketModuleLazy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.activity_ticket_purchase_history);
		ButterKnife.bind(this);
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		lManager = new LinearLayoutManager(this);
		mAdapter = new PurchaseHistoryAdapter(this);
		hisotryList.setLayoutManager(lManager);
		hisotryList.setAdapter(mAdapter);
		hisotryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				int visibleItemCount = lManager.getChildCount();
				int totalItemCount = lManager.getItemCount();
				int pastVisiblesItems = lManager
						.findFirstVisibleItemPosition();

				// For example, with 6 children on screen, the first at position 4 and 10 items in
				// total, 6 + 4 >= 10 triggers a load, but only when the last response has a
				// non-empty next link and no next-page request is pending.
				if (!isGettingNextPage && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
					if(lastData!=null&& lastData.pagination!=null&&!TextTool
							.isEmpty(lastData.pagination.next)) {
						
						isGettingNextPage = true;
						getPurchaseHistory(true);
					}
					
				}
			}
		});

		// Injected before the first request, because getPurchaseHistory uses ifMyTicketModuleLazy.
		DaggerUserComponent.create().inject(this);

		getPurchaseHistory(false);
	}

	boolean isGettingNextPage;
	PaginatedDataModelOfInvoiceModel lastData;
	/**
	 * isNext false sends a null URL and replaces the adapter's data; true sends lastData's next
	 * link and appends, so it needs lastData with pagination set.
	 */
	public void getPurchaseHistory(final boolean isNext) {

		showLoadingProgress();
		
		String url = null;
		if(isNext)
			url = lastData.pagination.next;
		
		ifMyTicketModuleLazy.get().getMyInvoices(url, new IFViewResponse() {

			@Override
			public void onResponse(ViewResponseType ResultType, Object Data,
								   String message) {
				dismissLoadingProgress();
				// The pending flag is cleared on any response, success or error, so a failed next
				// page can be requested again by scrolling.
				if(isNext)
					isGettingNextPage = false;
				if (ResultType == ViewResponseType.OK) {

					PaginatedDataModelOfInvoiceModel resData = (PaginatedDataModelOfInvoiceModel) Data;
					// lastData is overwritten even when the result is null, and the scroll check
					// then finds no next link, so paging stops.
					lastData = resData;

					if (null != resData) {
						if(isNext)
							mAdapter.addData(resData.data);
						else
							mAdapter.setData(resData.data);
					}

				} else {
					ActivityErrorHandler.onError(PurchaseHistoryActivity.this,
							ResultType);
				}
			}
		});
	}
}
