/*
 * Binds the item_message_sender layout into typed, final view fields and follows the same sequence
 * as ItemMessageReceiverBinding. An inflate overload creates the tree, bind looks up the same nine
 * ids in the same order, and the private constructor stores the results. Because the field names
 * and types match, code that fills one message row can use the same field names on the other
 * binding.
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

public final class ItemMessageSenderBinding implements ViewBinding {
  /**
   * Private root. getRoot returns it as a LinearLayout, which matches the cast in bind.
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

  private ItemMessageSenderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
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
  public static ItemMessageSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false in the inflater call so the parent only supplies layout
    // parameters; the optional attach happens once, just below.
    View root = inflater.inflate(R.layout.item_message_sender, parent, false);
    // If this is true, the parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups decides which id the error reports. The first absent view stops the
    // search, even if later views are also missing.
    missingId: {
      // Each id is stored in id before its lookup so that the failure path after the block can
      // report exactly this id.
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

      // The constructor is called only after every lookup has succeeded, so each public field is
      // non-null, as its annotation says. The root must be a LinearLayout for the cast to succeed.
      return new ItemMessageSenderBinding((LinearLayout) rootView, ivImage, ivImages, ivPlay,
          messageText, messageTime, progressBar, tvDocument, videoContainer, vvVideo);
    }
    // Example: if the layout lacks vv_video, the first eight lookups succeed, the break leaves id
    // at R.id.vv_video, and the NullPointerException text ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
