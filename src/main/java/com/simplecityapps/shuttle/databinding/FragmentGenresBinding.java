/*
 * Declares a ViewBinding holding no view fields and offering no inflate or bind factory.
 */
package com.simplecityapps.shuttle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentGenresBinding implements ViewBinding {

  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
