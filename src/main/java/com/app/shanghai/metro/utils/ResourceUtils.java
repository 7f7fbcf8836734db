/*
 * Static lookup tables that turn metro line codes, weather descriptions and crowding levels into
 * Android drawable and color resource IDs or short display labels. A line code can come as a bare
 * number such as "1", a zero-padded one such as "01", a suffixed name such as "1号线", a two-letter
 * code ("CF", "PJ") or "99", and each method accepts its own subset of these forms. Every method
 * is static, keeps no state and calls no other method of the class, so callers may use them in any
 * order. Line and weather lookups match by exact, case-sensitive String switch, so a null code
 * throws NullPointerException. Unlisted inputs fall back to 0, to a fixed default resource or, for
 * the text methods, to the input itself.
 */
package com.app.shanghai.metro.utils;

import abc.view.AliPaySignOpenView;

import android.content.Context;

import com.app.shanghai.metro.R;

/**
 * Declares no fields, so nothing is shared between calls. Callers should pick the method whose
 * accepted key forms match the strings they hold, because the methods differ on whether "1", "01",
 * "1号线", "PJ" or "99" are recognised.
 */
public class ResourceUtils {

    /**
     * Resolves a resource by name at run time instead of through a compiled R constant. The name()
     * result of the type argument is passed as the resource type, and the context's own package
     * name is passed as the package. Resources.getIdentifier returns 0 when nothing matches, so
     * callers must check for 0 before using the ID. A null context or type throws
     * NullPointerException here.
     */
    public static int getResource(Context context, AliPaySignOpenView type, String name) {
        return context.getResources().getIdentifier(name, type.name(), context.getPackageName());
    }

    /**
     * Maps a weather description to a drawable ID by exact text match, with many descriptions
     * sharing one icon. nDrawableId starts at 0 and only a matching case overwrites it. Any text
     * outside the list, including an empty string or one with surrounding spaces, returns 0, which
     * is not a usable resource ID and must be checked before setting an image.
     */
    public static int getWeatherIcon(String strWeather) {
        int nDrawableId = 0;
        switch (strWeather) {
            // Range descriptions joined by a hyphen are their own literal keys. For example,
            // "暴雨-大暴雨" and "大暴雨-特大暴雨" both land on icon_heavyrain, the same icon as their
            // single-word parts.
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "暴雨-大暴雨":
            case "大暴雨-特大暴雨":
                nDrawableId = R.drawable.icon_heavyrain;
                break;
            // Only the single term "中雨" reaches this icon. The ranges "小雨-中雨" and "中雨-大雨" are
            // matched elsewhere and map to icon_lightrain and icon_moderaterain.
            case "中雨":
                nDrawableId = R.drawable.icon_middletrain;
                break;
            case "中雪":
            case "小雪-中雪":
                nDrawableId = R.drawable.icon_middlesnow;
                break;
            case "大雪":
            case "中雪-大雪":
                nDrawableId = R.drawable.icon_bigsnow;
                break;
            case "小雨":
            case "小雨-中雨":
                nDrawableId = R.drawable.icon_lightrain;
                break;
            // Twelve labels share icon_cloudy here. Giving one of them its own icon means moving
            // that label out of this group.
            case "多云":
            case "雾":
            case "霾":
            case "飑":
            case "冻雨":
            case "扬沙":
            case "浮尘":
            case "轻雾":
            case "强沙尘暴":
            case "沙尘暴":
            case "龙卷风":
            case "弱高吹雪":
                nDrawableId = R.drawable.icon_cloudy;
                break;
            case "阴":
                nDrawableId = R.drawable.icon_overcast;
                break;
            // "小雪" and "雨夹雪" share icon_snow, while "小雪-中雪" is routed to icon_middlesnow above. A
            // String switch compares whole strings, so the order of these groups does not affect
            // which icon a range gets.
            case "小雪":
            case "雨夹雪":
                nDrawableId = R.drawable.icon_snow;
                break;
            case "晴":
                nDrawableId = R.drawable.icon_sunnyday;
                break;
            case "阵雨":
            case "雷阵雨":
                nDrawableId = R.drawable.icon_thundershower;
                break;
            case "大雨":
            case "大雨-暴雨":
                nDrawableId = R.drawable.icon_moderaterain;
                break;
            case "暴雪":
            case "阵雪":
            case "大雪-暴雪":
                nDrawableId = R.drawable.icon_blizzard;
                break;
            // This longer label needs its own key because matching is on the whole string, not a
            // prefix. Without this case the text would get 0 even though "雷阵雨" is listed above. It
            // returns the same icon_thundershower.
            case "雷阵雨并伴有冰雹":
                nDrawableId = R.drawable.icon_thundershower;
                break;
            // Although it sits after the other groups, it is still matched exactly. It yields
            // icon_moderaterain, the same drawable as "大雨" and "大雨-暴雨".
            case "中雨-大雨":
                nDrawableId = R.drawable.icon_moderaterain;
                break;
        }
        // Returns 0 when no case matched, because there is no default branch to reassign the
        // initial value.
        return nDrawableId;
    }

