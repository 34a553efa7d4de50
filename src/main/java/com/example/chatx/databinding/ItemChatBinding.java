/*
 * Binds the views of the chat item layout. inflate builds R.layout.item_chat and passes it to
 * bind, which finds six required children by ID under a CardView root. bind either returns a
 * binding holding them or throws with the resource name of the first absent ID.
 */
package com.example.chatx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.chatx.R;

public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView chatLastMessage;

  /**
   * An animation view from the Lottie library; the binding only stores the reference and neither
   * loads nor starts an animation.
   */
  @NonNull
  public final LottieAnimationView chatLottie;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final ImageView chatPhoto;

  @NonNull
  public final TextView chatTimestamp;

  @NonNull
  public final TextView unreadCount;

  private ItemChatBinding(@NonNull CardView rootView, @NonNull TextView chatLastMessage,
      @NonNull LottieAnimationView chatLottie, @NonNull TextView chatName,
      @NonNull ImageView chatPhoto, @NonNull TextView chatTimestamp, @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.chatLastMessage = chatLastMessage;
    this.chatLottie = chatLottie;
    this.chatName = chatName;
    this.chatPhoto = chatPhoto;
    this.chatTimestamp = chatTimestamp;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses the parent only for LayoutParams and never attaches the item itself; when
    // attachToParent is true, the item is added by hand below, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported below.
    int id;
    // id tracks the ID under test, so after any break it names the failing view. For example, a
    // layout without unreadCount lets five lookups succeed and reports unreadCount.
    missingId: {
      id = R.id.chatLastMessage;
      TextView chatLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatLastMessage == null) {
        break missingId;
      }

      id = R.id.chatLottie;
      LottieAnimationView chatLottie = ViewBindings.findChildViewById(rootView, id);
      if (chatLottie == null) {
        break missingId;
      }

      id = R.id.chatName;
      TextView chatName = ViewBindings.findChildViewById(rootView, id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.chatPhoto;
      ImageView chatPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoto == null) {
        break missingId;
      }

      id = R.id.chatTimestamp;
      TextView chatTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (chatTimestamp == null) {
        break missingId;
      }

      id = R.id.unreadCount;
      TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // The cast to CardView comes after all six lookups, so a wrong root type surfaces as
      // ClassCastException only when no child is missing.
      return new ItemChatBinding((CardView) rootView, chatLastMessage, chatLottie, chatName,
          chatPhoto, chatTimestamp, unreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
