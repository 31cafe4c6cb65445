package com.smartcross.app;

import android.content.Context;

/**
 * Stand-in for the SmartCross cross-promotion ad SDK: it keeps the configuration it is given and
 * shows no ads.
 */
public final class SmartCross {

    private static final Config sConfig = new Config();

    public static void init(Context context) {
    }

    public static Config getConfigInstance() {
        return sConfig;
    }

    public static final class Config {
        int icon;
        Class<?> mainActivity;
        Class<?> splashActivity;
        boolean enabled;

        public Config a(int icon) {
            this.icon = icon;
            return this;
        }

        public Config b(Class<?> mainActivity) {
            this.mainActivity = mainActivity;
            return this;
        }

        public Config a(Class<?> splashActivity) {
            this.splashActivity = splashActivity;
            return this;
        }

        public Config a(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