    public static int getLineNumIcon(String strLineNo) {
        switch (strLineNo) {
            // Both spellings are listed so that callers passing either the bare or the zero-padded
            // number get the same drawable.
            case "1":
            case "01":
                return R.drawable.ic_num_01;
            case "2":
            case "02":
                return R.drawable.ic_num_02;
            case "3":
            case "03":
                return R.drawable.ic_num_03;
            case "4":
            case "04":
                return R.drawable.ic_num_04;
            case "5":
            case "05":
                return R.drawable.ic_num_05;
            case "6":
            case "06":
                return R.drawable.ic_num_06;
            case "7":
            case "07":
                return R.drawable.ic_num_07;
            case "8":
            case "08":
                return R.drawable.ic_num_08;
            case "9":
            case "09":
                return R.drawable.ic_num_09;
            // From 10 upward there is only one spelling, so a padded value such as "010" is not
            // recognised and yields 0.
            case "10":
                return R.drawable.ic_num_10;
            case "11":
                return R.drawable.ic_num_11;
            case "12":
                return R.drawable.ic_num_12;
            case "13":
                return R.drawable.ic_num_13;
            case "14":
                return R.drawable.ic_num_14;
            case "15":
                return R.drawable.ic_num_15;
            case "16":
                return R.drawable.ic_num_16;
            case "17":
                return R.drawable.ic_num_17;
            case "18":
                return R.drawable.ic_num_18;
            // The two-letter codes are case-sensitive. They map to ic_num_cifu and ic_num_pj
            // rather than following the numbered naming pattern.
            case "CF":
                return R.drawable.ic_num_cifu;
            case "PJ":
                return R.drawable.ic_num_pj;
        }
        // Reached by every key not listed above. Callers setting an image should test for this 0.
        return 0;
    }

    /**
     * Parallel to getLineNumIcon with the same keys, but returns the icon_num_* drawables instead
     * of ic_num_*. Unmatched keys, including "99", return 0. Keep the key lists of the two methods
     * equal when adding a line, so that both badge styles cover the same lines.
     */
    public static int getLineNumIconFill(String strLineNo) {
        switch (strLineNo) {
            case "1":
            case "01":
                return R.drawable.icon_num_01;
            case "2":
            case "02":
                return R.drawable.icon_num_02;
            case "3":
            case "03":
                return R.drawable.icon_num_03;
            case "4":
            case "04":
                return R.drawable.icon_num_04;
            case "5":
            case "05":
                return R.drawable.icon_num_05;
            case "6":
            case "06":
                return R.drawable.icon_num_06;
            case "7":
            case "07":
                return R.drawable.icon_num_07;
            case "8":
            case "08":
                return R.drawable.icon_num_08;
            case "9":
            case "09":
                return R.drawable.icon_num_09;
            case "10":
                return R.drawable.icon_num_10;
            case "11":
                return R.drawable.icon_num_11;
            case "12":
                return R.drawable.icon_num_12;
            case "13":
                return R.drawable.icon_num_13;
            case "14":
                return R.drawable.icon_num_14;
            case "15":
                return R.drawable.icon_num_15;
            case "16":
                return R.drawable.icon_num_16;
            case "17":
                return R.drawable.icon_num_17;
            case "18":
                return R.drawable.icon_num_18;
            // Here "CF" maps to icon_num_cf, whereas getLineNumIcon maps it to ic_num_cifu.
            case "CF":
                return R.drawable.icon_num_cf;
            case "PJ":
                return R.drawable.icon_num_pj;

        }
        // Unmatched keys return 0, as in getLineNumIcon.
        return 0;
    }

    public static int getLineSelectColor(String strLineId) {
        // The initial value doubles as the fallback because the switch has no default. The "02"
        // case reassigns this same value.
        int nColorId = R.color.selector_line_color_02;
        switch (strLineId) {
            case "01":
                nColorId = R.color.selector_line_color_01;
                break;
            case "02":
                nColorId = R.color.selector_line_color_02;
                break;
            case "03":
                nColorId = R.color.selector_line_color_03;
                break;
            case "04":
                nColorId = R.color.selector_line_color_04;
                break;
            case "05":
                nColorId = R.color.selector_line_color_05;
                break;
            case "06":
                nColorId = R.color.selector_line_color_06;
                break;
            case "07":
                nColorId = R.color.selector_line_color_07;
                break;
            case "08":
                nColorId = R.color.selector_line_color_08;
                break;
            case "09":
                nColorId = R.color.selector_line_color_09;
                break;
            case "10":
                nColorId = R.color.selector_line_color_10;
                break;
            case "11":
                nColorId = R.color.selector_line_color_11;
                break;
            case "12":
                nColorId = R.color.selector_line_color_12;
                break;
            case "13":
                nColorId = R.color.selector_line_color_13;
                break;
            case "14":
                nColorId = R.color.selector_line_color_14;
                break;
            case "15":
                nColorId = R.color.selector_line_color_15;
                break;
            case "16":
                nColorId = R.color.selector_line_color_16;
                break;
            // "CF" is the only letter code handled, so "PJ" falls back to selector_line_color_02.
            case "CF":
                nColorId = R.color.selector_line_color_cf;
                break;

        }
        // Never returns 0, unlike the badge lookups above, because the fallback is a real
        // resource.
        return nColorId;
    }

    /**
     * Image counterpart of getLineSelectColor with exactly the same key list, returning
     * select_line_head_* drawables. The local is named nColorId but holds a drawable ID. Unmatched
     * keys such as "5" or "PJ" keep the select_line_head_02 starting value.
     */
    public static int getLineSelectImage(String strLineId) {
        int nColorId = R.drawable.select_line_head_02;
        switch (strLineId) {
            case "01":
                nColorId = R.drawable.select_line_head_01;
                break;
            case "02":
                nColorId = R.drawable.select_line_head_02;
                break;
            case "03":
                nColorId = R.drawable.select_line_head_03;
                break;
            case "04":
                nColorId = R.drawable.select_line_head_04;
                break;
            case "05":
                nColorId = R.drawable.select_line_head_05;
                break;
            case "06":
                nColorId = R.drawable.select_line_head_06;
                break;
            case "07":
                nColorId = R.drawable.select_line_head_07;
                break;
            case "08":
                nColorId = R.drawable.select_line_head_08;
                break;
            case "09":
                nColorId = R.drawable.select_line_head_09;
                break;
            case "10":
                nColorId = R.drawable.select_line_head_10;
                break;
            case "11":
                nColorId = R.drawable.select_line_head_11;
                break;
            case "12":
                nColorId = R.drawable.select_line_head_12;
                break;
            case "13":
                nColorId = R.drawable.select_line_head_13;
                break;
            case "14":
                nColorId = R.drawable.select_line_head_14;
                break;
            case "15":
                nColorId = R.drawable.select_line_head_15;
                break;
            case "16":
                nColorId = R.drawable.select_line_head_16;
                break;
            case "CF":
                nColorId = R.drawable.select_line_head_cf;
                break;
        }
        // Never 0, because the starting value is a real drawable and no branch clears it.
        return nColorId;
    }


