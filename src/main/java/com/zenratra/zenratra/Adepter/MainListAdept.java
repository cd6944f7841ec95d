/*
 * Shows main categories as a RecyclerView of images that Glide loads from each item. Tapping an
 * image stores the category id in the shared static AppConstant.Cat_id, starts SubList with the
 * category name as the "Tital_mains" extra, and then calls AdsMethod.Disply_Fb_admob_Inter. The id
 * travels through the static field rather than the intent, so it has to be written before the next
 * screen starts.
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
import com.zenratra.zenratra.GaterSeter.MainListModel;
import com.zenratra.zenratra.R;
import com.zenratra.zenratra.SubList;

import java.util.ArrayList;

public class MainListAdept extends RecyclerView.Adapter<MainListAdept.MyViewHolder> {
    private ArrayList<MainListModel> items;
    /**
     * Static, so one listener is shared by every instance of this adapter; MyViewHolder.onClick
     * calls it without a null check.
     */
    private static ClickListener clickListener;
    private Activity context;

    @Override
    public MainListAdept.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate custom_main_list layout
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_main_list, parent, false);
        return new MainListAdept.MyViewHolder(cardView,viewType);
    }


    /**
     * The Activity serves both Glide and startActivity; the list is kept by reference.
     */
    public MainListAdept(Activity context, ArrayList<MainListModel> items) {
        this.context =context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(MainListAdept.MyViewHolder holder, final int position) {
        final MainListModel item = items.get(position);
        // Glide.with on an Activity ties the image request to that activity's lifecycle.
        Glide.with(context).load(item.getItem_img()).into(holder.img_main_list);

        holder.img_main_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id becomes a string by concatenation, e.g. id 7 is stored as "7".
                AppConstant.Cat_id = (item.getId()+"");
                Intent intent = new Intent(context,SubList.class);
                intent.putExtra("Tital_mains",item.getIteam_name());
                // The ad call comes after startActivity, so the next screen is already requested
                // when it runs.
                context.startActivity(intent);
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

        private ImageView img_main_list;


        public MyViewHolder(View itemView, int viewType) {
            super(itemView);

            img_main_list = itemView.findViewById(R.id.img_main_list);


        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the holder's
            // position is not yet known.
            clickListener.onItemClick(getAdapterPosition(), view);

        }

    }

    /**
     * Callback receiving the adapter position and the clicked view.
     */
    public interface ClickListener {
        void onItemClick(int position, View view);


    }
}
