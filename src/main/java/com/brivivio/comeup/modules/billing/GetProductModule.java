/*
 * Supplies an IFGetProduct through Dagger. Its getList requests the product list with
 * authorization and expects the response to deserialize into a List of ProductModel. Each getList
 * call builds and runs its own request tagged product_list. The callback passes the list to the
 * listener as response data with OK, reports ERROR_ETC, or hands the error codes and the listener
 * to ErrorHandler.
 */
package com.brivivio.comeup.modules.billing;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.billing.IFGetProduct;
import com.brivivio.comeup.manager.URLManager;
import com.brivivio.comeup.model.server.store.ProductModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;

import dagger.Provides;

import java.util.List;

@dagger.Module
public class GetProductModule {

    @Provides
    public IFGetProduct provideProduct() {
        IFGetProduct test = new IFGetProduct() {
            @Override
            public void getList(@NonNull final IFViewResponse listener) {

                RequestFactory request = new RequestFactory();

                request.setURL(URLManager.PRODUCT_LIST)
                        .setMethod(0)
                        .isNeedAuthorization(true)
                        .setTypeToken(new TypeToken<List<ProductModel>>() {
                        })
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int errCode, int subErrCode) {
                                // Both codes and the caller's listener go to ErrorHandler
                                // unchanged.
                                ErrorHandler.setCommonError(errCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object data) {
                                // Only the container type is checked here; the elements are not
                                // inspected, so an empty list still counts as OK.
                                if (data instanceof List) {
                                    // The deserialized list itself is handed to the view as the
                                    // response data.
                                    listener.onResponse(ViewResponseType.OK, data, null);
                                } else {
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                }
                            }
                        })
                        .setTag("product_list")
                        .Build().Run();

            }
        };

        return test;
    }

}