    //获取线路颜色
    public static int getLineColor(String strLineNo) {
        int nLineColor;
        switch (strLineNo) {
            case "1":
            case "01":
            case "1号线":
                nLineColor = R.color.line_color_01;
                break;
            case "2":
            case "02":
            case "2号线":
            default:
                nLineColor = R.color.line_color_02;
                break;
            case "3":
            case "03":
            case "3号线":
                nLineColor = R.color.line_color_03;
                break;
            case "4":
            case "04":
            case "4号线":
                nLineColor = R.color.line_color_04;
                break;
            case "5":
            case "05":
            case "5号线":
                nLineColor = R.color.line_color_05;
                break;
            case "6":
            case "06":
            case "6号线":
                nLineColor = R.color.line_color_06;
                break;
            case "7":
            case "07":
            case "7号线":
                nLineColor = R.color.line_color_07;
                break;
            case "8":
            case "08":
            case "8号线":
                nLineColor = R.color.line_color_08;
                break;
            case "9":
            case "09":
            case "9号线":
                nLineColor = R.color.line_color_09;
                break;
            case "10":
            case "10号线":
                nLineColor = R.color.line_color_10;
                break;
            case "11":
            case "11号线":
                nLineColor = R.color.line_color_11;
                break;
            case "12":
            case "12号线":
                nLineColor = R.color.line_color_12;
                break;
            case "13":
            case "13号线":
                nLineColor = R.color.line_color_13;
                break;
            case "14":
            case "14号线":
                nLineColor = R.color.line_color_14;
                break;
            case "15":
            case "15号线":
                nLineColor = R.color.line_color_15;
                break;
            case "16":
            case "16号线":
                nLineColor = R.color.line_color_16;
                break;
            case "17":
            case "17号线":
                nLineColor = R.color.line_color_17;
                break;
            case "18":
            case "18号线":
                nLineColor = R.color.line_color_18;
                break;
            // Letter codes share a branch with their Chinese full names, so either form from a
            // data source gives the same color.
            case "CF":
            case "磁浮线":
                nLineColor = R.color.line_color_cf;
                break;
            case "PJ":
            case "浦江线":
                nLineColor = R.color.line_color_pj;
                break;
            // "99" is the only key whose result is not a line color. It selects transit_color, and
            // getLineImage maps the same code to ic_transit.
            case "99":
                nLineColor = R.color.transit_color;
                break;
        }
        return nLineColor;
    }


    //获取线路轻色
    public static int getLineLightColor(String strLineNo) {
        // Returns the pale variant of a line color for the zero-padded codes "01" to "18", "CF",
        // "PJ" and their Chinese names. Unpadded numbers such as "5", suffixed names such as
        // "5号线", and "99" are not listed, so they keep the line_color_light_02 starting value.
        int nLineColor = R.color.line_color_light_02;
        switch (strLineNo) {
            case "01":
                nLineColor = R.color.line_color_light_01;
                break;
            case "02":
                nLineColor = R.color.line_color_light_02;
                break;
            case "03":
                nLineColor = R.color.line_color_light_03;
                break;
            case "04":
                nLineColor = R.color.line_color_light_04;
                break;
            case "05":
                nLineColor = R.color.line_color_light_05;
                break;
            case "06":
                nLineColor = R.color.line_color_light_06;
                break;
            case "07":
                nLineColor = R.color.line_color_light_07;
                break;
            case "08":
                nLineColor = R.color.line_color_light_08;
                break;
            case "09":
                nLineColor = R.color.line_color_light_09;
                break;
            case "10":
                nLineColor = R.color.line_color_light_10;
                break;
            case "11":
                nLineColor = R.color.line_color_light_11;
                break;
            case "12":
                nLineColor = R.color.line_color_light_12;
                break;
            case "13":
                nLineColor = R.color.line_color_light_13;
                break;
            case "14":
                nLineColor = R.color.line_color_light_14;
                break;
            case "15":
                nLineColor = R.color.line_color_light_15;
                break;
            case "16":
                nLineColor = R.color.line_color_light_16;
                break;
            case "17":
                nLineColor = R.color.line_color_light_17;
                break;
            case "18":
                nLineColor = R.color.line_color_light_18;
                break;
            case "磁浮线":
            case "CF":
                nLineColor = R.color.line_color_light_cf;
                break;
            // For PJ this returns line_color_pj, the same resource getLineColor gives, rather than
            // one from the line_color_light_* set.
            case "浦江线":
            case "PJ":
                nLineColor = R.color.line_color_pj;
                break;
        }
        return nLineColor;
    }

