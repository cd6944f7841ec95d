/*
 * Shows the subcategories of a category as a RecyclerView of images loaded with Glide. Tapping an
 * image writes the subcategory id to the shared static AppConstant.sub_cat_id, opens SubToSubList
 * with the item's name in the "Tital_mains" extra, and then calls AdsMethod.Disply_Fb_admob_Inter.
 * Because the id is passed through static state instead of the intent, it must be set before
 * startActivity runs.
 */
package com.zenratra.zenratra.Adepter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenratra.zenratra.AdsMethod;
import com.zenratra.zenratra.AppConstant;
import com.zenratra.zenratra.GaterSeter.SubListGetSet;
import com.zenratra.zenratra.R;
import com.zenratra.zenratra.SubToSubList;

import java.util.ArrayList;

public class SubListAdept extends RecyclerView.Adapter<SubListAdept.MyViewHolder> {
    private ArrayList<SubListGetSet> items;
    /**
     * One static listener shared across all instances; MyViewHolder.onClick dereferences it
     * directly.
     */
    private static ClickListener clickListener;
    private Activity context;

    @Override
    public SubListAdept.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate custom_sub_list layout
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_sub_list, parent, false);
        return new SubListAdept.MyViewHolder(cardView,viewType);
    }


    /**
     * Keeps the Activity for Glide and for launching screens, and holds the caller's list rather
     * than a copy.
     */
    public SubListAdept(Activity context, ArrayList<SubListGetSet> items) {
        this.context =context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(SubListAdept.MyViewHolder holder, final int position) {
        // Final so the anonymous listener captures this position's item.
        final SubListGetSet item = items.get(position);
        // Loading through Glide.with(activity) links the request to the activity's lifecycle.
        Glide.with(context).load(item.getItem_img()).into(holder.img_sub_list);

        // The listener goes on the image view, not the whole item view, so only the image reacts
        // to taps.
        holder.img_sub_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Concatenating with an empty string turns the id into text, e.g. 12 becomes "12".
                AppConstant.sub_cat_id = (item.getId()+"");
                Intent intent = new Intent(context, SubToSubList.class);
                intent.putExtra("Tital_mains",item.getIteam_name());
                context.startActivity(intent);
                // Runs after the new screen has been requested.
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

        private ImageView img_sub_list;


        public MyViewHolder(View itemView, int viewType) {
            super(itemView);

            img_sub_list = itemView.findViewById(R.id.img_sub_list);


        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition may yield RecyclerView.NO_POSITION (-1) if the layout has not
            // settled.
            clickListener.onItemClick(getAdapterPosition(), view);

        }

    }

    /**
     * Callback that takes the adapter position and the tapped view.
     */
    public interface ClickListener {
        void onItemClick(int position, View view);


    }
}
