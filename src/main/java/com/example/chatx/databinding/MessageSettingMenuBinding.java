/*
 * Binds the message_setting_menu layout, rooted in a CardView, to five LinearLayout children.
 * inflate builds the tree and passes it to bind. bind finds the five option views in a fixed order
 * and builds an instance only if all are present; otherwise it throws with the name of the first
 * id it could not find.
 */
package com.example.chatx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatx.R;

public final class MessageSettingMenuBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot with the CardView type that bind casts to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout optionCopy;

  @NonNull
  public final LinearLayout optionDelete;

  @NonNull
  public final LinearLayout optionInfo;

  @NonNull
  public final LinearLayout optionReply;

  @NonNull
  public final LinearLayout optionStar;

  private MessageSettingMenuBinding(@NonNull CardView rootView, @NonNull LinearLayout optionCopy,
      @NonNull LinearLayout optionDelete, @NonNull LinearLayout optionInfo,
      @NonNull LinearLayout optionReply, @NonNull LinearLayout optionStar) {
    this.rootView = rootView;
    this.optionCopy = optionCopy;
    this.optionDelete = optionDelete;
    this.optionInfo = optionInfo;
    this.optionReply = optionReply;
    this.optionStar = optionStar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here, so the attach flag is applied once, by
    // addView below, and never by the inflater.
    View root = inflater.inflate(R.layout.message_setting_menu, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSettingMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it set to the id whose view was absent.
    missingId: {
      id = R.id.optionCopy;
      LinearLayout optionCopy = ViewBindings.findChildViewById(rootView, id);
      if (optionCopy == null) {
        break missingId;
      }

      id = R.id.optionDelete;
      LinearLayout optionDelete = ViewBindings.findChildViewById(rootView, id);
      if (optionDelete == null) {
        break missingId;
      }

      id = R.id.optionInfo;
      LinearLayout optionInfo = ViewBindings.findChildViewById(rootView, id);
      if (optionInfo == null) {
        break missingId;
      }

      id = R.id.optionReply;
      LinearLayout optionReply = ViewBindings.findChildViewById(rootView, id);
      if (optionReply == null) {
        break missingId;
      }

      id = R.id.optionStar;
      LinearLayout optionStar = ViewBindings.findChildViewById(rootView, id);
      if (optionStar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the root must be a CardView for the
      // cast to succeed.
      return new MessageSettingMenuBinding((CardView) rootView, optionCopy, optionDelete,
          optionInfo, optionReply, optionStar);
    }
    // Example: if only optionStar is absent, four lookups pass, the fifth breaks with id equal to
    // R.id.optionStar, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
