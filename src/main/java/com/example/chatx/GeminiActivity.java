/*
 * Sends a typed prompt to a generateContent endpoint and shows the reply's text. The click handler
 * validates the input, shows a spinner and runs the blocking HTTP call on a new thread. The reply
 * or an error line is posted back to the UI thread, which hides the spinner and sets the text.
 * generateContent builds the JSON body, posts it and extracts one text part, and read drains a
 * stream into a UTF-8 string.
 */
package com.example.chatx;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The AI assistant: the prompt goes to Gemini's generateContent REST endpoint off the main thread,
 * and the reply's text, or the failure, is shown.
 */
public class GeminiActivity extends AppCompatActivity {
    private static final String TAG = "GeminiActivity";
    /** Google's endpoint; the system property chatx.gemini.url points the app at another one. */
    private static final String GEMINI_URL =
            "https://generativelanguage.googleapis.com/v1beta/models/gemini-1.5-flash:generateContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gemini);
        EditText inputPrompt = findViewById(R.id.inputPrompt);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        TextView responseText = findViewById(R.id.responseText);

        findViewById(R.id.submitButton).setOnClickListener(v -> {
            String prompt = inputPrompt.getText().toString().trim();
            // The input is trimmed first, so a prompt of only spaces is rejected before any
            // request.
            if (prompt.isEmpty()) {
                inputPrompt.setError("Enter a prompt");
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            String apiKey = getString(R.string.google_api_key);
            // Each click starts its own thread; with several in flight, each reply replaces the
            // shown text as it arrives.
            new Thread(() -> {
                String reply;
                try {
                    reply = generateContent(prompt, apiKey);
                } catch (Exception e) {
                    Log.e(TAG, "Gemini request failed: " + e.getMessage());
                    reply = "Error: " + e.getMessage();
                }
                // reply is assigned in two branches, so it isn't effectively final; this copy lets
                // the lambda below capture it.
                String shown = reply;
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    responseText.setText(shown);
                });
            }).start();
        });
    }

    private static String generateContent(String prompt, String apiKey) throws Exception {
        // Body shape: contents is an array of one object whose parts array holds one object with
        // the prompt under text.
        JSONObject request = new JSONObject().put("contents", new JSONArray().put(new JSONObject()
                .put("parts", new JSONArray().put(new JSONObject().put("text", prompt)))));
        // The key is URL-encoded, so characters such as + or & can't break the query string.
        URL url = new URL(System.getProperty("chatx.gemini.url", GEMINI_URL)
                + "?key=" + URLEncoder.encode(apiKey, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream os = connection.getOutputStream()) {
            os.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode finishes sending the request if needed and blocks until the status line
        // arrives.
        int responseCode = connection.getResponseCode();
        // Any status other than 200, even another 2xx, counts as failure, and the error body is
        // read into the exception's message.
        if (responseCode != 200) {
            throw new IOException("HTTP " + responseCode + ": " + read(connection.getErrorStream()));
        }
        // Takes only candidates[0].content.parts[0].text. A reply without candidates throws
        // JSONException, which the caller shows as an error.
        return new JSONObject(read(connection.getInputStream()))
                .getJSONArray("candidates").getJSONObject(0)
                .getJSONObject("content").getJSONArray("parts").getJSONObject(0)
                .getString("text");
    }

    private static String read(InputStream in) throws IOException {
        // Try-with-resources closes the passed stream once it has been drained.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded only at the end, so a multibyte character split across two
            // 4096-byte reads still decodes intact.
            return out.toString("UTF-8");
        }
    }
}
