/*
 * Gives typed access to the activity_choose layout: inflate builds the view tree, and bind checks
 * that the container_second child exists before wrapping the root and that child. A missing child
 * makes bind throw instead of returning a partial object.
 */
package com.braverio.animal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braverio.animal.R;

public final class ActivityChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView containerSecond;

  private ActivityChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerSecond) {
    this.rootView = rootView;
    this.containerSecond = containerSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind runs first; attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of the block lets the error name
    // exactly the missing view.
    missingId: {
      id = R.id.container_second;
      FragmentContainerView containerSecond = ViewBindings.findChildViewById(rootView, id);
      if (containerSecond == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ActivityChooseBinding((ConstraintLayout) rootView, containerSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