    //获取线路图标
    public static int getLineImage(String strLineNo) {
        int nLineImage;
        switch (strLineNo) {
            case "01":
            case "1":
                nLineImage = R.drawable.ic_bus_01;
                break;
            case "2":
            case "02":
            // The default branch makes the assignment complete, so nLineImage needs no initial
            // value. Unmatched keys such as "1号线" end up here.
            default:
                nLineImage = R.drawable.ic_bus_02;
                break;
            case "3":
            case "03":
                nLineImage = R.drawable.ic_bus_03;
                break;
            case "04":
            case "4":
                nLineImage = R.drawable.ic_bus_04;
                break;
            case "5":
            case "05":
                nLineImage = R.drawable.ic_bus_05;
                break;
            case "6":
            case "06":
                nLineImage = R.drawable.ic_bus_06;
                break;
            case "07":
            case "7":
                nLineImage = R.drawable.ic_bus_07;
                break;
            case "8":
            case "08":
                nLineImage = R.drawable.ic_bus_08;
                break;
            case "9":
            case "09":
                nLineImage = R.drawable.ic_bus_09;
                break;
            case "10":
                nLineImage = R.drawable.ic_bus_10;
                break;
            case "11":
                nLineImage = R.drawable.ic_bus_11;
                break;
            case "12":
                nLineImage = R.drawable.ic_bus_12;
                break;
            case "13":
                nLineImage = R.drawable.ic_bus_13;
                break;
            case "14":
                nLineImage = R.drawable.ic_bus_14;
                break;
            case "15":
                nLineImage = R.drawable.ic_bus_15;
                break;
            case "16":
                nLineImage = R.drawable.ic_bus_16;
                break;
            case "17":
                nLineImage = R.drawable.ic_bus_17;
                break;
            case "18":
                nLineImage = R.drawable.ic_bus_18;
                break;
            // "CF" maps to ic_bus_cifu. "99", further down, maps to ic_transit, the only image
            // here that is not tied to a line.
            case "CF":
                nLineImage = R.drawable.ic_bus_cifu;
                break;
            case "99":
                nLineImage = R.drawable.ic_transit;
                break;
            case "PJ":
                nLineImage = R.drawable.ic_bus_pj;
                break;

        }
        return nLineImage;
    }


    //跟换 1 - 01,2 - 02 ... 11- 11 12-12
    public static String getLineNo(String strLineNo) {
        // Normalises a line code for display. Padded numbers lose their leading zero ("07" gives
        // "7"), 10 to 18 come back unchanged, and "CF" and "PJ" become the single characters "磁"
        // and "浦". Any other string, such as "99" or "1号线", is returned unchanged by the default
        // branch. The result equals getLineIntTrain's for every input.
        String strLineshowNo;
        switch (strLineNo) {
            case "1":
            case "01":
                strLineshowNo = "1";
                break;
            case "2":
            case "02":
                strLineshowNo = "2";
                break;
            case "3":
            case "03":
                strLineshowNo = "3";
                break;
            case "4":
            case "04":
                strLineshowNo = "4";
                break;
            case "5":
            case "05":
                strLineshowNo = "5";
                break;
            case "6":
            case "06":
                strLineshowNo = "6";
                break;
            case "7":
            case "07":
                strLineshowNo = "7";
                break;
            case "8":
            case "08":
                strLineshowNo = "8";
                break;
            case "9":
            case "09":
                strLineshowNo = "9";
                break;
            // The cases from 10 to 18 return their input unchanged, exactly as the default branch
            // would.
            case "10":
                strLineshowNo = "10";
                break;
            case "11":
                strLineshowNo = "11";
                break;
            case "12":
                strLineshowNo = "12";
                break;
            case "13":
                strLineshowNo = "13";
                break;
            case "14":
                strLineshowNo = "14";
                break;
            case "15":
                strLineshowNo = "15";
                break;
            case "16":
                strLineshowNo = "16";
                break;
            case "17":
                strLineshowNo = "17";
                break;
            case "18":
                strLineshowNo = "18";
                break;
            case "CF":
                strLineshowNo = "磁";
                break;
            case "PJ":
                strLineshowNo = "浦";
                break;
            // Passes unrecognised codes through untouched instead of failing, so a non-null input
            // never yields null.
            default:
                strLineshowNo = strLineNo;
                break;
        }
        return strLineshowNo;
    }



    //列车到站颜色
    public static int getTrainLineColor(String strLineNo) {
        int nLineColor;
        switch (strLineNo) {
            case "1":
            case "01":
            case "99":
            default:
                nLineColor = R.color.line_color_arrive_01;
                break;
            case "2":
            case "02":
                nLineColor = R.color.line_color_arrive_02;
                break;
            case "3":
            case "03":
                nLineColor = R.color.line_color_arrive_03;
                break;
            case "4":
            case "04":
                nLineColor = R.color.line_color_arrive_04;
                break;
            case "5":
            case "05":
                nLineColor = R.color.line_color_arrive_05;
                break;
            case "6":
            case "06":
                nLineColor = R.color.line_color_arrive_06;
                break;
            case "7":
            case "07":
                nLineColor = R.color.line_color_arrive_07;
                break;
            case "8":
            case "08":
                nLineColor = R.color.line_color_arrive_08;
                break;
            case "9":
            case "09":
                nLineColor = R.color.line_color_arrive_09;
                break;
            case "10":
                nLineColor = R.color.line_color_arrive_10;
                break;
            case "11":
                nLineColor = R.color.line_color_arrive_11;
                break;
            case "12":
                nLineColor = R.color.line_color_arrive_12;
                break;
            case "13":
                nLineColor = R.color.line_color_arrive_13;
                break;
            case "14":
                nLineColor = R.color.line_color_arrive_14;
                break;
            case "15":
                nLineColor = R.color.line_color_arrive_15;
                break;
            case "16":
                nLineColor = R.color.line_color_arrive_16;
                break;
            case "17":
                nLineColor = R.color.line_color_arrive_17;
                break;

            case "18":
                nLineColor = R.color.line_color_arrive_18;
                break;
            case "CF":
                nLineColor = R.color.line_color_arrive_cf;
                break;
            case "PJ":
                nLineColor = R.color.line_color_arrive_pj;
                break;
        }
        return nLineColor;
    }


