/*
 * Keeps the user's session values and a download record in preferences, through the inherited
 * getString, putString, getInterger, putInterger, getBoolean and removeSF helpers. savePhoneLogin
 * writes the session fields that getUid, getPid, getToken and isLogin later read, and
 * clearUserInfo removes them. getBid and getBName prefer a selected value over the one saved at
 * login. The download record is one JSON string holding a list of UpFujianBean. Every add, delete
 * or lookup parses the whole list with Gson, works on it in memory and, when it changes the list,
 * writes it back through setDownFile. saveAuthority writes to its own preferences file, named
 * after the pid.
 */
package com.ixtelio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtelio.app.HXApp;
import com.ixtelio.bean.AuthorityBean;
import com.ixtelio.bean.PhoneLoginBean;
import com.ixtelio.bean.UpFujianBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpManager extends SpHelper {

    /**
     * Each constant is used as the whole key, trailing underscore included, as in
     * getString(MOBILE, null).
     */
    public static final String MOBILE = "mobile_";
    public static final String HEAD = "head_";
    public static final String NAME = "name_";
    public static final String SELBID = "selbid_";
    public static final String BID = "bid";
    public static final String PERMISSION = "permission_";
    public static final String BNAME = "bname_";
    public static final String SELBNAME = "selbname_";
    public static final String ROLEID = "roleid_";
    public static final String USERINFO = "userinfo_";
    public static final String DEVICETOKEN = "devicetoken_";
    public static final String DOWNLOADFILE = "downloadfile_";
    public static final String FIRSTTIME = "firsttime_";
    public static final String OBNAME = "originbname_";
    public static final String OSSADDRESS = "ossaddress";
    public static final String FLOW_SHOW_TYPE = "flowshowtype";
    public static final String SHAREFILE_TOKEN = "sharefile_token_";
    public static final String SHAREFILE_REFRESHTOKEN = "sharefile_refreshtoken_";
    /**
     * Holds the integer from the login response; isLogin treats only the stored value 1 as logged
     * out.
     */
    public static final String EXPIRE = "expire";

    /**
     * Logged in, and not with a merchant whose renewal is due.
     */
    public static boolean isLogin() {
        // A missing expire value reads as 0, so it does not block login; only a stored 1 does,
        // even when a uid is present.
        return getUid() != null && getInterger(EXPIRE, 0) != 1;
    }

    public static boolean hasPermission() {
        return getBoolean(PERMISSION, false);
    }

    /**
     * Only these session fields are written here; head, name and mobile are not, although
     * clearUserInfo removes them.
     */
    public static void savePhoneLogin(PhoneLoginBean phoneLoginBean) {
        putString("uid", phoneLoginBean.getUid());
        putString("pid", phoneLoginBean.getPid());
        putString(BID, phoneLoginBean.getBid());
        putString("signTokenKey", phoneLoginBean.getSignTokenKey());
        putString("distribution_person_id",phoneLoginBean.getDistribution_person_id());
        putString("ly_id",phoneLoginBean.getLy_id());
        putString("customer_type_id",phoneLoginBean.getCustomer_type_id());
        putInterger(EXPIRE, phoneLoginBean.getExpire());
    }

    public static String getBName() {
        // A selected name wins over the login name, and BNAME is the fallback. Example: with
        // SELBNAME "A" and BNAME "B" this returns "A". After clearUserInfo removes SELBNAME it
        // returns "B", because BNAME is kept.
        return getSelBName() == null ? getString(BNAME, null) : getSelBName();
    }

    public static String getSelBName() {
        return getString(SELBNAME, null);
    }

    public static String getSelBid() {
        return getString(SELBID, null);
    }

    public static String getUid() {
        return getString("uid", null);
    }

    public static String getPid() {
        return getString("pid", null);
    }

    public static String getOSS() {
        return getString(OSSADDRESS, null);
    }

    public static String getHead() {
        return getString(HEAD, null);
    }

    public static String getName() {
        return getString(NAME, null);
    }

    public static int getFirsttime() {
        return getInterger(FIRSTTIME, 0);
    }

    public static void setFirsttime(int firsttime) {
        putInterger(FIRSTTIME, firsttime);
    }

    public static String getBid() {
        // Same fallback as getBName, but clearUserInfo removes both SELBID and BID, so this
        // returns null after logout.
        return getSelBid() == null ? getString(BID, null) : getSelBid();
    }


    public static String getToken() {
        return getString("signTokenKey", null);
    }

    public static String getShareFileToken() {
        // Defaults to an empty string rather than null, unlike most getters here.
        return getString(SHAREFILE_TOKEN, "");
    }

    public static void  setShareFileToken(String token) {
        putString(SHAREFILE_TOKEN, token);
    }

    public static String getShareFileRefreshToken() {
        return getString(SHAREFILE_REFRESHTOKEN, "");
    }

    public static void setShareFileRefreshToken(String token) {
        putString(SHAREFILE_REFRESHTOKEN, token);
    }

    public static String getBindMobile() {
        return getString(MOBILE, null);
    }

    public static String getDownFileStr() {
        return getString(DOWNLOADFILE, null);
    }

    public static List<UpFujianBean> getDownFile() {
        // Returns null when nothing has been stored. Each call parses a fresh list, so changes to
        // it are lost unless it is passed to setDownFile.
        String downfilestr = getDownFileStr();
        if (downfilestr != null) {
            return new Gson().fromJson(downfilestr, new TypeToken<List<UpFujianBean>>() {
            }.getType());
        }
        return null;
    }

    public static void setDownFile(List<UpFujianBean> downfilelist) {
        // A null list is ignored, so the stored record cannot be cleared through this method. The
        // JSON is built twice, once for the log and once for storage.
        if (downfilelist != null) {
            ILog.d(new Gson().toJson(downfilelist));
            putString(DOWNLOADFILE, new Gson().toJson(downfilelist));
        }
    }

    public static boolean haveDownloaded(UpFujianBean upfile) {
        List<UpFujianBean> downfilelist = getDownFile();
        if (downfilelist != null) {
            for (UpFujianBean filebean : downfilelist) {
                // Calls equals on the stored entry's url, so an entry with a null url throws
                // NullPointerException.
                if (filebean.url.equals(upfile.url)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean haveDownloaded(String downloadURL) {
        List<UpFujianBean> downfilelist = getDownFile();
        if (downfilelist != null) {
            for (UpFujianBean filebean : downfilelist) {
                if (filebean.url.equals(downloadURL)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static UpFujianBean getDownInfoWithId(String id) {
        List<UpFujianBean> downfilelist = getDownFile();
        if (downfilelist != null) {
            for (UpFujianBean filebean : downfilelist) {
                // The argument's equals is called here, so a null id throws, while stored entries
                // with a null id just fail to match.
                if (id.equals(filebean.id)) {
                    return filebean;
                }
            }
        }
        return null;
    }

    public static void deleteDownFile(UpFujianBean upfile) {
        List<UpFujianBean> downfilelist = getDownFile();
        if (downfilelist != null) {
            Iterator<UpFujianBean> it = downfilelist.iterator();
            while (it.hasNext()) {
                // Removes every entry with the same url, not just the first. If nothing was
                // stored, setDownFile receives null and writes nothing.
                if (it.next().url.equals(upfile.url)) {
                    it.remove();
                }
            }
        }
        setDownFile(downfilelist);
    }

    public static void deleteDownFile(String id) {
        List<UpFujianBean> downfilelist = getDownFile();
        if (downfilelist != null) {
            Iterator<UpFujianBean> it = downfilelist.iterator();
            while (it.hasNext()) {
                // Unlike getDownInfoWithId, equals is called on the stored id, so a stored null id
                // throws.
                if (it.next().id.equals(id)) {
                    it.remove();
                }
            }
        }
        setDownFile(downfilelist);
    }

    public static void addDownFile(UpFujianBean downfile) {
        List<UpFujianBean> downfilelist = getDownFile();
        if (downfilelist == null) {
            downfilelist = new ArrayList<>();
            downfilelist.add(downfile);
        } else {
            // An entry with the same url is replaced in place, keeping its position; otherwise the
            // new entry is appended. Example: adding c with url u2 to [a(u1), b(u2)] gives [a, c].
            // set is not a structural change, so the for-each loop does not throw.
            boolean hassame = false;
            for (UpFujianBean filebean : downfilelist) {
                if (filebean.url.equals(downfile.url)) {
                    hassame = true;
                    downfilelist.set(downfilelist.indexOf(filebean), downfile);
                }
            }
            if (!hassame) {
                downfilelist.add(downfile);
            }
        }
        setDownFile(downfilelist);
    }

    public static String getLoginMobile() {
        String uid = getUid();
        if (!TextUtils.isEmpty(uid)) {
            // Returns the part of the uid before the first "@", so "abc@def" gives "abc". An empty
            // uid, a null uid or a uid without "@" gives "".
            if (uid.contains("@")) {
                return uid.split("@")[0];
            }
        }
        return "";
    }

    public static void clearUserInfo() {
        // BNAME, OSSADDRESS, FIRSTTIME, DOWNLOADFILE, FLOW_SHOW_TYPE, DEVICETOKEN and the
        // authority file are left in place.
        removeSF("uid");
        removeSF("pid");
        removeSF(BID);
        removeSF(SELBID);
        removeSF(SELBNAME);
        removeSF(SHAREFILE_TOKEN);
        removeSF(SHAREFILE_REFRESHTOKEN);
        removeSF("signTokenKey");
        removeSF("distribution_person_id");
        removeSF("ly_id");
        removeSF("customer_type_id");
        removeSF(EXPIRE);
        removeSF(HEAD);
        removeSF(NAME);
        removeSF(MOBILE);
        removeSF(USERINFO);
    }


    public static void saveAuthority(List<AuthorityBean.Authority> authority) {
        // The isLogin check uses uid and expire, not pid.
        if (!isLogin()) {
            return;
        }

        // A separate file per pid, so a pid "7" gives the file "auth7".
        String fileName = "auth" + getPid();
        SharedPreferences.Editor editor =
                HXApp.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();

        // Clearing first keeps authorities that are absent from the new list from lingering. Ids
        // become keys and names become values, so a duplicate id keeps the last name. apply writes
        // asynchronously.
        editor.clear();
        for (AuthorityBean.Authority auth : authority) {
            editor.putString(auth.getAuthority_id(), auth.getAuthority_name());
        }
        editor.apply();
    }

}
