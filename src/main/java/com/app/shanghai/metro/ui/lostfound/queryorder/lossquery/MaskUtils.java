/*
 * Masks personal data for display; both methods return "" for null.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

public class MaskUtils {
    public static String maskPhone(String phone){
        if (phone==null) return "";
        if ("".equals(phone)) return phone;
        if (phone.length()!=11) return phone;
        // An 11-digit number keeps its first three and last four digits, so "12345678901" becomes
        // "123****8901"; other lengths are returned unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");//分组捕获
    }
    public static String maskName(String realName){
        if (realName==null) return "";
        String starName="";
        char[] chars = realName.toCharArray();
        if (chars.length==1){starName=realName;}
        if (chars.length==2){starName=realName.replaceFirst(realName.substring(1), "*");}
        if (chars.length>2){
            // The middle characters collapse into a single star: "abc" gives "a*c", "ab" gives
            // "a*", and "a" stays "a".
            starName=realName.replaceFirst(realName.substring(1,chars.length-1), "*");
        }
        return starName;
    }
}
