/*
 * Shows a list of apps as rows built from the cust_appsbz layout, each with a name and a logo that
 * Picasso loads from the item's logo string. Inflated rows are reused: the first time a row is
 * built its child views are looked up once and kept in a ViewHolder stored as the view's tag.
 * Tapping either the row or its install button first tries to launch the app by package name, and
 * falls back to opening the item's URL when that throws.
 */
package com.zenratra.zenratra.ActivityMore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.zenratra.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class More_Adepter extends BaseAdapter {
    /**
     * Built once in the constructor from mContext and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so count and rows follow whatever that list
     * holds when the view asks.
     */
    private ArrayList<More_Model> items;

    /**
     * Caches the four child views so a recycled row skips repeated findViewById lookups.
     */
    private class ViewHolder {
        ImageView imgapp;
        TextView appnm;
        LinearLayout linmore,btn_install;

        public ViewHolder(View vi) {
            imgapp = vi.findViewById(R.id.imgapp);
            appnm = vi.findViewById(R.id.appnm);
            linmore = vi.findViewById(R.id.linmore);
            btn_install = vi.findViewById(R.id.btn_install);
        }
    }

    public More_Adepter(Context context, ArrayList<More_Model> arrayList) {

        this.mContext = context;
        this.items = arrayList;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder itemHolder;
        // A null view means nothing can be recycled; otherwise the holder saved in the tag on
        // first inflation is reused.
        if (view == null) {
            // Passing the parent with attachToRoot false lets the layout params apply while the
            // ListView still does the attaching.
            view = mInflater.inflate(R.layout.cust_appsbz, viewGroup, false);
            itemHolder = new ViewHolder(view);
            view.setTag(itemHolder);
        } else {
            itemHolder = (ViewHolder) view.getTag();
        }
        // Final so the click listeners below capture this row's item rather than whatever the row
        // shows later.
        final More_Model item = this.items.get(i);
        itemHolder.appnm.setText(item.getAppName());
        Picasso.get().load(item.getAppLogo()).into(itemHolder.imgapp);
        // A new listener is set on every bind, so a recycled row never keeps the previous item's
        // target.
        itemHolder.linmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Any exception from the lookup or the launch falls through to the catch,
                    // which opens the app's URL with ACTION_VIEW.
                    Intent open = mContext.getPackageManager().getLaunchIntentForPackage(item.getPkgName());
                    mContext.startActivity(open);

                } catch (Exception e) {

                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppURL()));
                    mContext.startActivity(browse);
                }
            }
        });
        // Same launch-or-browse behaviour as the row click, so both targets act alike.
        itemHolder.btn_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent open = mContext.getPackageManager().getLaunchIntentForPackage(item.getPkgName());
                    mContext.startActivity(open);

                } catch (Exception e) {

                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppURL()));
                    mContext.startActivity(browse);
                }
            }
        });
        return view;
    }
}
