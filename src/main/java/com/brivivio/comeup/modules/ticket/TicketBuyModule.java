/*
 * Supplies, through a Dagger module, an IFTicketBuying whose methods each configure and run one
 * RequestFactory request for ticket buying: the ticket list of an event, the how-to links, a
 * purchase, and a payment validate or cancel call. Every request parses its reply through a Gson
 * TypeToken and reports to the caller's IFViewResponse listener, except cancelPayment, which takes
 * no listener and discards both outcomes. Some methods turn particular error codes into dedicated
 * ViewResponseType values before falling back to ErrorHandler.setCommonError.
 */
package com.brivivio.comeup.modules.ticket;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.ticket.IFTicketBuying;
import com.brivivio.comeup.model.server.ticket.HowtToLinkModel;
import com.brivivio.comeup.model.server.ticket.PurchaseBindingModel;
import com.brivivio.comeup.model.server.ticket.PurchaseResponseModel;
import com.brivivio.comeup.model.server.ticket.TicketModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Module;
import dagger.Provides;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

@Module
public class TicketBuyModule {

    @Provides
    public IFTicketBuying ProvideModule(){
        // A new stateless implementation is created on every ProvideModule call, so nothing is
        // shared between requests apart from what each callback captures.
        return new IFTicketBuying() {

            @Override
            public void getTicketList(int EventId, final IFViewResponse listener) {

                RequestFactory requestFactory = new RequestFactory();

                // The int event id is turned into text and passed with a template holding the #CU
                // marker; for event 42 the argument is "42".
                String url = UrlBuilder.GetURL("https://api.eventapp.example/api/events/#CU/tickets", String.valueOf(EventId));


                // This request uses the token check rather than isNeedAuthorization, and it passes
                // the listener both as the view callback and, through the response listener below,
                // as the target of the result.
                requestFactory.isNeedCheckToken(true)
                              .setURL(url)
                              .setMethod(0)
                              .setViewCallback(listener)
                              .setTag("event_ticket_list")
                              .setTypeToken(new TypeToken<List<TicketModel>>(){})
                              .setResponseListener(new IFRequestCallback() {
                                  @Override
                                  public void onError(int ErrCode, int subErrCode) {
                                      // Sub-code 4 becomes EVENT_NOT_FOUND whatever the main code
                                      // is; for example (400, 4) and (500, 4) both give
                                      // EVENT_NOT_FOUND, while (400, 3) goes to the common
                                      // handler.
                                      if(subErrCode == 4){
                                          listener.onResponse(ViewResponseType.EVENT_NOT_FOUND, null, null);
                                      }else{
                                          ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                      }
                                  }

                                  @Override
                                  public void onSuccess(Object ResponseData) {
                                      // The parsed List<TicketModel> is handed over as Object with
                                      // a null third argument.
                                      listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                  }
                              })
                              .Build()
                              .Run();
            }

            @Override
            public void getHowTo(final IFViewResponse listener) {
                RequestFactory requestFactory = new RequestFactory();
                // The trailing slash lets a language code be appended directly to the path.
                String url = "https://api.eventapp.example/api/howto/tickets/";

                // Korean locales get the localized how-to page
                if (Locale.getDefault().getLanguage().equals(Locale.KOREA.toString()) ||
                    Locale.getDefault().getLanguage().equals(Locale.KOREAN.toString()))
                {
                    // Locale.getLanguage() returns the bare language code, so a Korean default
                    // locale yields ".../howto/tickets/ko"; every other language keeps the URL
                    // ending in a slash.
                    url += Locale.getDefault().getLanguage();
                }

                // The how-to links are requested with authorization turned off, and the reply is
                // parsed as a List<HowtToLinkModel>.
                requestFactory.isNeedAuthorization(false)
                              .setURL(url)
                              .setMethod(0)
                              .setViewCallback(listener)
                              .setTag("ticket_how_to")
                              .setTypeToken(new TypeToken<List<HowtToLinkModel>>(){})
                              .setResponseListener(new IFRequestCallback() {
                                  @Override
                                  public void onError(int ErrCode, int subErrCode) {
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

            @Override
            public void purchaseTicket(PurchaseBindingModel pData, final IFViewResponse listener) {
                RequestFactory requestFactory = new RequestFactory();
                // The purchase endpoint is fixed; what is being bought travels only in pData.
                String url = "https://api.eventapp.example/api/purchase/tickets/";

                // pData is attached as the body, and the request runs with method 1, whereas the
                // list fetches in this class use 0.
                requestFactory.isNeedCheckToken(true)
                              .setURL(url)
                              .setBodyData(pData)
                              .setMethod(1)
                              .setViewCallback(listener)
                              .setTag("ticket_purchase")
                              .setTypeToken(new TypeToken<PurchaseResponseModel>(){})
                              .setResponseListener(new IFRequestCallback() {
                                  @Override
                                  public void onError(int ErrCode, int subErrCode) {

                                      // Code 404 alone, or code 400 with sub-code 14 or 4, is
                                      // reported as EVENT_HAS_BEEN_CHANGE; for example (400, 14)
                                      // matches, while (400, 5) and (500, 4) go to the common
                                      // handler.
                                      if(ErrCode == 404 ||
                                          ((ErrCode == 400) && (subErrCode == 14 ||
                                                                subErrCode == 4))
                                         ){
                                          // No data accompanies this result, so the listener gets
                                          // only the type.
                                          listener.onResponse(ViewResponseType.EVENT_HAS_BEEN_CHANGE, null, null);
                                      }else {
                                          ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                      }
                                  }

                                  @Override
                                  public void onSuccess(Object ResponseData) {
                                      listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                  }
                              })
                              .Build()
                              .Run();
            }

            @Override
            public void validataPayment(String pId, final IFViewResponse listener) {
                // The try is needed because URLEncoder.encode with a charset name declares the
                // checked UnsupportedEncodingException.
                try {

                    RequestFactory requestFactory = new RequestFactory();
                    // The id is URL-encoded before it goes into the query string, so "a b&c"
                    // becomes "a+b%26c"; pId must not be null, because encode reads it.
                    String url = UrlBuilder.GetURL("https://api.eventapp.example/api/purchase/iamport/validate?id=#CU", URLEncoder.encode(pId, "utf-8"));

                    // Validation runs without authorization and parses its reply as a
                    // PurchaseResponseModel, the same model a purchase returns.
                    requestFactory.isNeedAuthorization(false)
                                  .setURL(url)
                                  .setMethod(1)
                                  .setViewCallback(listener)
                                  .setTag("payment_validate")
                                  .setTypeToken(new TypeToken<PurchaseResponseModel>(){})
                                  .setResponseListener(new IFRequestCallback() {
                                      @Override
                                      public void onError(int ErrCode, int subErrCode) {
                                          ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                      }

                                      @Override
                                      public void onSuccess(Object ResponseData) {
                                          listener.onResponse(ViewResponseType.OK, ResponseData, null);
                                      }
                                  })
                                  .Build()
                                  .Run();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // An encoding failure still reaches the caller, as ERROR_ETC with no data, so
                    // the listener gets a reply whichever branch runs.
                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                }
            }

            @Override
            public void cancelPayment(String payload) {
                try {
                    RequestFactory requestFactory = new RequestFactory();
                    // The payload is URL-encoded in the same way as the id in validataPayment
                    // before it fills the query parameter.
                    String url = UrlBuilder.GetURL("https://api.eventapp.example/api/purchase/iamport/cancel?payload=#CU", URLEncoder.encode(payload, "utf-8"));

                    // There is no view callback and no listener, so the caller gets no result; the
                    // request runs without authorization using method 1.
                    requestFactory.isNeedAuthorization(false)
                                  .setURL(url)
                                  .setMethod(1)
                                  .setTag("payment_cancel")
                                  .setTypeToken(new TypeToken<PurchaseResponseModel>(){})
                                  .setResponseListener(new IFRequestCallback() {
                                      @Override
                                      public void onError(int ErrCode, int subErrCode) {
                                        //no feedback
                                      }

                                      @Override
                                      public void onSuccess(Object ResponseData) {
                                        //no feedback
                                      }
                                  })
                                  .Build()
                                  .Run();
                } catch (UnsupportedEncodingException e) {
                    // When encoding fails, the stack trace is printed and no request is sent.
                    e.printStackTrace();

                }
            }
        };


    }

}
