/*
 * Checks how LuckyBoxHelper maps a rotation angle to a lucky box result, and that its random
 * special-gift angle always maps to the recommended theme.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvonix.lib.LuckyBoxHelper.LuckyBoxResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LuckyBoxHelperTest {

    private final LuckyBoxHelper helper = LuckyBoxHelper.INSTANCE;

    @Test
    public void specialSlicesGiveTheRecommendedTheme() {
        // Angles just above and below zero, and 450, which is 90 plus a full turn, all give the
        // recommended theme, so whole turns make no difference; 67.5 and 180 give an ad.
        assertEquals(LuckyBoxResult.RECOMMEND_THEME, helper.getLuckyBoxResult(90));
        assertEquals(LuckyBoxResult.RECOMMEND_THEME, helper.getLuckyBoxResult(112.5f));
        assertEquals(LuckyBoxResult.RECOMMEND_THEME, helper.getLuckyBoxResult(10));
        assertEquals(LuckyBoxResult.RECOMMEND_THEME, helper.getLuckyBoxResult(350));
        assertEquals(LuckyBoxResult.RECOMMEND_THEME, helper.getLuckyBoxResult(450));
        assertEquals(LuckyBoxResult.AD, helper.getLuckyBoxResult(67.5f));
        assertEquals(LuckyBoxResult.AD, helper.getLuckyBoxResult(180));
    }

    @Test
    public void randomSpecialGiftDegreeLandsOnASpecialSlice() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            // The degree is drawn from a clock seed, so each call gets another millisecond.
            Thread.sleep(2);
            // Each angle must land on a recommended-theme slice within 90 degrees of two full
            // turns (720), so between 630 and 810.
            float degree = helper.getRandomSpecialGiftDegree(100, 700);
            assertEquals(LuckyBoxResult.RECOMMEND_THEME, helper.getLuckyBoxResult(degree));
            assertTrue(Math.abs(degree - 720) <= 90);
        }
    }
}
