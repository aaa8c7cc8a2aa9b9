/*
 * Inflates the cancel-privacy layout and keeps typed references to its root ConstraintLayout,
 * message and title texts and icon image, each looked up once by id.
 */
package com.simplecityapps.shuttle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mera.musicplayer.guonei3.R;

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
   * Parameters run root, message, title, icon; inflate passes its lookups in this order, and both
   * texts share a type, so reordering one side alone silently swaps views.
   */
  public AcitvityCancelPrivacyBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView messageText, @NonNull TextView titleText, @NonNull ImageView iconImage) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public static AcitvityCancelPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout root must be a ConstraintLayout for the cast below; the view is created with no
    // parent and left unattached.
    View root = inflater.inflate(R.layout.acitvity_cancel_privacy, null, false);
    return new AcitvityCancelPrivacyBinding((ConstraintLayout) root, root.findViewById(R.id.message_text),
        root.findViewById(R.id.title_text), root.findViewById(R.id.icon_image));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
