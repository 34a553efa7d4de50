/*
 * Binds the layout_chat_settings_menu layout, whose root is a CardView, to sixteen required child
 * views. inflate builds the tree and bind resolves each child by id, always in the same order.
 * Lookups from the first to the last run against rootView itself, not against any intermediate
 * container, so a radio button is found wherever it sits under the root. If any of the sixteen ids
 * is absent, no instance is built, and the exception names the first one that failed.
 */
package com.example.chatx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatx.R;

public final class LayoutChatSettingsMenuBinding implements ViewBinding {
  /**
   * Typed as CardView, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The capitalised field names BlockedUsers, LastSeenSetting, Rearrange, Recent and Unread keep
   * the spelling of their ids exactly; the underscored ids arrow_icon_lastseen and arrow_icon_sort
   * become the camel-case fields arrowIconLastseen and arrowIconSort.
   */
  @NonNull
  public final LinearLayout BlockedUsers;

  @NonNull
  public final LinearLayout LastSeenSetting;

  @NonNull
  public final LinearLayout Rearrange;

  /**
   * Recent, Unread and alphabet are stored as separate RadioButton fields. Code that reads them
   * does not have to go through either RadioGroup field.
   */
  @NonNull
  public final RadioButton Recent;

  @NonNull
  public final RadioButton Unread;

  @NonNull
  public final RadioButton alphabet;

  @NonNull
  public final ImageView arrowIconLastseen;

  @NonNull
  public final ImageView arrowIconSort;

  @NonNull
  public final LinearLayout deleteall;

  /**
   * lastseenradio and sortradio are the two RadioGroup fields. Their buttons are looked up on
   * their own from the root, so these fields do not have to be used to reach any button.
   */
  @NonNull
  public final RadioGroup lastseenradio;

  @NonNull
  public final LinearLayout lastseenradiolayout;

  @NonNull
  public final RadioButton noone;

  @NonNull
  public final LinearLayout seefavorite;

  @NonNull
  public final RadioButton showall;

  @NonNull
  public final LinearLayout sortlayout;

  @NonNull
  public final RadioGroup sortradio;

  /**
   * Private; the only caller is bind, which passes the root and the sixteen views in the same
   * order as the fields are declared.
   */
  private LayoutChatSettingsMenuBinding(@NonNull CardView rootView,
      @NonNull LinearLayout BlockedUsers, @NonNull LinearLayout LastSeenSetting,
      @NonNull LinearLayout Rearrange, @NonNull RadioButton Recent, @NonNull RadioButton Unread,
      @NonNull RadioButton alphabet, @NonNull ImageView arrowIconLastseen,
      @NonNull ImageView arrowIconSort, @NonNull LinearLayout deleteall,
      @NonNull RadioGroup lastseenradio, @NonNull LinearLayout lastseenradiolayout,
      @NonNull RadioButton noone, @NonNull LinearLayout seefavorite, @NonNull RadioButton showall,
      @NonNull LinearLayout sortlayout, @NonNull RadioGroup sortradio) {
    this.rootView = rootView;
    this.BlockedUsers = BlockedUsers;
    this.LastSeenSetting = LastSeenSetting;
    this.Rearrange = Rearrange;
    this.Recent = Recent;
    this.Unread = Unread;
    this.alphabet = alphabet;
    this.arrowIconLastseen = arrowIconLastseen;
    this.arrowIconSort = arrowIconSort;
    this.deleteall = deleteall;
    this.lastseenradio = lastseenradio;
    this.lastseenradiolayout = lastseenradiolayout;
    this.noone = noone;
    this.seefavorite = seefavorite;
    this.showall = showall;
    this.sortlayout = sortlayout;
    this.sortradio = sortradio;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatSettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attachment is left to the addView call below,
    // so the view is never attached twice.
    View root = inflater.inflate(R.layout.layout_chat_settings_menu, parent, false);
    // When this is true, the parent must be non-null, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatSettingsMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its id into id, so whichever lookup fails, the code after this
    // block knows which id it was.
    missingId: {
      id = R.id.BlockedUsers;
      LinearLayout BlockedUsers = ViewBindings.findChildViewById(rootView, id);
      if (BlockedUsers == null) {
        break missingId;
      }

      id = R.id.LastSeenSetting;
      LinearLayout LastSeenSetting = ViewBindings.findChildViewById(rootView, id);
      if (LastSeenSetting == null) {
        break missingId;
      }

      id = R.id.Rearrange;
      LinearLayout Rearrange = ViewBindings.findChildViewById(rootView, id);
      if (Rearrange == null) {
        break missingId;
      }

      id = R.id.Recent;
      RadioButton Recent = ViewBindings.findChildViewById(rootView, id);
      if (Recent == null) {
        break missingId;
      }

      id = R.id.Unread;
      RadioButton Unread = ViewBindings.findChildViewById(rootView, id);
      if (Unread == null) {
        break missingId;
      }

      id = R.id.alphabet;
      RadioButton alphabet = ViewBindings.findChildViewById(rootView, id);
      if (alphabet == null) {
        break missingId;
      }

      // The resource id keeps its underscores, while the local variable and the field use camel
      // case.
      id = R.id.arrow_icon_lastseen;
      ImageView arrowIconLastseen = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconLastseen == null) {
        break missingId;
      }

      id = R.id.arrow_icon_sort;
      ImageView arrowIconSort = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconSort == null) {
        break missingId;
      }

      id = R.id.deleteall;
      LinearLayout deleteall = ViewBindings.findChildViewById(rootView, id);
      if (deleteall == null) {
        break missingId;
      }

      // The group is looked up on its own. A later failure in this chain, such as a missing noone,
      // still stops the binding even though this group was found.
      id = R.id.lastseenradio;
      RadioGroup lastseenradio = ViewBindings.findChildViewById(rootView, id);
      if (lastseenradio == null) {
        break missingId;
      }

      id = R.id.lastseenradiolayout;
      LinearLayout lastseenradiolayout = ViewBindings.findChildViewById(rootView, id);
      if (lastseenradiolayout == null) {
        break missingId;
      }

      id = R.id.noone;
      RadioButton noone = ViewBindings.findChildViewById(rootView, id);
      if (noone == null) {
        break missingId;
      }

      id = R.id.seefavorite;
      LinearLayout seefavorite = ViewBindings.findChildViewById(rootView, id);
      if (seefavorite == null) {
        break missingId;
      }

      id = R.id.showall;
      RadioButton showall = ViewBindings.findChildViewById(rootView, id);
      if (showall == null) {
        break missingId;
      }

      id = R.id.sortlayout;
      LinearLayout sortlayout = ViewBindings.findChildViewById(rootView, id);
      if (sortlayout == null) {
        break missingId;
      }

      id = R.id.sortradio;
      RadioGroup sortradio = ViewBindings.findChildViewById(rootView, id);
      if (sortradio == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root must be a CardView, or the cast
      // throws ClassCastException.
      return new LayoutChatSettingsMenuBinding((CardView) rootView, BlockedUsers, LastSeenSetting,
          Rearrange, Recent, Unread, alphabet, arrowIconLastseen, arrowIconSort, deleteall,
          lastseenradio, lastseenradiolayout, noone, seefavorite, showall, sortlayout, sortradio);
    }
    // Example: a layout that has every view except sortradio passes fifteen checks, breaks at the
    // last one, and the message then names the sortradio entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