    //到站图标
    public static int getTrainLineImage(String strLineNo) {
        int nLineImage;
        switch (strLineNo) {
            case "01":
            case "1":
            case "99":
            default:
                nLineImage = R.drawable.ic_01_arrive;
                break;
            case "2":
            case "02":
                nLineImage = R.drawable.ic_02_arrive;
                break;
            case "3":
            case "03":
                nLineImage = R.drawable.ic_03_arrive;
                break;
            case "4":
            case "04":
                nLineImage = R.drawable.ic_04_arrive;
                break;
            case "5":
            case "05":
                nLineImage = R.drawable.ic_05_arrive;
                break;
            case "6":
            case "06":
                nLineImage = R.drawable.ic_06_arrive;
                break;
            case "7":
            case "07":
                nLineImage = R.drawable.ic_07_arrive;
                break;
            case "8":
            case "08":
                nLineImage = R.drawable.ic_08_arrive;
                break;
            case "9":
            case "09":
                nLineImage = R.drawable.ic_09_arrive;
                break;
            case "10":
                nLineImage = R.drawable.ic_10_arrive;
                break;
            case "11":
                nLineImage = R.drawable.ic_11_arrive;
                break;
            case "12":
                nLineImage = R.drawable.ic_12_arrive;
                break;
            case "13":
                nLineImage = R.drawable.ic_13_arrive;
                break;
            case "14":
                nLineImage = R.drawable.ic_14_arrive;
                break;
            case "15":
                nLineImage = R.drawable.ic_15_arrive;
                break;
            case "16":
                nLineImage = R.drawable.ic_16_arrive;
                break;
            case "17":
                nLineImage = R.drawable.ic_17_arrive;
                break;

            case "18":
                nLineImage = R.drawable.ic_18_arrive;
                break;
            case "CF":
                nLineImage = R.drawable.ic_cf_arrive;
                break;
            case "PJ":
                nLineImage = R.drawable.ic_pj_arrive;
                break;
        }
        // Always assigned, because the default branch covers every key not listed.
        return nLineImage;
    }


    //换乘列车的颜色
    public static int getTrainTransportLineColor(String strLineNo) {
        // Gives the same arrive colors as getTrainLineColor, but uses a preset value instead of a
        // default branch. nLineColor starts as line_color_arrive_01, and "1", "01" and "99" break
        // without touching it. Keys with no case, such as "19", also keep that preset, so the two
        // methods return identical results for every input.
        int nLineColor = R.color.line_color_arrive_01;
        switch (strLineNo) {
            // These three keys rely on the preset value. Their empty branch gives the same result
            // an unlisted key would.
            case "1":
            case "01":
            case "99":
                break;
            case "2":
            case "02":
                nLineColor = R.color.line_color_arrive_02;
                break;
            case "3":
            case "03":
                nLineColor = R.color.line_color_arrive_03;
                break;
            case "4":
            case "04":
                nLineColor = R.color.line_color_arrive_04;
                break;
            case "5":
            case "05":
                nLineColor = R.color.line_color_arrive_05;
                break;
            case "6":
            case "06":
                nLineColor = R.color.line_color_arrive_06;
                break;
            case "7":
            case "07":
                nLineColor = R.color.line_color_arrive_07;
                break;
            case "8":
            case "08":
                nLineColor = R.color.line_color_arrive_08;
                break;
            case "9":
            case "09":
                nLineColor = R.color.line_color_arrive_09;
                break;
            case "10":
                nLineColor = R.color.line_color_arrive_10;
                break;
            case "11":
                nLineColor = R.color.line_color_arrive_11;
                break;
            case "12":
                nLineColor = R.color.line_color_arrive_12;
                break;
            case "13":
                nLineColor = R.color.line_color_arrive_13;
                break;
            case "14":
                nLineColor = R.color.line_color_arrive_14;
                break;
            case "15":
                nLineColor = R.color.line_color_arrive_15;
                break;
            case "16":
                nLineColor = R.color.line_color_arrive_16;
                break;
            case "17":
                nLineColor = R.color.line_color_arrive_17;
                break;

            case "18":
                nLineColor = R.color.line_color_arrive_18;
                break;
            case "CF":
                nLineColor = R.color.line_color_arrive_cf;
                break;
            case "PJ":
                nLineColor = R.color.line_color_arrive_pj;
                break;


        }
        return nLineColor;
    }


    //线路编号显示文字
    public static String getLineInt(String strLineNo) {
        // Turns a line code into display text. Padded numbers 1 to 9 lose their zero, "10" to "16"
        // are returned as given, "CF" gives "磁浮" and "PJ" gives "浦江线". "17" and "18" have no case
        // here but still come back unchanged through the default. Compared with getLineNo, only
        // the CF and PJ labels differ.
        String strLineshowNo;
        switch (strLineNo) {
            case "1":
            case "01":
                strLineshowNo = "1";
                break;
            case "2":
            case "02":
                strLineshowNo = "2";
                break;
            case "3":
            case "03":
                strLineshowNo = "3";
                break;
            case "4":
            case "04":
                strLineshowNo = "4";
                break;
            case "5":
            case "05":
                strLineshowNo = "5";
                break;
            case "6":
            case "06":
                strLineshowNo = "6";
                break;
            case "7":
            case "07":
                strLineshowNo = "7";
                break;
            case "8":
            case "08":
                strLineshowNo = "8";
                break;
            case "9":
            case "09":
                strLineshowNo = "9";
                break;
            case "10":
                strLineshowNo = "10";
                break;
            case "11":
                strLineshowNo = "11";
                break;
            case "12":
                strLineshowNo = "12";
                break;
            case "13":
                strLineshowNo = "13";
                break;
            case "14":
                strLineshowNo = "14";
                break;
            case "15":
                strLineshowNo = "15";
                break;
            case "16":
                strLineshowNo = "16";
                break;

            // The two letter codes get longer labels than in getLineNo. The PJ label ends with 线
            // but the CF label does not, so callers that add a suffix see different endings for
            // the two.
            case "CF":
                strLineshowNo = "磁浮";
                break;
            case "PJ":
                strLineshowNo = "浦江线";
                break;
            // Unknown codes are returned as given. A null input never gets here, because the
            // switch throws first.
            default:
                strLineshowNo = strLineNo;
                break;
        }
        return strLineshowNo;
    }



