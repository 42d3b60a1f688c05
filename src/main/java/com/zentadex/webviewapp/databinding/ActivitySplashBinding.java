/*
 * Gives typed access to the splash layout's views: inflate builds the tree and hands its root to
 * bind, which finds each required view by id and builds the instance, or throws naming the first
 * missing id. The root is a RelativeLayout and is also exposed as layoutSplash.
 */
package com.zentadex.webviewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentadex.webviewapp.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSplashBg;

  @NonNull
  public final RelativeLayout layoutSplash;

  @NonNull
  public final LinearLayout layoutWelcome;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSplashBg,
      @NonNull RelativeLayout layoutSplash, @NonNull LinearLayout layoutWelcome) {
    this.rootView = rootView;
    this.imgSplashBg = imgSplashBg;
    this.layoutSplash = layoutSplash;
    this.layoutWelcome = layoutWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply only layout params; addView runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgSplashBg;
      ImageView imgSplashBg = rootView.findViewById(id);
      if (imgSplashBg == null) {
        break missingId;
      }

      // The root itself serves as layoutSplash, so it needs no lookup and cannot be missing; the
      // cast fails if the root is another class.
      RelativeLayout layoutSplash = (RelativeLayout) rootView;

      id = R.id.layout_welcome;
      LinearLayout layoutWelcome = rootView.findViewById(id);
      if (layoutWelcome == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, imgSplashBg, layoutSplash,
          layoutWelcome);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
