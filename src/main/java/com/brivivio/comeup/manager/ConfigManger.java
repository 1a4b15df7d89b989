/*
 * Holds app-wide settings as static fields: server-mode flags, OAuth grant types and client id,
 * network timeouts and retry count, client and store versions, and a cached ConfigurationModel.
 * getConfigData serves the cached model, loading it by Java deserialization from a file in the
 * app's files directory while the cache is empty; saveConfigData serializes a model to that same
 * file. Saving does not touch configData, so a later read still returns the earlier cached value
 * until configData is set or cleared.
 */
package com.brivivio.comeup.manager;

import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.model.server.ConfigurationModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

/**
 *  앱에 사용되는 각종 설정을 저장하는 곳
 */
public class ConfigManger {
    /**
     * 모킹 서버 사용 여부
     */
    public static final boolean IS_MOKUP = true;
    /**
     * 개발 서버 사용여부
     */
    public static final boolean IS_DEVELOPE = false;
    /**
     * 스테이징 서버 사용여부
     */
    public static final boolean IS_STAGING = false;

    public static String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * OAuth 2 grant_type values: password and refresh_token are the standard grants,
     * external_facebook is a custom one; CLIENT_ID is sent alongside them.
     */
    public static String GRANT_TYPE_GET_TOKEN = "password";
    public static String GRANT_TYPE_FACEBOOK = "external_facebook";
    public static String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    public static String CLIENT_ID = "AndroidApp";

    /**
     * 이미지 업로드 REQUEST_TIMEOUT_MS
     */
    public static int RETRY_IMAGE_TIMEOUT = 50 * 1000;

    /**
     * 네트워크 요청 REQUEST_TIMEOUT_MS
     */
    public static int RETRY_POLICY_MS = 50 * 1000;
    public static int RETRY_POLICY_NUMBER = 0;
    /**
     * 15 * 1000 = 15000 ms, a shorter limit than the two 50000 ms values above.
     */
    public static int REQUEST_TIMEOUT_MS = 15 * 1000;

    public static String PLATFORM = "gcm";
    public static String REQUEST_CLIENT_VERSION = "3.2.0";
    public static String REQUEST_DEVICE_TYPE = "android";

    public static int STORE_TYPE = 1;
    public static int STORE_VERSION = 1;

    /**
     * File name under getFilesDir() shared by load and save; changing it leaves any previously
     * saved config unread.
     */
    public static String CONFIG_FILE_NAME = "comeup_config";

    public static ConfigurationModel configData;

    /**
     * 컨피그 데이터를 가져온다.
     * @return ConfigurationModel
     */
    public static ConfigurationModel getConfigData(){
        // Lazy load: the file is read only while the cache is null. If reading fails (no file yet,
        // or a class change that breaks deserialization) the stack trace is printed, null is
        // returned, and the next call tries the file again.
        if(configData == null){
            File mConfigFile = new File(ComeUpApp.getInstance().getFilesDir(), CONFIG_FILE_NAME);
            // try-with-resources closes both streams even when readObject throws.
            try (FileInputStream fis = new FileInputStream(mConfigFile);
                 ObjectInputStream in = new ObjectInputStream(fis)) {
                // The cast assumes the file holds a ConfigurationModel; any other stored type
                // throws ClassCastException, which neither catch clause handles.
                configData = (ConfigurationModel) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return configData;
    }

    /**
     * 컨피그 데이터를 저장한다.
     * @param data 저장할데이터
     */
    public static void saveConfigData(ConfigurationModel data){
        // A null model is ignored, leaving any saved file unchanged.
        if (data != null) {

            // getLanguage() yields a bare code such as "ko", which equals
            // Locale.KOREAN.toString(); Locale.KOREA.toString() is "ko_KR".
            if (Locale.getDefault().getLanguage().equals(Locale.KOREA.toString()) || Locale.getDefault().getLanguage().equals(Locale.KOREAN.toString())) {
                // Each link field is rewritten on its own: every "/en/" segment becomes "/ko/",
                // e.g. ".../en/privacy" becomes ".../ko/privacy"; null fields and fields without
                // "/en/" stay as they are.
                if (data.privacyUrl != null && data.privacyUrl.contains("/en/")) {
                    data.privacyUrl = data.privacyUrl.replace("/en/", "/" + Locale.getDefault().getLanguage() + "/");
                }
                if (data.termsUrl != null && data.termsUrl.contains("/en/")) {
                    data.termsUrl = data.termsUrl.replace("/en/", "/" + Locale.getDefault().getLanguage() + "/");
                }
                if (data.sellingTicketsTermsUrl != null && data.sellingTicketsTermsUrl.contains("/en/")) {
                    data.sellingTicketsTermsUrl = data.sellingTicketsTermsUrl.replace("/en/", "/" + Locale.getDefault().getLanguage() + "/");
                }
                if (data.purchasingTicketsTermsUrl != null && data.purchasingTicketsTermsUrl.contains("/en/")) {
                    data.purchasingTicketsTermsUrl = data.purchasingTicketsTermsUrl.replace("/en/", "/" + Locale.getDefault().getLanguage() + "/");
                }
                if (data.aboutUsUrl != null && data.aboutUsUrl.contains("/en/")) {
                    data.aboutUsUrl = data.aboutUsUrl.replace("/en/", "/" + Locale.getDefault().getLanguage() + "/");
                }
            }

            try {
                File mFile = new File(ComeUpApp.getInstance().getFilesDir(), CONFIG_FILE_NAME);
                // exists() short-circuits; otherwise the file is created first, and writing
                // proceeds only if creation succeeded.
                if (mFile.exists() || mFile.createNewFile()) {
                    // FileOutputStream truncates the file, so the new model fully replaces the one
                    // saved before.
                    ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(mFile));
                    oos.writeObject(data);
                    oos.close();
                }
            } catch (IOException e) {
                // Write failures are only logged; the caller gets no signal and the cached
                // configData is untouched.
                e.printStackTrace();

            }
        }
    }
}
