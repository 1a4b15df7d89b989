/*
 * Supplies, through a Dagger provider method, an IFTicketManaging implementation whose ticket
 * operations each build one request with RequestFactory and answer through the caller's
 * IFViewResponse. Every operation follows the same path: fill a UrlBuilder template with ids,
 * configure a fresh factory (auth flag, method code, view callback, tag, and optionally a body and
 * a response TypeToken), then call Build and Run. Successes reach the listener as
 * ViewResponseType.OK with the response object. Request errors are passed to
 * ErrorHandler.setCommonError. The operations wrapped in try/catch turn a local exception into
 * ERROR_ETC.
 */
package com.brivivio.comeup.modules.ticket;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.ticket.IFTicketManaging;
import com.brivivio.comeup.model.server.ticket.CheckInResultModel;
import com.brivivio.comeup.model.server.ticket.ETicketModel;
import com.brivivio.comeup.model.server.ticket.PaginatedDataModelOfETicketModel;
import com.brivivio.comeup.model.server.ticket.RefundRequestBindingModel;
import com.brivivio.comeup.model.server.ticket.ReplyRefundRequestBindingModel;
import com.brivivio.comeup.model.server.ticket.ReportModel;
import com.brivivio.comeup.model.server.ticket.SellerModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;
import com.brivivio.comeup.utils.TextTool;

import dagger.Provides;

import java.net.URLEncoder;
import java.util.List;

@dagger.Module
public class TicketManageModule {

