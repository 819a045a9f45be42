/*
 * Gives typed access to the activity_preview layout: an AdView, three AppCompatImageView children,
 * a RecyclerView and a Toolbar, under a LinearLayoutCompat root. bind looks up the six children by
 * id in order, builds the binding only when all are found, and otherwise throws
 * NullPointerException with the first missing id's resource name.
 */
package com.braverio.animal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.braverio.animal.R;

public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayoutCompat, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AdView adViewPreview;

  @NonNull
  public final AppCompatImageView backArrowPreview;

  @NonNull
  public final AppCompatImageView buttonPremiumSaved;

  @NonNull
  public final AppCompatImageView imageFace;

  @NonNull
  public final RecyclerView recyclePreview;

  @NonNull
  public final Toolbar toolbarSaved;

  /**
   * Called only from bind once all six lookups have returned non-null views.
   */
  private ActivityPreviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AdView adViewPreview, @NonNull AppCompatImageView backArrowPreview,
      @NonNull AppCompatImageView buttonPremiumSaved, @NonNull AppCompatImageView imageFace,
      @NonNull RecyclerView recyclePreview, @NonNull Toolbar toolbarSaved) {
    this.rootView = rootView;
    this.adViewPreview = adViewPreview;
    this.backArrowPreview = backArrowPreview;
    this.buttonPremiumSaved = buttonPremiumSaved;
    this.imageFace = imageFace;
    this.recyclePreview = recyclePreview;
    this.toolbarSaved = toolbarSaved;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; attaching happens through addView afterwards,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error code with id
    // still holding the id that failed; for example a missing image_face is reported after three
    // successful lookups.
    missingId: {
      id = R.id.adView_preview;
      AdView adViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (adViewPreview == null) {
        break missingId;
      }

      id = R.id.back_arrow_preview;
      AppCompatImageView backArrowPreview = ViewBindings.findChildViewById(rootView, id);
      if (backArrowPreview == null) {
        break missingId;
      }

      id = R.id.button_premium_saved;
      AppCompatImageView buttonPremiumSaved = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremiumSaved == null) {
        break missingId;
      }

      id = R.id.image_face;
      AppCompatImageView imageFace = ViewBindings.findChildViewById(rootView, id);
      if (imageFace == null) {
        break missingId;
      }

      id = R.id.recycle_preview;
      RecyclerView recyclePreview = ViewBindings.findChildViewById(rootView, id);
      if (recyclePreview == null) {
        break missingId;
      }

      id = R.id.toolbar_saved;
      Toolbar toolbarSaved = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSaved == null) {
        break missingId;
      }

      return new ActivityPreviewBinding((LinearLayoutCompat) rootView, adViewPreview,
          backArrowPreview, buttonPremiumSaved, imageFace, recyclePreview, toolbarSaved);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
