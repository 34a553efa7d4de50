/*
 * Checks the AI assistant, from MainActivity's extended FAB through to GeminiActivity's answer.
 * The system property chatx.gemini.url points the activity at the local server address that
 * GeminiServer.start returns. clearEndpoint removes the property after each test, so it does not
 * carry into later tests.
 */
package com.example.chatx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import gemini.GeminiServer;

/** The AI assistant, opened by the extended FAB and answered by the Gemini stand-in. */
public class GeminiTest extends AppHarness {

    @After
    public void clearEndpoint() {
        System.clearProperty("chatx.gemini.url");
    }

    @Test
    public void extendedFabExpandsThenOpensTheAssistantWhichAnswersPrompts() throws Exception {
        loadSampleData();
        signIn(ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ExtendedFloatingActionButton fab = main.findViewById(R.id.fabai);
        // The first click only extends the FAB and starts nothing; the second click, with the FAB
        // already extended, opens the assistant.
        fab.performClick();
        assertTrue(fab.isExtended());
        assertNull(shadowOf(main).getNextStartedActivity());
        fab.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GeminiActivity.class.getName(), intent.getComponent().getClassName());

        // The property is set before the activity is built and used, so its requests go to the
        // local server.
        System.setProperty("chatx.gemini.url", GeminiServer.start());
        GeminiActivity gemini = Robolectric.buildActivity(GeminiActivity.class, intent).setup().get();
        EditText prompt = gemini.findViewById(R.id.inputPrompt);
        TextView response = gemini.findViewById(R.id.responseText);
        gemini.findViewById(R.id.submitButton).performClick();
        assertEquals("Enter a prompt", prompt.getError().toString());

        prompt.setText("What is ChatX?");
        gemini.findViewById(R.id.submitButton).performClick();
        waitFor(() -> response.length() > 0);
        // The server's answer echoes the prompt and counts its words, three for What is ChatX?
        assertEquals("You asked: \"What is ChatX?\" (3 words).", response.getText().toString());
    }

    @Test
    public void aFailedRequestIsShown() throws Exception {
        // Swapping the method name in the url makes the server answer 404, and the activity must
        // show that status as an error.
        System.setProperty("chatx.gemini.url", GeminiServer.start().replace(":generateContent", ":unknown"));
        GeminiActivity gemini = Robolectric.buildActivity(GeminiActivity.class).setup().get();
        TextView response = gemini.findViewById(R.id.responseText);
        ((EditText) gemini.findViewById(R.id.inputPrompt)).setText("Hello");
        gemini.findViewById(R.id.submitButton).performClick();
        waitFor(() -> response.length() > 0);
        assertTrue(response.getText().toString(), response.getText().toString().startsWith("Error: HTTP 404"));
    }
}
