package com.example.chatx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 1: a signed-out start reaches LoginActivity, and a sign-in reaches the chat list. */
public class StartTest extends AppHarness {

    @Test
    public void signedOutStartSignsInAndReachesTheChatList() throws Exception {
        loadSampleData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());

        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        EditText email = loginActivity.findViewById(R.id.etEmail);
        EditText password = loginActivity.findViewById(R.id.etPassword);
        loginActivity.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter your email", email.getError().toString());
        email.setText("alice@chatx.example");
        loginActivity.findViewById(R.id.btnLogin).performClick();
        assertEquals("Enter your password", password.getError().toString());

        password.setText("secret");
        loginActivity.findViewById(R.id.btnLogin).performClick();
        idle();
        Intent next = shadowOf(loginActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loginActivity.isFinishing());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ChatFragment);
        assertNotNull(controller.get().findViewById(R.id.chatList));
    }
}
