/*
 * Holds the dialog's root LinearLayout and six views found under it by id, so callers reach them
 * as fields. inflate inflates permission_request_dialog, looks each view up once and passes all
 * seven to the constructor. getRoot hands back that root.
 */
package com.simplecityapps.shuttle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mera.musicplayer.guonei3.R;

// Views of the privacy / permission request dialog (permission_request_dialog.xml).
public final class PermissionRequestDialogBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView permissionDescTitle;

  @NonNull
  public final RecyclerView permissionList;

  @NonNull
  public final TextView dialogLinks;

  @NonNull
  public final Button grantPermissions;

  @NonNull
  public final Button disagreeExit;

  @NonNull
  public final ImageView closeDialog;

  /**
   * Parameters come in field order, and the constructor only stores them.
   */
  public PermissionRequestDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView permissionDescTitle, @NonNull RecyclerView permissionList,
      @NonNull TextView dialogLinks, @NonNull Button grantPermissions,
      @NonNull Button disagreeExit, @NonNull ImageView closeDialog) {
    this.rootLayout = rootLayout;
    this.permissionDescTitle = permissionDescTitle;
    this.permissionList = permissionList;
    this.dialogLinks = dialogLinks;
    this.grantPermissions = grantPermissions;
    this.disagreeExit = disagreeExit;
    this.closeDialog = closeDialog;
  }

  @NonNull
  public static PermissionRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the inflated root, and attachToParent decides whether the
    // root is also added to parent.
    View root = inflater.inflate(R.layout.permission_request_dialog, parent, attachToParent);
    // Arguments follow the constructor's order, and each findViewById searches root and its
    // descendants by id.
    return new PermissionRequestDialogBinding((LinearLayout) root, root.findViewById(R.id.permission_desc_title),
        root.findViewById(R.id.permission_list), root.findViewById(R.id.dialog_links),
        root.findViewById(R.id.grant_permissions), root.findViewById(R.id.disagree_exit),
        root.findViewById(R.id.close_dialog));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored field, so no lookup happens after inflate.
    return rootLayout;
  }
}
