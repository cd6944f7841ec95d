/*
 * Splash screen that checks the device's network state, fetches a remote config over HTTP and
 * stores its ad settings, then routes to the next screen. onCreate first rejects any listed VPN
 * network with a dialog that closes the activity, then checks for an active connection with a
 * retry dialog, and only then posts to s_url. On status "200", the "data" field is decoded by
 * AdsMethod.Decryptstrads, parsed as JSON, and its values are saved through SharerPref and into
 * the static ads_status and is_more_open, which AdsMethod and openActivity read later. The
 * optional "json_data" either shows a blocking install dialog or lets openActivity start DashBord
 * or More_Activity.
 */
package com.zenratra.zenratra;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenratra.zenratra.ActivityMore.More_Activity;
import com.zenratra.zenratra.Utilits.SharerPref;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplsh extends AppCompatActivity {
    public static String App_id = "196";
    /**
     * Stays null until api_version parses a status "200" response; AdsMethod calls matches on it,
     * so its banner and interstitial methods depend on this being set first.
     */
    public static String ads_status;
    /**
     * Starts as "0" and is replaced by the config's "isMoreApp"; openActivity opens DashBord only
     * when it is exactly "0", and More_Activity for any other value.
     */
    public static String is_more_open = "0";
    public static String more_apps, s_url, s_url2;
    /**
     * Created only in api_version, so it stays null when either dialog is shown instead of sending
     * the request.
     */
    RequestQueue requestQueue;

    static {
        // The library has to load before the native getters below are called, so it is the first
        // step of class initialisation; the three static strings are filled once here and again in
        // each onCreate.
        System.loadLibrary("native-lib");
        s_url = S_url();
        more_apps = S_more_apps();
        s_url2 = S_url2();
    }

    /**
     * Implemented in the native-lib library loaded in the static block; the same holds for S_url
     * and S_url2.
     */
    public static native String S_more_apps();

    public static native String S_url();

    public static native String S_url2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splshbz);
        // Hides the status bar while the splash layout is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A SharerPref is built before the config request is sent, because the response handler
        // writes through SharerPref.getPrefsHelper().
        new SharerPref(this);
        s_url = S_url();
        s_url2 = S_url2();
        more_apps = S_more_apps();

        // The VPN check runs before the connectivity check, so a device on a VPN sees only the
        // closing dialog and never the retry dialog.
        if (isNetworkConnected(ActivitySplsh.this)) {

            checkConnection();
        } else {
            dailog_oprn();

        }
    }

    /**
     * Non-cancelable dialog shown while a VPN network is listed; its only usable button closes the
     * dialog and finishes the activity, so the app cannot move past the splash.
     */
    private void dailog_oprn() {

        final Dialog dialog = new Dialog(ActivitySplsh.this);

        dialog.setContentView(R.layout.finalexitbz);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button dialogButton_cancel = dialog.findViewById(R.id.btn_cancel);

        Button dialogButton_rate = dialog.findViewById(R.id.btn_rate);
        // INVISIBLE rather than GONE keeps the hidden button's space in the finalexitbz layout.
        dialogButton_cancel.setVisibility(View.INVISIBLE);


        dialog.show();

        Button dialogButton_submit = dialog.findViewById(R.id.btn_submit);

        TextView textView = dialog.findViewById(R.id.input_mail);

        textView.setText("You Must VPN disconnected...!");


        dialogButton_submit.setVisibility(View.INVISIBLE);

        // The rate button is relabelled and becomes the dialog's single action.
        dialogButton_rate.setText("submit");


        // if button is clicked, close the custom dialog
        dialogButton_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });


    }

    /**
     * The loop keeps only the last network's result. With no networks listed, or below API 21, it
     * never runs and the result is true, as no VPN is listed.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = true;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (Network network : connectivityManager.getAllNetworks()) {
                connected = connectivityManager.getNetworkInfo(network).getType() != ConnectivityManager.TYPE_VPN;
            }
            return connected;
        }
        return connected;
    }

    /**
     * True when an active network exists and is connected or connecting; a null active network
     * counts as offline.
     */
    protected boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Sends the config request when online and otherwise shows the retry dialog, which calls back
     * here on each click.
     */
    public void checkConnection() {
        if (isOnline()) {
            api_version();
        } else {
            showOfflineDialog();
        }
    }

    /**
     * Each "Try Again" click dismisses the dialog and runs checkConnection again: a new dialog
     * appears while isOnline is still false, else the config is requested.
     */
    public void showOfflineDialog() {
        if (!isOnline()) {
            final Dialog dialog = new Dialog(this);
            // Not cancelable, so "Try Again" is the only way to leave the dialog.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ex_datailsdailog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button dialogButton_cancel = dialog.findViewById(R.id.btn_cancel);
            dialogButton_cancel.setVisibility(View.GONE);
            Button dialogButton_rate = dialog.findViewById(R.id.btn_rate);
            dialogButton_rate.setVisibility(View.GONE);
            Button dialogButton_submit = dialog.findViewById(R.id.btn_submit);
            dialogButton_submit.setText("Try Again");
            TextView textView = dialog.findViewById(R.id.input_mail);
            textView.setText("please check your internet connection");
            dialog.show();
            dialogButton_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    checkConnection();
                }
            });
        }
    }

    /**
     * Cancels the config request, so that an answer for a closed or turned screen opens nothing,
     * and stops the queue's threads. There is no queue when the dialogs showed instead.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
    }

    /**
     * Builds a new queue and posts the form parameter Json with the value "{}" to s_url; the
     * listener below handles the answer on the main thread.
     */
    public void api_version() {
        requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, s_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when a key is missing, which the outer catch
                    // turns into a "Please Try again" toast; a status other than "200" leaves the
                    // splash on screen with no message.
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if (status.equals("200")) {

                        String encryptmsg = jsonObject.getString("data");
                        String decryptmsg = AdsMethod.Decryptstrads(encryptmsg);
                        JSONObject object = new JSONObject(decryptmsg);
                        // Every key read here is required, because one missing key throws and
                        // skips both the saving and the navigation below.
                        String app_version = object.getString("version");
                        ads_status = object.getString("ads_status");
                        String timer_ad = object.getString("timer");
                        String bannerid = object.getString("banner_ads");
                        String fb_banner_ad = object.getString("fb_banner_ads");
                        String inter = object.getString("interstitial_key");
                        String fb_inter_ads = object.getString("fb_interstitial_key");
                        String firebase_key = object.getString("firebase_key");
                        is_more_open = object.getString("isMoreApp");
                        String moreapp = object.getString("moreapp");
                        String fb_nativekey = object.getString("native_key");
                        String google_native_key = object.getString("g_native_key");


                        // The banner and interstitial ids stored here are read back by AdsMethod
                        // under the same keys: PREF_BANNER_GOOGLE, PREF_INTER_GOOGLE,
                        // PREF_BANNER_FB and PREF_INTER_FB.
                        SharerPref.getPrefsHelper().setData("PREF_DESCRIPTION", ads_status);
                        SharerPref.getPrefsHelper().setData("PREF_APP_VERSION", app_version);
                        SharerPref.getPrefsHelper().setData("PREF_AD_SHOW_TIME", timer_ad);
                        SharerPref.getPrefsHelper().setData("PREF_BANNER_GOOGLE", bannerid);
                        SharerPref.getPrefsHelper().setData("PREF_INTER_GOOGLE", inter);
                        SharerPref.getPrefsHelper().setData("PREF_BANNER_FB", fb_banner_ad);
                        SharerPref.getPrefsHelper().setData("PREF_INTER_FB", fb_inter_ads);
                        SharerPref.getPrefsHelper().setData("PREF_MOREAPP_ID", moreapp);
                        SharerPref.getPrefsHelper().setData("PREF_FB_NATIVID", fb_nativekey);
                        SharerPref.getPrefsHelper().setData("PREF_FIREKEY_MORE", firebase_key);
                        SharerPref.getPrefsHelper().setData("PREF_GOO_NATIVID", google_native_key);
                        SharerPref.getPrefsHelper().setData("PREF_FIREKEY_MORE", firebase_key);


                        // "json_data" is optional; without it, navigation goes straight to
                        // openActivity.
                        if (object.has("json_data")) {
                            try {
                                // The value is a string holding nested JSON, so it is parsed a
                                // second time.
                                JSONObject json = new JSONObject(object.getString("json_data"));
                                final String is_app_gone = json.getString("is_app_gone");

                                final String msg = json.getString("msg");
                                final String Package_name = json.getString("package_name");
                                final String play_link = json.getString("play_link");


                                // matches takes a regex over the whole string, so only the exact
                                // value "1" shows the blocking dialog.
                                if (is_app_gone.matches("1")) {


                                    final Dialog dialog = new Dialog(ActivitySplsh.this);
                                    // The dialog cannot be cancelled and never calls openActivity,
                                    // so the user stays here unless the button leaves the app.
                                    dialog.setCancelable(false);
                                    dialog.setContentView(R.layout.ex_datailsdailog);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                                    Button dialogButton_cancel = dialog.findViewById(R.id.btn_cancel);
                                    dialogButton_cancel.setVisibility(View.GONE);

                                    Button dialogButton_rate = dialog.findViewById(R.id.btn_rate);
                                    dialogButton_rate.setVisibility(View.GONE);


                                    Button dialogButton_submit = dialog.findViewById(R.id.btn_submit);
                                    dialogButton_submit.setText("Install Now");


                                    TextView textView = dialog.findViewById(R.id.input_mail);
                                    textView.setText(msg);
                                    dialog.show();


                                    // if button is clicked, close the custom dialog
                                    dialogButton_submit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                // When the package is not installed,
                                                // getLaunchIntentForPackage returns null and
                                                // startActivity throws, so the catch opens play_link
                                                // in a viewer instead.
                                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(Package_name);
                                                startActivity(launchIntent);
                                            } catch (Exception exception) {
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(play_link));
                                                startActivity(intent);
                                            }


                                        }
                                    });


                                } else {
                                    openActivity();
                                }


                            } catch (Exception e) {
                                // Any parse failure inside "json_data" only shows a toast and
                                // leaves the splash screen in place.
                                Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            openActivity();
                        }

                    }

                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();//Display a suitable message on Exception

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure or a timeout ends here with a toast, and no retry is made.
                Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                Log.e("Volley", "Error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                JSONObject object = new JSONObject();
                Map<String, String> params = new HashMap<String, String>();

                params.put("Json", object.toString());

                return params;
            }

        };
        // Waits 20000 ms for the answer and makes zero retries, so one timeout goes straight to
        // the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag matches the cancelAll(this) call in onDestroy.
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);

    }

    /**
     * Waits 300 ms, then opens DashBord when is_more_open is "0" and More_Activity otherwise;
     * finish removes the splash from the back stack. The Handler uses the calling thread's looper,
     * which is the main thread here.
     */
    private void openActivity() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (is_more_open.matches("0")) {
                    Intent intent = new Intent(ActivitySplsh.this, DashBord.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ActivitySplsh.this, More_Activity.class);
                    startActivity(intent);
                }
                // close this activity
                finish();
            }
        }, 300);
    }
}
