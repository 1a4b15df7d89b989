/*
 * Provides an IFUserForgetPass whose single request call sends an unauthenticated account-forget
 * request for an email. The language parameter is chosen from the device locale. The listener
 * receives only OK without data, or whatever ErrorHandler maps the error to.
 */
package com.brivivio.comeup.modules.user;

import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.user.IFUserForgetPass;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;
import com.brivivio.comeup.network.UrlBuilder;

import dagger.Provides;

import java.util.Locale;

@dagger.Module
public class ForgetIDModule {

    @Provides
    public IFUserForgetPass setForgetPass() {

        IFUserForgetPass forgetModule = new IFUserForgetPass() {
            @Override
            public void request(String Email, final IFViewResponse listener) {

                // The English URL is built first as the default, and it is replaced only when the
                // locale check below matches.
                String forget_url = UrlBuilder.GetURL("https://api.eventapp.example/api/account/forget?email=#CU&language=#CU", new String[]{Email,Locale.ENGLISH.toString()});

                // getLanguage returns a lowercase code such as "ko" or "en", so a device set to
                // Korean matches Locale.KOREAN and sends "ko", while any other language keeps
                // "en".
                if(Locale.getDefault().getLanguage().equals(Locale.KOREA.toString()) || Locale.getDefault().getLanguage().equals(Locale.KOREAN.toString())){
                    forget_url = UrlBuilder.GetURL("https://api.eventapp.example/api/account/forget?email=#CU&language=#CU",new String[]{Email,Locale.KOREAN.toString()});
                }

                new RequestFactory()
                        .setURL(forget_url)
                        .setMethod(1)
                        .setTag("user_forget_pass")
                        .isNeedAuthorization(false)
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int ErrCode, int subErrCode) {
                                ErrorHandler.setCommonError(ErrCode, subErrCode, listener);
                            }

                            @Override
                            public void onSuccess(Object ResponseData) {
                                // The response body is ignored; success carries no data to the
                                // listener.
                                listener.onResponse(ViewResponseType.OK, null, null);
                            }
                        })
                        .Build()
                        .Run();
            }
        };
        return forgetModule;
    }

}