    /**
     * Returns a new anonymous implementation on every call, and that implementation holds no
     * fields. Each operation creates its own RequestFactory, so separate requests never share
     * builder state.
     */
    @Provides
    public IFTicketManaging ProvideModule() {

        return new IFTicketManaging() {
            // Fetches the e-tickets one customer holds for one event. The response is described to
            // the factory by a TypeToken for List<ETicketModel>.
            @Override
            public void getUserTicketList(int eventId, int userId, final IFViewResponse listener) {

                RequestFactory factory = new RequestFactory();
                // Both ints are turned into strings and supplied in the order of the two #CU
                // markers, event first and customer second; for example, 12 and 34 fill
                // events/12/customers/34/etickets.
                String url = UrlBuilder.GetURL("https://api.eventapp.example/api/ticketing/events/#CU/customers/#CU/etickets", new String[]{String.valueOf(eventId),String.valueOf(userId)});

                // This operation and getMeTicketsList set isNeedCheckToken, while the others below
                // set isNeedAuthorization instead.
                factory
                        .isNeedCheckToken(true)
                        .setURL(url)
                        .setMethod(0)
                        .setViewCallback(listener)
                        .setTag("user_ticket_list")
                        .setTypeToken(new TypeToken<List<ETicketModel>>() {
                        })
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // Codes are not interpreted here: both numbers and the listener go
                                // to the shared ErrorHandler, which is the pattern every operation
                                // in this module repeats.
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // The third argument is null on every success callback in this
                                // module; only the response object is passed.
                                listener.onResponse(ViewResponseType.OK, ResponseData, null);
                            }
                        })
                        .Build().Run();

            }

            // Loads one page of the current user's e-tickets for an event. Each page is described
            // to the factory as a PaginatedDataModelOfETicketModel rather than as a plain list.
            @Override
            public void getMeTicketsList(String nextUrl, int eventId, final IFViewResponse listener) {

                RequestFactory factory = new RequestFactory();
                String url = UrlBuilder.GetURL("https://api.eventapp.example/api/me/etickets/events/#CU", String.valueOf(eventId));
                // A non-empty nextUrl replaces the built URL entirely, so eventId has no effect on
                // later pages. The caller passes an empty value to get the first page.
                if(!TextTool.isEmpty(nextUrl)){
                    url = nextUrl;
                }

                factory
                        .isNeedCheckToken(true)
                        .setURL(url)
                        .setMethod(0)
                        .setViewCallback(listener)
                        .setTag("me_ticket_list_event")
                        .setTypeToken(new TypeToken<PaginatedDataModelOfETicketModel>() {
                        })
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
                        .Build().Run();
            }


            // Requests the seller record of an event, typed as SellerModel. Like the read
            // operations below it, it uses method code 0.
            @Override
            public void getHostInfo(int eventId, final IFViewResponse listener) {
                RequestFactory factory = new RequestFactory();
                String url = UrlBuilder.GetURL("https://api.eventapp.example/api/events/#CU/seller", String.valueOf(eventId));

                factory
                        .isNeedAuthorization(true)
                        .setURL(url)
                        .setMethod(0)
                        .setViewCallback(listener)
                        .setTag("me_ticket_list_event")
                        .setTypeToken(new TypeToken<SellerModel>() {
                        })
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
                        .Build().Run();
            }

            // Loads a single e-ticket of the current user, typed as ETicketModel.
            @Override
            public void getTicketDetail(String ticketID, final IFViewResponse listener) {
                // URLEncoder.encode declares a checked encoding exception, which requires this
                // try. The catch also takes any exception thrown while building or starting the
                // request.
                try {
                    RequestFactory factory = new RequestFactory();
                    // The id is UTF-8 URL-encoded before substitution, so spaces and slashes
                    // become escapes instead of changing the path; for example, "A B/1" becomes
                    // "A+B%2F1".
                    String url = UrlBuilder.GetURL("https://api.eventapp.example/api/me/etickets/#CU", URLEncoder.encode(ticketID,"utf-8"));

                    factory
                            .isNeedAuthorization(true)
                            .setURL(url)
                            .setMethod(0)
                            .setViewCallback(listener)
                            .setTag("ticket_detail")
                            .setTypeToken(new TypeToken<ETicketModel>() {
                            })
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
                            .Build().Run();

                } catch (Exception e) {
                    e.printStackTrace();
                    // A local exception is reported as ERROR_ETC with no data, bypassing
                    // ErrorHandler, so the caller still learns the call did not complete.
                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                }
            }

            // Checks in a ticket by its id with method code 1 (the read operations use 0), and
            // expects a CheckInResultModel.
            @Override
            public void checkInTicket(String ticketId, final IFViewResponse listener) {
                // Nothing in this block throws a checked exception; the try only turns runtime
                // exceptions from building or running the request into ERROR_ETC.
                try {
                    RequestFactory factory = new RequestFactory();
                    String url = UrlBuilder.GetURL("https://api.eventapp.example/api/me/etickets/#CU/checkin", ticketId);

                    factory
                            .isNeedAuthorization(true)
                            .setURL(url)
                            .setMethod(1)
                            .setViewCallback(listener)
                            .setTag("ticket_checkin")
                            .setTypeToken(new TypeToken<CheckInResultModel>() {
                            })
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
                            .Build().Run();

                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                }
            }

            // Checks in by a scanned code instead of a ticket id. It shares the ticket_checkin tag
            // and the CheckInResultModel result type with checkInTicket.
            @Override
            public void checkInTicketWithQRCode(String codeID, final IFViewResponse listener) {
                try {
                    RequestFactory factory = new RequestFactory();
                    // The code is placed in the token query parameter rather than in the path.
                    String url = UrlBuilder.GetURL("https://api.eventapp.example/api/ticketing/etickets/checkin?token=#CU", codeID);

                    factory
                            .isNeedAuthorization(true)
                            .setURL(url)
                            .setMethod(1)
                            .setViewCallback(listener)
                            .setTag("ticket_checkin")
                            .setTypeToken(new TypeToken<CheckInResultModel>() {
                            })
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
                            .Build().Run();

                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                }
            }

            // Fetches an event's sales report as a ReportModel. Here eventId arrives as a String
            // and is substituted without conversion, unlike the int ids above.
            @Override
            public void getSalesReport(String eventId, final IFViewResponse listener) {
                try {

                    RequestFactory factory = new RequestFactory();
                    String url = UrlBuilder.GetURL("https://api.eventapp.example/api/events/#CU/sales/report", eventId);

                    factory
                            .isNeedAuthorization(true)
                            .setURL(url)
                            .setMethod(0)
                            .setViewCallback(listener)
                            .setTag("sales_report")
                            .setTypeToken(new TypeToken<ReportModel>() {
                            })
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
                            .Build().Run();
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                }
            }

            // Posts to the ticket's cancel endpoint with method code 1 and no body.
            @Override
            public void deleteTicket(String ticketId, final IFViewResponse listener) {

                try {
                    RequestFactory factory = new RequestFactory();
                    String url = UrlBuilder.GetURL("https://api.eventapp.example/api/me/etickets/#CU/cancel", ticketId);

                    // No TypeToken is set, so whatever the factory yields without a type is handed
                    // to the listener unchanged.
                    factory
                            .isNeedAuthorization(true)
                            .setURL(url)
                            .setMethod(1)
                            .setViewCallback(listener)
                            .setTag("ticket_cancel")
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
                            .Build().Run();

                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                }
            }

            // Sends a refund request for a ticket; the RefundRequestBindingModel is attached as
            // the request body.
            @Override
            public void refundTicket(String ticketId, RefundRequestBindingModel data, final IFViewResponse listener) {

                try {
                    RequestFactory factory = new RequestFactory();
                    // The id is UTF-8 URL-encoded here, in the same way as in getTicketDetail.
                    String url = UrlBuilder.GetURL("https://api.eventapp.example/api/me/etickets/#CU/refund", URLEncoder.encode(ticketId,"utf-8"));

                    factory
                            .isNeedAuthorization(true)
                            .setURL(url)
                            .setBodyData(data)
                            .setMethod(1)
                            .setViewCallback(listener)
                            .setTag("ticket_refund")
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
                            .Build().Run();
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                }

            }

            // Posts a ReplyRefundRequestBindingModel body to the refund reply endpoint of a
            // ticket. Like refundTicket, it sets no response type, so the listener receives the
            // untyped result.
            @Override
            public void replyRefundMessage(String ticketId, ReplyRefundRequestBindingModel data, final IFViewResponse listener) {

                try {
                    RequestFactory factory = new RequestFactory();
                    String url = UrlBuilder.GetURL("https://api.eventapp.example/api/me/etickets/#CU/refund/reply", ticketId);

                    factory
                            .isNeedAuthorization(true)
                            .setURL(url)
                            .setBodyData(data)
                            .setMethod(1)
                            .setViewCallback(listener)
                            .setTag("ticket_refund_reply_msg")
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
                            .Build().Run();
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                }
            }

        };
    }
}
