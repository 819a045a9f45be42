/*
 * Collects twelve views of the skin layout behind final, non-null fields so callers can use them
 * directly. Its two inflate overloads create the tree from R.layout.activity_skin and pass the
 * root to bind, which may also be given a tree inflated by other code. bind finds each id in turn,
 * breaks out on the first failure and throws with that id's resource name. Otherwise it builds the
 * binding, so an instance exists only when all views are present.
 */
package com.braverio.animal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.iambedant.text.OutlineTextView;
import com.braverio.animal.R;

public final class ActivitySkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AdView adViewSkin;

  @NonNull
  public final AppCompatImageView backArrowSkin;

  @NonNull
  public final LinearLayout buttonDownload;

  @NonNull
  public final LinearLayout buttonInstall;

  @NonNull
  public final LinearLayout buttonShare;

  @NonNull
  public final LinearLayoutCompat linearButtons;

  @NonNull
  public final WebView skinImage;

  /**
   * OutlineTextView comes from the com.iambedant.text library; the layout must declare this class
   * or a subclass for the assignment in bind to succeed without a ClassCastException.
   */
  @NonNull
  public final OutlineTextView textDownload;

  @NonNull
  public final OutlineTextView textInstall;

  @NonNull
  public final OutlineTextView textShare;

  /**
   * The id title_skins is shared with ActivitySettingsBinding; each binding finds only the view
   * inside its own tree.
   */
  @NonNull
  public final AppCompatTextView titleSkins;

  @NonNull
  public final Toolbar toolbarSkin;

  /**
   * Only bind calls this, passing views already checked for null.
   */
  private ActivitySkinBinding(@NonNull LinearLayoutCompat rootView, @NonNull AdView adViewSkin,
      @NonNull AppCompatImageView backArrowSkin, @NonNull LinearLayout buttonDownload,
      @NonNull LinearLayout buttonInstall, @NonNull LinearLayout buttonShare,
      @NonNull LinearLayoutCompat linearButtons, @NonNull WebView skinImage,
      @NonNull OutlineTextView textDownload, @NonNull OutlineTextView textInstall,
      @NonNull OutlineTextView textShare, @NonNull AppCompatTextView titleSkins,
      @NonNull Toolbar toolbarSkin) {
    this.rootView = rootView;
    this.adViewSkin = adViewSkin;
    this.backArrowSkin = backArrowSkin;
    this.buttonDownload = buttonDownload;
    this.buttonInstall = buttonInstall;
    this.buttonShare = buttonShare;
    this.linearButtons = linearButtons;
    this.skinImage = skinImage;
    this.textDownload = textDownload;
    this.textInstall = textInstall;
    this.textShare = textShare;
    this.titleSkins = titleSkins;
    this.toolbarSkin = toolbarSkin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false here because the inflater would then return parent rather than the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_skin, parent, false);
    if (attachToParent) {
      // addView on a null parent fails, so a true attachToParent requires a parent. Adding happens
      // before bind, so a missing view throws after the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view left in id.
    int id;
    // A single break from any failed check skips the return and reaches the shared throw after the
    // block.
    missingId: {
      // Order matters only for the message: the first missing id in this sequence is the one
      // reported.
      id = R.id.adView_skin;
      AdView adViewSkin = ViewBindings.findChildViewById(rootView, id);
      if (adViewSkin == null) {
        break missingId;
      }

      id = R.id.back_arrow_skin;
      AppCompatImageView backArrowSkin = ViewBindings.findChildViewById(rootView, id);
      if (backArrowSkin == null) {
        break missingId;
      }

      id = R.id.button_download;
      LinearLayout buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_install;
      LinearLayout buttonInstall = ViewBindings.findChildViewById(rootView, id);
      if (buttonInstall == null) {
        break missingId;
      }

      id = R.id.button_share;
      LinearLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.linear_buttons;
      LinearLayoutCompat linearButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearButtons == null) {
        break missingId;
      }

      // Bound as a WebView, so the layout must declare a WebView or a subclass under this id; the
      // cast happens at this assignment.
      id = R.id.skin_image;
      WebView skinImage = ViewBindings.findChildViewById(rootView, id);
      if (skinImage == null) {
        break missingId;
      }

      id = R.id.text_download;
      OutlineTextView textDownload = ViewBindings.findChildViewById(rootView, id);
      if (textDownload == null) {
        break missingId;
      }

      id = R.id.text_install;
      OutlineTextView textInstall = ViewBindings.findChildViewById(rootView, id);
      if (textInstall == null) {
        break missingId;
      }

      id = R.id.text_share;
      OutlineTextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.title_skins;
      AppCompatTextView titleSkins = ViewBindings.findChildViewById(rootView, id);
      if (titleSkins == null) {
        break missingId;
      }

      id = R.id.toolbar_skin;
      Toolbar toolbarSkin = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSkin == null) {
        break missingId;
      }

      // Parameters are matched by position. The three LinearLayout buttons share a type, as do the
      // three OutlineTextView labels, so a swap would compile and bind the wrong views.
      return new ActivitySkinBinding((LinearLayoutCompat) rootView, adViewSkin, backArrowSkin,
          buttonDownload, buttonInstall, buttonShare, linearButtons, skinImage, textDownload,
          textInstall, textShare, titleSkins, toolbarSkin);
    }
    // Reached only through a break. The message carries the full resource name, such as "Missing
    // required view with ID: com.braverio.animal:id/skin_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
