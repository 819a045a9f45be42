/*
 * Pager adapter that shows three face drawables, repeated LOOPS_COUNT times, so the pager offers
 * thousands of pages from three images. Each page inflates item_pager and loads its drawable with
 * Glide. The drawable is chosen by the page position modulo the array length.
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

public class FacePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Public and mutable. getCount reads it on every call, so by default it reports 3 × 999 = 2997
     * pages.
     */
    public static int LOOPS_COUNT = 999;
    int[] faceImages = {R.drawable.first_face, R.drawable.second_face, R.drawable.third_face};

    public FacePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return faceImages.length * LOOPS_COUNT;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pager, container, false);

        AppCompatImageView imageView = view.findViewById(R.id.item_viewpager);

        if (faceImages != null && faceImages.length > 0) {
            // Position 7 maps to index 7 % 3 = 1, the second face.
            int index = position % faceImages.length;

            Glide.with(imageView.getContext())
                    .load(context.getResources().getDrawable(faceImages[index]))
                    .into(imageView);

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
