package com.simplecityapps.shuttle.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Argument order matches field order: root, content container, fragment container.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout contentContainer, @NonNull FrameLayout fragmentContainer) {
    this.rootLayout = rootLayout;
    this.contentContainer = contentContainer;
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Returns the layout passed as rootLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
