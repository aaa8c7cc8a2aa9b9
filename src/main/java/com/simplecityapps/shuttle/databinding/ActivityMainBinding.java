/*
 * Wraps the main activity layout, whose root is cast to FragmentContainerView and exposed only
 * through getRoot.
 */
package com.simplecityapps.shuttle.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.mera.musicplayer.guonei3.R;

public final class ActivityMainBinding implements ViewBinding {

  @NonNull
  private final FragmentContainerView rootView;

  private ActivityMainBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to bind so inflating and binding share one cast; the view gets no parent and stays
    // unattached.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when rootView is not a FragmentContainerView.
    return new ActivityMainBinding((FragmentContainerView) rootView);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
