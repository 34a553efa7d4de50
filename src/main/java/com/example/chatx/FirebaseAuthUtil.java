package com.example.chatx;

import android.content.Context;

import com.google.auth.oauth2.GoogleCredentials;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Makes the OAuth2 access token that FCM's v1 send API takes, from the service-account key in the
 * app's assets. No key ships with the app: it is private, and without it this throws.
 */
public class FirebaseAuthUtil {
    private static final String SERVICE_ACCOUNT_FILE = "service-account.json";
    private static final String MESSAGING_SCOPE = "https://www.googleapis.com/auth/firebase.messaging";

    public static String getAccessToken(Context context) throws IOException {
        try (InputStream serviceAccount = context.getAssets().open(SERVICE_ACCOUNT_FILE)) {
            GoogleCredentials credentials = GoogleCredentials.fromStream(serviceAccount)
                    .createScoped(Collections.singletonList(MESSAGING_SCOPE));
            credentials.refreshIfExpired();
            return credentials.getAccessToken().getTokenValue();
        }
    }
}
