/*
 * Inflates the exit dialog layout with no parent and keeps its root LinearLayout plus three
 * children, each found once by id.
 */
package com.simplecityapps.shuttle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mera.musicplayer.guonei3.R;

/**
 * Binding of the exit dialog: the ad container and the cancel and exit buttons.
 */
public final class DialogExitBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Button exitCancel;

  @NonNull
  public final Button exitConfirm;

  /**
   * Parameters follow inflate's lookup order of ad_container, exit_cancel, exit_confirm; both
   * buttons share a type, so swapping them still compiles.
   */
  public DialogExitBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull Button exitCancel, @NonNull Button exitConfirm) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.exitCancel = exitCancel;
    this.exitConfirm = exitConfirm;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout root must be a LinearLayout for this cast, and the view stays unattached until
    // the caller adds getRoot().
    View root = inflater.inflate(R.layout.dialog_exit, null, false);
    return new DialogExitBinding((LinearLayout) root, root.findViewById(R.id.ad_container),
        root.findViewById(R.id.exit_cancel), root.findViewById(R.id.exit_confirm));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
