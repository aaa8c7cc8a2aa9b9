/*
 * Inflates the web-detail layout and keeps typed references to its root, back icon, loading bar,
 * title text and web view, all found by id once.
 */
package com.simplecityapps.shuttle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mera.musicplayer.guonei3.R;

public final class ActivityWebDetailBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WebView webView;

  @NonNull
  public final WebView webContent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvWebTitle;

  /**
   * Constructor order is root, ivBack, pbLoading, tvWebTitle, webView, which differs from
   * field order.
   */
  public ActivityWebDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivBack, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvWebTitle, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    // webView and webContent both hold the WebView with id web_content, so either field drives the
    // same view.
    this.webView = webView;
    this.webContent = webView;
    this.pbLoading = pbLoading;
    this.tvWebTitle = tvWebTitle;
  }

  @NonNull
  public static ActivityWebDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Created with no parent and not attached; the root must be a ConstraintLayout for the cast in
    // the next line.
    View root = inflater.inflate(R.layout.activity_web_detail, null, false);
    // Arguments follow the constructor order: iv_back, pb_loading, tv_web_title, then web_content
    // as the web view.
    return new ActivityWebDetailBinding((ConstraintLayout) root, root.findViewById(R.id.iv_back),
        root.findViewById(R.id.pb_loading), root.findViewById(R.id.tv_web_title), root.findViewById(R.id.web_content));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
