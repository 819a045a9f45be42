/*
 * Gives typed access to the activity_custom_skin layout and its four buttons. inflate builds the
 * view tree and hands it to bind, which looks up each button id in order and stops at the first
 * one not found, throwing with that id's resource name. The buttonsCustom field is not looked up:
 * it is the root itself.
 */
package com.braverio.animal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braverio.animal.R;

public final class ActivityCustomSkinBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button buttonApplause;

  @NonNull
  public final Button buttonHandsUp;

  @NonNull
  public final Button buttonHello;

  @NonNull
  public final Button buttonWalk;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayoutCompat buttonsCustom;

  private ActivityCustomSkinBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button buttonApplause, @NonNull Button buttonHandsUp, @NonNull Button buttonHello,
      @NonNull Button buttonWalk, @NonNull LinearLayoutCompat buttonsCustom) {
    this.rootView = rootView;
    this.buttonApplause = buttonApplause;
    this.buttonHandsUp = buttonHandsUp;
    this.buttonHello = buttonHello;
    this.buttonWalk = buttonWalk;
    this.buttonsCustom = buttonsCustom;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the view is added afterwards when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSkinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before testing, so after a break id names the first missing
    // button; for example a missing button_hello is reported even though the two earlier buttons
    // were found.
    missingId: {
      id = R.id.button_applause;
      Button buttonApplause = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplause == null) {
        break missingId;
      }

      id = R.id.button_hands_up;
      Button buttonHandsUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonHandsUp == null) {
        break missingId;
      }

      id = R.id.button_hello;
      Button buttonHello = ViewBindings.findChildViewById(rootView, id);
      if (buttonHello == null) {
        break missingId;
      }

      id = R.id.button_walk;
      Button buttonWalk = ViewBindings.findChildViewById(rootView, id);
      if (buttonWalk == null) {
        break missingId;
      }

      // The root doubles as the buttons container; both casts throw ClassCastException if the root
      // is not a LinearLayoutCompat.
      LinearLayoutCompat buttonsCustom = (LinearLayoutCompat) rootView;

      return new ActivityCustomSkinBinding((LinearLayoutCompat) rootView, buttonApplause,
          buttonHandsUp, buttonHello, buttonWalk, buttonsCustom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
