/*
 * Localizes a context to a given locale through Companion.wrap, which sets the locale on the
 * source context's resource configuration, makes it the default locale list, and wraps a context
 * created from that configuration.
 */
package com.dalridex.pardis.V2ray.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public class MyContextWrapper extends ContextWrapper {
    public MyContextWrapper(Context context) {
        super(context);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final ContextWrapper wrap(Context context, Locale locale) {
            Resources res = context.getResources();
            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            // Sets the default locale list for the whole process, not only for the context
            // returned below.
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            Context localizedContext = context.createConfigurationContext(config);
            return new ContextWrapper(localizedContext);
        }
    }
}
