/*
 * Stateless helpers for copying and comparing app model objects. deepClone copies an object graph
 * by writing it to a byte array with Java serialization and reading it back. The equality helpers
 * handle nulls explicitly, and isDateEqual compares only the calendar day. The convert methods
 * copy fields between the full post and profile models and their lighter meta forms.
 */
package com.brivivio.comeup.utils;

import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.model.server.event.FeatureModel;
import com.brivivio.comeup.model.server.post.PostMetaProfileModel;
import com.brivivio.comeup.model.server.post.PostMetaUserPostModel;
import com.brivivio.comeup.model.server.post.PostModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public class ObjectTool {
    /**
     * Every object in the graph must be Serializable. Any failure is printed and null is returned,
     * so callers must check for null and cast the result.
     */
    public static Object deepClone(Object object) {
        Object copy = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            copy = ois.readObject();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return copy;
    }

    public static boolean isFeatureDataEqual(List<FeatureModel> newList, List<FeatureModel> oldList){
        boolean isEqual = true;

        // Two null lists count as equal and exactly one null list as unequal. Otherwise the lists
        // must match in size and element by element in order, so the same features in another
        // order are unequal.
        if(newList!=null || oldList!=null){
            if(newList!=null && oldList==null)
                isEqual = false;
            else if(newList==null && oldList!=null)
                isEqual = false;
            else{
                if(newList.size() != oldList.size())
                    return false;
                else {
                    for (int i = 0; i < newList.size(); i++) {
                        FeatureModel newOne = newList.get(i);
                        FeatureModel oldOne = oldList.get(i);
                        // inApp, type and eventId are compared with !=, and the rest go through
                        // isEqualString so that two null strings match.
                        if (newOne.inApp != oldOne.inApp)
                            return false;
                        if (newOne.type != oldOne.type)
                            return false;
                        if (newOne.eventId != oldOne.eventId)
                            return false;
                        if(!isEqualString(newOne.link, oldOne.link))
                            return false;
                        if(!isEqualString(newOne.picture, oldOne.picture))
                            return false;
                        if(!isEqualString(newOne.title, oldOne.title))
                            return false;
                    }
                }
            }
        }
        return isEqual;
    }

    public static boolean isEqualString(String first, String second) {
        if(first==null && second==null)
            return true;
        else if(first==null || second==null)
            return false;
        else
            return first.equals(second);
    }

    /**
     * Zeroes the time of day of each date in a Calendar in the device's default time zone, then
     * compares the results, so only the calendar day matters. For example, 23:30 and 00:10 the
     * next day differ, while 08:00 and 22:00 on the same day match.
     */
    public static boolean isDateEqual(DateTime d1, DateTime d2) {
        boolean result = false;
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1.toDate());
        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        c1.set(Calendar.SECOND, 0);
        c1.set(Calendar.MILLISECOND, 0);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2.toDate());
        c2.set(Calendar.HOUR_OF_DAY, 0);
        c2.set(Calendar.MINUTE, 0);
        c2.set(Calendar.SECOND, 0);
        c2.set(Calendar.MILLISECOND, 0);
        if(c1.compareTo(c2)==0)
            result = true;
        else
            result = false;
        return result;
    }

    public static boolean isSuperUser(int userId) {
        boolean retValue = false;
        // The ids come from the loaded config's virtualProfileIds; a null or empty list means no
        // user matches.
        List<Integer> superUser = ConfigManger.getConfigData().virtualProfileIds;
        if(superUser!=null && superUser.size()>0) {
            // The loop does not stop at a match, and any matching id makes the result true.
            for(int suId : superUser) {
                if(suId == userId)
                    retValue = true;
            }
        } else
            retValue = false;
        return retValue;
    }

    public static PostModel convertPostModel(PostMetaUserPostModel source) {
        PostModel retValue = new PostModel();
        retValue.id = source.id;
        retValue.createdTime = source.createdTime;
        retValue.message = source.message;
        retValue.picture = source.picture;
        retValue.pictureId = source.pictureId;
        retValue.likeCount = source.likeCount;
        retValue.commentCount = source.commentCount;
        retValue.hasLiked = source.hasLiked;
        // Only the author's id, name and picture are copied into a new profile. Without an author,
        // the post's user stays unset.
        if(source.user!=null) {
            ProfileModelV2 user = new ProfileModelV2();
            user.id = source.user.id;
            user.name = source.user.name;
            user.picture = source.user.picture;
            retValue.user = user;
        }
        return retValue;
    }

    public static PostMetaProfileModel convertPostMetaProfile(ProfileModelV2 profile) {
        PostMetaProfileModel retValue = new PostMetaProfileModel();
        retValue.id = profile.id;
        retValue.picture = profile.picture;
        retValue.name = profile.name;
        return retValue;
    }

    public static PostMetaUserPostModel convertPostMetaUserPost(PostModel data, ProfileModelV2 p){
        PostMetaUserPostModel uPost = new PostMetaUserPostModel();
        uPost.hasLiked = data.hasLiked;
        uPost.createdTime = data.createdTime;
        uPost.id = data.id;
        uPost.commentCount = data.commentCount;
        uPost.message = data.message;
        uPost.picture = data.picture;
        uPost.pictureId = data.pictureId;
        uPost.likeCount = data.likeCount;
        // The author is built from the given profile p, not from any user on data.
        uPost.user = convertPostMetaProfile(p);
        return uPost;
    }

    public static boolean isBooleanEqual(boolean first, boolean second) {
        // True exactly when both are true or both are false, the same result as first == second.
        return (first && second) || (!first && !second);
    }
}