    //列车线路编号显示文字
    public static String getLineIntTrain(String strLineNo) {
        // Display text for train views, returning exactly what getLineNo returns for every input.
        // Padded numbers 1 to 9 lose their zero, 10 to 18 are returned as given, "CF" and "PJ"
        // become "磁" and "浦", and other strings pass through unchanged.
        String strLineshowNo;
        switch (strLineNo) {
            case "1":
            case "01":
                strLineshowNo = "1";
                break;
            case "2":
            case "02":
                strLineshowNo = "2";
                break;
            case "3":
            case "03":
                strLineshowNo = "3";
                break;
            case "4":
            case "04":
                strLineshowNo = "4";
                break;
            case "5":
            case "05":
                strLineshowNo = "5";
                break;
            case "6":
            case "06":
                strLineshowNo = "6";
                break;
            case "7":
            case "07":
                strLineshowNo = "7";
                break;
            case "8":
            case "08":
                strLineshowNo = "8";
                break;
            case "9":
            case "09":
                strLineshowNo = "9";
                break;
            case "10":
                strLineshowNo = "10";
                break;
            case "11":
                strLineshowNo = "11";
                break;
            case "12":
                strLineshowNo = "12";
                break;
            case "13":
                strLineshowNo = "13";
                break;
            case "14":
                strLineshowNo = "14";
                break;
            case "15":
                strLineshowNo = "15";
                break;
            case "16":
                strLineshowNo = "16";
                break;

            case "17":

                strLineshowNo = "17";
                break;
            case "18":

                strLineshowNo = "18";
                break;

            // For example, "PJ" yields "浦" here, while getLineInt("PJ") yields "浦江线".
            case "CF":
                strLineshowNo = "磁";
                break;
            case "PJ":
                strLineshowNo = "浦";
                break;
            default:
                strLineshowNo = strLineNo;
                break;
        }
        return strLineshowNo;
    }



    //跟换 1 - 1号线,2 - 2号线 ... 11- 11号线 12-12号线
    public static String getLineName(String strLineNo) {
        // Builds a full line name in two steps. First the switch reduces the code to its plain
        // number, or to a full name for the two letter codes. Then the return appends "号线" to
        // everything except an exact "CF" or "PJ". For example, "05" becomes "5" and then "5号线",
        // "CF" becomes "磁浮线" with nothing added, and an unknown code such as "99" passes through
        // the default and still gets the suffix, giving "99号线".
        String strLineshowNo;

        switch (strLineNo) {

            case "01":
            case "1":
                strLineshowNo = "1";
                break;
            case "2":
            case "02":
                strLineshowNo = "2";
                break;
            case "3":
            case "03":
                strLineshowNo = "3";
                break;
            case "4":
            case "04":
                strLineshowNo = "4";
                break;
            case "5":
            case "05":
                strLineshowNo = "5";
                break;
            case "6":
            case "06":
                strLineshowNo = "6";
                break;
            case "7":
            case "07":
                strLineshowNo = "7";
                break;
            case "8":
            case "08":
                strLineshowNo = "8";
                break;
            case "9":
            case "09":
                strLineshowNo = "9";
                break;
            case "10":
                strLineshowNo = "10";
                break;
            case "11":
                strLineshowNo = "11";
                break;
            case "12":
                strLineshowNo = "12";
                break;
            case "13":
                strLineshowNo = "13";
                break;

            case "14":
                strLineshowNo = "14";
                break;
            case "15":
                strLineshowNo = "15";
                break;
            case "16":
                strLineshowNo = "16";
                break;

            case "17":
                strLineshowNo = "17";
                break;

            case "18":
                strLineshowNo = "18";
                break;
            case "CF":
                strLineshowNo = "磁浮线";
                break;
            case "PJ":
                strLineshowNo = "浦江线";
                break;
            default:
                strLineshowNo = strLineNo;
                break;

        }
        // The suffix check tests the original argument, not strLineshowNo, so it must list the
        // same codes as the switch cases that already produce a full name. strLineNo cannot be
        // null here, because the switch would already have thrown.
        if (strLineNo.equals("CF") || strLineNo.equals("PJ")) {
            return strLineshowNo;
        } else {
            return strLineshowNo + "号线";
        }
    }




    //满载显示
    public static int getFullLoad(int loadLevel) {
        // Maps a crowding level to an ic_manzai* drawable. Levels 1 to 7 each pick their own
        // image. Every other int, including 0, negatives and values of 8 or more, keeps the
        // starting ic_manzai1, so out-of-range data displays as level 1 instead of failing.
        int loadRes = R.drawable.ic_manzai1;
        switch (loadLevel) {
            // This case reassigns the value already set above, so level 1 gives the same result it
            // would without it.
            case 1:
                loadRes = R.drawable.ic_manzai1;
                break;
            case 2:
                loadRes = R.drawable.ic_manzai2;
                break;
            case 3:
                loadRes = R.drawable.ic_manzai3;
                break;
            case 4:
                loadRes = R.drawable.ic_manzai4;
                break;
            case 5:
                loadRes = R.drawable.ic_manzai5;
                break;
            case 6:
                loadRes = R.drawable.ic_manzai6;
                break;
            case 7:
                loadRes = R.drawable.ic_manzai7;
                break;
        }
        return loadRes;


    }


