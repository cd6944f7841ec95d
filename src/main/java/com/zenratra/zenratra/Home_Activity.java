/*
 * Shows one item built from the starting Intent's extras. The "name" extra becomes the title, the
 * "img" extra is loaded by Glide into a GIF view, and the "steps" extra, a JSON object, has its
 * values written one per line. The info icon opens the "info" text in a full-screen dialog. The
 * back icon and the didit button both go through onBackPressed, which closes the screen and then
 * calls the interstitial ad helper.
 */
package com.zenratra.zenratra;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class Home_Activity extends AppCompatActivity {
    GifImageView gif_view ;
    TextView txt_tital,txt_step;
    ImageView info,back;
    /**
     * Set to this activity in onCreate, then used for the toast and as Glide's lifecycle owner.
     */
    Context context;
    Button didit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        gif_view=findViewById(R.id.gif_view);
        txt_tital=findViewById(R.id.txt_tital);
        info=findViewById(R.id.info);
        didit=findViewById(R.id.didit);
        txt_step=findViewById(R.id.txt_step);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Does the same as the back icon, so confirming also ends the screen through onBackPressed
        // and its ad call.
        didit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        context=this;
        AdsMethod.Disply_Fb_admob_Bnr(this,findViewById(R.id.bannerBottom));
        // Read once and final so the click listener below can capture them; the listener uses
        // these values rather than reading the Intent again.
        final String name = getIntent().getExtras().getString("name");
        final String steps = getIntent().getExtras().getString("steps");
        final String infoText = getIntent().getExtras().getString("info");



        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Texts shorter than 5 characters count as no details: a 4-character text shows
                // the toast, while a 5-character text opens the dialog.
                if (infoText.length()>=5){
                    OpenDailog(infoText);
                    AdsMethod.Disply_Fb_admob_Inter(Home_Activity.this);

                }else {
                    Toast.makeText(context, "No Details Found .....!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        try {
            // Example: steps {"a":"Stand","b":"Bend"} appends "Stand\nBend\n" to txt_step, in the
            // order the keys iterator returns them; a string that is not a JSON object goes to the
            // outer catch and leaves txt_step as it was.
            JSONObject jsonObject=new JSONObject(steps);
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    // If reading one key's value throws, only that key is skipped and the loop
                    // goes on with the rest.
                    txt_step.append(jsonObject.getString(key)+"\n");
                } catch (JSONException e) {

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String img = getIntent().getExtras().getString("img");
        txt_tital.setText(name);
        Glide.with(context) .load(img). into(gif_view);



    }



    static {
        // Runs once when the class is first initialized, before any onCreate; if the library
        // cannot be loaded, class initialization fails there.
        System.loadLibrary("native-lib");
    }



    @Override
    public void onBackPressed() {
        // The super call runs first, so the activity is already finishing when the ad helper is
        // called.
        super.onBackPressed();
        AdsMethod.Disply_Fb_admob_Inter(this);
    }

    private void OpenDailog(String info) {
        // Full-screen theme without a title bar; setCancelable lets the back key dismiss the
        // dialog as well as the close icon.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.ex_datailsdailog);
        // A transparent window background lets the layout's own background show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView input_mail = dialog.findViewById(R.id.input_mail);
        ImageView img_close = dialog.findViewById(R.id.img_close);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls the ad helper, so the ad call also runs when the
                // dialog is left by its close icon.
                dialog.dismiss();
                AdsMethod.Disply_Fb_admob_Inter(Home_Activity.this);

            }
        });

        // The source literal "\\\\n" is the regex \\n, which matches a backslash followed by n; a
        // text holding Rest, backslash, n, Repeat is shown as two lines.
        input_mail.setText(info.replaceAll("\\\\n", "\n"));
        dialog.show();
    }
}
