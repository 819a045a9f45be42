/*
 * Holds typed references to the views of the dialog_reward layout: a FrameLayout root with the
 * btnBuy and btnWatch LinearLayouts, the closeDialog image and a progress bar. Either inflate
 * overload builds the root and passes it to bind. bind finds each child by id, casts the root to
 * FrameLayout and returns one immutable holder. bind can also be called directly on a view that
 * has already been inflated.
 */
package com.braverio.animal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braverio.animal.R;

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnBuy;

  @NonNull
  public final LinearLayout btnWatch;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ProgressBar dialogProgressBar;

  private DialogRewardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnBuy,
      @NonNull LinearLayout btnWatch, @NonNull ImageView closeDialog,
      @NonNull ProgressBar dialogProgressBar) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnWatch = btnWatch;
    this.closeDialog = closeDialog;
    this.dialogProgressBar = dialogProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, so
    // whoever adds the root later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that match it; attaching is done by
    // hand below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_buy;
      LinearLayout btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      LinearLayout btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.dialog_progress_bar;
      ProgressBar dialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when all four
      // children were found.
      return new DialogRewardBinding((FrameLayout) rootView, btnBuy, btnWatch, closeDialog,
          dialogProgressBar);
    }
    // Example: if close_dialog is absent, id still holds R.id.close_dialog, and the message ends
    // with its full resource name in the form package:id/close_dialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
