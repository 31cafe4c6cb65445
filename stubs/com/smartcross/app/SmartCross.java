package com.smartcross.app;

import android.content.Context;

/**
 * Stand-in for the SmartCross cross-promotion ad SDK: it takes the configuration calls and shows
 * no ads.
 */
public final class SmartCross {

    private static final Config sConfig = new Config();

    public static void init(Context context) {
    }

    public static Config getConfigInstance() {
        return sConfig;
    }

    public static final class Config {
        public Config a(int icon) {
            return this;
        }

        public Config b(Class<?> mainActivity) {
            return this;
        }

        public Config a(Class<?> splashActivity) {
            return this;
        }

        public Config a(boolean enabled) {
            return this;
        }
    }
}
