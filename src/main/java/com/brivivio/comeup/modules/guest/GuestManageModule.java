/*
 * Supplies an IFGuestManage with three host actions on one guest of an event: promote, revoke and
 * dismiss. Each sends one authorized request whose address holds the event id and then the user
 * id, and reports to an IFViewResponse. The three error handlers share 400 sub-codes 6 and 17 and
 * differ by at most one extra code; all other codes go to ErrorHandler.setCommonError. Promote and
 * revoke parse a GuestModel and treat any other success payload as ERROR_ETC, while dismiss
 * ignores the body and reports OK with no data.
 */
package com.brivivio.comeup.modules.guest;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.guest.IFGuestManage;
import com.brivivio.comeup.model.server.guest.GuestModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

@dagger.Module
public class GuestManageModule {

    @Provides
    public IFGuestManage provideModule() {
        // A fresh anonymous implementation is made on each call and holds no fields, so the three
        // methods share nothing between requests.
        IFGuestManage module = new IFGuestManage() {
            @Override
            public void PromoteUser(int EventId, int UserId, @NonNull final IFViewResponse listener) {
                // The two #CU markers are filled in array order, so swapping the ids would put the
                // user id where the event id belongs; for example, event 12 and user 5 are passed
                // as {"12", "5"}.
                String url = UrlBuilder.GetURL("https://api.service.example/api/events/#CU/promote/#CU",
                        new String[]{String.valueOf(EventId), String.valueOf(UserId)});

                new RequestFactory().setURL(url)
                        .setMethod(1)
                        .setTag("guest_promote")
                        .isNeedAuthorization(true)
                        .setTypeToken(new TypeToken<GuestModel>(){})
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // Sub-code 19 is specific to promotion and maps to
                                // USER_IS_NOT_GUEST; codes 6 and 17 mean the same thing in all
                                // three actions.
                                if (ErrCode == 400) {
                                    switch (subErrCode) {
                                        case 6:
                                            listener.onResponse(ViewResponseType.EVENT_GUEST_NOTFOUND, null , null);
                                            break;
                                        case 17:
                                            listener.onResponse(ViewResponseType.AUTHENTICATED_USER_NOT_HOST, null , null);
                                            break;
                                        case 19:
                                            listener.onResponse(ViewResponseType.USER_IS_NOT_GUEST, null , null);
                                            break;
                                        default:
                                            ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                            break;
                                    }
                                }
                                else
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // The instanceof test also catches a null payload, so the caller
                                // gets OK only with a real GuestModel and ERROR_ETC in every other
                                // case.
                                if (ResponseData instanceof GuestModel)
                                    listener.onResponse(ViewResponseType.OK, ResponseData , null);
                                else
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                            }
                        })
                        .Build().Run();
            }

            @Override
            public void RevokeUser(int EventId, int UserId, @NonNull final IFViewResponse listener) {
                // Same two-marker order as promotion: event id first, then user id.
                String url = UrlBuilder.GetURL("https://api.service.example/api/events/#CU/revoke/#CU",
                        new String[]{String.valueOf(EventId), String.valueOf(UserId)});

                new RequestFactory().setURL(url)
                        .setMethod(1)
                        .setTag("guest_revoke")
                        .isNeedAuthorization(true)
                        .setTypeToken(new TypeToken<GuestModel>(){})
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // Revocation swaps promotion's sub-code 19 for 18, which maps to
                                // USER_IS_NOT_MANAGER.
                                if (ErrCode == 400) {
                                    switch (subErrCode) {
                                        case 6:
                                            listener.onResponse(ViewResponseType.EVENT_GUEST_NOTFOUND, null , null);
                                            break;
                                        case 17:
                                            listener.onResponse(ViewResponseType.AUTHENTICATED_USER_NOT_HOST, null , null);
                                            break;
                                        case 18:
                                            listener.onResponse(ViewResponseType.USER_IS_NOT_MANAGER, null , null);
                                            break;
                                        default:
                                            ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                            break;
                                    }
                                }
                                else
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // As with promotion, only a GuestModel payload counts as success.
                                if (ResponseData instanceof GuestModel)
                                    listener.onResponse(ViewResponseType.OK, ResponseData , null);
                                else
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                            }
                        })
                        .Build().Run();
            }

            @Override
            public void DismissUser(int EventId, int UserId, @NonNull final IFViewResponse listener) {
                // Dismissal uses the same two-marker order, event id and then user id.
                String url = UrlBuilder.GetURL("https://api.service.example/api/events/#CU/dismiss/#CU",
                        new String[]{String.valueOf(EventId), String.valueOf(UserId)});

                // No type token is given, which matches the success path below that never reads
                // the payload.
                new RequestFactory().setURL(url)
                        .setMethod(1)
                        .setTag("guest_dismiss")
                        .isNeedAuthorization(true)
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // Only sub-codes 6 and 17 are handled here; a 400 with 18 or 19
                                // goes to the shared handler.
                                if (ErrCode == 400) {
                                    switch (subErrCode) {
                                        case 6:
                                            listener.onResponse(ViewResponseType.EVENT_GUEST_NOTFOUND, null , null);
                                            break;
                                        case 17:
                                            listener.onResponse(ViewResponseType.AUTHENTICATED_USER_NOT_HOST, null , null);
                                            break;
                                        default:
                                            ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                                            break;
                                    }
                                }
                                else
                                    ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // OK is sent with null data, so the caller must update its own
                                // guest list after a dismissal.
                                listener.onResponse(ViewResponseType.OK, null , null);
                            }
                        })
                        .Build().Run();
            }
        };
        // The anonymous object is returned directly; the injection factory rejects a null result.
        return module;
    }
}
