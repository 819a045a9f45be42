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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.braverio.animal.R;
import com.braverio.animal.items.SkinData;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a staggered grid of skin previews, with native ads mixed into one list and a progress
 * footer always last. addData appends a page and removeAds strips every ad, and each of these
 * refreshes all rows. getItemViewType derives a row's type from the class of the stored object,
 * and onBindViewHolder picks the holder and span from that type. The first row spans the full
 * width unless it holds a skin. Skin taps reach the ItemSkinClickListener passed in.
 */
public class SkinPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_SKIN = 1;
    private static final int ITEM_NATIVE_AD = 2;
    private static final int ITEM_PROGRESS = 3;

    /**
     * Holds SkinData and NativeAd objects in display order. Objects of any other class are shown
     * as progress rows.
     */
    private final List<Object> objects = new ArrayList<>();
    private final ItemSkinClickListener listener;

    /**
     * Controls whether the footer's progress bar shows. It starts visible and is changed only by
     * setVisibleProgress.
     */
    private boolean isVisibleProgress = true;

    public SkinPreviewAdapter(ItemSkinClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than skin or ad, including ITEM_PROGRESS, inflates the progress layout.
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
        // The cast requires a StaggeredGridLayoutManager, and any other manager throws
        // ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        int itemViewType = getItemViewType(position);

        // Sets full span for position 0 only. The type branches below may reset the flag on this
        // same params object.
        if (position == 0) {
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }

        if (itemViewType == ITEM_SKIN) {
            SkinData skinData = getSkinData(position);
            // Skin cells always take one span, even at position 0, because this overrides the flag
            // set above.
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
        // The extra row is the progress footer, so an empty list still has one row.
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

    public void setVisibleProgress(boolean visible) {
        isVisibleProgress = visible;
        // Rebinds only the last row, which is always the footer.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position size is the footer, and on an empty list position 0 is the footer as well.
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
     * Appends to the current objects rather than replacing them, then rebinds every row.
     */
    public void addData(List<Object> objects) {
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }


    public void removeAds() {
        // Iterates from the end, so each removal leaves the indices still to be checked unchanged.
        for (int i = objects.size() - 1; i >= 0; i--) {
            if (objects.get(i) instanceof NativeAd) {
                objects.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public static class ItemSkinViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView imageView;
        public AppCompatTextView textView;
        public FrameLayout itemSkin;

        public ItemSkinViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.item_image);
            textView = itemView.findViewById(R.id.item_title);
            itemSkin = itemView.findViewById(R.id.item_skin);
        }

        /**
         * A fresh click listener is set on each bind and captures the current SkinData, so a
         * recycled holder reports the item it now shows.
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
        public NativeAdView nativeAdView;
        public ImageView nativeView;
        public TextView textView;

        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);

            nativeAdView = itemView.findViewById(R.id.native_adView);
            nativeView = itemView.findViewById(R.id.native_image);
            textView = itemView.findViewById(R.id.native_title);
        }

        public void bind(NativeAd nativeAd) {
            // Takes the URI of the first ad image when one exists. Otherwise imageUrl keeps its
            // initial value.
            String imageUrl = "";
            List<NativeAd.Image> images = nativeAd.getImages();
            if (images.size() > 0) {
                NativeAd.Image image = images.get(0);
                if (image.getUri() != null) {
                    imageUrl = image.getUri().toString();
                }
            }
            // Crops to fill the view and rounds only the top two corners by 15 px, leaving the
            // bottom corners square.
            Glide.with(nativeView.getContext())
                    .load(imageUrl)
                    .transform(new CenterCrop(), new GranularRoundedCorners(15f, 15f, 0f, 0f))
                    .into(nativeView);

            // Registers the image as the ad's call-to-action view before attaching the ad to the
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
         * Uses GONE instead of INVISIBLE, so a hidden footer takes up no space.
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
