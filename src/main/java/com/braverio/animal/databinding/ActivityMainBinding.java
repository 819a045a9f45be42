/*
 * Gives typed access to the activity_main layout: an AdView, an AppBarLayout, a Toolbar, two
 * layouts and two image views used as controls, a fragment container, a CustomViewPager and a
 * RecyclerView. inflate builds the tree and bind resolves each of the ten children by id, in a
 * fixed order, before any object is built. If any child is absent bind throws NullPointerException
 * naming the first missing id, so a caller gets either every field non-null or no binding.
 */
package com.braverio.animal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.braverio.animal.R;
import com.braverio.animal.adapter.CustomViewPager;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adViewMain;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The view with this id must be a LinearLayout, since the lookup result is assigned to this type
   * and a different class would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout buttonCreator;

  @NonNull
  public final LinearLayoutCompat buttonFace;

  @NonNull
  public final AppCompatImageView buttonPremium;

  @NonNull
  public final AppCompatImageView buttonSettings;

  @NonNull
  public final FragmentContainerView containerChoose;

  /**
   * Typed as the app's CustomViewPager, so the layout must declare that class for this id.
   */
  @NonNull
  public final CustomViewPager gifPager;

  @NonNull
  public final RecyclerView recycleMain;

  @NonNull
  public final Toolbar toolbarMain;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adViewMain,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout buttonCreator,
      @NonNull LinearLayoutCompat buttonFace, @NonNull AppCompatImageView buttonPremium,
      @NonNull AppCompatImageView buttonSettings, @NonNull FragmentContainerView containerChoose,
      @NonNull CustomViewPager gifPager, @NonNull RecyclerView recycleMain,
      @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.adViewMain = adViewMain;
    this.appBar = appBar;
    this.buttonCreator = buttonCreator;
    this.buttonFace = buttonFace;
    this.buttonPremium = buttonPremium;
    this.buttonSettings = buttonSettings;
    this.containerChoose = containerChoose;
    this.gifPager = gifPager;
    this.recycleMain = recycleMain;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so no parent's layout parameters are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the optional addView comes after, and attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is reassigned before each, so a break leaves id at the
    // missing view; for example, if only gif_pager is absent, the first seven lookups succeed and
    // the error names gif_pager.
    missingId: {
      id = R.id.adView_main;
      AdView adViewMain = ViewBindings.findChildViewById(rootView, id);
      if (adViewMain == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_creator;
      LinearLayout buttonCreator = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreator == null) {
        break missingId;
      }

      id = R.id.button_face;
      LinearLayoutCompat buttonFace = ViewBindings.findChildViewById(rootView, id);
      if (buttonFace == null) {
        break missingId;
      }

      id = R.id.button_premium;
      AppCompatImageView buttonPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremium == null) {
        break missingId;
      }

      id = R.id.button_settings;
      AppCompatImageView buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.container_choose;
      FragmentContainerView containerChoose = ViewBindings.findChildViewById(rootView, id);
      if (containerChoose == null) {
        break missingId;
      }

      id = R.id.gif_pager;
      CustomViewPager gifPager = ViewBindings.findChildViewById(rootView, id);
      if (gifPager == null) {
        break missingId;
      }

      id = R.id.recycle_main;
      RecyclerView recycleMain = ViewBindings.findChildViewById(rootView, id);
      if (recycleMain == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, adViewMain, appBar, buttonCreator,
          buttonFace, buttonPremium, buttonSettings, containerChoose, gifPager, recycleMain,
          toolbarMain);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
