/*
 * Gives callers typed references to the views of the item_message_receiver layout, so they read
 * fields instead of repeating id lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up nine required children by id in a fixed order and creates an instance
 * only when all of them are found; otherwise it throws, naming the first id it could not find.
 * Every field is final and set once in the private constructor, so an instance stays tied to the
 * tree it was bound from.
 */
package com.example.chatx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatx.R;

public final class ItemMessageReceiverBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and exposed through getRoot, and it is typed
   * LinearLayout because bind casts the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImages;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final VideoView vvVideo;

  private ItemMessageReceiverBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivImages, @NonNull ImageView ivPlay, @NonNull TextView messageText,
      @NonNull TextView messageTime, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDocument, @NonNull FrameLayout videoContainer,
      @NonNull VideoView vvVideo) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivImages = ivImages;
    this.ivPlay = ivPlay;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.progressBar = progressBar;
    this.tvDocument = tvDocument;
    this.videoContainer = videoContainer;
    this.vvVideo = vvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root's layout parameters are resolved
    // against it. Attaching stays false here because addView below does it, so the tree is added
    // at most once.
    View root = inflater.inflate(R.layout.item_message_receiver, parent, false);
    // If attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageReceiverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed lookup to one shared error path. Because id is assigned
    // before each lookup, after a break it still holds the id that was not found.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_images;
      ImageView ivImages = ViewBindings.findChildViewById(rootView, id);
      if (ivImages == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.vv_video;
      VideoView vvVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvVideo == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned a view. The cast requires the
      // root to be a LinearLayout; any other root type throws ClassCastException here.
      return new ItemMessageReceiverBinding((LinearLayout) rootView, ivImage, ivImages, ivPlay,
          messageText, messageTime, progressBar, tvDocument, videoContainer, vvVideo);
    }
    // Example: if iv_image and iv_images are found but iv_play is not, id still holds
    // R.id.iv_play, so the message names that entry in the package:type/entry form of a resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
