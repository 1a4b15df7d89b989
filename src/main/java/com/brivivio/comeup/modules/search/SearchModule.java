/*
 * Supplies an IFSearch whose single call fetches the hashtag list without authorization. The list
 * is decoded as List<String> and the reply goes to the listener unchanged, while errors pass
 * through ErrorHandler.setCommonError.
 */
package com.brivivio.comeup.modules.search;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.search.IFSearch;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;

import dagger.Provides;

import java.util.List;

@dagger.Module
public class SearchModule {
    @Provides
    public IFSearch provideModule() {
        // A new stateless instance is built on each provideModule call, and it captures nothing
        // from the module.
        IFSearch module = new IFSearch() {

            @Override
            public void getHashTag(@NonNull final IFViewResponse listener) {
                new RequestFactory()
                        .setURL("https://api.service.example/api/search/event/faceted/hashtags/")
                        .isNeedAuthorization(false)
                        .setTypeToken(new TypeToken<List<String>>(){})
                        .setTag("get_hash_Tag")
                        .setMethod(0)
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // There is no type or null check here. If onSuccess receives null,
                                // the listener gets OK with null data.
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        })
                        .Build()
                        .Run();
            }
        };

        return module;
    }
}
