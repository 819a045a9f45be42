/*
 * Gives code typed, non-null access to twelve views of the settings layout, so it needs no id
 * lookups of its own. inflate builds the tree from R.layout.activity_settings and hands its root
 * to bind, and bind can also be called on a tree inflated elsewhere. bind resolves each id in a
 * fixed order and either constructs the binding or throws, naming the first id it could not find,
 * so a returned instance never has an unset field. Every field points into the tree that getRoot
 * returns.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.braverio.animal.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Set to the view given to bind, which casts it to LinearLayoutCompat; a layout whose root is
   * another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AdView adViewSetting;

  @NonNull
  public final AppCompatImageView backArrowMenu;

  @NonNull
  public final FrameLayout buttonSettingHelp;

  /**
   * The same id constant is bound in ActivityTrialBinding as an AppCompatTextView, so the view
   * class depends on the layout and must not be assumed across screens.
   */
  @NonNull
  public final FrameLayout buttonSettingPrivacy;

  @NonNull
  public final FrameLayout buttonSettingSubscription;

  @NonNull
  public final FrameLayout buttonSettingTerms;

  @NonNull
  public final AppCompatTextView textButtonPremium;

  @NonNull
  public final AppCompatTextView textHelp;

  @NonNull
  public final AppCompatTextView textPrivacy;

  @NonNull
  public final AppCompatTextView textTerms;

  @NonNull
  public final AppCompatTextView titleSkins;

  @NonNull
  public final Toolbar toolbarSettings;

  private ActivitySettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AdView adViewSetting, @NonNull AppCompatImageView backArrowMenu,
      @NonNull FrameLayout buttonSettingHelp, @NonNull FrameLayout buttonSettingPrivacy,
      @NonNull FrameLayout buttonSettingSubscription, @NonNull FrameLayout buttonSettingTerms,
      @NonNull AppCompatTextView textButtonPremium, @NonNull AppCompatTextView textHelp,
      @NonNull AppCompatTextView textPrivacy, @NonNull AppCompatTextView textTerms,
      @NonNull AppCompatTextView titleSkins, @NonNull Toolbar toolbarSettings) {
    this.rootView = rootView;
    this.adViewSetting = adViewSetting;
    this.backArrowMenu = backArrowMenu;
    this.buttonSettingHelp = buttonSettingHelp;
    this.buttonSettingPrivacy = buttonSettingPrivacy;
    this.buttonSettingSubscription = buttonSettingSubscription;
    this.buttonSettingTerms = buttonSettingTerms;
    this.textButtonPremium = textButtonPremium;
    this.textHelp = textHelp;
    this.textPrivacy = textPrivacy;
    this.textTerms = textTerms;
    this.titleSkins = titleSkins;
    this.toolbarSettings = toolbarSettings;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root are not turned into layout params, as for a
   * view given to an activity as its content.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the inflater build layout params for the root
    // from the parent and still return the root; attaching here would return parent instead, which
    // bind cannot use.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The view is added before bind runs, so if
      // bind throws it stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view left in id.
    int id;
    // A single break from any failed lookup lands on the shared throw below, while the only normal
    // exit is the return inside the block.
    missingId: {
      // Lookups run in this order, so if adView_setting and toolbar_settings are both missing, the
      // message names adView_setting.
      id = R.id.adView_setting;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment; a view of another class under this id throws ClassCastException rather than
      // breaking out.
      AdView adViewSetting = ViewBindings.findChildViewById(rootView, id);
      if (adViewSetting == null) {
        break missingId;
      }

      id = R.id.back_arrow_menu;
      AppCompatImageView backArrowMenu = ViewBindings.findChildViewById(rootView, id);
      if (backArrowMenu == null) {
        break missingId;
      }

      id = R.id.button_setting_help;
      FrameLayout buttonSettingHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingHelp == null) {
        break missingId;
      }

      id = R.id.button_setting_privacy;
      FrameLayout buttonSettingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.button_setting_subscription;
      FrameLayout buttonSettingSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingSubscription == null) {
        break missingId;
      }

      id = R.id.button_setting_terms;
      FrameLayout buttonSettingTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingTerms == null) {
        break missingId;
      }

      id = R.id.text_button_premium;
      AppCompatTextView textButtonPremium = ViewBindings.findChildViewById(rootView, id);
      if (textButtonPremium == null) {
        break missingId;
      }

      id = R.id.text_help;
      AppCompatTextView textHelp = ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      AppCompatTextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.text_terms;
      AppCompatTextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      id = R.id.title_skins;
      AppCompatTextView titleSkins = ViewBindings.findChildViewById(rootView, id);
      if (titleSkins == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      Toolbar toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; swapping two of the same
      // type, such as the four FrameLayout buttons, would still compile but bind the wrong views.
      return new ActivitySettingsBinding((LinearLayoutCompat) rootView, adViewSetting,
          backArrowMenu, buttonSettingHelp, buttonSettingPrivacy, buttonSettingSubscription,
          buttonSettingTerms, textButtonPremium, textHelp, textPrivacy, textTerms, titleSkins,
          toolbarSettings);
    }
    // Reached only through a break. The message names the full resource, for example "Missing
    // required view with ID: com.braverio.animal:id/back_arrow_menu".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's promise of a non-null result, and the constructor is never reached on
    // this path, so no partial binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
