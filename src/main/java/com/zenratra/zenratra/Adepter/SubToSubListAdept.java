/*
 * Shows the lowest level of items as a RecyclerView of text rows. Tapping a row's text copies the
 * item's name, steps, info and image into string extras and starts Home_Activity, then calls
 * AdsMethod.Disply_Fb_admob_Inter. Unlike the two image list adapters, it writes no id into
 * AppConstant, so everything the next screen gets from this click travels in the intent.
 */
package com.zenratra.zenratra.Adepter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenratra.zenratra.AdsMethod;
import com.zenratra.zenratra.GaterSeter.SubToSubListGetSet;
import com.zenratra.zenratra.Home_Activity;
import com.zenratra.zenratra.R;

import java.util.ArrayList;

public class SubToSubListAdept extends RecyclerView.Adapter<SubToSubListAdept.MyViewHolder> {
    private ArrayList<SubToSubListGetSet> items;
    /**
     * Static, so every instance shares one listener, and MyViewHolder.onClick calls it without
     * checking for null.
     */
    private static ClickListener clickListener;
    private Activity context;

    @Override
    public SubToSubListAdept.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate custom_sub_to_sub_list layout
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_sub_to_sub_list, parent, false);
        return new SubToSubListAdept.MyViewHolder(cardView,viewType);
    }


    /**
     * The Activity is required to start Home_Activity; the list is kept by reference.
     */
    public SubToSubListAdept(Activity context, ArrayList<SubToSubListGetSet> items) {
        this.context =context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(SubToSubListAdept.MyViewHolder holder, final int position) {
        final SubToSubListGetSet item = items.get(position);
        // The text view both shows the name and receives the click.
        holder.txt_sub_to_sub.setText(item.getIteam_name());

        holder.txt_sub_to_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All four values go as extras because no shared static field is set here.
                Intent intent = new Intent(context,Home_Activity.class);
                // Prefixing with "" makes every extra a String, and a null field is sent as the
                // text "null".
                intent.putExtra("name",""+item.getIteam_name());
                // Whatever getSteps returns becomes text, e.g. a value of 5 arrives as "5".
                intent.putExtra("steps",""+item.getSteps());
                intent.putExtra("info",""+item.getInfo());
                // The image reference is sent as text, not loaded here.
                intent.putExtra("img",""+item.getItem_img());

                context.startActivity(intent);
                // Called after startActivity, so the ad logic runs once the next screen has been
                // requested.
                AdsMethod.Disply_Fb_admob_Inter(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView txt_sub_to_sub;


        public MyViewHolder(View itemView, int viewType) {
            super(itemView);

            txt_sub_to_sub = itemView.findViewById(R.id.txt_sub_to_sub);


        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder's position is
            // not yet known.
            clickListener.onItemClick(getAdapterPosition(), view);

        }

    }

    public interface ClickListener {
        /**
         * Receives the adapter position and the clicked view.
         */
        void onItemClick(int position, View view);


    }
}
