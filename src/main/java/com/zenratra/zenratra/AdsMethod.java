/*
 * Static helpers that show banner and interstitial ads from Google's ad SDK and the Facebook
 * Audience Network, choosing the network by ActivitySplsh.ads_status. For banners, "1" and "3" try
 * Google and "0" and "2" try Facebook; on a failed load, "3" falls back to Facebook and "2" to
 * Google. Ad unit ids are read from the SharerPref keys the splash stored. The interstitial
 * instances in the static fields must be created by SendRequestInterAds and SendRequestInterAds_fb
 * before the Display methods run; after an ad closes, a reload starts and a DashBord flag is
 * cleared and its timer restarted, which gates the next show.
 */
package com.zenratra.zenratra;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.zenratra.zenratra.Utilits.Descripting;
import com.zenratra.zenratra.Utilits.SharerPref;

@SuppressWarnings("ALL")
public class AdsMethod {

    /**
     * Google interstitial, replaced by each SendRequestInterAds call and reused by
     * DisplayInterAds.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterAds;
    /**
     * Facebook interstitial, rebuilt after each dismissal and after an exception in
     * DisplayInterAds_fb.
     */
    public static InterstitialAd interstitialAd;
    public static String Ads = "Ads";

    static Context fb_context, goo_context;
    static View fb_view, goo_view;
    /**
     * Built in SendRequestInterAds and reused for every later Google interstitial reload.
     */
    public static AdRequest adRequest;

    public static AdView adView;

