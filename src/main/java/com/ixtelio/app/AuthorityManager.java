package com.ixtelio.app;

import android.content.Context;

import com.ixtelio.utils.SpManager;

/**
 * The user's authorities, as SpManager.saveAuthority stored them for the current pid.
 */
public class AuthorityManager {
    public static boolean hasAuth(String id) {
        return HXApp.getContext().getSharedPreferences("auth" + SpManager.getPid(), Context.MODE_PRIVATE).contains(id);
    }
}
