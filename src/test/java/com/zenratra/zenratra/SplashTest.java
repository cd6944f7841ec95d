/*
 * Covers the launcher screen's checks before it moves on. A VPN network blocks it with a dialog
 * that closes the app; no connection offers Try Again until a network appears; and a good config
 * answer is stored in SharerPref and ActivitySplsh.ads_status before DashBord or More_Activity
 * opens. Each test changes the backend's config to reach one branch: a withdrawn app's install
 * dialog with its store link, isMoreApp, harmless json_data, and a config that lacks a key or
 * cannot be reached, which toasts Please Try again and opens nothing.
 */
package com.zenratra.zenratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.TextView;

import com.zenratra.zenratra.ActivityMore.More_Activity;
import com.zenratra.zenratra.Utilits.SharerPref;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class SplashTest extends AppTest {

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.input_mail)).getText().toString();
    }

    @Test
    public void vpnAsLastNetworkBlocksWithDialogThatClosesTheApp() {
        // Leaves a VPN as the only network, so it is the last one the screen sees.
        shadowOf(connectivity()).clearAllNetworks();
        shadowOf(connectivity()).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        ActivitySplsh splash = Robolectric.buildActivity(ActivitySplsh.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You Must VPN disconnected...!", dialogText());
        ((Button) dialog.findViewById(R.id.btn_rate)).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineShowsTryAgainWhichChecksAgainAndLoadsOnceOnline() throws Exception {
        // Both the active network and the network list are emptied, so every connection check
        // finds none.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        shadowOf(connectivity()).clearAllNetworks();
        ActivitySplsh splash = Robolectric.buildActivity(ActivitySplsh.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("please check your internet connection", dialogText());
        Button tryAgain = dialog.findViewById(R.id.btn_submit);
        assertEquals("Try Again", tryAgain.getText().toString());
        tryAgain.performClick();
        assertFalse(dialog.isShowing());
        // Try Again closes the old dialog and, while still offline, opens a new one instead of
        // reusing it.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());

        // Going online lets the next Try Again continue to the config request and on to DashBord.
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals(DashBord.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void configIsStoredAndOpensDashBord() throws Exception {
        Intent next = launch();

        assertEquals(DashBord.class.getName(), next.getComponent().getClassName());
        // ads_status is static, so later screens read it without going through the preferences.
        assertEquals("1", ActivitySplsh.ads_status);
        assertEquals("google-banner-unit", SharerPref.getPrefsHelper().getPref("PREF_BANNER_GOOGLE"));
        assertEquals("facebook-interstitial-placement", SharerPref.getPrefsHelper().getPref("PREF_INTER_FB"));
        // Stored as text; DashBord multiplies it by 1000 into a 30000 ms interval.
        assertEquals("30", SharerPref.getPrefsHelper().getPref("PREF_AD_SHOW_TIME"));
    }

    @Test
    public void withdrawnAppOffersInstallThatOpensPlayLink() throws Exception {
        // is_app_gone "1" withdraws the app; msg fills the dialog, and play_link is what its
        // button opens.
        backend.data.getJSONObject("config").put("json_data", new JSONObject().put("is_app_gone", "1")
                .put("msg", "This app has moved").put("package_name", "com.example.moved")
                .put("play_link", "https://play.google.com/store/apps/details?id=com.example.moved"));
        ActivitySplsh splash = Robolectric.buildActivity(ActivitySplsh.class).setup().get();
        // The dialog appears only after the config answer arrives, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals("This app has moved", dialogText());
        Button install = ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit);
        assertEquals("Install Now", install.getText().toString());
        install.performClick();
        Intent open = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.moved", open.getDataString());
    }

    @Test
    public void configBranches() throws Exception {
        JSONObject config = backend.data.getJSONObject("config");
        // isMoreApp "1" sends the launcher to More_Activity; the change to "0" below sends it back
        // to DashBord.
        config.put("isMoreApp", "1");
        assertEquals(More_Activity.class.getName(), launch().getComponent().getClassName());

        // json_data that does not withdraw the app goes on as usual
        config.put("isMoreApp", "0").put("json_data", new JSONObject().put("is_app_gone", "0")
                .put("msg", "").put("package_name", "").put("play_link", ""));
        assertEquals(DashBord.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void badOrFailedConfigShowsPleaseTryAgain() throws Exception {
        // A config without timer fails to parse, which gives the same toast as a failed request.
        backend.data.getJSONObject("config").remove("timer");
        Robolectric.buildActivity(ActivitySplsh.class).setup();
        waitFor(() -> "Please Try again".equals(ShadowToast.getTextOfLatestToast()));

        // Reset so that the second wait needs a new toast.
        ShadowToast.reset();
        backend.stop();
        ActivitySplsh splash = Robolectric.buildActivity(ActivitySplsh.class).setup().get();
        waitFor(() -> "Please Try again".equals(ShadowToast.getTextOfLatestToast()));
        // When the config fails, nothing opens and the user stays on the splash screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
