/*
 * Holds typed references to thirteen views of the trial layout and to its LinearLayoutCompat root.
 * Callers use inflate, which builds the tree from R.layout.activity_trial and passes it to bind,
 * or call bind on a tree they inflated themselves. bind checks each id in a fixed order, stops at
 * the first absent one and throws with its resource name. Otherwise it constructs the binding, so
 * every field is set on any instance.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braverio.animal.R;

public final class ActivityTrialBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; any other root class throws ClassCastException there.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnGlow;

  @NonNull
  public final AppCompatImageView buttonClose;

  /**
   * Here this id is an AppCompatTextView, while ActivitySettingsBinding binds the same constant as
   * a FrameLayout; the same holds for the subscription and terms ids, so the type depends on the
   * layout.
   */
  @NonNull
  public final AppCompatTextView buttonSettingPrivacy;

  @NonNull
  public final AppCompatTextView buttonSettingSubscription;

  @NonNull
  public final AppCompatTextView buttonSettingTerms;

  @NonNull
  public final FrameLayout buttonTrial;

  @NonNull
  public final AppCompatImageView gifTrial;

  @NonNull
  public final LinearLayout menuLinear;

  /**
   * The id text_button_premium is also bound in ActivitySettingsBinding, as the same class; each
   * lookup finds only the view inside its own tree.
   */
  @NonNull
  public final AppCompatTextView textButtonPremium;

  @NonNull
  public final AppCompatTextView textButtonSubPremium;

  @NonNull
  public final AppCompatTextView textSettings;

  @NonNull
  public final AppCompatTextView textSubButton;

  @NonNull
  public final Toolbar toolbarMain;

  /**
   * Only bind calls this, after every view has been found.
   */
  private ActivityTrialBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnGlow, @NonNull AppCompatImageView buttonClose,
      @NonNull AppCompatTextView buttonSettingPrivacy,
      @NonNull AppCompatTextView buttonSettingSubscription,
      @NonNull AppCompatTextView buttonSettingTerms, @NonNull FrameLayout buttonTrial,
      @NonNull AppCompatImageView gifTrial, @NonNull LinearLayout menuLinear,
      @NonNull AppCompatTextView textButtonPremium, @NonNull AppCompatTextView textButtonSubPremium,
      @NonNull AppCompatTextView textSettings, @NonNull AppCompatTextView textSubButton,
      @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.btnGlow = btnGlow;
    this.buttonClose = buttonClose;
    this.buttonSettingPrivacy = buttonSettingPrivacy;
    this.buttonSettingSubscription = buttonSettingSubscription;
    this.buttonSettingTerms = buttonSettingTerms;
    this.buttonTrial = buttonTrial;
    this.gifTrial = gifTrial;
    this.menuLinear = menuLinear;
    this.textButtonPremium = textButtonPremium;
    this.textButtonSubPremium = textButtonSubPremium;
    this.textSettings = textSettings;
    this.textSubButton = textSubButton;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Delegates without a parent, so the root's layout_ attributes yield no layout params.
   */
  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here because the inflater would otherwise return parent, not the root
    // that bind needs; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_trial, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The view is added before bind, so it stays
      // in parent if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view left in id.
    int id;
    // Any failed lookup breaks to the throw after the block; the return at the end is the only
    // other exit.
    missingId: {
      // Order sets which id is reported: with btn_glow and toolbar_main both absent, the message
      // names btn_glow.
      id = R.id.btn_glow;
      AppCompatImageView btnGlow = ViewBindings.findChildViewById(rootView, id);
      if (btnGlow == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_setting_privacy;
      AppCompatTextView buttonSettingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingPrivacy == null) {
        break missingId;
      }

      id = R.id.button_setting_subscription;
      // The generic result of findChildViewById is cast at this assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the break.
      AppCompatTextView buttonSettingSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingSubscription == null) {
        break missingId;
      }

      id = R.id.button_setting_terms;
      AppCompatTextView buttonSettingTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingTerms == null) {
        break missingId;
      }

      id = R.id.button_trial;
      FrameLayout buttonTrial = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrial == null) {
        break missingId;
      }

      id = R.id.gif_trial;
      AppCompatImageView gifTrial = ViewBindings.findChildViewById(rootView, id);
      if (gifTrial == null) {
        break missingId;
      }

      id = R.id.menu_linear;
      LinearLayout menuLinear = ViewBindings.findChildViewById(rootView, id);
      if (menuLinear == null) {
        break missingId;
      }

      id = R.id.text_button_premium;
      AppCompatTextView textButtonPremium = ViewBindings.findChildViewById(rootView, id);
      if (textButtonPremium == null) {
        break missingId;
      }

      id = R.id.text_button_sub_premium;
      AppCompatTextView textButtonSubPremium = ViewBindings.findChildViewById(rootView, id);
      if (textButtonSubPremium == null) {
        break missingId;
      }

      id = R.id.text_settings;
      AppCompatTextView textSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSettings == null) {
        break missingId;
      }

      id = R.id.text_sub_button;
      AppCompatTextView textSubButton = ViewBindings.findChildViewById(rootView, id);
      if (textSubButton == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      // Parameters bind by position. There are seven AppCompatTextView and three
      // AppCompatImageView arguments, so a swap among them compiles silently and binds the wrong
      // views.
      return new ActivityTrialBinding((LinearLayoutCompat) rootView, btnGlow, buttonClose,
          buttonSettingPrivacy, buttonSettingSubscription, buttonSettingTerms, buttonTrial, gifTrial,
          menuLinear, textButtonPremium, textButtonSubPremium, textSettings, textSubButton,
          toolbarMain);
    }
    // Reached only through a break, for example "Missing required view with ID:
    // com.braverio.animal:id/button_trial".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, keeping bind's promise of a non-null result; the
    // constructor is never reached here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
