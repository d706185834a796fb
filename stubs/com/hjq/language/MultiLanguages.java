package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Stand-in for MultiLanguages (no registry serves it): the language the user chose in the app,
 * kept in SharedPreferences, applied to Locale.getDefault(), to the application's resources and to
 * each activity's context through attach.
 */
public class MultiLanguages {

    private static final String PREFERENCES = "multi_languages";
    private static final String KEY_LANGUAGE = "language";

    private static Application application;

    /**
     * Makes the saved language, if any, the default Locale.
     */
    public static void init(Application app) {
        application = app;
        Locale saved = savedLanguage(app);
        if (saved != null) {
            Locale.setDefault(saved);
        }
    }

    /**
     * A context whose configuration uses the saved language; base itself when none is saved.
     */
    public static Context attach(Context base) {
        Locale saved = savedLanguage(base);
        if (saved == null) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(saved);
        return base.createConfigurationContext(config);
    }

    /**
     * The saved language, else the system's default Locale.
     */
    public static Locale getAppLanguage() {
        Locale saved = application == null ? null : savedLanguage(application);
        return saved != null ? saved : Locale.getDefault();
    }

    /**
     * Remembers locale across starts, makes it the default Locale and applies it to the
     * application's resources. Activities started afterwards pick it up through attach.
     */
    public static void setAppLanguage(Context context, Locale locale) {
        preferences(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static Locale savedLanguage(Context context) {
        String tag = preferences(context).getString(KEY_LANGUAGE, null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
