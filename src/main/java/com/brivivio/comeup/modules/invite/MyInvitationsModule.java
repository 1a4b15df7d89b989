/*
 * Supplies, through dependency injection, an IFMyInvitations implementation that reads the
 * invitations list at the /me/invitations endpoint page by page and deletes an invitation by event
 * id. Each method builds a RequestFactory with a URL, a method code, an authorization flag, a tag
 * and a callback, then calls Build().Run(). Results reach the caller only through the
 * IFViewResponse listener passed in. Server errors on both paths go to ErrorHandler.setCommonError
 * together with that same listener.
 */
package com.brivivio.comeup.modules.invite;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.invite.IFMyInvitations;
import com.brivivio.comeup.model.server.invite.PaginatedDataModelOfInvitationModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

@dagger.Module
public class MyInvitationsModule {
    /**
     * Builds a new anonymous implementation on every call. It has no fields, so each request keeps
     * its state in the locals its callbacks capture.
     */
    @Provides
    public IFMyInvitations provideModule(){
        IFMyInvitations module = new IFMyInvitations() {
            @Override
            public void getList(String NextUrl, @NonNull final IFViewResponse listener) {
                // The anonymous TypeToken subclass keeps the generic type at runtime, so
                // setTypeToken can be told to expect PaginatedDataModelOfInvitationModel.
                final TypeToken<PaginatedDataModelOfInvitationModel> type = new TypeToken<PaginatedDataModelOfInvitationModel>(){};
                // A non-empty NextUrl is used exactly as given, so later pages follow whatever URL
                // the caller passes. A null or empty value falls back to the first page of the
                // list.
                final String url = NextUrl != null && !NextUrl.isEmpty() ? NextUrl : "https://api.app.example/api/v2/me/invitations";
                RequestFactory factory = new RequestFactory()
                        .setURL(url)
                        .setMethod(0)
                        .isNeedAuthorization(true)
                        .setTypeToken(type)
                        .setTag("invitation_my_list")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode,subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // Anything other than the expected model, including null, is
                                // reported as ERROR_ETC with no data instead of being passed
                                // through.
                                if(ResponseData instanceof PaginatedDataModelOfInvitationModel){
                                    listener.onResponse(ViewResponseType.OK,ResponseData, null);
                                }
                                else
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                            }
                        });
                factory.Build().Run();

            }

            @Override
            public void delete(int EventId, @NonNull final IFViewResponse listener) {
                // The id becomes text before it is handed to UrlBuilder.GetURL with the template.
                // For example, EventId 42 is passed as "42".
                String url = UrlBuilder.GetURL("https://api.app.example/api/invitations/#CU", String.valueOf(EventId));
                // No type token is set for deletion, and onSuccess forwards whatever ResponseData
                // arrives as OK without checking its type.
                RequestFactory factory = new RequestFactory()
                        .setURL(url)
                        .setMethod(3)
                        .isNeedAuthorization(true)
                        .setTag("invitation_delete")
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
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
