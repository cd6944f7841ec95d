/*
 * Exercises AdsMethod's banner and interstitial choices on a loaded DashBord by setting
 * ActivitySplsh.ads_status and the stored ad ids, then reading what the shared state shows. banner
 * reports the container's visibility and the ad view classes added to it; interstitial reports
 * which provider's flag a shown and closed ad cleared. The tests cover the default Google banner,
 * how status codes and blank ids change the choice, and the 30 second wait of the Google timer
 * after a tap.
 */
package com.zenratra.zenratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenratra.zenratra.Utilits.SharerPref;

import java.time.Duration;

import org.junit.Test;

public class AdsTest extends AppTest {

    /**
     * Runs everything queued on the main looper without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives each provider one id for both its banner and its interstitial, so a test can blank a
     * whole provider by passing an empty string.
     */
    private static void ids(String google, String facebook) {
        SharerPref.getPrefsHelper().setData("PREF_BANNER_GOOGLE", google);
        SharerPref.getPrefsHelper().setData("PREF_INTER_GOOGLE", google);
        SharerPref.getPrefsHelper().setData("PREF_BANNER_FB", facebook);
        SharerPref.getPrefsHelper().setData("PREF_INTER_FB", facebook);
    }

    /** The banner that a content screen shows under the status, as the class names of the ad views. */
    private static String banner(DashBord screen, String status) {
        ActivitySplsh.ads_status = status;
        // A fresh container on each call, so views added under an earlier status do not appear in
        // this result.
        RelativeLayout container = new RelativeLayout(screen);
        container.setId(R.id.bannerBottom);
        AdsMethod.Disply_Fb_admob_Bnr(screen, container);
        idle();
        StringBuilder shown = new StringBuilder(container.getVisibility() == View.VISIBLE ? "visible" : "hidden");
        for (int i = 0; i < container.getChildCount(); i++) {
            // Plain RelativeLayout children are skipped, so only the provider ad views are named.
            if (!container.getChildAt(i).getClass().equals(RelativeLayout.class)) {
                shown.append(' ').append(container.getChildAt(i).getClass().getName());
            }
        }
        return shown.toString();
    }

    /**
     * Which interstitials show under the status, the Google timer done or not: a shown ad clears its
     * provider's flag when it closes.
     */
    private static String interstitial(DashBord screen, String status, boolean googleTimerDone) {
        ActivitySplsh.ads_status = status;
        // The Facebook flag starts true each time, so its clearing reflects only the ad shown in
        // this call.
        DashBord.isStartTimer = googleTimerDone;
        DashBord.isStartTimer_fb = true;
        AdsMethod.SendRequestInterAds(screen);
        AdsMethod.SendRequestInterAds_fb(screen);
        idle();
        AdsMethod.Disply_Fb_admob_Inter(screen);
        idle();
        // Google counts only when its flag was true before and is false now; Facebook counts when
        // its flag went from true to false.
        return (googleTimerDone && !DashBord.isStartTimer ? "google" : "") + (DashBord.isStartTimer_fb ? "" : "facebook");
    }

    @Test
    public void contentScreenShowsTheStoredGoogleBanner() throws Exception {
        DashBord dashBord = open(DashBord.class, launch());
        RelativeLayout banner = dashBord.findViewById(R.id.bannerBottom);

        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void bannerStatusCodesAndFallbacks() throws Exception {
        DashBord screen = open(DashBord.class, launch());
        ids("", "facebook-banner");
        // With the Google id blank, both statuses still add the Google view; only "3" makes the
        // container visible and adds Facebook after it.
        assertEquals("hidden com.google.android.gms.ads.AdView", banner(screen, "1"));
        assertEquals("visible com.google.android.gms.ads.AdView com.facebook.ads.AdView", banner(screen, "3"));
        // With the Facebook id blank, "0" and "2" put Facebook first, and a status outside 0 to 3
        // adds no ad view at all.
        ids("google-banner", "");
        assertEquals("visible com.facebook.ads.AdView", banner(screen, "0"));
        assertEquals("visible com.facebook.ads.AdView com.google.android.gms.ads.AdView", banner(screen, "2"));
        assertEquals("visible", banner(screen, "5"));
    }

    @Test
    public void interstitialShowsOnTapAndWaitsForTheTimer() throws Exception {
        tap(open(DashBord.class, launch()), 0, R.id.img_main_list);
        idle();
        // Cleared when the ad closed; the timer built from the stored 30 seconds brings it back
        // between the 29 and 31 second checks below.
        assertFalse(DashBord.isStartTimer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(DashBord.isStartTimer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(DashBord.isStartTimer);
    }

    @Test
    public void interstitialStatusCodesAndFallbacks() throws Exception {
        DashBord screen = open(DashBord.class, launch());

        ids("google-inter", "facebook-inter");
        // Under "0", a ready Google ad is passed over for Facebook. Under "2", with the Google
        // timer still running, neither shows, so Facebook is not used in its place.
        assertEquals("facebook", interstitial(screen, "0", true));
        assertEquals("", interstitial(screen, "2", false));
        // A blank Google id under "3" falls back to Facebook, and a blank Facebook id under "2"
        // leaves Google alone.
        ids("", "facebook-inter");
        assertEquals("facebook", interstitial(screen, "3", true));
        ids("google-inter", "");
        assertEquals("google", interstitial(screen, "2", true));
    }
}
