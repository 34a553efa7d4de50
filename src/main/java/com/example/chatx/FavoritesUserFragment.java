/*
 * Shows the signed-in user's favourite users in a list read from the Firebase Realtime Database.
 * onCreateView builds the list and adapter, then either shows a login message and stops, or points
 * references at "Favorites/<uid>" and "users", watches the connection state and calls
 * fetchFavourites. fetchFavourites keeps a persistent listener on the favourites node; each
 * snapshot clears the shared list and starts a one-time read under "users" for each favourite key,
 * adding complete users and refreshing the adapter and empty-state views. onDestroyView detaches
 * the persistent listeners.
 */
package com.example.chatx;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class FavoritesUserFragment extends Fragment {
    private static final String TAG = "FavoritesUserFragment";
    private RecyclerView recyclerView;
    private FavoritesUserAdapter adapter;
    /**
     * One list instance, handed to the adapter and cleared and refilled in place by each
     * favourites snapshot.
     */
    private List<User> favouritesList;
    /**
     * Both stay null when no user was signed in at view creation, so fetchFavourites may only be
     * called after onCreateView found a user.
     */
    private DatabaseReference favouritesRef, usersRef;
    private TextView emptyText;
    /**
     * Kept so onDestroyView can detach them; both stay null on the not-signed-in path, which makes
     * the null checks there skip removal.
     */
    private ValueEventListener connectedListener, favouritesListener;
    /** Counts favourites snapshots, so user lookups of an earlier one can be told apart. */
    private int snapshotCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favorite_user, container, false);
        recyclerView = v.findViewById(R.id.recycler_view_favourites);
        emptyText = v.findViewById(R.id.empty_text);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        favouritesList = new ArrayList<>();
        // The adapter gets the same list object, and every later updateList call passes that same
        // object back.
        adapter = new FavoritesUserAdapter(favouritesList, this);
        recyclerView.setAdapter(adapter);

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = auth.getCurrentUser();

        // Without a signed-in user there is no uid to build the favourites path from, so the
        // fragment shows the message and returns before any reference or listener is set up.
        if (currentUser == null) {
            Log.e(TAG, "No authenticated user found");
            Toast.makeText(getContext(), "Please log in to view favourites!", Toast.LENGTH_LONG).show();
            emptyText.setText("Please log in to view favourites!");
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return v;
        }

        String userId = currentUser.getUid();
        Log.d(TAG, "Current User ID: " + userId);
        Log.d(TAG, "Firebase Database URL: " + firebaseDatabase.getReference().toString());

        // Reference to Favorites (for current user)
        favouritesRef = firebaseDatabase.getReference("Favorites").child(userId);
        // Reference to users (for all users)
        usersRef = firebaseDatabase.getReference("users");

        // Check Firebase connection
        connectedListener = firebaseDatabase.getReference(".info/connected").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                boolean connected = snapshot.getValue(Boolean.class);
                Log.d(TAG, "Firebase connected: " + connected);
                if (!connected) {
                    Toast.makeText(getContext(), "No internet connection!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "Connection check failed: " + error.getMessage());
            }
        });

        fetchFavourites();
        return v;
    }

    public void fetchFavourites() {
        Log.d(TAG, "Fetching from path: " + favouritesRef.toString());
        // A persistent listener fires once with the current data and again on every change under
        // this user's favourites, so the whole list is rebuilt each time. A fetch replaces the
        // listener of the one before.
        if (favouritesListener != null) {
            favouritesRef.removeEventListener(favouritesListener);
        }
        favouritesListener = favouritesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Lookup replies compare this number with the latest count. For example, snapshot
                // 1 starts lookups for A and B, and then a change delivers snapshot 2, so the
                // count becomes 2. A late reply for A from snapshot 1 sees 1 != 2 and is dropped,
                // so the list only receives users from the newest snapshot's lookups.
                int snapshotNumber = ++snapshotCount;
                Log.d(TAG, "Favorites snapshot exists: " + snapshot.exists());
                Log.d(TAG, "Favorites snapshot children count: " + snapshot.getChildrenCount());
                Log.d(TAG, "Favorites snapshot raw data: " + snapshot.getValue());
                favouritesList.clear();
                List<String> favoriteUserIds = new ArrayList<>();
                // Only the child keys are used as user IDs; the child values are only logged.
                for (DataSnapshot favouriteSnapshot : snapshot.getChildren()) {
                    String favoriteUserId = favouriteSnapshot.getKey();
                    Log.d(TAG, "Favourite user ID: " + favoriteUserId + ", Value: " + favouriteSnapshot.getValue());
                    favoriteUserIds.add(favoriteUserId);
                }

                if (favoriteUserIds.isEmpty()) {
                    Log.d(TAG, "No favourite users found");
                    emptyText.setText("No favourite users found!");
                    emptyText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // Passing the now-empty list makes the adapter drop rows left from an earlier
                    // snapshot.
                    adapter.updateList(favouritesList);
                    return;
                }

                // Each ID gets its own asynchronous read, so users are appended in the order
                // replies arrive, not in key order, and the list grows one row at a time.
                for (String favoriteUserId : favoriteUserIds) {
                    Log.d(TAG, "Fetching user data for ID: " + favoriteUserId);
                    usersRef.child(favoriteUserId).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot userSnapshot) {
                            // The list was cleared for a later snapshot, which looks this user up
                            // again.
                            if (snapshotNumber != snapshotCount) {
                                return;
                            }
                            Log.d(TAG, "users snapshot for " + favoriteUserId + " exists: " + userSnapshot.exists());
                            Log.d(TAG, "users snapshot raw data: " + userSnapshot.getValue());
                            User user = userSnapshot.getValue(User.class);
                            if (user != null) {
                                Log.d(TAG, "User data: name=" + user.getName() + ", email=" + user.getEmail() + ", photo=" + user.getProfilePhoto());
                                // A user missing a name or an email is skipped. The uid is set
                                // from the favourites key, not read from the stored user value.
                                if (user.getName() != null && user.getEmail() != null) {
                                    user.setUid(favoriteUserId);
                                    favouritesList.add(user);
                                    adapter.updateList(favouritesList);
                                    Log.d(TAG, "Added user to list, size: " + favouritesList.size());
                                } else {
                                    Log.w(TAG, "Incomplete user data for ID: " + favoriteUserId);
                                }
                            } else {
                                Log.w(TAG, "No user data found for ID: " + favoriteUserId);
                            }
                            // Update empty state after each user fetch
                            emptyText.setVisibility(favouritesList.isEmpty() ? View.VISIBLE : View.GONE);
                            recyclerView.setVisibility(favouritesList.isEmpty() ? View.GONE : View.VISIBLE);
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            Log.e(TAG, "Failed to load user: " + error.getMessage());
                            Toast.makeText(getContext(), "Failed to load user: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "Failed to load Favorites: " + error.getMessage());
                Toast.makeText(getContext(), "Failed to load favourites: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                emptyText.setText("Error loading favourites: " + error.getMessage());
                emptyText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (connectedListener != null) {
            FirebaseDatabase.getInstance().getReference(".info/connected").removeEventListener(connectedListener);
        }
        if (favouritesListener != null) {
            favouritesRef.removeEventListener(favouritesListener);
        }
    }
}
