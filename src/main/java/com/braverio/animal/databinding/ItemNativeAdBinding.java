/*
 * Wraps the item_native_ad layout, whose FrameLayout root contains a NativeAdView, an ad label
 * text view, an image and an OutlineTextView title. Callers either inflate it or bind an existing
 * root, then reach these children through the public fields. bind resolves four id lookups in
 * order and fails on the first missing one. itemNative is simply the root again, so it needs no
 * lookup.
 */
package com.braverio.animal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.iambedant.text.OutlineTextView;
import com.braverio.animal.R;

/**
 * A view binding over the layout resource {@code R.layout.item_native_ad}.
 *
 * <p>Created with {@link #inflate} or {@link #bind}.
 */
public final class ItemNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView ad;

  @NonNull
  public final FrameLayout itemNative;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final AppCompatImageView nativeImage;

  @NonNull
  public final OutlineTextView nativeTitle;

  private ItemNativeAdBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView ad,
      @NonNull FrameLayout itemNative, @NonNull NativeAdView nativeAdView,
      @NonNull AppCompatImageView nativeImage, @NonNull OutlineTextView nativeTitle) {
    this.rootView = rootView;
    this.ad = ad;
    this.itemNative = itemNative;
    this.nativeAdView = nativeAdView;
    this.nativeImage = nativeImage;
    this.nativeTitle = nativeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's own layout_ attributes are not applied until a caller
    // adds it with its own LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the view is attached by hand below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ad;
      AppCompatTextView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      // This cast runs before native_adView is checked, so a root of the wrong type throws
      // ClassCastException even if later views are missing; id still holds R.id.ad but is
      // overwritten before the next possible break.
      FrameLayout itemNative = (FrameLayout) rootView;

      id = R.id.native_adView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.native_image;
      AppCompatImageView nativeImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeImage == null) {
        break missingId;
      }

      id = R.id.native_title;
      OutlineTextView nativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeTitle == null) {
        break missingId;
      }

      return new ItemNativeAdBinding((FrameLayout) rootView, ad, itemNative, nativeAdView,
          nativeImage, nativeTitle);
    }
    // Example: with native_image absent, id is R.id.native_image and the exception message names
    // package:id/native_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
