/*
 * Holds typed references to every view of the home screen layout so callers reach them without
 * repeated lookups. An instance comes from one of the inflate methods, which build the view tree
 * and pass its root to bind, or from bind called directly on a tree that already exists. bind
 * looks up each required view by id in a fixed order and builds the instance only when all are
 * found; otherwise it throws, naming the first missing id. All fields are final and set once in
 * the private constructor, so the references never change afterwards.
 */
package com.zentadex.webviewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zentadex.webviewapp.R;
import com.zentadex.webviewapp.util.AdvancedWebView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, and the same object as rootContainer, since bind uses the root cast to
   * ConstraintLayout for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAdShow;

  @NonNull
  public final Button btnErrorHome;

  @NonNull
  public final Button btnErrorTryAgain;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton fabTheme;

  @NonNull
  public final AppCompatImageView imgAdShow;

  @NonNull
  public final AppCompatImageView imgError;

  @NonNull
  public final AppCompatImageView imgNoInternet;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final RelativeLayout layoutNoInternet;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final RelativeLayout layoutWebview;

  @NonNull
  public final View loaderBackground;

  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  /**
   * Not looked up by id: it is the root view itself, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtErrorDetail;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout viewAdmob;

  @NonNull
  public final AdvancedWebView webView;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument; it
   * only stores the references.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnAdShow,
      @NonNull Button btnErrorHome, @NonNull Button btnErrorTryAgain, @NonNull Button btnTryAgain,
      @NonNull DrawerLayout drawerLayout, @NonNull FloatingActionButton fabTheme,
      @NonNull AppCompatImageView imgAdShow, @NonNull AppCompatImageView imgError,
      @NonNull AppCompatImageView imgNoInternet, @NonNull RelativeLayout layoutError,
      @NonNull LinearLayout layoutFooter, @NonNull RelativeLayout layoutNoInternet,
      @NonNull RelativeLayout layoutProgress, @NonNull RelativeLayout layoutWebview,
      @NonNull View loaderBackground, @NonNull SpinKitView loadingIndicator,
      @NonNull NavigationView navigationView, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView txtDetail,
      @NonNull TextView txtError, @NonNull TextView txtErrorDetail, @NonNull TextView txtTitle,
      @NonNull LinearLayout viewAdmob, @NonNull AdvancedWebView webView) {
    this.rootView = rootView;
    this.btnAdShow = btnAdShow;
    this.btnErrorHome = btnErrorHome;
    this.btnErrorTryAgain = btnErrorTryAgain;
    this.btnTryAgain = btnTryAgain;
    this.drawerLayout = drawerLayout;
    this.fabTheme = fabTheme;
    this.imgAdShow = imgAdShow;
    this.imgError = imgError;
    this.imgNoInternet = imgNoInternet;
    this.layoutError = layoutError;
    this.layoutFooter = layoutFooter;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutProgress = layoutProgress;
    this.layoutWebview = layoutWebview;
    this.loaderBackground = loaderBackground;
    this.loadingIndicator = loadingIndicator;
    this.navigationView = navigationView;
    this.pullToRefresh = pullToRefresh;
    this.rootContainer = rootContainer;
    this.txtDetail = txtDetail;
    this.txtError = txtError;
    this.txtErrorDetail = txtErrorDetail;
    this.txtTitle = txtTitle;
    this.viewAdmob = viewAdmob;
    this.webView = webView;
  }

  /**
   * Returns the outermost view; after inflate(inflater) it has no parent and stays unattached
   * until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout params from any container.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params for the root without
    // adding it, and the addView below attaches it only when asked. parent is used by addView only
    // when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, not only one from inflate. Each lookup searches
   * rootView and its descendants; a view found under the expected id but of another class fails
   * with ClassCastException at its assignment, not with the missing-view error below. The order of
   * the checks decides which id the error names.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if btn_try_again and txt_title were both absent, the block breaks at btn_try_again,
    // since it is checked first, and only that name reaches the error.
    missingId: {
      id = R.id.btn_ad_show;
      AppCompatImageView btnAdShow = rootView.findViewById(id);
      if (btnAdShow == null) {
        break missingId;
      }

      id = R.id.btn_error_home;
      Button btnErrorHome = rootView.findViewById(id);
      if (btnErrorHome == null) {
        break missingId;
      }

      id = R.id.btn_error_try_again;
      Button btnErrorTryAgain = rootView.findViewById(id);
      if (btnErrorTryAgain == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      Button btnTryAgain = rootView.findViewById(id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fab_theme;
      FloatingActionButton fabTheme = rootView.findViewById(id);
      if (fabTheme == null) {
        break missingId;
      }

      id = R.id.img_ad_show;
      AppCompatImageView imgAdShow = rootView.findViewById(id);
      if (imgAdShow == null) {
        break missingId;
      }

      id = R.id.img_error;
      AppCompatImageView imgError = rootView.findViewById(id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.img_no_internet;
      AppCompatImageView imgNoInternet = rootView.findViewById(id);
      if (imgNoInternet == null) {
        break missingId;
      }

      id = R.id.layout_error;
      RelativeLayout layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout layoutFooter = rootView.findViewById(id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_no_internet;
      RelativeLayout layoutNoInternet = rootView.findViewById(id);
      if (layoutNoInternet == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_webview;
      RelativeLayout layoutWebview = rootView.findViewById(id);
      if (layoutWebview == null) {
        break missingId;
      }

      id = R.id.loader_background;
      View loaderBackground = rootView.findViewById(id);
      if (loaderBackground == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      SpinKitView loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      // No lookup here: the root is the container, and this cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.txt_detail;
      TextView txtDetail = rootView.findViewById(id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txt_error_detail;
      TextView txtErrorDetail = rootView.findViewById(id);
      if (txtErrorDetail == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_admob;
      LinearLayout viewAdmob = rootView.findViewById(id);
      if (viewAdmob == null) {
        break missingId;
      }

      id = R.id.web_view;
      AdvancedWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private field.
      return new ActivityHomeBinding((ConstraintLayout) rootView, btnAdShow, btnErrorHome,
          btnErrorTryAgain, btnTryAgain, drawerLayout, fabTheme, imgAdShow, imgError, imgNoInternet,
          layoutError, layoutFooter, layoutNoInternet, layoutProgress, layoutWebview,
          loaderBackground, loadingIndicator, navigationView, pullToRefresh, rootContainer,
          txtDetail, txtError, txtErrorDetail, txtTitle, viewAdmob, webView);
    }
    // Reached only through a break, so id holds the failing view's id; getResourceName turns it
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no instance ever holds a null view reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
