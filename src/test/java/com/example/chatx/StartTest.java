/*
 * Neither test calls signIn. The first steps through the login form's checks, then follows
 * MainActivity, LoginActivity and MainActivity again, building each from the intent the one before
 * started. The second builds ChatActivity and three fragments with no user and checks how each
 * refuses.
 */
package com.example.chatx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A signed-out start reaches LoginActivity, and a sign-in reaches the chat list. */
public class StartTest extends AppHarness {

    @Test
    public void signedOutStartSignsInAndReachesTheChatList() throws Exception {
        loadSampleData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Signed out, MainActivity must start LoginActivity and finish itself.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());

        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        EditText email = loginActivity.findViewById(R.id.etEmail);
        EditText password = loginActivity.findViewById(R.id.etPassword);
        // With both fields blank only the email error is checked; once the email is filled, the
        // password error must appear.
        loginActivity.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter your email", email.getError().toString());
        email.setText("alice@chatx.example");
        loginActivity.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter your password", password.getError().toString());

        password.setText("secret");
        // FirebaseAuth here accepts any non-empty pair, taking uid "alice" from the part before
        // '@'.
        loginActivity.findViewById(R.id.btnLogin).performClick();
        idle();
        Intent next = shadowOf(loginActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loginActivity.isFinishing());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        // The signed-in MainActivity must show ChatFragment with its chatList.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ChatFragment);
        assertNotNull(controller.get().findViewById(R.id.chatList));
    }

    @Test
    public void signedOutScreensSendToLogin() {
        // Opened straight to a chat with no user, ChatActivity must send to login with a toast.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("otherUserId", "bob");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Please log in to continue", ShadowToast.getTextOfLatestToast());

        // A bare AppCompatActivity hosts the fragments, so each fragment's own sign-in check runs
        // without MainActivity's redirect.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the fragment's lifecycle at once, so its views and any redirect exist
        // before the asserts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChatFragment()).commitNow();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());

        FavoritesUserFragment favourites = new FavoritesUserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, favourites).commitNow();
        // Favourites stays in place and reports the missing user in empty_text.
        TextView empty = favourites.requireView().findViewById(R.id.empty_text);
        assertEquals("Please log in to view favourites!", empty.getText().toString());

        SettingsFragment settings = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        ((EditText) settings.requireView().findViewById(R.id.feedbackInput)).setText("Lovely app");
        // Text is filled first, so the refusal comes from the sign-in check, not the
        // blank-feedback one that SettingsTest hits.
        settings.requireView().findViewById(R.id.sendFeedbackBtn).performClick();
        assertEquals("Please log in to continue", ShadowToast.getTextOfLatestToast());
    }
}
