/*
 * Binds the favourite-user item layout. inflate builds R.layout.item_favourite_user and hands it
 * to bind, which requires four children under a CardView root. bind either returns them in final
 * fields or throws with the missing ID's resource name.
 */
package com.example.chatx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatx.R;

public final class ItemFavouriteUserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView profilePhoto;

  /**
   * A plain Button reference; the binding sets no click listener, so any click handling comes from
   * code using the binding.
   */
  @NonNull
  public final Button removeButton;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textName;

  private ItemFavouriteUserBinding(@NonNull CardView rootView, @NonNull ImageView profilePhoto,
      @NonNull Button removeButton, @NonNull TextView textEmail, @NonNull TextView textName) {
    this.rootView = rootView;
    this.profilePhoto = profilePhoto;
    this.removeButton = removeButton;
    this.textEmail = textEmail;
    this.textName = textName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavouriteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavouriteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favourite_user, parent, false);
    // With attachToParent true the card is added to parent here, so a null parent in that
    // combination throws NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavouriteUserBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several IDs are absent the error names the
      // earliest one: profile_photo before remove_button, text_email and text_name.
      id = R.id.profile_photo;
      ImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.remove_button;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new ItemFavouriteUserBinding((CardView) rootView, profilePhoto, removeButton, textEmail,
          textName);
    }
    // Reached only through a break. id then holds the ID that failed, and getResourceName gives
    // its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
