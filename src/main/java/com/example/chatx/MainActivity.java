package com.example.chatx;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * The launcher. A signed-out user is sent to LoginActivity; a signed-in one gets the chat list in
 * fragment_container, home and settings to swap it with SettingsFragment, and the Room mirror of
 * the chats.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            show(new ChatFragment());
        }
        findViewById(R.id.home).setOnClickListener(v -> show(new ChatFragment()));
        findViewById(R.id.settings).setOnClickListener(v -> show(new SettingsFragment()));

        new ChatSyncManager(this, currentUser.getUid()).syncChats();
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
