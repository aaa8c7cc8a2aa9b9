/*
 * Inflates the splash layout and holds its root ConstraintLayout with the content LinearLayout and
 * fragment FrameLayout found inside it by id.
 */
package com.simplecityapps.shuttle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mera.musicplayer.guonei3.R;

public final class ActivitySplashBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Each argument must match its parameter type; inflate's generic findViewById calls infer these
   * types, so a wrong id raises ClassCastException at runtime.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout contentContainer, @NonNull FrameLayout fragmentContainer) {
    this.rootLayout = rootLayout;
    this.contentContainer = contentContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Created with no parent and left unattached; the layout root must be a ConstraintLayout for
    // the cast.
    View root = inflater.inflate(R.layout.activity_splash, null, false);
    return new ActivitySplashBinding((ConstraintLayout) root, root.findViewById(R.id.content_container),
        root.findViewById(R.id.fragment_container));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
