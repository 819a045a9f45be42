/*
 * Binds five views of the text screen layout, rooted at a LinearLayoutCompat, to non-null fields.
 * inflate creates the tree from R.layout.activity_text and hands the root to bind. bind looks up
 * each id in order, throws for the first one missing and otherwise builds the instance, so a
 * binding never holds a missing view.
 */
package com.braverio.animal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.braverio.animal.R;

public final class ActivityTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AdView adViewText;

  @NonNull
  public final AppCompatImageView backArrowText;

  @NonNull
  public final AppCompatTextView textScroll;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbarText;

  /**
   * Reached only from bind, once all five views are found.
   */
  private ActivityTextBinding(@NonNull LinearLayoutCompat rootView, @NonNull AdView adViewText,
      @NonNull AppCompatImageView backArrowText, @NonNull AppCompatTextView textScroll,
      @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbarText) {
    this.rootView = rootView;
    this.adViewText = adViewText;
    this.backArrowText = backArrowText;
    this.textScroll = textScroll;
    this.titleText = titleText;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent to create the root's layout params, and
    // returns the root itself for bind.
    View root = inflater.inflate(R.layout.activity_text, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; if bind then throws, the view remains added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view left in id.
    int id;
    // Each failed lookup leaves through one break; the only other exit is the return at its end.
    missingId: {
      // If several ids are missing, the earliest in this order is reported.
      id = R.id.adView_text;
      AdView adViewText = ViewBindings.findChildViewById(rootView, id);
      if (adViewText == null) {
        break missingId;
      }

      id = R.id.back_arrow_text;
      AppCompatImageView backArrowText = ViewBindings.findChildViewById(rootView, id);
      if (backArrowText == null) {
        break missingId;
      }

      id = R.id.text_scroll;
      AppCompatTextView textScroll = ViewBindings.findChildViewById(rootView, id);
      if (textScroll == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      Toolbar toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // textScroll and titleText share a type and sit next to each other, so swapping them would
      // compile yet bind each to the other's view.
      return new ActivityTextBinding((LinearLayoutCompat) rootView, adViewText, backArrowText,
          textScroll, titleText, toolbarText);
    }
    // For example "Missing required view with ID: com.braverio.animal:id/text_scroll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
