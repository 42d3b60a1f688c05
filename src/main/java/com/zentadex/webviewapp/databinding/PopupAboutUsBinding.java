/*
 * Gives typed access to the about popup's done button, card, four contact icons and two text
 * views. inflate builds the layout and passes its root to bind, or bind is called on an existing
 * tree; bind finds each view by id in a fixed order and builds the instance only when all are
 * found, otherwise it throws naming the first missing id. The root RelativeLayout is kept only as
 * rootView and returned by getRoot.
 */
package com.zentadex.webviewapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentadex.webviewapp.R;

public final class PopupAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final CardView cardItem;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgSkype;

  @NonNull
  public final ImageView imgWebsite;

  @NonNull
  public final ImageView imgWhatsapp;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView txtLink;

  /**
   * Private: only bind calls it, after every lookup has succeeded.
   */
  private PopupAboutUsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnDone,
      @NonNull CardView cardItem, @NonNull ImageView imgEmail, @NonNull ImageView imgSkype,
      @NonNull ImageView imgWebsite, @NonNull ImageView imgWhatsapp, @NonNull TextView tvAboutUs,
      @NonNull TextView txtLink) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cardItem = cardItem;
    this.imgEmail = imgEmail;
    this.imgSkype = imgSkype;
    this.imgWebsite = imgWebsite;
    this.imgWhatsapp = imgWhatsapp;
    this.tvAboutUs = tvAboutUs;
    this.txtLink = txtLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without a parent, so layout params declared on the popup's root element are
   * not applied.
   */
  @NonNull
  public static PopupAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added by addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if img_whatsapp and txt_link were both absent, the checks stop at img_whatsapp, the
    // earlier of the two, and only it is named in the error.
    missingId: {
      id = R.id.btn_done;
      AppCompatButton btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.card_item;
      CardView cardItem = rootView.findViewById(id);
      if (cardItem == null) {
        break missingId;
      }

      id = R.id.img_email;
      ImageView imgEmail = rootView.findViewById(id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.img_skype;
      ImageView imgSkype = rootView.findViewById(id);
      if (imgSkype == null) {
        break missingId;
      }

      id = R.id.img_website;
      ImageView imgWebsite = rootView.findViewById(id);
      if (imgWebsite == null) {
        break missingId;
      }

      id = R.id.img_whatsapp;
      ImageView imgWhatsapp = rootView.findViewById(id);
      if (imgWhatsapp == null) {
        break missingId;
      }

      id = R.id.tvAboutUs;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.txt_link;
      TextView txtLink = rootView.findViewById(id);
      if (txtLink == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose root is not a RelativeLayout fails with
      // ClassCastException after all lookups have passed.
      return new PopupAboutUsBinding((RelativeLayout) rootView, btnDone, cardItem, imgEmail,
          imgSkype, imgWebsite, imgWhatsapp, tvAboutUs, txtLink);
    }
    // id still holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
