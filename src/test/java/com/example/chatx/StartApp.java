/*
 * Asserts nothing: it drives the real sign-in form, then reports the signed-in main screen as text
 * and as an image. The Gemini URL is set before any activity exists. Each activity is built from
 * the intent the previous one started, since Robolectric records started activities without
 * launching them.
 */
package com.example.chatx;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import gemini.GeminiServer;

/**
 * The app's start, under Robolectric: launches MainActivity signed out, signs in through
 * LoginActivity on the data of stubs/sample-data.json, prints the texts on screen and writes the
 * screen to target/chatx-start.png. Run with mvn test -Dtest=StartApp (see README.md).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        System.setProperty("chatx.gemini.url", GeminiServer.start());
        loadSampleData();

        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent loginIntent = shadowOf(launcher).getNextStartedActivity();
        // -Demail picks who signs in; the sign-in here accepts any non-empty password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText(System.getProperty("email", "alice@chatx.example"));
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        idle();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView chatList = main.findViewById(R.id.chatList);
        // Waits until the list is empty or its last row shows a name.
        waitFor(() -> chatList.getChildCount() == 0
                || ((TextView) chatList.getChildAt(chatList.getChildCount() - 1).findViewById(R.id.chatName)).length() > 0);
        // A further half second and idle() follow, since the wait above covers only the last row's
        // name.
        Thread.sleep(500);
        idle();

        View screen = main.getWindow().getDecorView();
        System.out.println("ChatX, signed in as " + System.getProperty("email", "alice@chatx.example") + ":");
        printTexts(screen, "");
        // w360dp at xhdpi's 2 px per dp makes the bitmap 720 px wide.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels; Robolectric's legacy mode would leave
        // the bitmap blank.
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/chatx-start.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/chatx-start.png");
    }

    /**
     * Depth first: a view that is not VISIBLE is skipped with its whole subtree. A RecyclerView's
     * children get two more spaces, so a chat row's texts print indented under the list. Buttons
     * and EditTexts are TextViews, so they print too.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), view instanceof RecyclerView ? indent + "  " : indent);
            }
        }
    }
}
