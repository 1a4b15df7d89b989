/*
 * Shows the user's point balance and a list of purchasable point products, and starts in-app
 * purchases. onCreate calls ReqeustProfileData, whose OK reply saves the profile, shows its credit
 * and calls requestProductList. That method fetches products from IFGetProduct, fills each
 * product's price from the billing service on a background thread, then sets a PointAdapter on the
 * list. Tapping a row starts BillingTool.buyItem, and the purchase result comes back through
 * onActivityResult, which refreshes the shown credit from UserManager. The loading progress shown
 * at each step is dismissed by the reply that ends it.
 */
package com.brivivio.comeup.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.billing.IFGetProduct;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.interfaces.user.IFUserMeProfile;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.server.store.ProductModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.BillingTool;
import com.brivivio.comeup.view.common.ActionBarView;

import dagger.Lazy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditActivity extends cu_BaseActivity {
	@Bind(R.id.actionBar)
	ActionBarView actionBar;
	@Bind(R.id.myPoint)
	TextView myPoint;
	@Bind(R.id.body)
	RecyclerView body;
	@Inject
	public Lazy<IFUserMeProfile> meProfileLazy;
	@Inject
	Lazy<IFGetProduct> ifGetProductLazy;
    /**
     * Created only after the product list has loaded; it stays null if the price lookup throws, in
     * which case the screen finishes.
     */
    PointAdapter mAdapter;
    /**
     * Shared by every ViewHolder to group digits; for example, 1500000 becomes 1,500,000 where the
     * locale groups with commas.
     */
    DecimalFormat formatter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.cu_activity_credit);
		DaggerUserComponent.create().inject(this);
		AnalyticsManager.getInstance().putCallback(CreditActivity.class.getSimpleName(), new IFAnalytics() {
			@Override
			public void sendGa() {
				AnalyticsTool.sendScreen("purchase_item");
			}
		});
		ButterKnife.bind(this);
		body.setLayoutManager(new LinearLayoutManager(this));
		formatter = new DecimalFormat("#,###,###");
		actionBar.setCommonTitle(getString(R.string.point_charge));
		actionBar.setCommonBackBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnalyticsManager.getInstance().pop();
				finish();
			}
		});
		ReqeustProfileData();
	}
    /**
     * Loads the profile first so the balance is on screen before the products appear. ERROR_ETC is
     * reported to ActivityErrorHandler as ERROR_USER_TOKEN, and other failures are passed on
     * unchanged. In neither failure case is the product list requested.
     */
    private void ReqeustProfileData(){
		showLoadingProgress();
        meProfileLazy.get().getProfile(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, final Object Data, String message) {
                dismissLoadingProgress();
                if(ResultType == ViewResponseType.OK) {
                    // Saving the profile here keeps UserManager's copy current, and
                    // onActivityResult later reads that copy to show the new credit.
                    UserManager.getInstance().saveProfile((ProfileModelV2)Data);
                    myPoint.setText(getString(R.string.point, ((ProfileModelV2) Data).credit));
					requestProductList();
                } else if(ResultType == ViewResponseType.ERROR_ETC){
                    ActivityErrorHandler.onError(CreditActivity.this, ViewResponseType.ERROR_USER_TOKEN);
                } else {
                    ActivityErrorHandler.onError(CreditActivity.this, ResultType);
                }
            }
        });
    }
	/**
	 * Handles the return from a purchase flow. Only request code 411 together with RESULT_OK is
	 * passed to BillingTool; any other combination just dismisses the progress that the buy button
	 * showed. For BillingTool's replies, OK reports the product to analytics, toasts success and
	 * reloads the credit from UserManager's profile. PURCHASE_FAIL and PURCHASE_WARNNING toast
	 * failure or try-later, and any other type only dismisses progress.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 411 && resultCode == Activity.RESULT_OK) {
			BillingTool.onActivityResult(requestCode, resultCode, data, new IFViewResponse() {
				@Override
				public void onResponse(ViewResponseType ResultType, Object Data, String message) {
					dismissLoadingProgress();
					switch (ResultType){
						case OK:
							if(Data != null){
								AnalyticsTool.sendBuyResult(true, ((ProductModel)Data).storeProductId);
							}
							Toast.makeText(CreditActivity.this, R.string.success, Toast.LENGTH_SHORT).show();
							myPoint.setText(getString(R.string.point, UserManager.getInstance().getUserProfile().credit));
							break;
						case PURCHASE_FAIL:
							if(Data != null){
								AnalyticsTool.sendBuyResult(false, ((ProductModel)Data).storeProductId);
							}
							Toast.makeText(CreditActivity.this, R.string.failed, Toast.LENGTH_SHORT).show();
							break;
						case PURCHASE_WARNNING:
							Toast.makeText(CreditActivity.this, R.string.try_later, Toast.LENGTH_SHORT).show();
							break;
					}
				}
			});
		} else {
			dismissLoadingProgress();
		}
	}

	/**
	 * Shows progress again because the profile reply dismissed it. The progress stays up through
	 * the background price lookup and is dismissed in onPostExecute or on the error branch.
	 */
	private void requestProductList() {
		showLoadingProgress();
		ifGetProductLazy.get().getList(new IFViewResponse() {
			@Override
			public void onResponse(ViewResponseType ResultType, Object Data, String message) {
				if(ResultType == ViewResponseType.OK){
					// A new ArrayList is handed to the task because its parameter type is
					// ArrayList. The ProductModel objects inside are the same ones from the reply,
					// so the prices are written onto them.
					ArrayList<ProductModel> resData = new ArrayList<ProductModel>();
					resData.addAll((List<ProductModel>) Data);
					new AsyncTask<ArrayList<ProductModel>, Void, List<ProductModel>>(){
						public boolean priceFetchSuccess;
						@Override
						protected ArrayList<ProductModel> doInBackground(ArrayList<ProductModel>... params) {
							List<String> skuList = new ArrayList<String>();
							ArrayList<ProductModel> data = params[0];
							for (ProductModel productModel : data) {
								skuList.add(productModel.storeProductId);
							}
							Bundle querySkus = new Bundle();
							querySkus.putStringArrayList("ITEM_ID_LIST", (ArrayList<String>) skuList);
							priceFetchSuccess = false;
							try {
								Bundle skuDetails = ComeUpApp.getInstance().getBillingService().getSkuDetails(3, getPackageName(), "inapp", querySkus);
								int response = skuDetails.getInt("RESPONSE_CODE");
								if (response == 0) {
									ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
									if(responseList != null){
										for (String thisResponse : responseList) {
											JSONObject object = new JSONObject(thisResponse);
											String sku = object.getString("productId");
											String price = object.getString("price");
											for(ProductModel productModel : data){
												if(productModel.storeProductId.equals(sku)){
													productModel.price = price;
													break;
												}
											}
										}
									}
								}
							} catch (RemoteException | JSONException e) {
								e.printStackTrace();
								data = null;
							}
							return data;
						}

						@Override
						protected void onPostExecute(List<ProductModel> productModels) {
							dismissLoadingProgress();
							if(productModels != null){
								mAdapter = new PointAdapter(productModels);
								body.setAdapter(mAdapter);
							}else{
								finish();
							}
							super.onPostExecute(productModels);
						}

					}.execute(resData);
				} else {
					dismissLoadingProgress();
					ActivityErrorHandler.onError(CreditActivity.this, ResultType);
				}
			}
		});
	}
	public class PointAdapter extends RecyclerView.Adapter<PointAdapter.ViewHolder> {
		List<ProductModel> productModels;

		public PointAdapter(List<ProductModel> productModels) {
			this.productModels = productModels;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_point, parent, false);
			return new ViewHolder(v);
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, int position) {
			ProductModel productModel = productModels.get(position);
			// The last row is flagged so that its divider is hidden.
			viewHolder.bindViewWithData(productModel, position == productModels.size() - 1);
		}

		@Override
		public int getItemCount() {
			return productModels.size();
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			public TextView basePoint;
			public TextView plus;
			public TextView bonusPoint;
			public TextView price;
			public TextView divider;
			public LinearLayout buyPointButton;
			public int point;

			public ViewHolder(View v) {
				super(v);
				basePoint = (TextView) v.findViewById(R.id.basePoint);
				plus = (TextView) v.findViewById(R.id.plus);
				bonusPoint = (TextView) v.findViewById(R.id.bonusPoint);
				price = (TextView) v.findViewById(R.id.price);
				divider = (TextView) v.findViewById(R.id.divider);
				buyPointButton = (LinearLayout) v.findViewById(R.id.buyPointButton);
				ButterKnife.bind(this, v);
			}


			/**
			 * Fills one row from a product. amount and bonusAmount are numeric strings parsed with
			 * Integer.valueOf, so a non-numeric value throws. A null bonusAmount counts as 0 and
			 * hides the plus sign and bonus text. For amount "1000" and bonus "200", the base text
			 * is built from "1,000", the bonus shows 200, and point becomes 1200.
			 */
			public void bindViewWithData(final ProductModel data, boolean isLast) {
				String yourFormattedString = formatter.format(Integer.valueOf(data.amount));
				basePoint.setText(getString(R.string.point_formatted, yourFormattedString));
				int bonusPointdata = data.bonusAmount == null ? 0 : Integer.valueOf(data.bonusAmount);
				if (bonusPointdata == 0) {
					plus.setVisibility(View.GONE);
					bonusPoint.setVisibility(View.GONE);
				} else {
					plus.setVisibility(View.VISIBLE);
					bonusPoint.setVisibility(View.VISIBLE);
					bonusPoint.setText(getString(R.string.point, bonusPointdata));
				}
				if(isLast) {
					divider.setVisibility(View.GONE);
				}else{
					divider.setVisibility(View.VISIBLE);
				}
				point = Integer.valueOf(data.amount) + bonusPointdata;
				price.setText(getString(R.string.price, data.price));
				buyPointButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This progress is dismissed at once for any non-OK reply; after OK it
						// stays up until onActivityResult runs.
						showLoadingProgress();
						HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
						cDimen.put(4, String.valueOf(data.storeProductId));
						AnalyticsTool.sendEventWithDimention("Purchase", "buy", data.storeProductId, cDimen);
						BillingTool.buyItem(CreditActivity.this, data, new IFViewResponse() {
									@Override
									public void onResponse(ViewResponseType ResultType, Object Data, String message) {
										if(ResultType != ViewResponseType.OK){
											dismissLoadingProgress();
										}
										// OK has no case here because its outcome arrives later in
										// onActivityResult. Each failure type gets its own toast,
										// and every type except PURCHASE_WARNNING reports a failed
										// buy to analytics when the product is present.
										switch (ResultType) {
											case PURCHASE_FAIL:
												if(Data != null){
													AnalyticsTool.sendBuyResult(false, ((ProductModel)Data).storeProductId);
												}
												Toast.makeText(CreditActivity.this, R.string.failed, Toast.LENGTH_SHORT).show();
												break;
											case PURCHASE_WARNNING:
												Toast.makeText(CreditActivity.this, R.string.try_later, Toast.LENGTH_SHORT).show();
												break;
											case PURCHASE_SERVICE_UNAVAILABLE:
												if(Data != null){
													AnalyticsTool.sendBuyResult(false, ((ProductModel)Data).storeProductId);
												}
												Toast.makeText(CreditActivity.this, R.string.billing_service_unavailable, Toast.LENGTH_SHORT).show();
												break;
											case PURCHASE_BILLING_UNAVAILABLE:
												if(Data != null){
													AnalyticsTool.sendBuyResult(false, ((ProductModel)Data).storeProductId);
												}
												Toast.makeText(CreditActivity.this, R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
												break;
										}
									}
								});
					}
				});
			}
		}
	}
}
