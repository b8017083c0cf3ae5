/*
 * Builds lowercase MD5 hex digests, masks and checks phone numbers, and styles a string in three
 * size and color ranges. getMD5 hashes the input and passes the bytes to bytesToHexString.
 * getPassword and the three sign builders all go through getMD5.
 */
package com.ixtelio.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StrFormat {


    public static String getMD5(String str){
        //获取信息摘要 -- 摘要算法

        try { //需要捕获异常
            MessageDigest digest = MessageDigest.getInstance("md5");

            // getBytes uses the platform default charset, so the digest of non-ASCII input depends
            // on it.
            byte[] result = digest.digest(str.getBytes());
            // The 16 digest bytes become 32 hex characters.
            return bytesToHexString(result);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Spannable setTextSpan(String text, int indexStart, int indexend) {
        Spannable span = new SpannableString(text);
        // Ranges are [0, indexStart) small and gray, [indexStart, indexend) 18dp and orange, and
        // the rest small and gray. setSpan throws unless 0 ≤ indexStart ≤ indexend ≤ length.
        // Example: "Total 25 pcs" with 6 and 8 enlarges only "25".
        span.setSpan(new AbsoluteSizeSpan(12, true),0,indexStart,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        span.setSpan(new AbsoluteSizeSpan(18, true),indexStart , indexend,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
//设置字体大小（true表示单位为dip）

        span.setSpan(new AbsoluteSizeSpan(12, true),indexend,text.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
//设置字体大小（true表示单位为dip）

        span.setSpan(new ForegroundColorSpan(Color.parseColor("#6E7370")), 0, indexStart, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
//设置前景色为灰色
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7C00")),indexStart,indexend,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
//设置前景色为橙色
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#6E7370")), indexend,text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }



    private static String bytesToHexString(byte[] src){
        StringBuffer sb = new StringBuffer();

        for (byte b : src) {
//转十六进制
            String hex = String.format("%02x", b);
            sb.append(hex);
        }
        return sb.toString();
    }

    public static String getPassword(String str, int num){
        // Hashes num times, each round hashing the previous hex string, so num 2 gives
        // md5(md5(str)). Zero or a negative num returns str unchanged.
        if (num > 0){
            str = getMD5(str);
            return getPassword(str, num - 1);
        }else{
            return str;
        }
    }


    /***
     * 隐藏手机号
     * @param phone
     * @return
     */
    public static String hideTel(String phone) {
        String replacestr = "";
        if (phone == null){
            return "";
        }
        // Only strings longer than 10 keep characters: for 11 digits, the first 3 plus "****" plus
        // the last 4. Shorter strings, including "", become seven stars.
        if(phone.length() > 10){
            replacestr = phone.substring(0,3) + "****" + phone.substring(7);
        }else{
            replacestr = "*******";
        }
        return replacestr;
    }

    public static boolean isPhone(String phone){
        if(TextUtils.isEmpty(phone)){
            return false;
        }
        // Checks only the length, not whether the characters are digits.
        return phone.length()==11;
    }

    public static String getVcodeSign(String mobile) {
        // The parts are joined without separators before hashing.
        String str = mobile+"SIGN_SALT_PLACEHOLDER";
        return getMD5(str);
    }

    public static String getRegistSign(String mobile, String vcode) {
        String str = mobile+vcode+"SIGN_SALT_PLACEHOLDER";
        return getMD5(str);
    }

    public static String getVcodeLoginSign(String uid, String mobile,String vcode) {
        String str = uid+mobile+vcode+"SIGN_SALT_PLACEHOLDER";
        return getMD5(str);
    }
}
