/*
 * Binds the layout_verifying layout, rooted in a CardView, to five required child views: a Button,
 * two LinearLayouts, a Lottie animation view and a TextView. inflate creates the tree and bind
 * resolves the five ids in turn. An instance exists only if all five are found; otherwise a
 * NullPointerException names the first absent id.
 */
package com.example.chatx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.chatx.R;

public final class LayoutVerifyingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a CardView, the same type bind casts to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Despite its name, ivClose holds a LinearLayout, because bind looks this id up with that type.
   */
  @NonNull
  public final LinearLayout ivClose;

  @NonNull
  public final LottieAnimationView lottieVerifying;

  @NonNull
  public final LinearLayout popupResult;

  @NonNull
  public final TextView tvPopupMessage;

  private LayoutVerifyingBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout ivClose, @NonNull LottieAnimationView lottieVerifying,
      @NonNull LinearLayout popupResult, @NonNull TextView tvPopupMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivClose = ivClose;
    this.lottieVerifying = lottieVerifying;
    this.popupResult = popupResult;
    this.tvPopupMessage = tvPopupMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerifyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerifyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation attaches nothing; the parent only determines the layout parameters, and the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_verifying, parent, false);
    // Setting attachToParent to true with a null parent fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerifyingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id in id before searching, so the error path after this block
    // reports the exact id that failed.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ivClose;
      LinearLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lottieVerifying;
      LottieAnimationView lottieVerifying = ViewBindings.findChildViewById(rootView, id);
      if (lottieVerifying == null) {
        break missingId;
      }

      id = R.id.popupResult;
      LinearLayout popupResult = ViewBindings.findChildViewById(rootView, id);
      if (popupResult == null) {
        break missingId;
      }

      id = R.id.tvPopupMessage;
      TextView tvPopupMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMessage == null) {
        break missingId;
      }

      // All five views were found by this point. The cast needs a CardView root, otherwise it
      // throws ClassCastException.
      return new LayoutVerifyingBinding((CardView) rootView, btnCancel, ivClose, lottieVerifying,
          popupResult, tvPopupMessage);
    }
    // Example: if popupResult is absent, the first three lookups pass, id holds R.id.popupResult
    // at the break, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
