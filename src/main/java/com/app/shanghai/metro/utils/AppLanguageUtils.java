/*
 * Chooses and applies the app's display language, limited to "zh" or "en". getCurrentLanguage
 * reads the saved preference and falls back to the system locale. changeAppLanguage rewrites a
 * context's resources in place. attachBaseContext builds a separate localized context for an
 * activity. "none" and an empty value both mean automatic, and both apply methods then leave the
 * context alone.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * The app's display language, "zh" or "en". The choice saved under "language" wins; without one
 * the system language decides (Chinese gives "zh", anything else "en").
 */
public class AppLanguageUtils {

    public static final String CHINESE = "zh";
    public static final String ENGLISH = "en";

    /** "zh" or "en": the saved language, else the system's. */
    public static String getCurrentLanguage() {
        String lan = SharePreferenceUtils.getString(SharePreferenceKey.LANGUAGE);
        // "none" is the stored value for automatic, so it is treated like no saved value.
        if (TextUtils.isEmpty(lan) || "none".equals(lan)) {
            lan = Locale.getDefault().getLanguage();
        }
        // Any language starting with "zh" counts as Chinese. A saved value of "" on a phone set to
        // Chinese gives "zh", and on a phone set to French gives "en".
        return lan != null && lan.startsWith(CHINESE) ? CHINESE : ENGLISH;
    }

    private static Locale toLocale(String language) {
        // Only "zh" gives Chinese. Any other value, including unexpected text, gives English.
        return CHINESE.equals(language) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
    }

    /**
     * Switches the context's resources to the language ("zh" or "en"); an empty language or "none"
     * (automatic) keeps the system one.
     */
    @SuppressWarnings("deprecation")
    public static void changeAppLanguage(Context context, String newLanguage) {
        if (TextUtils.isEmpty(newLanguage) || "none".equals(newLanguage)) {
            return;
        }
        Locale locale = toLocale(newLanguage);
        // setDefault changes the JVM-wide default locale, which also affects date and number
        // formatting everywhere in the process.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        DisplayMetrics dm = resources.getDisplayMetrics();
        // updateConfiguration changes this Resources object in place, so views inflated earlier
        // keep their old strings until they are recreated.
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * A context whose resources use the language, for Activity.attachBaseContext; an empty
     * language gives the context back unchanged.
     */
    public static Context attachBaseContext(Context context, String language) {
        if (TextUtils.isEmpty(language) || "none".equals(language)) {
            return context;
        }
        Locale locale = toLocale(language);
        // The configuration is copied first so that the original context's configuration object is
        // not modified.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // createConfigurationContext returns a new context and leaves the one passed in unchanged.
        return context.createConfigurationContext(configuration);
    }
}
