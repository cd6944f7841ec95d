/*
 * Fetches a list of other apps with one POST carrying the stored more-app id, turns each entry of
 * the answer's data array into a More_Model and hands the whole list to More_Adepter for lv_more.
 * onCreate shows the banner, wires the start button and sends the request, and onDestroy cancels
 * that request through the activity tag set in api_more. The list is filled only from Volley's
 * response callback, and only when the answer's status is "200"; every other failure ends in one
 * toast.
 */
package com.zenratra.zenratra.ActivityMore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenratra.zenratra.ActivitySplsh;
import com.zenratra.zenratra.AdsMethod;
import com.zenratra.zenratra.DashBord;
import com.zenratra.zenratra.R;
import com.zenratra.zenratra.Utilits.SharerPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The maker's other apps, fetched from more_apps for the stored PREF_MOREAPP_ID. Its start button
 * goes on to DashBord.
 */
public class More_Activity extends AppCompatActivity {
    /**
     * Filled by the response callback and handed as this same list object to the adapter; nothing
     * in this class clears it.
     */
    ArrayList<More_Model> arrayList = new ArrayList<More_Model>();
    ListView lv_more;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        AdsMethod.Disply_Fb_admob_Bnr(this, findViewById(R.id.bannerBottom));
        lv_more = findViewById(R.id.lv_more);
        // The user can leave for DashBord at any time, whether or not the list has loaded; finish
        // takes this screen off the back stack, so Back does not return to it.
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(More_Activity.this, DashBord.class));
                finish();
            }
        });
        // Sent last, after lv_more is found, because the response callback sets the adapter on it.
        api_more();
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

    public void api_more() {
        // A new queue is made on each call and kept in requestQueue, which onDestroy cancels and
        // stops.
        requestQueue = Volley.newRequestQueue(this);
        StringRequest Req = new StringRequest(Request.Method.POST, ActivitySplsh.more_apps,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            // The status is compared as text; any status but "200" leaves the list
                            // empty and shows no message.
                            if (jo.getString("status").equals("200")) {
                                JSONArray jarr = jo.getJSONArray("data");
                                for (int i = 0; i < jarr.length(); i++) {
                                    JSONObject jobj = jarr.getJSONObject(i);
                                    More_Model model = new More_Model();
                                    // The id arrives as a string and is parsed to int. Each of the
                                    // six keys must be present, or getString throws JSONException,
                                    // which ends the loop and shows the connection toast.
                                    model.setId(Integer.parseInt(jobj.getString("id")));
                                    model.setAppName(jobj.getString("app_name"));
                                    model.setPkgName(jobj.getString("package_name"));
                                    model.setAppLogo(jobj.getString("logo"));
                                    model.setDescription(jobj.getString("description"));
                                    model.setAppURL(jobj.getString("app_url"));
                                    arrayList.add(model);
                                }
                                // The adapter is set once, after every row is added, so the list
                                // appears in one step and in the server's order.
                                lv_more.setAdapter(new More_Adepter(More_Activity.this, arrayList));
                            }
                        } catch (JSONException e) {
                            // A malformed answer gets the same toast as a network failure, so the
                            // user sees one message for both.
                            Log.e("respo", "" + e);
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
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The id is read from the stored settings; getPref gives null if the key was never
                // stored.
                params.put("moreapp", (String) SharerPref.getPrefsHelper().getPref("PREF_MOREAPP_ID"));
                return params;
            }
        };
        // A 20 second timeout with zero retries: a slow answer goes once to the error listener
        // instead of being sent again, and the backoff multiplier never comes into play.
        Req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The activity itself is the tag that onDestroy passes to cancelAll.
        Req.setTag(this);
        requestQueue.add(Req);
    }
}
