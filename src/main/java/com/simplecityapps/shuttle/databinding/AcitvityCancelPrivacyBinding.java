package com.simplecityapps.shuttle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AcitvityCancelPrivacyBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Constructor order is root, message, title, icon, which differs from field order.
   */
  public AcitvityCancelPrivacyBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView messageText, @NonNull TextView titleText, @NonNull ImageView iconImage) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.titleText = titleText;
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
