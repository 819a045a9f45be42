/*
 * Binds the fragment__choose layout, whose ConstraintLayout root holds an AdView, camera and
 * gallery LinearLayouts, several image views, an OutlineTextView and nested layouts. The inflate
 * overloads create the root and pass it to bind. bind looks up ten children by id in a fixed order
 * and stops at the first one that is absent, naming it in an exception; otherwise it wraps the
 * root and every child in one immutable holder. The root is stored twice, as rootView and as
 * fragmentChoose.
 */
package com.braverio.animal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.iambedant.text.OutlineTextView;
import com.braverio.animal.R;

/**
 * A view binding over the layout resource {@code R.layout.fragment__choose}.
 *
 * <p>Created with {@link #inflate} or {@link #bind}.
 */
public final class FragmentChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adViewChoose;

  @NonNull
  public final AppCompatImageView bgImageChoose;

  @NonNull
  public final LinearLayout buttonCamera;

  @NonNull
  public final AppCompatImageView buttonCloseChoose;

  @NonNull
  public final LinearLayout buttonGallery;

  @NonNull
  public final ConstraintLayout chooseIcon;

  @NonNull
  public final OutlineTextView customText;

  @NonNull
  public final AppCompatImageView fgImageChoose;

  @NonNull
  public final ConstraintLayout fragmentChoose;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayoutCompat linearText;

  private FragmentChooseBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adViewChoose,
      @NonNull AppCompatImageView bgImageChoose, @NonNull LinearLayout buttonCamera,
      @NonNull AppCompatImageView buttonCloseChoose, @NonNull LinearLayout buttonGallery,
      @NonNull ConstraintLayout chooseIcon, @NonNull OutlineTextView customText,
      @NonNull AppCompatImageView fgImageChoose, @NonNull ConstraintLayout fragmentChoose,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayoutCompat linearText) {
    this.rootView = rootView;
    this.adViewChoose = adViewChoose;
    this.bgImageChoose = bgImageChoose;
    this.buttonCamera = buttonCamera;
    this.buttonCloseChoose = buttonCloseChoose;
    this.buttonGallery = buttonGallery;
    this.chooseIcon = chooseIcon;
    this.customText = customText;
    this.fgImageChoose = fgImageChoose;
    this.fragmentChoose = fragmentChoose;
    this.frameLayout = frameLayout;
    this.linearText = linearText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped, and no attachment happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams generated by that parent without
    // adding it; addView below appends it as the last child, and attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment__choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, so when several views are absent only the first is named, e.g.
    // adView_choose is reported before button_camera.
    missingId: {
      id = R.id.adView_choose;
      AdView adViewChoose = ViewBindings.findChildViewById(rootView, id);
      if (adViewChoose == null) {
        break missingId;
      }

      id = R.id.bg_image_choose;
      AppCompatImageView bgImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (bgImageChoose == null) {
        break missingId;
      }

      id = R.id.button_camera;
      LinearLayout buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.button_close_choose;
      AppCompatImageView buttonCloseChoose = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseChoose == null) {
        break missingId;
      }

      id = R.id.button_gallery;
      LinearLayout buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.choose_icon;
      ConstraintLayout chooseIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseIcon == null) {
        break missingId;
      }

      id = R.id.custom_text;
      OutlineTextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      id = R.id.fg_image_choose;
      AppCompatImageView fgImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (fgImageChoose == null) {
        break missingId;
      }

      // Cast before the frameLayout and linear_text checks, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with a missing-view
      // exception; id is left unchanged because this step cannot break.
      ConstraintLayout fragmentChoose = (ConstraintLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linear_text;
      LinearLayoutCompat linearText = ViewBindings.findChildViewById(rootView, id);
      if (linearText == null) {
        break missingId;
      }

      // rootView and fragmentChoose receive the same reference.
      return new FragmentChooseBinding((ConstraintLayout) rootView, adViewChoose, bgImageChoose,
          buttonCamera, buttonCloseChoose, buttonGallery, chooseIcon, customText, fgImageChoose,
          fragmentChoose, frameLayout, linearText);
    }
    // Example: if button_gallery is absent, id still holds R.id.button_gallery and the message is
    // "Missing required view with ID: " followed by package:id/button_gallery.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partly filled holder means every public field of a returned
    // binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
