package com.simplecityapps.shuttle.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebDetailBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar backButton;

  @NonNull
  public final TextView titleWebDetail;

  /**
   * Constructor order is root, menuButton, backButton, titleWebDetail, webView, which differs from
   * field order.
   */
  public ActivityWebDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView menuButton, @NonNull ProgressBar backButton,
      @NonNull TextView titleWebDetail, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.menuButton = menuButton;
    this.webView = webView;
    this.backButton = backButton;
    this.titleWebDetail = titleWebDetail;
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
