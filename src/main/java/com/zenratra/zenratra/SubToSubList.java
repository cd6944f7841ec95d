/*
 * Lists the exercises of the subcategory in AppConstant.sub_cat_id. onCreate sets the title from
 * the "Tital_mains" extra, finds the views and calls api_list. That method POSTs sub_cat_id to the
 * exerciseList endpoint. On status "200" it decodes payload.data, maps each element's id, name,
 * steps, info and image into a SubToSubListGetSet and shows them through SubToSubListAdept in a
 * vertical RecyclerView, then hides the progress bar. A malformed reply or a network error only
 * shows a toast. The activity tag lets onDestroy cancel the pending request.
 */
package com.zenratra.zenratra;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.zenratra.zenratra.Adepter.SubToSubListAdept;
import com.zenratra.zenratra.GaterSeter.SubToSubListGetSet;
import com.zenratra.zenratra.Utilits.EncDecRipt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubToSubList extends AppCompatActivity {
    /**
     * This list is static and shared by all instances. api_list clears it before each request,
     * and the adapter is handed this same list.
     */
    static ArrayList<SubToSubListGetSet> arraylist = new ArrayList<SubToSubListGetSet>();
    RecyclerView Rv_DescLst;
    SubToSubListAdept listAdapter;
    RequestQueue requestQueue;
    Context mContext;
    TextView txt_tital;
    ProgressBar PB_subtosub;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_to_sub_list);
        mContext = this;
        // Fills the bottom banner container through the ad helper right after the layout is set.
        AdsMethod.Disply_Fb_admob_Bnr(this,findViewById(R.id.bannerBottom));

        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txt_tital=findViewById(R.id.txt_tital);
        // The title comes from the "Tital_mains" extra and is set before the request, so it shows
        // while the list loads.
        txt_tital.setText(getIntent().getExtras().getString("Tital_mains"));

        PB_subtosub=findViewById(R.id.PB_subtosub);

        Rv_DescLst = findViewById(R.id.Rv_DescLst);

        // Called last, because the response listener uses Rv_DescLst and PB_subtosub, which must
        // already be found here.
        api_list();
    }

    @Override
    public void onBackPressed() {
        // The super call runs first, so the activity is finishing when the interstitial helper is
        // called.
        super.onBackPressed();
        AdsMethod.Disply_Fb_admob_Inter(this);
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
        arraylist.clear();
        // Each call creates a new request queue, which onDestroy stops.
        requestQueue = Volley.newRequestQueue(mContext);
        // The URL is the base ActivitySplsh.s_url2 with "exerciseList" appended; the POST form
        // body comes from getParams below.
        StringRequest Req = new StringRequest(Request.Method.POST, ActivitySplsh.s_url2 + "exerciseList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            // getString throws JSONException when "status" or "message" is absent,
                            // which lands in the catch and its toast.
                            String status = jo.getString("status");
                            String message = jo.getString("message");
                            // Status is compared as text; any other value adds nothing, shows no
                            // toast, and leaves the progress bar spinning.
                            if (status.equals("200")) {
                                JSONObject payload = jo.getJSONObject("payload");
                                // The "data" value is turned into a string, passed to
                                // EncDecRipt.DecriptStrValu, and the result is parsed as a JSON
                                // array; a result that is not an array throws JSONException.
                                JSONArray jarr = new JSONArray(EncDecRipt.DecriptStrValu(String.valueOf(payload.get("data"))));
                                for (int i = 0; i < jarr.length(); i++) {
                                    JSONObject jobj = jarr.getJSONObject(i);
                                    SubToSubListGetSet pojo = new SubToSubListGetSet();
                                    // The id arrives as a string and is parsed to int, for example
                                    // "7" becomes 7.
                                    pojo.setId(Integer.parseInt(jobj.getString("id")));
                                    pojo.setIteam_name(jobj.getString("name"));
                                    // Steps and info are stored as the raw strings the server
                                    // sent, with no parsing at this point.
                                    pojo.setSteps(jobj.getString("steps"));
                                    pojo.setInfo(jobj.getString("info"));
                                    pojo.setItem_img(jobj.getString("img"));
                                    arraylist.add(pojo);
                                }
                                // A new adapter is built on each successful reply, wrapping the
                                // shared static list that the loop just filled.
                                listAdapter = new SubToSubListAdept(SubToSubList.this, arraylist);
                                Rv_DescLst.setLayoutManager
                                        (new LinearLayoutManager(SubToSubList.this, LinearLayoutManager.VERTICAL, false));
                                Rv_DescLst.setAdapter(listAdapter);
                                listAdapter.notifyDataSetChanged();
                                // The bar is hidden only on this path, so it stays visible after
                                // every failure.
                                PB_subtosub.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            Log.e("respo", "" + e);
                            // A malformed reply shows the same toast as a network failure.
                            Toast.makeText(getApplicationContext(), "Check Inter Net Connection..!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this on timeout, on a connection failure, or on a
                        // non-success HTTP status; only a log line and a toast follow.
                        Log.e("respo1", "" + error);
                        Toast.makeText(getApplicationContext(), "Check Inter Net Connection..!", Toast.LENGTH_SHORT).show();


                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the body, so AppConstant.sub_cat_id is
                // read at send time, not when api_list runs.
                params.put("sub_cat_id", AppConstant.sub_cat_id);


                return params;
            }
        };
        // 20000 ms timeout with 0 retries, so one attempt is made; a reply later than 20 seconds
        // goes to the error listener.
        Req.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The activity is the tag, so requestQueue.cancelAll(this) in onDestroy matches this
        // request.
        Req.setTag(this);
        requestQueue.add(Req);
    }
}
