/*
 * Supplies an IFSendInvite implementation with two network operations. One pages through the
 * recipient list for an event's invitation, and the other posts an InvitationBindingModel to
 * create invitations. Both build a RequestFactory, run it, and answer only through the
 * IFViewResponse listener. invite maps two specific 400 sub-codes to their own view results and
 * sends every other error to ErrorHandler.setCommonError. getList sends all of its errors there.
 */
package com.brivivio.comeup.modules.invite;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.invite.IFSendInvite;
import com.brivivio.comeup.model.server.invite.InvitationBindingModel;
import com.brivivio.comeup.model.server.invite.InvitationResultModel;
import com.brivivio.comeup.model.server.invite.PaginatedDataModelOfProfileModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

@dagger.Module
public class SendInviteModule {
    @Provides
    public IFSendInvite provideModule(){
        IFSendInvite module = new IFSendInvite() {
            @Override
            public void getList(final int EventId, String NextUrl, @NonNull final IFViewResponse listener) {
                final TypeToken<PaginatedDataModelOfProfileModel> type = new TypeToken<PaginatedDataModelOfProfileModel>(){};
                // For the first page the event id fills the recipients template; for example,
                // EventId 7 is passed as "7". Once the caller has a next-page URL, that URL is
                // used verbatim.
                String url = (NextUrl == null || NextUrl.isEmpty()) ?
                        UrlBuilder.GetURL("https://api.app.example/api/invitations/#CU/recipients", String.valueOf(EventId))
                        :
                        NextUrl;

                RequestFactory factory = new RequestFactory()
                        .setURL(url)
                        .setMethod(0)
                        .isNeedAuthorization(true)
                        .setTag("invitation_follow_list")
                        .setTypeToken(type)
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode,subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // The body is forwarded as OK whatever its type. Unlike the
                                // invitations list, there is no instanceof check here.
                                listener.onResponse(ViewResponseType.OK,ResponseData, null);

                            }
                        });
                factory.Build().Run();

            }

            @Override
            public void invite(InvitationBindingModel data, @NonNull final IFViewResponse listener) {
                final TypeToken<InvitationResultModel> type = new TypeToken<InvitationResultModel>(){};

                // The binding model passed in becomes the request body. The response is described
                // to the factory as InvitationResultModel.
                RequestFactory factory = new RequestFactory()
                        .setURL("https://api.app.example/api/invitations")
                        .isNeedAuthorization(true)
                        .setMethod(1)
                        .setBodyData(data)
                        .setTag("invitation_send")
                        .setTypeToken(type)
                        .setTag("invitation_send")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                // Only 400 errors are looked at further. Sub-code 4 gives
                                // EVENT_NOT_FOUND and 14 gives EVENT_IS_CLOSED, both with no data.
                                // For example, (400, 14) ends in EVENT_IS_CLOSED, while (400, 5)
                                // or (500, 4) go to the common handler.
                                if(ErrCode == 400){
                                    if(subErrCode == 4)
                                        listener.onResponse(ViewResponseType.EVENT_NOT_FOUND, null, null);
                                    else if (subErrCode == 14)
                                        listener.onResponse(ViewResponseType.EVENT_IS_CLOSED, null, null);
                                    else
                                        ErrorHandler.setCommonError(ErrCode,subErrCode, listener);
                                }
                                else
                                    ErrorHandler.setCommonError(ErrCode,subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                listener.onResponse(ViewResponseType.OK,ResponseData, null);

                            }
                        });
                factory.Build().Run();
            }
        };
        return module;
    }
}
