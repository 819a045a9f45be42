/*
 * Pager adapter that repeats a list of image sources LOOPS_COUNT times and loads each page as an
 * animated GIF with Glide. Each page inflates item_pager. Its entry is picked by the page position
 * modulo the list size.
 */
package com.braverio.animal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.braverio.animal.R;

import java.util.List;

public class SkinPagerAdapter extends PagerAdapter {

    public static int LOOPS_COUNT = 999;

    private final List<String> itemsArray;
    private final Context context;

    public SkinPagerAdapter(Context context, List<String> itemsArray) {
        this.context = context;
        this.itemsArray = itemsArray;
    }

    @Override
    public int getCount() {
        // Three entries give 3 × 999 = 2997 pages, and an empty list gives 0.
        return itemsArray.size() * LOOPS_COUNT;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pager, container, false);

        AppCompatImageView item = view.findViewById(R.id.item_viewpager);

        if (itemsArray != null && itemsArray.size() > 0) {
            // Position 1000 with four entries shows entry 1000 % 4 = 0.
            int index = position % itemsArray.size();

            // asGif makes Glide decode the source as an animated GIF instead of a still image.
            Glide.with(item.getContext())
                    .asGif()
                    .load(itemsArray.get(index))
                    .into(item);

            container.addView(view);
        }

        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast needs the root view of item_pager to be a LinearLayout. Any other root type
        // throws ClassCastException here.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
