/*
 * Binds the item_search_result layout, whose root is a LinearLayout, to seven required child views
 * held in public final fields. inflate creates the tree and delegates to bind. bind searches for
 * each id in turn and stops at the first one it cannot find, throwing with that id's resource
 * name. Only a complete set of views produces an instance.
 */
package com.example.chatx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatx.R;

public final class ItemSearchResultBinding implements ViewBinding {
  /**
   * Kept private; callers get the row's root through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout a;

  @NonNull
  public final Button btnStartChat;

  @NonNull
  public final ImageView ivClearUser;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPhoto;

  @NonNull
  public final TextView userStatus;

  @NonNull
  public final TextView youLabel;

  private ItemSearchResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout a,
      @NonNull Button btnStartChat, @NonNull ImageView ivClearUser, @NonNull TextView userName,
      @NonNull ImageView userPhoto, @NonNull TextView userStatus, @NonNull TextView youLabel) {
    this.rootView = rootView;
    this.a = a;
    this.btnStartChat = btnStartChat;
    this.ivClearUser = ivClearUser;
    this.userName = userName;
    this.userPhoto = userPhoto;
    this.userStatus = userStatus;
    this.youLabel = youLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the third argument stays false so addView below
    // is the only place the tree is attached.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the most recent lookup, so breaking out of this block leaves the
    // absent id in place for the error message.
    missingId: {
      id = R.id.a;
      LinearLayout a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }

      id = R.id.btnStartChat;
      Button btnStartChat = ViewBindings.findChildViewById(rootView, id);
      if (btnStartChat == null) {
        break missingId;
      }

      id = R.id.ivClearUser;
      ImageView ivClearUser = ViewBindings.findChildViewById(rootView, id);
      if (ivClearUser == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.userStatus;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.youLabel;
      TextView youLabel = ViewBindings.findChildViewById(rootView, id);
      if (youLabel == null) {
        break missingId;
      }

      // Reached only if all seven views were found. The root is cast to LinearLayout, so a root of
      // another type fails here rather than in getRoot.
      return new ItemSearchResultBinding((LinearLayout) rootView, a, btnStartChat, ivClearUser,
          userName, userPhoto, userStatus, youLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // names the absent view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
