/*
 * Gives typed access to a toolbar's icons, title and container. Unlike the other bindings, its
 * root is not the inflated layout's top view but the parent it was inflated into: inflate adds the
 * layout's views to parent and then binds against parent, so lookups search the parent's whole
 * subtree. bind throws with the name of the first id not found.
 */
package com.zentadex.webviewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zentadex.webviewapp.R;

import java.util.Objects;

public final class LayoutToolbarBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received, with no cast; after inflate it
   * is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgLeftMenu;

  @NonNull
  public final AppCompatImageView imgMenuAction1;

  @NonNull
  public final AppCompatImageView imgMenuAction2;

  @NonNull
  public final AppCompatImageView imgRightMenu;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView txtToolbarTitle;

  private LayoutToolbarBinding(@NonNull View rootView, @NonNull AppCompatImageView imgLeftMenu,
      @NonNull AppCompatImageView imgMenuAction1, @NonNull AppCompatImageView imgMenuAction2,
      @NonNull AppCompatImageView imgRightMenu, @NonNull RelativeLayout layoutToolbar,
      @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.imgLeftMenu = imgLeftMenu;
    this.imgMenuAction1 = imgMenuAction1;
    this.imgMenuAction2 = imgMenuAction2;
    this.imgRightMenu = imgRightMenu;
    this.layoutToolbar = layoutToolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload: a parent is required because the views are added to it
   * directly.
   */
  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater attaches the inflated content to
    // parent; its return value is ignored since bind works from parent.
    inflater.inflate(R.layout.layout_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_left_menu;
      AppCompatImageView imgLeftMenu = rootView.findViewById(id);
      if (imgLeftMenu == null) {
        break missingId;
      }

      id = R.id.img_menu_action1;
      AppCompatImageView imgMenuAction1 = rootView.findViewById(id);
      if (imgMenuAction1 == null) {
        break missingId;
      }

      id = R.id.img_menu_action2;
      AppCompatImageView imgMenuAction2 = rootView.findViewById(id);
      if (imgMenuAction2 == null) {
        break missingId;
      }

      id = R.id.img_right_menu;
      AppCompatImageView imgRightMenu = rootView.findViewById(id);
      if (imgRightMenu == null) {
        break missingId;
      }

      // Looked up by id rather than taken from the root, because the root here is the parent; if
      // the parent holds another view with this id, whichever match the search finds first is
      // used.
      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      TextView txtToolbarTitle = rootView.findViewById(id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      return new LayoutToolbarBinding(rootView, imgLeftMenu, imgMenuAction1, imgMenuAction2,
          imgRightMenu, layoutToolbar, txtToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
