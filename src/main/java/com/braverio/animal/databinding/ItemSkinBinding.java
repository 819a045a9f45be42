/*
 * Wraps item_skin, a FrameLayout root holding an AppCompatImageView and an OutlineTextView title.
 * Callers inflate the layout or bind an existing root and then use the public fields. bind checks
 * the two ids in order, reporting the first one that is absent. itemSkin is the root itself, so it
 * needs no lookup and cannot fail.
 */
package com.braverio.animal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iambedant.text.OutlineTextView;
import com.braverio.animal.R;

/**
 * A view binding over the layout resource {@code R.layout.item_skin}.
 *
 * <p>Created with {@link #inflate} or {@link #bind}.
 */
public final class ItemSkinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView itemImage;

  /**
   * The same reference as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final FrameLayout itemSkin;

  @NonNull
  public final OutlineTextView itemTitle;

  private ItemSkinBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView itemImage,
      @NonNull FrameLayout itemSkin, @NonNull OutlineTextView itemTitle) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemSkin = itemSkin;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored and the caller must supply
    // LayoutParams when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done by hand below, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkinBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.item_image;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The cast happens before item_title is checked, so a root that is not a FrameLayout throws
      // ClassCastException even if the title is also missing.
      FrameLayout itemSkin = (FrameLayout) rootView;

      id = R.id.item_title;
      OutlineTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // rootView and itemSkin get the same object.
      return new ItemSkinBinding((FrameLayout) rootView, itemImage, itemSkin, itemTitle);
    }
    // Example: with item_title absent, id holds R.id.item_title and the message ends with
    // package:id/item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
