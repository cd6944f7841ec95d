/*
 * Opens the category list. onCreate turns the stored ad interval into milliseconds, shows the
 * banner, asks AdsMethod to load both interstitials, then posts to catList. The answer's payload
 * data is decrypted by EncDecRipt into a JSON array whose entries become MainListModel rows in a
 * vertical RecyclerView through MainListAdept. Timer and Timer_fb return countdowns that do
 * nothing on each tick and, when they finish, set their own provider's flag back to true.
 */
package com.zenratra.zenratra;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenratra.zenratra.Adepter.MainListAdept;
import com.zenratra.zenratra.GaterSeter.MainListModel;
import com.zenratra.zenratra.Utilits.EncDecRipt;
import com.zenratra.zenratra.Utilits.SharerPref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top of the category walk. It shows the banner, requests both interstitials and lists the
 * categories from s_url2 + "catList". It also holds the interstitial timer state that AdsMethod
 * reads and clears.
 */
public class DashBord extends AppCompatActivity {
    /**
     * True at first, so the first ad may show. AdsMethod clears a flag when that provider's ad
     * closes, and the provider's timer sets it again when it finishes.
     */
    public static boolean isStartTimer = true, isStartTimer_fb = true;
    /**
     * Milliseconds, from the stored "timer" of the configuration, which is in seconds.
     */
    public static long COUNTER_TIME, COUNTER_TIME_fb;
    /**
     * Static, so it outlives the activity and is shared by every DashBord instance; api_list
     * clears it before each request.
     */
    static ArrayList<MainListModel> arraylist = new ArrayList<MainListModel>();
    RecyclerView Rv_DescLst;
    MainListAdept listAdapter;
    RequestQueue requestQueue;
    Context mContext;
    ProgressBar PB_dashbord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_bord);
        mContext = this;
        // Read each time the screen is created: a stored "30" gives 30 * 1000 = 30000 ms. If no
        // value was stored, Long.parseLong gets null and throws NumberFormatException, which stops
        // onCreate.
        COUNTER_TIME = Long.parseLong((String) SharerPref.getPrefsHelper().getPref("PREF_AD_SHOW_TIME")) * 1000;
        // Both providers wait the same interval.
        COUNTER_TIME_fb = COUNTER_TIME;
        AdsMethod.Disply_Fb_admob_Bnr(this, findViewById(R.id.bannerBottom));
        AdsMethod.SendRequestInterAds(this);
        AdsMethod.SendRequestInterAds_fb(this);

        Rv_DescLst = findViewById(R.id.Rv_DescLst);
        PB_dashbord = findViewById(R.id.PB_dashbord);
        api_list();
    }

    /**
     * Counts down time milliseconds with a one-second tick. With COUNTER_TIME at 30000, the flag
     * turns true 30 seconds after start is called; AdsTest sees it still false at 29 seconds and
     * true at 31.
     */
    public static CountDownTimer Timer(long time) {
        return new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Only the Google flag is set; the Facebook flag has its own timer below.
                isStartTimer = true;
            }
        };
    }

    /**
     * Same as Timer but sets isStartTimer_fb, so the two providers' waits run independently.
     */
    public static CountDownTimer Timer_fb(long time) {
        return new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                isStartTimer_fb = true;
            }
        };
    }

    /**
     * Cancels this screen's request, so that an answer for a closed or turned screen fills no list,
     * and stops the queue's threads.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.cancelAll(this);
        requestQueue.stop();
    }

    public void api_list() {
        // Cleared before the request because the list is static; without this, opening the screen
        // again would append a second copy of every category.
        arraylist.clear();
        // mContext is set in onCreate before this call, so the queue is built on this activity.
        requestQueue = Volley.newRequestQueue(mContext);
        StringRequest Req = new StringRequest(Request.Method.POST, ActivitySplsh.s_url2 + "catList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            String status = jo.getString("status");
                            if (status.equals("200")) {
                                // Unlike the more-apps answer, the rows sit under payload.data as
                                // encrypted text; String.valueOf hands it to the decrypter as a
                                // string, whatever its JSON type.
                                JSONObject payload = jo.getJSONObject("payload");
                                // If decryption fails, DecriptStrValu returns "", new JSONArray
                                // throws, and the catch shows the connection toast while the
                                // progress bar stays on screen.
                                JSONArray jarr = new JSONArray(EncDecRipt.DecriptStrValu(String.valueOf(payload.get("data"))));
                                for (int i = 0; i < jarr.length(); i++) {
                                    JSONObject jobj = jarr.getJSONObject(i);
                                    MainListModel pojo = new MainListModel();
                                    // cat_id arrives as text and is parsed to int for
                                    // MainListModel.
                                    pojo.setId(Integer.parseInt(jobj.getString("cat_id")));
                                    pojo.setIteam_name(jobj.getString("cat_name"));
                                    pojo.setItem_img(jobj.getString("icon"));
                                    arraylist.add(pojo);
                                }
                                listAdapter = new MainListAdept(DashBord.this, arraylist);
                                Rv_DescLst.setLayoutManager
                                        (new LinearLayoutManager(DashBord.this, LinearLayoutManager.VERTICAL, false));
                                Rv_DescLst.setAdapter(listAdapter);
                                listAdapter.notifyDataSetChanged();
                                // The progress bar hides only after a "200" answer that parsed
                                // fully; on any error it stays visible.
                                PB_dashbord.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            Log.e("respo", "" + e);
                            // A malformed or undecryptable answer shows the same message as a
                            // failed request.
                            Toast.makeText(getApplicationContext(), "Check Inter Net Connection..!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("respo1", "" + error);
                        Toast.makeText(getApplicationContext(), "Check Inter Net Connection..!", Toast.LENGTH_SHORT).show();
                    }
                });
        // 20 seconds, no retries, as in the more-apps request.
        Req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The activity is the tag that onDestroy cancels by.
        Req.setTag(this);
        requestQueue.add(Req);
    }
}
