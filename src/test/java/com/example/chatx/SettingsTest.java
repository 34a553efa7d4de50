/*
 * Runs the whole settings screen in one test on a single MainActivity, so each step sees what the
 * earlier ones left. The settings button must put a SettingsFragment in fragment_container. Each
 * collapsible header must toggle its content, and the link rows must start intents with fixed
 * addresses. The UPI button must fill the clipboard, blank feedback must be refused and written
 * feedback stored under Feedbacks, and a feature row must only toast. The home button must bring
 * back ChatFragment.
 */
package com.example.chatx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened from MainActivity. */
public class SettingsTest extends AppHarness {

    @Test
    public void settingsSectionsLinksUpiFeedbackFeaturesAndAvatar() throws Exception {
        loadSampleData();
        signIn(ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settings).performClick();
        idle();
        // Lookups from here on search only the fragment's root view, so each id below must exist
        // in SettingsFragment's layout.
        View settings = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment);

        // Each pair is a header id and the id of the content it opens.
        int[][] sections = {{R.id.know_abt_dev, R.id.dev_info_layout}, {R.id.how_to_use, R.id.how_to_use_content},
                {R.id.donate, R.id.donate_content}, {R.id.contact_section, R.id.contact_expandable},
                {R.id.feedbackSection, R.id.feedbackContent}, {R.id.helpHeader, R.id.helpContent},
                {R.id.securityHeader, R.id.securityContent}};
        // Every content must start GONE, show after one header click and hide after a second, so a
        // header that only opens fails here.
        for (int[] section : sections) {
            View content = settings.findViewById(section[1]);
            assertEquals(View.GONE, content.getVisibility());
            settings.findViewById(section[0]).performClick();
            assertEquals(View.VISIBLE, content.getVisibility());
            settings.findViewById(section[0]).performClick();
            assertEquals(View.GONE, content.getVisibility());
        }

        // getNextStartedActivity takes the started intent off Robolectric's record, so each click
        // is checked against the intent it started.
        settings.findViewById(R.id.visit_website2).performClick();
        assertEquals("https://chat-app.example/", shadowOf(main).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.contact_insta).performClick();
        assertEquals("https://www.instagram.com/example_account/", shadowOf(main).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.contact_email).performClick();
        // The email row's intent is checked only through the intent in its EXTRA_INTENT, which
        // must be an ACTION_SENDTO to the support address.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        for (int link : new int[]{R.id.help_more_link, R.id.report_concern}) {
            settings.findViewById(link).performClick();
            mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("mailto:support@mail.example", mail.getDataString());
        }

        settings.findViewById(R.id.copy_upi_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("chatx@upi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // With the input still blank, sending must only toast and write no Feedbacks node, so the
        // later read can find just one record.
        settings.findViewById(R.id.sendFeedbackBtn).performClick();
        assertEquals("Please write some feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(read("Feedbacks").exists());
        EditText feedback = settings.findViewById(R.id.feedbackInput);
        feedback.setText("Lovely app");
        // The clock is read before the click, so the stored timestamp must be at least this value.
        long before = System.currentTimeMillis();
        settings.findViewById(R.id.sendFeedbackBtn).performClick();
        idle();
        // The record's key comes from the push, so only its children are checked.
        DataSnapshot sent = read("Feedbacks").getChildren().iterator().next();
        assertEquals("Alice Carter", sent.child("user").getValue(String.class));
        assertEquals("Lovely app", sent.child("feedback").getValue(String.class));
        assertTrue(sent.child("timestamp").getValue(Long.class) >= before);
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast());
        assertEquals("", feedback.getText().toString());

        settings.findViewById(R.id.feature1_layout).performClick();
        assertEquals("🚧 Coming Soon!", ShadowToast.getTextOfLatestToast());

        // The avatar is polled with waitFor, as its drawable may be set after the screen shows.
        ImageView avatar = settings.findViewById(R.id.iv_profile_avatar);
        waitFor(() -> avatar.getDrawable() != null);

        main.findViewById(R.id.home).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ChatFragment);
    }
}
