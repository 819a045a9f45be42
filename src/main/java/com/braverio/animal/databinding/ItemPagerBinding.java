/*
 * Binds item_pager, a LinearLayout root holding one AppCompatImageView whose id is item_viewpager.
 * inflate creates the root and delegates to bind. bind looks up that single child and either
 * returns the holder or throws, naming the id.
 */
package com.braverio.animal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braverio.animal.R;

/**
 * A view binding over the layout resource {@code R.layout.item_pager}.
 *
 * <p>Created with {@link #inflate} or {@link #bind}.
 */
public final class ItemPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView itemViewpager;

  private ItemPagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView itemViewpager) {
    this.rootView = rootView;
    this.itemViewpager = itemViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attachment happens by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.item_viewpager;
      // The lookup returns whatever type is asked for; if the view with this id is not an
      // AppCompatImageView, this assignment throws ClassCastException.
      AppCompatImageView itemViewpager = ViewBindings.findChildViewById(rootView, id);
      if (itemViewpager == null) {
        break missingId;
      }

      return new ItemPagerBinding((LinearLayout) rootView, itemViewpager);
    }
    // This line is reached only when item_viewpager is absent, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
