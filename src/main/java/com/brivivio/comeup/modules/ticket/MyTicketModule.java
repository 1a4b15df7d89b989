/*
 * Supplies, through a Dagger module, an IFMyTicketModule whose two methods each fetch a paginated
 * list, invoices or sales-report events, from a fixed endpoint or from a URL the caller passes.
 * Each call builds a fresh RequestFactory, marks it as needing authorization, sets a Gson
 * TypeToken so the reply is parsed into the matching paginated model, then builds and runs it.
 * Results come back only through the caller's IFViewResponse: success as OK with the parsed
 * object, failures through ErrorHandler.setCommonError.
 */
package com.brivivio.comeup.modules.ticket;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.ticket.IFMyTicketModule;
import com.brivivio.comeup.model.server.event.PaginatedDataModelOfEventModel;
import com.brivivio.comeup.model.server.ticket.PaginatedDataModelOfInvoiceModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class MyTicketModule {

    @Provides
    public IFMyTicketModule provideModule(){
        // Every call to provideModule returns a new anonymous implementation, which keeps no state
        // of its own between requests.
        return new IFMyTicketModule() {
            @Override
            public void getMyInvoices(String Url, final IFViewResponse listener) {

                String tmpUrl = "https://api.eventapp.example/api/me/invoices";

                // Only a non-null, non-empty Url replaces the default endpoint, so passing null or
                // "" fetches the default invoice list.
                if (Url != null && !Url.isEmpty()){
                    tmpUrl = Url;
                }

                RequestFactory requestFactory = new RequestFactory();
                // The TypeToken is an anonymous subclass so that the generic type survives erasure
                // and the reply can be parsed to PaginatedDataModelOfInvoiceModel; nothing is sent
                // until Build() and then Run() are called at the end of the chain.
                requestFactory.setURL(tmpUrl)
                        .setMethod(0)
                        .isNeedAuthorization(true)
                        .setTypeToken(new TypeToken<PaginatedDataModelOfInvoiceModel>(){})
                        .setTag("ticket_me_sales_eventlist")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // Both codes are passed through unchanged, so the shared handler
                                // alone decides what the listener sees on failure.
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // The data arrives typed as Object, and the listener must cast it
                                // to the paginated invoice model; the third argument is always
                                // null here.
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        }).Build().Run();
            }

            @Override
            public void getSalesEventList(String Url, final IFViewResponse listener) {

                String tmpUrl = "https://api.eventapp.example/api/salesreports";

                // The same rule as in getMyInvoices applies: a null or empty Url keeps the
                // sales-report endpoint.
                if (Url != null && !Url.isEmpty()){
                    tmpUrl = Url;
                }

                RequestFactory requestFactory = new RequestFactory();

                // The chain differs from getMyInvoices only in the URL and in the model the reply
                // is parsed to; the two requests also share the same tag string.
                requestFactory.setURL(tmpUrl)
                        .setMethod(0)
                        .isNeedAuthorization(true)
                        .setTypeToken(new TypeToken<PaginatedDataModelOfEventModel>(){})
                        .setTag("ticket_me_sales_eventlist")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // On success the listener receives a
                                // PaginatedDataModelOfEventModel typed as Object.
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        }).Build().Run();
            }
        };
    }
}
