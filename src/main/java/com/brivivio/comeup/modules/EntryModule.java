/*
 * Supplies an IFInitApp through Dagger. Its CheckConfig fetches the app configuration with a
 * request that needs no authorization, stores the result, and tells the view whether the server
 * lists a newer Android version. Control goes from CheckConfig into RequestFactory, which builds
 * and runs the request. It then comes back through the callback, which either sends one
 * ViewResponseType to the listener or passes the error codes to ErrorHandler.
 */
package com.brivivio.comeup.modules;

import com.google.gson.reflect.TypeToken;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFInitApp;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.model.server.ConfigurationModel;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;

import dagger.Provides;

@dagger.Module
public class EntryModule {

    @Provides
    public IFInitApp provideInitApp(){
        // A new anonymous implementation is built on each provide call; the only state it uses is
        // the listener captured for each CheckConfig call.
        IFInitApp test = new IFInitApp() {


            @Override
            public void CheckConfig(final IFViewResponse listener) {

                RequestFactory request = new RequestFactory();

                request.setURL("https://api.service.example/api/help/configuration")
                        .setMethod(0)
                        .setTypeToken(new TypeToken<ConfigurationModel>(){})
                        .isNeedAuthorization(false)
                        .setResponseListener(new IFRequestCallback() {
                            @Override
                            public void onError(int errType, int errCode) {
                                // Failures are not turned into a response here; ErrorHandler gets
                                // both codes together with the same listener.
                                ErrorHandler.setCommonError(errType, errCode, listener);
                            }

                            @Override
                            public void onSuccess(Object data) {

                                // Any payload that is not a ConfigurationModel, including null, is
                                // reported as ERROR_ETC and nothing is saved.
                                if(data instanceof ConfigurationModel){

                                    // Saving comes before the version check, so the configuration
                                    // is stored even when the user is then offered an update.
                                    ConfigManger.saveConfigData((ConfigurationModel) data);

                                    // Versions are compared as integers once the dots are removed.
                                    // The built-in 3.2.0 becomes 320, and a server value of 3.3.0
                                    // becomes 330, so 320 < 330 yields CHOISE_UPDATE_APP; an equal
                                    // or lower server value yields OK.
                                    String current = "3.2.0".replace(".", "");
                                    String last =  ((ConfigurationModel)data).lastAndroidVersion.replace(".", "");

                                    int currentVersion =  Integer.parseInt(current);
                                    int lastVersion =  Integer.parseInt(last);


                                    if(currentVersion < lastVersion){
                                        listener.onResponse(ViewResponseType.CHOISE_UPDATE_APP, null, null);
                                    }else{
                                        listener.onResponse(ViewResponseType.OK, null, null);
                                    }


                                }else{
                                    listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                                }

                            }
                        })
                        .setTag("config")
                        .Build().Run();
            }
        };

        return test;
    }

}
