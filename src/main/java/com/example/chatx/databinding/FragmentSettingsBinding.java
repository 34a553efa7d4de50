/*
 * Holds typed references to the views of the settings layout, so callers need no lookups of their
 * own. A caller gets an instance in one of two ways: inflate builds R.layout.fragment_settings and
 * hands the new tree to bind, or the caller calls bind directly on a tree that already exists.
 * bind looks up every required child by ID and stops at the first one that is absent, throwing
 * with that ID's resource name. When all are present, bind passes them to the private constructor,
 * which stores them in final fields. After that the instance never changes, and getRoot gives back
 * the FrameLayout the tree hangs from.
 */
package com.example.chatx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.chatx.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The top view of the bound tree. bind casts whatever it receives to FrameLayout, so a tree
   * whose top view is another type fails with ClassCastException before this is set.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout a;

  /**
   * Field names follow the layout IDs with underscores dropped and the next letter capitalised, so
   * arrowIcon2 holds the view with ID arrow_icon2, while arrowiconcontact keeps its all-lowercase
   * ID as is.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView arrowIcon2;

  @NonNull
  public final ImageView arrowIcon3;

  @NonNull
  public final ImageView arrowIconFeedback;

  @NonNull
  public final ImageView arrowIconHelp;

  @NonNull
  public final ImageView arrowIconSecurity;

  @NonNull
  public final ImageView arrowiconcontact;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final LinearLayout contactExpandable;

  @NonNull
  public final TextView contactInsta;

  @NonNull
  public final LinearLayout contactSection;

  @NonNull
  public final ImageView copyUpiBtn;

  @NonNull
  public final ImageView devImage;

  @NonNull
  public final LinearLayout devInfoLayout;

  @NonNull
  public final LinearLayout donate;

  @NonNull
  public final LinearLayout donateContent;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final LinearLayout feature1Layout;

  @NonNull
  public final LinearLayout feature2Layout;

  @NonNull
  public final LinearLayout feedbackContent;

  /**
   * An EditText whose current text is read through getText(); the binding itself neither reads nor
   * clears it.
   */
  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final LinearLayout feedbackSection;

  @NonNull
  public final LinearLayout helpContent;

  @NonNull
  public final LinearLayout helpHeader;

  @NonNull
  public final TextView helpMoreLink;

  @NonNull
  public final LinearLayout howToUse;

  @NonNull
  public final LinearLayout howToUseContent;

  @NonNull
  public final ImageView ivProfileAvatar;

  @NonNull
  public final LinearLayout knowAbtDev;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout llSettingsOptions;

  @NonNull
  public final LinearLayout llSettingsOptions2;

  @NonNull
  public final LinearLayout llSettingsOptions3;

  @NonNull
  public final LinearLayout llSettingsOptions4;

  @NonNull
  public final LinearLayout llSettingsOptions5;

  @NonNull
  public final ImageView qrimage;

  @NonNull
  public final TextView reportConcern;

  @NonNull
  public final LinearLayout securityContent;

  @NonNull
  public final LinearLayout securityHeader;

  /**
   * The binding attaches no listeners to this Button or to the Switch fields that follow, and it
   * sets no checked state; any behaviour comes from code that uses these references.
   */
  @NonNull
  public final Button sendFeedbackBtn;

  @NonNull
  public final Switch switchNightMode;

  @NonNull
  public final Switch switchNotifications;

  @NonNull
  public final Switch switchPrivateAccount;

  @NonNull
  public final TextView upiIdText;

  @NonNull
  public final TextView viewPrivacyPolicy;

  @NonNull
  public final TextView visitWebsite;

  @NonNull
  public final TextView visitWebsite2;

  /**
   * Only bind calls this, after every lookup has succeeded. The parameter order must match bind's
   * final call exactly: several parameters share a type, such as the seven ImageView arrow icons,
   * so a swap would still compile but wire the wrong view to a field.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout a,
      @NonNull ImageView arrowIcon, @NonNull ImageView arrowIcon2, @NonNull ImageView arrowIcon3,
      @NonNull ImageView arrowIconFeedback, @NonNull ImageView arrowIconHelp,
      @NonNull ImageView arrowIconSecurity, @NonNull ImageView arrowiconcontact,
      @NonNull TextView contactEmail, @NonNull LinearLayout contactExpandable,
      @NonNull TextView contactInsta, @NonNull LinearLayout contactSection,
      @NonNull ImageView copyUpiBtn, @NonNull ImageView devImage,
      @NonNull LinearLayout devInfoLayout, @NonNull LinearLayout donate,
      @NonNull LinearLayout donateContent, @NonNull TextView emailText,
      @NonNull LinearLayout feature1Layout, @NonNull LinearLayout feature2Layout,
      @NonNull LinearLayout feedbackContent, @NonNull EditText feedbackInput,
      @NonNull LinearLayout feedbackSection, @NonNull LinearLayout helpContent,
      @NonNull LinearLayout helpHeader, @NonNull TextView helpMoreLink,
      @NonNull LinearLayout howToUse, @NonNull LinearLayout howToUseContent,
      @NonNull ImageView ivProfileAvatar, @NonNull LinearLayout knowAbtDev,
      @NonNull LinearLayout llProfile, @NonNull LinearLayout llSettingsOptions,
      @NonNull LinearLayout llSettingsOptions2, @NonNull LinearLayout llSettingsOptions3,
      @NonNull LinearLayout llSettingsOptions4, @NonNull LinearLayout llSettingsOptions5,
      @NonNull ImageView qrimage, @NonNull TextView reportConcern,
      @NonNull LinearLayout securityContent, @NonNull LinearLayout securityHeader,
      @NonNull Button sendFeedbackBtn, @NonNull Switch switchNightMode,
      @NonNull Switch switchNotifications, @NonNull Switch switchPrivateAccount,
      @NonNull TextView upiIdText, @NonNull TextView viewPrivacyPolicy,
      @NonNull TextView visitWebsite, @NonNull TextView visitWebsite2) {
    // Plain assignments with no checks; the non-null guarantee comes from bind having already
    // rejected every missing view.
    this.rootView = rootView;
    this.a = a;
    this.arrowIcon = arrowIcon;
    this.arrowIcon2 = arrowIcon2;
    this.arrowIcon3 = arrowIcon3;
    this.arrowIconFeedback = arrowIconFeedback;
    this.arrowIconHelp = arrowIconHelp;
    this.arrowIconSecurity = arrowIconSecurity;
    this.arrowiconcontact = arrowiconcontact;
    this.contactEmail = contactEmail;
    this.contactExpandable = contactExpandable;
    this.contactInsta = contactInsta;
    this.contactSection = contactSection;
    this.copyUpiBtn = copyUpiBtn;
    this.devImage = devImage;
    this.devInfoLayout = devInfoLayout;
    this.donate = donate;
    this.donateContent = donateContent;
    this.emailText = emailText;
    this.feature1Layout = feature1Layout;
    this.feature2Layout = feature2Layout;
    this.feedbackContent = feedbackContent;
    this.feedbackInput = feedbackInput;
    this.feedbackSection = feedbackSection;
    this.helpContent = helpContent;
    this.helpHeader = helpHeader;
    this.helpMoreLink = helpMoreLink;
    this.howToUse = howToUse;
    this.howToUseContent = howToUseContent;
    this.ivProfileAvatar = ivProfileAvatar;
    this.knowAbtDev = knowAbtDev;
    this.llProfile = llProfile;
    this.llSettingsOptions = llSettingsOptions;
    this.llSettingsOptions2 = llSettingsOptions2;
    this.llSettingsOptions3 = llSettingsOptions3;
    this.llSettingsOptions4 = llSettingsOptions4;
    this.llSettingsOptions5 = llSettingsOptions5;
    this.qrimage = qrimage;
    this.reportConcern = reportConcern;
    this.securityContent = securityContent;
    this.securityHeader = securityHeader;
    this.sendFeedbackBtn = sendFeedbackBtn;
    this.switchNightMode = switchNightMode;
    this.switchNotifications = switchNotifications;
    this.switchPrivateAccount = switchPrivateAccount;
    this.upiIdText = upiIdText;
    this.viewPrivacyPolicy = viewPrivacyPolicy;
    this.visitWebsite = visitWebsite;
    this.visitWebsite2 = visitWebsite2;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same object bind received as rootView; for an inflated binding that is the freshly built
    // tree.
    return rootView;
  }

  /**
   * Builds the tree with no parent. With a null parent the inflater has no container from which to
   * derive layout parameters for the root, so the root's layout_* attributes do not become
   * LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater always returns the root of the new tree
    // rather than the parent. The parent, when non-null, still supplies LayoutParams for that
    // root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Adding the view by hand keeps the return value the settings root in both cases.
    // attachToParent true with a null parent throws NullPointerException here, so that combination
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // An inflated tree still goes through bind, so an inflated layout missing a required ID fails
    // the same way a hand-supplied view would; if that happens after addView, the view stays in
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate, as long as every required ID is found beneath it
   * and the view itself is a FrameLayout. Nothing is cached, so each call repeats all lookups and
   * yields a new binding over the same views.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with a single
    // break. The only way out without a break is the return at the block's end, so reaching the
    // code after the block always means a lookup came back null.
    missingId: {
      // Each step stores the ID in id before searching, so after a break id still holds exactly
      // the ID that was not found. For example, if the layout lacked copy_upi_btn, the first
      // twelve lookups succeed, the thirteenth breaks, and the error names copy_upi_btn.
      id = R.id.a;
      // findChildViewById searches the views under rootView, and assigning the result to a
      // LinearLayout local casts it. A view with the right ID but a different class therefore
      // throws ClassCastException here rather than being reported as missing.
      LinearLayout a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.arrow_icon2;
      ImageView arrowIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon2 == null) {
        break missingId;
      }

      id = R.id.arrow_icon3;
      ImageView arrowIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon3 == null) {
        break missingId;
      }

      id = R.id.arrow_icon_feedback;
      ImageView arrowIconFeedback = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconFeedback == null) {
        break missingId;
      }

      id = R.id.arrow_icon_help;
      ImageView arrowIconHelp = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconHelp == null) {
        break missingId;
      }

      id = R.id.arrow_icon_security;
      ImageView arrowIconSecurity = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconSecurity == null) {
        break missingId;
      }

      id = R.id.arrowiconcontact;
      ImageView arrowiconcontact = ViewBindings.findChildViewById(rootView, id);
      if (arrowiconcontact == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_expandable;
      LinearLayout contactExpandable = ViewBindings.findChildViewById(rootView, id);
      if (contactExpandable == null) {
        break missingId;
      }

      id = R.id.contact_insta;
      TextView contactInsta = ViewBindings.findChildViewById(rootView, id);
      if (contactInsta == null) {
        break missingId;
      }

      id = R.id.contact_section;
      LinearLayout contactSection = ViewBindings.findChildViewById(rootView, id);
      if (contactSection == null) {
        break missingId;
      }

      id = R.id.copy_upi_btn;
      ImageView copyUpiBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyUpiBtn == null) {
        break missingId;
      }

      id = R.id.devImage;
      ImageView devImage = ViewBindings.findChildViewById(rootView, id);
      if (devImage == null) {
        break missingId;
      }

      id = R.id.dev_info_layout;
      LinearLayout devInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (devInfoLayout == null) {
        break missingId;
      }

      id = R.id.donate;
      LinearLayout donate = ViewBindings.findChildViewById(rootView, id);
      if (donate == null) {
        break missingId;
      }

      id = R.id.donate_content;
      LinearLayout donateContent = ViewBindings.findChildViewById(rootView, id);
      if (donateContent == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.feature1_layout;
      LinearLayout feature1Layout = ViewBindings.findChildViewById(rootView, id);
      if (feature1Layout == null) {
        break missingId;
      }

      id = R.id.feature2_layout;
      LinearLayout feature2Layout = ViewBindings.findChildViewById(rootView, id);
      if (feature2Layout == null) {
        break missingId;
      }

      id = R.id.feedbackContent;
      LinearLayout feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedbackInput;
      EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.feedbackSection;
      LinearLayout feedbackSection = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSection == null) {
        break missingId;
      }

      id = R.id.helpContent;
      LinearLayout helpContent = ViewBindings.findChildViewById(rootView, id);
      if (helpContent == null) {
        break missingId;
      }

      id = R.id.helpHeader;
      LinearLayout helpHeader = ViewBindings.findChildViewById(rootView, id);
      if (helpHeader == null) {
        break missingId;
      }

      id = R.id.help_more_link;
      TextView helpMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (helpMoreLink == null) {
        break missingId;
      }

      id = R.id.how_to_use;
      LinearLayout howToUse = ViewBindings.findChildViewById(rootView, id);
      if (howToUse == null) {
        break missingId;
      }

      id = R.id.how_to_use_content;
      LinearLayout howToUseContent = ViewBindings.findChildViewById(rootView, id);
      if (howToUseContent == null) {
        break missingId;
      }

      id = R.id.iv_profile_avatar;
      ImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.know_abt_dev;
      LinearLayout knowAbtDev = ViewBindings.findChildViewById(rootView, id);
      if (knowAbtDev == null) {
        break missingId;
      }

      id = R.id.ll_profile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      // The five settings-option containers are each found by their own ID. Moving them within the
      // layout has no effect here, since lookups go by ID, not by position.
      id = R.id.ll_settings_options;
      LinearLayout llSettingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsOptions == null) {
        break missingId;
      }

      id = R.id.ll_settings_options2;
      LinearLayout llSettingsOptions2 = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsOptions2 == null) {
        break missingId;
      }

      id = R.id.ll_settings_options3;
      LinearLayout llSettingsOptions3 = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsOptions3 == null) {
        break missingId;
      }

      id = R.id.ll_settings_options4;
      LinearLayout llSettingsOptions4 = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsOptions4 == null) {
        break missingId;
      }

      id = R.id.ll_settings_options5;
      LinearLayout llSettingsOptions5 = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsOptions5 == null) {
        break missingId;
      }

      id = R.id.qrimage;
      ImageView qrimage = ViewBindings.findChildViewById(rootView, id);
      if (qrimage == null) {
        break missingId;
      }

      id = R.id.report_concern;
      TextView reportConcern = ViewBindings.findChildViewById(rootView, id);
      if (reportConcern == null) {
        break missingId;
      }

      id = R.id.securityContent;
      LinearLayout securityContent = ViewBindings.findChildViewById(rootView, id);
      if (securityContent == null) {
        break missingId;
      }

      id = R.id.securityHeader;
      LinearLayout securityHeader = ViewBindings.findChildViewById(rootView, id);
      if (securityHeader == null) {
        break missingId;
      }

      id = R.id.sendFeedbackBtn;
      Button sendFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.switch_night_mode;
      Switch switchNightMode = ViewBindings.findChildViewById(rootView, id);
      if (switchNightMode == null) {
        break missingId;
      }

      id = R.id.switch_notifications;
      Switch switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.switch_private_account;
      Switch switchPrivateAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivateAccount == null) {
        break missingId;
      }

      id = R.id.upiIdText;
      TextView upiIdText = ViewBindings.findChildViewById(rootView, id);
      if (upiIdText == null) {
        break missingId;
      }

      id = R.id.view_privacy_policy;
      TextView viewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.visit_website;
      TextView visitWebsite = ViewBindings.findChildViewById(rootView, id);
      if (visitWebsite == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every local is non-null and the block falls through to the
      // return below.
      id = R.id.visit_website2;
      TextView visitWebsite2 = ViewBindings.findChildViewById(rootView, id);
      if (visitWebsite2 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A tree whose root is not a FrameLayout and
      // that also lacks a required child reports the missing ID rather than the wrong root type.
      return new FragmentSettingsBinding((FrameLayout) rootView, a, arrowIcon, arrowIcon2,
          arrowIcon3, arrowIconFeedback, arrowIconHelp, arrowIconSecurity, arrowiconcontact,
          contactEmail, contactExpandable, contactInsta, contactSection, copyUpiBtn, devImage,
          devInfoLayout, donate, donateContent, emailText, feature1Layout, feature2Layout,
          feedbackContent, feedbackInput, feedbackSection, helpContent, helpHeader, helpMoreLink,
          howToUse, howToUseContent, ivProfileAvatar, knowAbtDev, llProfile, llSettingsOptions,
          llSettingsOptions2, llSettingsOptions3, llSettingsOptions4, llSettingsOptions5, qrimage,
          reportConcern, securityContent, securityHeader, sendFeedbackBtn, switchNightMode,
          switchNotifications, switchPrivateAccount, upiIdText, viewPrivacyPolicy, visitWebsite,
          visitWebsite2);
    }
    // getResourceName turns the numeric ID into its "package:id/name" text, so the message names
    // the view in layout terms; for the copy_upi_btn example the name ends in id/copy_upi_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying this message, so code that
    // expects a bad layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
