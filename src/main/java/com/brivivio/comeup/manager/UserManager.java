/*
 * Keeps the device identity, a UserIdentityModelV4 holding the registration id, token and
 * installation id, in a serialized file in the app's files directory, and caches the user's
 * ProfileModelV2 in a separate file. getInstance creates one shared instance and calls load, which
 * reads the V4 file or, when it is absent, copies fields out of any older identity files and
 * writes a new V4 file. Each setter changes the static identity and rewrites the whole file
 * through save, which needs identityFile set by load first. Profile data is read lazily from its
 * own file and cached.
 */
package com.brivivio.comeup.manager;

import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.model.client.UserIdentityModel;
import com.brivivio.comeup.model.client.UserIdentityModelV2;
import com.brivivio.comeup.model.client.UserIdentityModelV3;
import com.brivivio.comeup.model.client.UserIdentityModelV4;
import com.brivivio.comeup.model.server.TokenModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.utils.ObjectTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class UserManager {

    /**
     * Volatile so the double-checked test in getInstance sees a published reference.
     */
    private static volatile UserManager uniqueInstance;
    /**
     * Shared static state read and written by every method; load replaces it wholesale.
     */
    public static UserIdentityModelV4 identity;
    private ProfileModelV2 profileData;
    private static File identityFile;
    /**
     * 5 * 60 * 1000 = 300000 ms, so isTokenExpire reports a token as expired five minutes before
     * its expiry time.
     */
    private final long EXPIRE_LIMIT = 5 * 60 * 1000;

    public static String PROFILE_FILE_NAME = "profile_file_name";

    private static final String V4_FILENAME = "ComeUp_identity_v4";
    private static final String V3_FILENAME = "ComeUp_identity_v3";
    private static final String V2_FILENAME = "ComeUp_identity_v2";
    private static final String V1_FILENAME = "ComeUp_identity";

    private UserManager(){

    }

    public static UserManager getInstance(){
        if(uniqueInstance == null){
            synchronized (UserManager.class){
                if(uniqueInstance == null){
                    uniqueInstance = new UserManager();
                    // load runs once, under the class lock, for the instance being created.
                    uniqueInstance.load();
                }
            }
        }
        return uniqueInstance;
    }

    public void load(){
        // identityFile is static and set only here; save writes to whatever path this last set.
        identityFile = new File(ComeUpApp.getInstance().getFilesDir(), V4_FILENAME);

        if(!identityFile.exists()) {
            // migrate identity data from older file versions
            identity = new UserIdentityModelV4();
            // Older files are read V1, then V2, then V3, each overwriting RegistrationId and
            // token, so when several exist the newest one's values win; installationId is not
            // copied from any of them.
            File v1 = new File(ComeUpApp.getInstance().getFilesDir(), V1_FILENAME);
            if(v1.exists()) {
                try (FileInputStream fis = new FileInputStream(v1); ObjectInputStream ois = new ObjectInputStream(fis)) {
                    UserIdentityModel userIdentityModelV1 = (UserIdentityModel) ois.readObject();
                    identity.RegistrationId = userIdentityModelV1.RegistrationId;
                    identity.token = userIdentityModelV1.token;
                    // The old file is deleted only after a successful read; a failed read leaves
                    // it on disk and prints the stack trace.
                    v1.delete();
                } catch (IOException | ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
            File v2 = new File(ComeUpApp.getInstance().getFilesDir(), V2_FILENAME);
            if(v2.exists()) {
                try (FileInputStream fis = new FileInputStream(v2); ObjectInputStream ois = new ObjectInputStream(fis)) {
                    UserIdentityModelV2 userIdentityModelV2 = (UserIdentityModelV2) ois.readObject();
                    identity.RegistrationId = userIdentityModelV2.RegistrationId;
                    identity.token = userIdentityModelV2.token;
                    v2.delete();
                } catch (IOException | ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            File v3 = new File(ComeUpApp.getInstance().getFilesDir(), V3_FILENAME);
            if(v3.exists()) {
                try (FileInputStream fis = new FileInputStream(v3); ObjectInputStream ois = new ObjectInputStream(fis)) {
                    UserIdentityModelV3 userIdentityModelV3 = (UserIdentityModelV3) ois.readObject();
                    identity.RegistrationId = userIdentityModelV3.RegistrationId;
                    identity.token = userIdentityModelV3.token;
                    v3.delete();
                } catch (IOException | ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Written even when nothing was migrated, so the next load takes the V4 branch; if
            // this write fails, migration runs again next time on whatever old files remain.
            save();
        }
        else{
            try (FileInputStream fis = new FileInputStream(identityFile); ObjectInputStream ois = new ObjectInputStream(fis)) {
                identity = (UserIdentityModelV4) ois.readObject();
            } catch (IOException | ClassNotFoundException e) {
                // An unreadable V4 file yields an empty identity in memory; the file on disk is
                // only overwritten by the next save.
                identity = new UserIdentityModelV4();
            }
        }
    }

    private synchronized boolean save(){
        if(identity != null) {
            try {
                // FileOutputStream replaces any previous content, so each save writes the full
                // identity object.
                if (identityFile.exists() || identityFile.createNewFile()) {
                    ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(identityFile));
                    oos.writeObject(identity);
                    oos.close();
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // false when identity is null or the write throws.
        return false;
    }

    public synchronized boolean delete(){
        try {
            // Only the token is cleared; RegistrationId and installationId survive and are written
            // back.
            identity.token = null;
            save();
            deleteProfileData();
        }catch (Exception e){ e.printStackTrace(); return false;}
        // The return reflects only thrown exceptions; save()'s own result is not checked.
        return true;
    }

    public TokenModel getUserData(){
        // Returns the stored token object itself, which is null after delete.
        return identity.token;
    }

    public synchronized boolean isTokenExpire(){
        // Example: with expires at 12:10 the check compares 12:05 with now, so at 12:06 this
        // returns true and at 12:04 false. A null token also counts as expired.
        return identity.token == null || identity.token.expires.minus(EXPIRE_LIMIT).isBeforeNow();
    }

    public synchronized boolean isLogIn(){
        // Logged in only when the token and its access token, expiry and refresh token are all
        // non-null.
        return !(identity.token == null || identity.token.access_token == null || identity.token.expires == null || identity.token.refresh_token == null);
    }

    public String getRefreshToken() {
        return identity.token.refresh_token;
    }

    public synchronized boolean saveToken(TokenModel identityBean) {
        identity.token = (TokenModel)ObjectTool.deepClone(identityBean);
        return save();
    }

    public synchronized boolean saveDeviceID(String deviceid) {
        identity.RegistrationId = deviceid;
        return save();
    }

    public synchronized String getDeviceID() {
        return identity.RegistrationId;
    }

    public synchronized String getAccessToken(){
        // Joins type and value with one space, e.g. type 'bearer' and value 'abc' give 'bearer
        // abc'; needs a non-null token.
        return identity.token.token_type +" "+ identity.token.access_token;
    }

    public synchronized ProfileModelV2 getUserProfile(){
        return getProfileData();
    }

    public synchronized boolean saveProfile(ProfileModelV2 data) {
        // The cache is set before writing, so getUserProfile returns the new data even if the file
        // write fails; the method returns true either way.
        profileData = data;
        saveProfileData(profileData);
        return true;
    }

    public synchronized String getInstallationID(){
        return identity.installationId;
    }

    public synchronized boolean saveInstallationId(String id) {
        identity.installationId = id;
        return save();
    }


    private ProfileModelV2 getProfileData(){
        // Loads once per cache: a missing or unreadable file gives an empty ProfileModelV2 that is
        // cached but not written, so this never returns null.
        if(profileData == null){
            File file = new File(ComeUpApp.getInstance().getFilesDir(), PROFILE_FILE_NAME);
            if(file.exists()) {
                try (FileInputStream fis = new FileInputStream(file); ObjectInputStream ois = new ObjectInputStream(fis)) {
                    profileData = (ProfileModelV2) ois.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    e.printStackTrace();
                    profileData = new ProfileModelV2();
                }
            }
            else{
                profileData = new ProfileModelV2();
            }
        }
        return profileData;
    }

    private void saveProfileData(ProfileModelV2 data){
        if(data == null) return;
        try {
            File file = new File(ComeUpApp.getInstance().getFilesDir(), PROFILE_FILE_NAME);
            // Unlike save, a failed write here only prints the stack trace and tells the caller
            // nothing.
            if(file.exists() || file.createNewFile()) {
                ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
                oos.writeObject(data);
                oos.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void deleteProfileData() {
        // Clearing the cache makes the next getProfileData look for the file again and, with it
        // deleted, return an empty model.
        profileData = null;
        try {
            File file = new File(ComeUpApp.getInstance().getFilesDir(), PROFILE_FILE_NAME);
            if(file.exists()) file.delete();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