    //已约满载显示
    public static int getFullLoadReserve(int loadLevel) {
        // Reserved-state counterpart of getFullLoad with the same level handling. Levels 1 to 7
        // select ic_manzaiN_reserve, and any other value, for example 0 or 9, returns
        // ic_manzai1_reserve. For any given level, the two methods pick images with the same level
        // number.
        int loadRes = R.drawable.ic_manzai1_reserve;
        switch (loadLevel) {
            case 1:
                loadRes = R.drawable.ic_manzai1_reserve;
                break;
            case 2:
                loadRes = R.drawable.ic_manzai2_reserve;
                break;
            case 3:
                loadRes = R.drawable.ic_manzai3_reserve;
                break;
            case 4:
                loadRes = R.drawable.ic_manzai4_reserve;
                break;
            case 5:
                loadRes = R.drawable.ic_manzai5_reserve;
                break;
            case 6:
                loadRes = R.drawable.ic_manzai6_reserve;
                break;
            case 7:
                loadRes = R.drawable.ic_manzai7_reserve;
                break;


        }
        return loadRes;


    }

    //到站*的颜色值
    public static int getLineArriveColor(String strColorId) {
        // Despite the arrive wording in its comment, returns the plain line_color_* resources used
        // by getLineColor. It accepts padded and unpadded numbers for 1 to 9, two-digit numbers to
        // 18 and "CF", with line_color_02 as the starting value. "PJ", "99" and suffixed names
        // like "3号线" have no case here and return line_color_02, where getLineColor gives
        // line_color_pj, transit_color and line_color_03.
        int colorResID = R.color.line_color_02;
        switch (strColorId) {
            case "2":
            case "02":
                colorResID = R.color.line_color_02;
                break;
            case "1":
            case "01":
                colorResID = R.color.line_color_01;
                break;
            case "3":
            case "03":
                colorResID = R.color.line_color_03;
                break;
            case "4":
            case "04":
                colorResID = R.color.line_color_04;
                break;
            case "5":
            case "05":
                colorResID = R.color.line_color_05;
                break;
            case "6":
            case "06":
                colorResID = R.color.line_color_06;
                break;
            case "7":
            case "07":
                colorResID = R.color.line_color_07;
                break;
            case "8":
            case "08":
                colorResID = R.color.line_color_08;
                break;
            case "9":
            case "09":
                colorResID = R.color.line_color_09;
                break;
            case "10":
                colorResID = R.color.line_color_10;
                break;
            case "11":
                colorResID = R.color.line_color_11;
                break;
            case "12":
                colorResID = R.color.line_color_12;
                break;
            case "13":
                colorResID = R.color.line_color_13;
                break;
            case "14":
                colorResID = R.color.line_color_14;
                break;
            case "15":
                colorResID = R.color.line_color_15;
                break;
            case "16":
                colorResID = R.color.line_color_16;
                break;
            case "17":
                colorResID = R.color.line_color_17;
                break;
            case "18":
                colorResID = R.color.line_color_18;
                break;
            case "CF":
                colorResID = R.color.line_color_cf;
                break;
        }
        return colorResID;
    }



    //获取可预约到站提醒颜色
    public static int getTrainLineRemindColor(String strLineNo) {
        int nLineColor;
        switch (strLineNo) {
            case "1":
            case "01":
            case "99":
            default:
                nLineColor = R.color.line_color_remind_01;
                break;
            case "2":
            case "02":
                nLineColor = R.color.line_color_remind_02;
                break;
            case "3":
            case "03":
                nLineColor = R.color.line_color_remind_03;
                break;
            case "4":
            case "04":
                nLineColor = R.color.line_color_remind_04;
                break;
            case "5":
            case "05":
                nLineColor = R.color.line_color_remind_05;
                break;
            case "6":
            case "06":
                nLineColor = R.color.line_color_remind_06;
                break;
            case "7":
            case "07":
                nLineColor = R.color.line_color_remind_07;
                break;
            case "8":
            case "08":
                nLineColor = R.color.line_color_remind_08;
                break;
            case "9":
            case "09":
                nLineColor = R.color.line_color_remind_09;
                break;
            case "10":
                nLineColor = R.color.line_color_remind_10;
                break;
            case "11":
                nLineColor = R.color.line_color_remind_11;
                break;
            case "12":
                nLineColor = R.color.line_color_remind_12;
                break;
            case "13":
                nLineColor = R.color.line_color_remind_13;
                break;
            case "14":
                nLineColor = R.color.line_color_remind_14;
                break;
            case "15":
                nLineColor = R.color.line_color_remind_15;
                break;
            case "16":
                nLineColor = R.color.line_color_remind_16;
                break;
            case "17":
                nLineColor = R.color.line_color_remind_17;
                break;

            case "18":
                nLineColor = R.color.line_color_remind_18;
                break;
            case "CF":
                nLineColor = R.color.line_color_remind_cf;
                break;
            case "PJ":
                nLineColor = R.color.line_color_remind_pj;
                break;
        }
        return nLineColor;
    }

