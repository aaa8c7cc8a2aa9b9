/*
 * Inflates the Emby configuration layout and resolves each form view inside the private
 * constructor, so inflate is the only way to get an instance and every field comes from one root
 * view.
 */
package com.simplecityapps.shuttle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.mera.musicplayer.guonei3.R;
import com.simplecityapps.shuttle.ui.common.view.CircularLoadingView;

/**
 * Binding exposes getRoot and the Emby form's views.
 */
public final class FragmentEmbyConfigurationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;
  /**
   * Kept as a plain View, so callers see no narrower type for the input group.
   */
  @NonNull
  public final View inputGroup;
  @NonNull
  public final TextInputLayout addressInputLayout;
  @NonNull
  public final TextInputLayout userNameInputLayout;
  @NonNull
  public final TextInputLayout passwordInputLayout;
  /**
   * Any CompoundButton subclass in the layout satisfies this field; the generic findViewById
   * inserts a cast to CompoundButton.
   */
  @NonNull
  public final CompoundButton signedInSwitch;
  @NonNull
  public final CircularLoadingView loadingView;

  private FragmentEmbyConfigurationBinding(@NonNull View root) {
    // Throws ClassCastException unless the layout root is a FrameLayout; the lookups below search
    // from the same root.
    this.root = (FrameLayout) root;
    this.inputGroup = root.findViewById(R.id.inputGroup);
    this.addressInputLayout = root.findViewById(R.id.addressInputLayout);
    this.userNameInputLayout = root.findViewById(R.id.userNameInputLayout);
    this.passwordInputLayout = root.findViewById(R.id.passwordInputLayout);
    this.signedInSwitch = root.findViewById(R.id.signedInSwitch);
    this.loadingView = root.findViewById(R.id.loadingView);
  }

  @NonNull
  public static FragmentEmbyConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return new FragmentEmbyConfigurationBinding(inflater.inflate(R.layout.fragment_emby_configuration, null, false));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
