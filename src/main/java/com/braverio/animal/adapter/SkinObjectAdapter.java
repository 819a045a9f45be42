/*
 * Backs a staggered grid that mixes skin entries and native ads from one list, followed by a
 * progress footer row. Callers append pages with addData and strip ads with removeAds, and each of
 * these refreshes the whole list. The view type of a position comes from the runtime class of the
 * stored object. onBindViewHolder uses that type to bind the matching holder and set the span, and
 * the first row spans the full width unless it is a skin. Taps on skins go to the
 * ItemSkinClickListener passed to the constructor.
 */
package com.braverio.animal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.braverio.animal.R;
import com.braverio.animal.items.SkinData;

import java.util.ArrayList;
import java.util.List;

public class SkinObjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_SKIN = 1;
    private static final int ITEM_NATIVE_AD = 2;
    private static final int ITEM_PROGRESS = 3;

    /**
     * Controls the footer's progress bar. It starts visible and changes only through
     * setVisibleProgress.
     */
    private boolean isVisibleProgress = true;

    /**
     * Holds SkinData and NativeAd objects in display order. Any other object type is shown as a
     * progress row.
     */
    private final List<Object> objects = new ArrayList<>();
    private final ItemSkinClickListener listener;

    public SkinObjectAdapter(ItemSkinClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than skin or ad, including ITEM_PROGRESS, inflates the progress layout.
        if (viewType == ITEM_SKIN) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skin, parent, false);
            return new ItemSkinViewHolder(itemView);
        } else if (viewType == ITEM_NATIVE_AD) {
            View nativeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false);
            return new NativeAdViewHolder(nativeView);
        } else {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            return new ProgressViewHolder(root);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast assumes a StaggeredGridLayoutManager. Under any other layout manager it throws
        // ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        int itemViewType = getItemViewType(position);

        // Forces full span at position 0 only. The branches below may change the flag again on the
        // same params object.
        if (position == 0) {
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }

        if (itemViewType == ITEM_SKIN) {
            SkinData skinData = getSkinData(position);
            // Skin cells never span the full width, even at position 0, because this resets the
            // flag set above.
            layoutParams.setFullSpan(false);
            ((ItemSkinViewHolder) holder).bind(skinData, listener);
        } else if (itemViewType == ITEM_NATIVE_AD) {
            NativeAd nativeAd = getNativeAd(position);
            // Keeps full span only at position 0, clearing any left on a recycled holder.
            layoutParams.setFullSpan(position == 0);
            NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
            adViewHolder.bind(nativeAd);
        } else {
            ((ProgressViewHolder) holder).bind(isVisibleProgress);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the progress footer, so an empty list still reports one item.
        return objects.size() + 1;
    }

    private SkinData getSkinData(int position) {
        return (SkinData) objects.get(position);
    }

    private NativeAd getNativeAd(int position) {
        return (NativeAd) objects.get(position);
    }

    public int getItemSkinCount() {
        int count = 0;
        for (Object object : objects) {
            if (object instanceof SkinData) {
                count++;
            }
        }
        return count;
    }

    /**
     * Rebinds only the footer, which is always the last row.
     */
    public void setVisibleProgress(boolean visible) {
        isVisibleProgress = visible;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position size is the footer. When the list is empty, position 0 is the footer too.
        if (objects.isEmpty() || objects.size() == position) {
            return ITEM_PROGRESS;
        } else {
            Object object = objects.get(position);
            if (object instanceof SkinData) {
                return ITEM_SKIN;
            } else if (object instanceof NativeAd) {
                return ITEM_NATIVE_AD;
            } else {
                return ITEM_PROGRESS;
            }
        }
    }

    /**
     * Appends to the existing objects instead of replacing them, then rebinds every row.
     */
    public void addData(List<Object> objects) {
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }


    /**
     * True only when the footer is flagged visible and at least one object has been loaded.
     */
    public boolean isShowProgress() {
        return isVisibleProgress && objects.size() > 0;
    }

    public void removeAds() {
        // Walks backwards, so removing an element does not shift the indices that are still to be
        // checked.
        for (int i = objects.size() - 1; i >= 0; i--) {
            if (objects.get(i) instanceof NativeAd) {
                objects.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public static class ItemSkinViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout itemSkin;
        public AppCompatImageView imageView;
        public AppCompatTextView textView;

        public ItemSkinViewHolder(@NonNull View itemView) {
            super(itemView);

            itemSkin = itemView.findViewById(R.id.item_skin);
            imageView = itemView.findViewById(R.id.item_image);
            textView = itemView.findViewById(R.id.item_title);
        }

        /**
         * Each bind installs a new click listener that captures the holder's current SkinData. A
         * recycled holder therefore reports the item it shows now.
         */
        public void bind(SkinData skinData, ItemSkinClickListener listener) {
            Glide.with(imageView.getContext())
                    .load(skinData.getImage())
                    .into(imageView);
            itemSkin.setOnClickListener(v -> listener.onClickSkinItem(skinData));
            textView.setText(skinData.getTitle());
        }
    }

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout itemNative;
        public NativeAdView nativeAdView;
        public ImageView nativeView;
        public TextView textView;

        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);

            itemNative = itemView.findViewById(R.id.itemNative);
            nativeAdView = itemView.findViewById(R.id.native_adView);
            nativeView = itemView.findViewById(R.id.native_image);
            textView = itemView.findViewById(R.id.native_title);
        }

        public void bind(NativeAd nativeAd) {
            // Uses the URI of the first ad image when there is one. Otherwise imageUrl stays as
            // its initial value.
            String imageUrl = "";
            List<NativeAd.Image> images = nativeAd.getImages();
            if (images.size() > 0) {
                NativeAd.Image image = images.get(0);
                if (image.getUri() != null) {
                    imageUrl = image.getUri().toString();
                }
            }
            Glide.with(nativeView.getContext())
                    .load(imageUrl)
                    .into(nativeView);

            // Registers the image as the ad's call-to-action view, then hands the ad to the
            // NativeAdView.
            nativeAdView.setCallToActionView(nativeView);
            nativeAdView.setNativeAd(nativeAd);
            nativeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            textView.setText(nativeAd.getHeadline());
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progress_round);
        }

        /**
         * Uses GONE rather than INVISIBLE, so a hidden footer takes no space.
         */
        public void bind(boolean visible) {
            if (visible) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public interface ItemSkinClickListener {
        void onClickSkinItem(SkinData item);
    }
}
