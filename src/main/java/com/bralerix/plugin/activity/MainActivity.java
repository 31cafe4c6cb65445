/*
 * Main screen: on creation it only calls LuckyBoxHelper.INSTANCE.prepareRecommendTheme, whose
 * result the launch test then waits for.
 */
package com.bralerix.plugin.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixvonix.lib.LuckyBoxHelper;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LuckyBoxHelper.INSTANCE.prepareRecommendTheme();
    }
}