    /**
     * Returns null when decryption throws, after printing the stack trace; ActivitySplsh parses
     * the result as JSON straight away.
     */
    public static String Decryptstrads(String encrypt){
        String decrypt = null;
        Descripting d = new Descripting();
        try {
            decrypt = new String(d.decrypt(encrypt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypt;
    }


    /**
     * The view must contain a RelativeLayout with id bannerBottom; an ads_status outside "0" to
     * "3" shows no banner.
     */
    public static void Disply_Fb_admob_Bnr(Context context, View view) {

        goo_view = view;
        goo_context = context;

        if (ActivitySplsh.ads_status.matches("1") || ActivitySplsh.ads_status.contentEquals("3")) {

            BannerAdmob(context, view.findViewById(R.id.bannerBottom));


        } else if (ActivitySplsh.ads_status.matches("0") || ActivitySplsh.ads_status.contentEquals("2")) {

            fbBannerAdmob(context, view.findViewById(R.id.bannerBottom));

        }
    }


    public static void BannerAdmob(final Context context, final RelativeLayout adContainerView) {
        RelativeLayout bannerBottom = new RelativeLayout(context);
        // Converts 50 dp to pixels for the current density; at density 3.0 that is 150 px.
        int adBannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        bannerBottom.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adBannerHeight));
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(context);
        adContainerView.addView(mAdView);
        // An empty 50 dp layout is added after the ad view; its click listener only logs.
        adContainerView.addView(bannerBottom);
        mAdView.setAdSize(AdSize.SMART_BANNER);

        String bannerId = (String) SharerPref.getPrefsHelper().getPref("PREF_BANNER_GOOGLE");
        // When no Google banner id has been stored, the container is hidden.
        if (bannerId!= null) {
            mAdView.setAdUnitId(bannerId);
        } else {
            adContainerView.setVisibility(View.GONE);
            Log.e("ADMOB_BANNER_LOCAL_ID", "");
        }


        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);

                // Under status "3" a Facebook banner is added to the same container. The Facebook
                // listener falls back only under "2", so a failure chain stops after one switch.
                if (ActivitySplsh.ads_status.matches("3")) {
                    fbBannerAdmob(context, adContainerView);
                }

                if (error == AdRequest.ERROR_CODE_NO_FILL) {

                    Log.e("ADMOB", "BANNER_ERROR_CODE_NO_FILL");

                } else if (error == AdRequest.ERROR_CODE_INTERNAL_ERROR) {

                    Log.e("ADMOB", "BANNER_ERROR_CODE_INTERNAL_ERROR");

                } else if (error == AdRequest.ERROR_CODE_INVALID_REQUEST) {

                    Log.e("ADMOB", "BANNER_CODE_INVALID_REQUEST");

                } else if (error == AdRequest.ERROR_CODE_NETWORK_ERROR) {

                    Log.e("ADMOB", "BANNER_ERROR_CODE_NETWORK_ERROR");

                } else {
                    Log.e("ADMOB", "onAdFailedToLoad:" + error);
                }

                // Hides the container on any Google failure; under "3" the Facebook banner's
                // onAdLoaded makes it visible again if that banner loads.
                adContainerView.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("Admob_Loaded_notclick", "---------------------------------");
                adContainerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("Admob_Touch", "===========");
            }
        });


        bannerBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Clicked_Banner_Ads", "-------");
            }
        });


    }


    public static void fbBannerAdmob(final Context context, final RelativeLayout adContainerView) {

        String value = (String) SharerPref.getPrefsHelper().getPref("PREF_BANNER_FB");

        // Reads the id from PREF_BANNER_FB and uses the fixed 50-high Facebook banner size.
        adView = new AdView(context, value, com.facebook.ads.AdSize.BANNER_HEIGHT_50);


        adContainerView.addView(adView);
        adView.loadAd();


        adView.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {

                // The Google fallback calls back into Facebook only under "3", so this switch
                // cannot loop.
                if (ActivitySplsh.ads_status.matches("2")) {
                    BannerAdmob(context, adContainerView);

                }
                Log.e("FBADMOB", "onAdFailedToLoad:");

            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.e("FBADMOB", "ONLOAD_fb:");

                // The container may have been hidden by an earlier Google failure, so it is made
                // visible again here.
                adContainerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.e("FBADMOB", "CLIK_fb:");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }


    //Interstitial ADS
    public static void Disply_Fb_admob_Inter(final Context context) {

        // An ad shows only while the DashBord flags allow it: status "1" checks isStartTimer, "0"
        // checks isStartTimer_fb, and "2" and "3" need both flags before they try their first
        // network.
        if (ActivitySplsh.ads_status.matches("1") || ActivitySplsh.ads_status.contentEquals("1")) {
            if (DashBord.isStartTimer) {
                DisplayInterAds(context);
            }
        } else if (ActivitySplsh.ads_status.matches("0") || ActivitySplsh.ads_status.contentEquals("0")) {
            if (DashBord.isStartTimer_fb) {
                DisplayInterAds_fb(context);

            }
        } else if (ActivitySplsh.ads_status.matches("2") || ActivitySplsh.ads_status.contentEquals("2")) {

            if (DashBord.isStartTimer & DashBord.isStartTimer_fb) {

                DisplayInterAds_fb(context);

            }
        } else if (ActivitySplsh.ads_status.matches("3") || ActivitySplsh.ads_status.contentEquals("3")) {
            if (DashBord.isStartTimer & DashBord.isStartTimer_fb) {

                DisplayInterAds(context);

            }
        }
    }


    //En Interstitial ADS

    //FB & GOO ADMOB INTERSTITIAL
    public static void SendRequestInterAds(Context context) {
        // Each call replaces the previous instance, so the listener set in DisplayInterAds is lost
        // until that method runs again.
        mInterAds = new com.google.android.gms.ads.InterstitialAd(context);
        String Goo_id = (String) SharerPref.getPrefsHelper().getPref("PREF_INTER_GOOGLE");
        mInterAds.setAdUnitId(Goo_id);
        adRequest = new AdRequest.Builder().build();
        mInterAds.loadAd(adRequest);
        Log.e(Ads, "Send New Ads Request................ :) ");
    }

    public static void DisplayInterAds(final Context context) {

        Log.e("ADS_IDS goo", "call Google ADS");

        // mInterAds must already exist, so SendRequestInterAds has to run before this method.
        if (mInterAds.isLoaded()) {

            mInterAds.show();
            Log.e(Ads, "Ads Is Show................ :) ");
        } else {

            // Under "3", a Google interstitial that is not ready hands this show over to Facebook
            // while the Google ad reloads.
            if (ActivitySplsh.ads_status.matches("3")) {

                DisplayInterAds_fb(context);
            }

            Log.e("AdsLoaded", "Ads not loaded................ :) ");
            mInterAds.loadAd(adRequest);

        }

        // The listener is set again on every call, replacing the previous one on the same
        // instance.
        mInterAds.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {

                Log.e(Ads, "onAdClosed");
                // Closing an ad starts the next load and clears DashBord.isStartTimer, so no
                // Google interstitial shows until the restarted COUNTER_TIME timer has run.
                mInterAds.loadAd(adRequest);
                DashBord.isStartTimer = false;
                DashBord.Timer(DashBord.COUNTER_TIME).start();
                Log.e(Ads, "Send New Ads Request................ :) ");
            }

            @Override
            public void onAdLeftApplication() {

                super.onAdLeftApplication();
                Log.e(Ads, "onAdLeftApplication....");
            }

            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);

                Log.e(Ads, "Inters_onAdFailedToLoad===" + error);

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                Log.e(Ads, "onAdOpened....----------------------------------------" + " :) ");
            }
        });


    }
    //EN FB & GOO ADMOB INTERSTITIAL


    //FB INTERSTITIAL
    public static void SendRequestInterAds_fb(Context context) {

        String value = (String) SharerPref.getPrefsHelper().getPref("PREF_INTER_FB");
        // A null stored id falls back to the fixed string placement.
        if (value != null) {
            interstitialAd = new com.facebook.ads.InterstitialAd(context, value);
        } else {
            interstitialAd = new com.facebook.ads.InterstitialAd(context, "YOUR_PLACEMENT_ID");
        }

        // Load exceptions are swallowed, so a failed load only leaves the ad unloaded.
        try {
            interstitialAd.loadAd();
        } catch (Exception e) {

        }


    }

    public static void DisplayInterAds_fb(final Context context) {


        // Read before the try block so that both the catch and the dismissal listener can rebuild
        // the ad with the same id.
        final String fb_intrappid = (String) SharerPref.getPrefsHelper().getPref("PREF_INTER_FB");

        try {

            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {

                // Under "2", a Facebook ad that is not ready hands this show over to Google while
                // Facebook reloads.
                if (ActivitySplsh.ads_status.matches("2")) {

                    DisplayInterAds(context);
                }
                interstitialAd.loadAd();
            }
        } catch (Exception e) {

            // When a show or a load throws, the instance is destroyed and rebuilt with the stored
            // id, and the same status "2" fallback is tried before a new load.
            interstitialAd.destroy();

            interstitialAd = null;
            if (fb_intrappid != null) {
                interstitialAd = new com.facebook.ads.InterstitialAd(context, fb_intrappid);
            } else {
                interstitialAd = new com.facebook.ads.InterstitialAd(context, "YOUR_PLACEMENT_ID");
            }
            if (ActivitySplsh.ads_status.matches("2")) {

                DisplayInterAds(context);
            }
            interstitialAd.loadAd();
        }

        // The listener is attached to whichever instance exists after the steps above, including a
        // rebuilt one.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("adds_fb", "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

                interstitialAd.destroy();
                // The dismissed ad is replaced by a fresh instance, which has no listener until
                // DisplayInterAds_fb runs again; DashBord.isStartTimer_fb is cleared and the
                // COUNTER_TIME_fb timer restarted to gate the next show.
                interstitialAd = null;

                if (fb_intrappid != null) {
                    interstitialAd = new com.facebook.ads.InterstitialAd(context, fb_intrappid);
                } else {
                    interstitialAd = new com.facebook.ads.InterstitialAd(context, "YOUR_PLACEMENT_ID");
                }
                DashBord.isStartTimer_fb = false;
                DashBord.Timer_fb(DashBord.COUNTER_TIME_fb).start();
                interstitialAd.loadAd();


                Log.e("adds_fb", "Interstitial ad dismissed_fb.");


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("adds_fb", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("adds_fb", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {


                Log.e("adds_fb", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("adds", "Interstitial ad impression logged!");
            }
        });

    }
    //FB INTERSTITIAL


}
