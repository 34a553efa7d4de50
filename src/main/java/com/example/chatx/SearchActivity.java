/*
 * Looks up one user by a typed custom UID and opens a chat with them on request. The search button
 * runs searchUser, which reads customUIDs/<text> once to get the user's database key, then reads
 * users/<key> once and puts that single User into the list. The list object is shared with
 * SearchAdapter, so each change here is followed by a notify call, and rows cleared in the adapter
 * leave this list too. A tap on a result's chat button comes back through the click callback and
 * starts ChatActivity.
 */
package com.example.chatx;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    private static final String TAG = "SearchActivity";

    private EditText etSearch;
    private Button btnSearch;
    private RecyclerView searchResults;
    private ImageView icBack;

    private DatabaseReference dbRef;
    /**
     * Never holds more than one User from a search, since every hit clears it before adding.
     */
    private List<User> users = new ArrayList<>();
    private SearchAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Initialize views
        etSearch = findViewById(R.id.etSearch);
        btnSearch = findViewById(R.id.btnSearch);
        searchResults = findViewById(R.id.searchResults);
        icBack = findViewById(R.id.icback);

        // Firebase reference
        dbRef = FirebaseDatabase.getInstance().getReference();

        // RecyclerView setup
        searchResults.setLayoutManager(new LinearLayoutManager(this));
        // The callback gets the User of the tapped row and passes the value of its
        // getFirebaseUID() under the extra key otherUserId.
        searchAdapter = new SearchAdapter(users, user -> {
            // Navigate to ChatActivity on clicking a result
            Intent intent = new Intent(SearchActivity.this, ChatActivity.class);
            intent.putExtra("otherUserId", user.getFirebaseUID()); // Pass Firebase key
            startActivity(intent);
        });
        searchResults.setAdapter(searchAdapter);

        // Search button click
        btnSearch.setOnClickListener(v -> searchUser());

        // Back button click
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Empty input after trimming shows an error and sends no query. Otherwise the text is used
     * as-is as a child key under customUIDs, unless it holds a character that keys can't.
     */
    private void searchUser() {
        // Leading and trailing spaces never reach the lookup, so "  ab1 " is searched as "ab1".
        String customUid = etSearch.getText().toString().trim();
        if (customUid.isEmpty()) {
            etSearch.setError("Enter a Custom UID");
            return;
        }
        // Firebase keys can't hold these characters, and the client throws on them, so no custom
        // UID can match.
        if (customUid.matches(".*[.#$\\[\\]].*")) {
            users.clear();
            searchAdapter.notifyDataSetChanged();
            etSearch.setError("User not found");
            return;
        }

        // Both reads are one-shot, so later database changes don't refresh a result already on
        // screen.
        dbRef.child("customUIDs").child(customUid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            // Captured by the inner listener so the key can be stored on the User
                            // it loads.
                            String firebaseUid = snapshot.getValue(String.class);

                            // Fetch user data
                            dbRef.child("users").child(firebaseUid)
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot userSnapshot) {
                                            // If no User comes back, the list keeps its earlier
                                            // contents and no error is shown.
                                            User user = userSnapshot.getValue(User.class);
                                            if (user != null) {
                                                // The key is the node's name rather than a field
                                                // inside it, so deserialising doesn't fill it and it
                                                // is set here.
                                                user.setUid(firebaseUid); // store Firebase key
                                                users.clear();
                                                users.add(user);
                                                searchAdapter.notifyDataSetChanged();
                                                Log.d(TAG, "User found: " + user.getName());
                                            }
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {
                                            Log.e(TAG, "Failed to fetch user: " + error.getMessage());
                                        }
                                    });

                        } else {
                            // A miss empties the results so an earlier hit isn't left on screen
                            // beside the error.
                            users.clear();
                            searchAdapter.notifyDataSetChanged();
                            etSearch.setError("User not found");
                            Log.d(TAG, "Custom UID not found: " + customUid);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled read is only logged; the list and the input stay as they
                        // were.
                        Log.e(TAG, "Failed to search custom UID: " + error.getMessage());
                    }
                });
    }
}