    //获取可预约到站提醒图片
    public static int getTrainLineRemindImage(String strLineNo, int nState) {
        // Chooses a reminder drawable from two inputs: the switch selects the line and nState
        // selects the variant. For the matched line, state 1 gives ic_arrive_NN_1 and state 2
        // gives ic_arrive_NN_2. Any other state gives ic_arrive_01_1, whatever the line. For
        // example, ("5", 2) returns ic_arrive_05_2, ("5", 0) returns ic_arrive_01_1, and ("99", 2)
        // reaches the default and returns ic_arrive_01_2.
        int nLineImage;
        switch (strLineNo) {
            case "01":
            case "1":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_01_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_01_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "2":
            case "02":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_02_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_02_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "3":
            case "03":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_03_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_03_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "4":
            case "04":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_04_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_04_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "05":
            case "5":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_05_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_05_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "6":
            case "06":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_06_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_06_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "7":
            case "07":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_07_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_07_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "8":
            case "08":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_08_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_08_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "9":
            case "09":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_09_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_09_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "10":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_10_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_10_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "11":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_11_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_11_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "12":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_12_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_12_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "13":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_13_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_13_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "14":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_14_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_14_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "15":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_15_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_15_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "16":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_16_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_16_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "17":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_17_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_17_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "18":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_18_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_18_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "CF":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_cf_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_cf_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            case "PJ":
                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_pj_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_pj_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
            default:

                if (nState == 1) {
                    nLineImage = R.drawable.ic_arrive_01_1;
                } else if (nState == 2) {
                    nLineImage = R.drawable.ic_arrive_01_2;
                } else {
                    nLineImage = R.drawable.ic_arrive_01_1;
                }
                break;
        }
        // Every branch assigns nLineImage on all three state paths, so it is always set before
        // returning.
        return nLineImage;
    }



    //到站显示已到图片
    public static int getTrainLineImageArrive(String strLineNo) {
        int nLineImage;
        switch (strLineNo) {
            case "01":
            case "1":
            case "99":
            default:
                nLineImage = R.drawable.ic_01_arrived;
                break;
            case "2":
            case "02":
                nLineImage = R.drawable.ic_02_arrived;
                break;
            case "3":
            case "03":
                nLineImage = R.drawable.ic_03_arrived;
                break;
            case "4":
            case "04":
                nLineImage = R.drawable.ic_04_arrived;
                break;
            case "5":
            case "05":
                nLineImage = R.drawable.ic_05_arrived;
                break;
            case "6":
            case "06":
                nLineImage = R.drawable.ic_06_arrived;
                break;
            case "7":
            case "07":
                nLineImage = R.drawable.ic_07_arrived;
                break;
            case "8":
            case "08":
                nLineImage = R.drawable.ic_08_arrived;
                break;
            case "9":
            case "09":
                nLineImage = R.drawable.ic_09_arrived;
                break;
            case "10":
                nLineImage = R.drawable.ic_10_arrived;
                break;
            case "11":
                nLineImage = R.drawable.ic_11_arrived;
                break;
            case "12":
                nLineImage = R.drawable.ic_12_arrived;
                break;
            case "13":
                nLineImage = R.drawable.ic_13_arrived;
                break;
            case "14":
                nLineImage = R.drawable.ic_14_arrived;
                break;
            case "15":
                nLineImage = R.drawable.ic_15_arrived;
                break;
            case "16":
                nLineImage = R.drawable.ic_16_arrived;
                break;
            case "17":
                nLineImage = R.drawable.ic_17_arrived;
                break;

            case "18":
                nLineImage = R.drawable.ic_18_arrived;
                break;
            case "CF":
                nLineImage = R.drawable.ic_cf_arrived;
                break;
            case "PJ":
                nLineImage = R.drawable.ic_pj_arrived;
                break;
        }
        return nLineImage;
    }


    //到站显示普通图片
    public static int getTrainLineImageNomal(String strLineNo) {
        int nLineImage;
        switch (strLineNo) {
            case "01":
            case "1":
            case "99":
            default:
                nLineImage = R.drawable.ic_01_arrive;
                break;
            case "2":
            case "02":
                nLineImage = R.drawable.ic_02_arrive;
                break;
            case "3":
            case "03":
                nLineImage = R.drawable.ic_03_arrive;
                break;
            case "4":
            case "04":
                nLineImage = R.drawable.ic_04_arrive;
                break;
            case "5":
            case "05":
                // One of only three lines here that use a noarrive drawable. The other lines keep
                // the ic_NN_arrive image shared with getTrainLineImage.
                nLineImage = R.drawable.ic_05_noarrive;
                break;
            case "6":
            case "06":
                nLineImage = R.drawable.ic_06_arrive;
                break;
            case "7":
            case "07":
                nLineImage = R.drawable.ic_07_arrive;
                break;
            case "8":
            case "08":
                nLineImage = R.drawable.ic_08_arrive;
                break;
            case "9":
            case "09":
                nLineImage = R.drawable.ic_09_arrive;
                break;
            case "10":
                nLineImage = R.drawable.ic_10_noarrive;
                break;
            case "11":
                nLineImage = R.drawable.ic_11_noarrive;
                break;
            case "12":
                nLineImage = R.drawable.ic_12_arrive;
                break;
            case "13":
                nLineImage = R.drawable.ic_13_arrive;
                break;
            case "14":
                nLineImage = R.drawable.ic_14_arrive;
                break;
            case "15":
                nLineImage = R.drawable.ic_15_arrive;
                break;
            case "16":
                nLineImage = R.drawable.ic_16_arrive;
                break;
            case "17":
                nLineImage = R.drawable.ic_17_arrive;
                break;

            case "18":
                nLineImage = R.drawable.ic_18_arrive;
                break;
            case "CF":
                nLineImage = R.drawable.ic_cf_arrive;
                break;
            case "PJ":
                nLineImage = R.drawable.ic_pj_arrive;
                break;
        }
        // Always assigned, because the default branch covers all unlisted keys.
        return nLineImage;
    }

}
