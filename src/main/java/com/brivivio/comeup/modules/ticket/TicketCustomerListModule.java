/*
 * Supplies, through a Dagger module, an IFTicketCustomerList whose two methods fetch the paginated
 * customer list of an event, one for "coming" customers and one for "checked" customers. Each
 * method uses the caller's Url when TextTool.isEmpty says it is not empty, and otherwise fills the
 * event's path template with EventId. It then runs a token-checked RequestFactory request that
 * parses the reply as a CustomerPaginatedListModel. Success goes to the listener as OK, and every
 * error goes through ErrorHandler.setCommonError.
 */
package com.brivivio.comeup.modules.ticket;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.ticket.IFTicketCustomerList;
import com.brivivio.comeup.model.server.ticket.CustomerPaginatedListModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;
import com.brivivio.comeup.utils.TextTool;

import dagger.Module;
import dagger.Provides;

@Module
public class TicketCustomerListModule {

    @Provides
    public IFTicketCustomerList provideModule(){
        // A new stateless implementation is built each time provideModule is called.
        return new IFTicketCustomerList() {
            @Override
            public void getComingList(String Url, String EventId, final IFViewResponse listener) {

                RequestFactory requestFactory = new RequestFactory();
                String url = null;

                // A caller-supplied Url takes priority, and in that case EventId is not used at
                // all; only when Url is empty is the event path built from EventId.
                if(!TextTool.isEmpty(Url)){
                    url = Url;
                }else {
                    // EventId is already a String here and is passed with the template's #CU
                    // marker unchanged.
                    url = UrlBuilder.GetURL("https://api.eventapp.example/api/ticketing/events/#CU/customers/coming", EventId);
                }

                // The listener serves both as the view callback and, through the callbacks below,
                // as the receiver of the result.
                requestFactory.isNeedCheckToken(true)
                              .setURL(url)
                              .setMethod(0)
                              .setViewCallback(listener)
                              .setTag("ticket_coming_list")
                              .setTypeToken(new TypeToken<CustomerPaginatedListModel>(){})
                              .setResponseListener(new IFRequestCallback() {
                                  @Override
                                  public void onError(int ErrCode, int subErrCode) {
                                      // This method maps no codes of its own; every failure takes
                                      // the shared path.
                                      ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                  }

                                  @Override
                                  public void onSuccess(Object ResponseData) {
                                      // The parsed CustomerPaginatedListModel is delivered as
                                      // Object with a null third argument.
                                      listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                  }
                              })
                              .Build()
                              .Run();

            }

            @Override
            public void getCheckedList(String Url, String EventId, final IFViewResponse listener) {

                RequestFactory requestFactory = new RequestFactory();

                String url = null;
                // The choice between Url and the EventId path follows the same rule as in
                // getComingList.
                if(!TextTool.isEmpty(Url)){
                    url = Url;
                }else {
                    // This template differs from the coming list only in its last path segment,
                    // "checked".
                    url = UrlBuilder.GetURL("https://api.eventapp.example/api/ticketing/events/#CU/customers/checked", EventId);
                }

                // Only the URL and the tag differ from getComingList; the reply is parsed into the
                // same CustomerPaginatedListModel.
                requestFactory.isNeedCheckToken(true)
                              .setURL(url)
                              .setMethod(0)
                              .setViewCallback(listener)
                              .setTag("ticket_checked_list")
                              .setTypeToken(new TypeToken<CustomerPaginatedListModel>(){})
                              .setResponseListener(new IFRequestCallback() {
                                  @Override
                                  public void onError(int ErrCode, int subErrCode) {
                                      // Errors are passed through unchanged to the shared handler,
                                      // just as for the coming list.
                                      ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                  }

                                  @Override
                                  public void onSuccess(Object ResponseData) {
                                      listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                  }
                              })
                            .Build()
                            .Run();
            }
        };
    }
}
