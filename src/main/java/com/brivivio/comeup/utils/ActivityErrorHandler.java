/*
 * Turns a ViewResponseType reported by a screen into what the user sees next. It first hides the
 * activity's loading progress, then shows either a dialog or, for ERROR_ETC, a short toast. Each
 * dialog's button listeners choose the follow-up: go home, retry, open the store, continue
 * startup, relaunch or finish the app. The listeners capture the final activity parameter, so the
 * activity-based actions run against the screen that reported the error. Types without a case
 * reach the default branch with only the progress hidden.
 */
package com.brivivio.comeup.utils;

import android.content.DialogInterface;
import android.widget.Toast;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.EntryActivity;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.manager.ActivityManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.view.common.basedialog.TitleSingleButtonDialog;
import com.brivivio.comeup.view.common.errordialog.ErrorDialog_NetworkState;
import com.brivivio.comeup.view.common.errordialog.ErrorDialog_choiceUpdate;
import com.brivivio.comeup.view.common.errordialog.ErrorDialog_forceUpdate;
import com.brivivio.comeup.view.common.errordialog.ErrorDialog_service_unavailable;
import com.brivivio.comeup.view.common.errordialog.ErrorDialog_userTokenError;

/**
 * Holds no state; onError is static and works only through the passed activity and app-wide
 * singletons.
 */
public class ActivityErrorHandler {
    //에러가 발생하였을 떄 (네트워크 에러, 강제업데이트)
    public static void onError(final cu_BaseActivity activity, ViewResponseType viewResponseType){
        // Runs before the switch, so the toast case and the default branch also leave no loading
        // spinner over the screen.
        activity.dismissLoadingProgress();
        // Switching on an enum throws NullPointerException when viewResponseType is null, so
        // callers must always pass a value.
        switch(viewResponseType) {

            case ERROR_NETWORK_STATE:
                ErrorDialog_NetworkState errorDilalog = new ErrorDialog_NetworkState(activity);
                errorDilalog.setLeftListner(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The left button leaves via PressHomeButton without dismissing the
                        // dialog.
                        ActivityManager.PressHomeButton(activity);
                    }
                });
                errorDilalog.setRightListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed first; a false result from retryStoppedRequest
                        // means no stopped request was resent, so the app is relaunched instead.
                        if(!ErrorHandler.retryStoppedRequest()) {
                            ActivityManager.reLaunchApp(activity);
                        }
                    }
                });
                activity.showDialog(errorDilalog);
                break;

            case FORCE_UPDATE_APP:  //강제 업데이트 안내 팝업
                ErrorDialog_forceUpdate dialog_update = new ErrorDialog_forceUpdate(activity);
                dialog_update.setButtonListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The forced update dialog has a single button that opens the market and
                        // finishes this activity, with no branch that merely closes the dialog.
                        ActivityManager.goToMarket(activity);
                        activity.finish();
                    }
                });
                activity.showDialog(dialog_update);
                break;

            case CHOISE_UPDATE_APP:
                ErrorDialog_choiceUpdate choice_dialog = new ErrorDialog_choiceUpdate(activity);
                choice_dialog.setLeftListner(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On the entry screen, declining the optional update continues startup:
                        // logged-in users have their data requested and stored, and others start
                        // the app directly.
                        if (activity instanceof EntryActivity) {
                            dialog.dismiss();
                            if(UserManager.getInstance().isLogIn()){
                                ((EntryActivity)activity).requestUserDataAndStore();
                            }else {
                                ((EntryActivity)activity).startApp();
                            }
                        }else{
                            // On any other screen, declining just closes the dialog and leaves the
                            // screen as it was.
                            dialog.dismiss();
                        }
                        
                    }
                });
                choice_dialog.setRightListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting the optional update does the same as the forced update: it
                        // opens the market and finishes this activity.
                        ActivityManager.goToMarket(activity);
                        activity.finish();
                    }
                });
                activity.showDialog(choice_dialog);
                break;
            case ERROR_SERVICE_UNAVAILABLE:
                final ErrorDialog_service_unavailable serviceDialog = new ErrorDialog_service_unavailable(activity);
                serviceDialog.setButtonListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed through the captured final reference rather than the
                        // callback's dialog argument, then the whole app is finished.
                        serviceDialog.dismiss();
                        ActivityManager.finishApp(activity);
                    }
                });
                activity.showDialog(serviceDialog);
                break;

            case ERROR_ETC:
                // This case shows only a short toast with no dialog and no follow-up action.
                Toast.makeText(activity, R.string.failed, Toast.LENGTH_SHORT ).show();
                break;
            case ERROR_USER_TOKEN:
                ErrorDialog_userTokenError etcErrorDialog = new ErrorDialog_userTokenError(activity);
                etcErrorDialog.setButtonListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A token error offers no retry; after dismissing, the app is relaunched
                        // from the start.
                        ActivityManager.reLaunchApp(activity);
                    }
                });
                activity.showDialog(etcErrorDialog);
                break;
            case ERROR_USER_TOKEN_RETRY:
                TitleSingleButtonDialog retryTokenDialog = new TitleSingleButtonDialog(activity);
                retryTokenDialog.setTitle(activity.getString(R.string.dialog_title_token_retry));
                retryTokenDialog.setButtonText(activity.getString(R.string.retry));
                retryTokenDialog.setButtonListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The retry signals the app-wide task queue to refresh rather than acting
                        // on this activity.
                        ComeUpApp.getInstance().getTaskQueue().notifyRefresh();
                    }
                });
                // setCancelable(false) blocks the back key per the Android Dialog contract, and
                // background cancel is also turned off, leaving the retry button as the intended
                // way out.
                retryTokenDialog.setCancelable(false);
                retryTokenDialog.setIsBackGroundCancel(false);
                activity.showDialog(retryTokenDialog);
                break;
            default:
                break;
        }
    }
}
