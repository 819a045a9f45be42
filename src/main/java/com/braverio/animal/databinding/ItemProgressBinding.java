/*
 * Holds the item_progress layout: a FrameLayout root and its single ProgressBar, progressRound.
 * The inflate overloads build the root and pass it to bind. bind finds the bar by id and throws if
 * it is absent.
 */
package com.braverio.animal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braverio.animal.R;

/**
 * A view binding over the layout resource {@code R.layout.item_progress}.
 *
 * <p>Created with {@link #inflate} or {@link #bind}.
 */
public final class ItemProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressRound;

  /**
   * Private, so instances come only from bind, after the child has been found.
   */
  private ItemProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressRound) {
    this.rootView = rootView;
    this.progressRound = progressRound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams come from the layout's root attributes and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root matching LayoutParams without adding it; addView below then needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.progress_round;
      ProgressBar progressRound = ViewBindings.findChildViewById(rootView, id);
      if (progressRound == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemProgressBinding((FrameLayout) rootView, progressRound);
    }
    // There is only one break, so the message always names progress_round.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
