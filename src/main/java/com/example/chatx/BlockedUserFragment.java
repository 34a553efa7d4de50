/*
 * Shows the signed-in user's blocked contacts as a list of names. A live listener on
 * BlockedUsers/<uid> supplies the blocked uids. Each uid then starts a one-shot read of
 * users/<uid>, and the name from that read is appended to the list the ArrayAdapter shows. The
 * empty-state text follows the blocked node's child count, not how many names end up loaded.
 */
package com.example.chatx;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists by name the users whose keys stand under BlockedUsers/<uid>, as FavoritesUserFragment does
 * for Favorites, and shows tvNoBlockedUsers when there are none.
 */
public class BlockedUserFragment extends Fragment {
    private static final String TAG = "BlockedUserFragment";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_blocked_user, container, false);
        ListView blockedUsersList = v.findViewById(R.id.BlockedUsersList);
        TextView tvNoBlockedUsers = v.findViewById(R.id.tvNoBlockedUsers);
        // Backing list shared with the adapter. Only the Firebase callbacks change it, and each
        // change is followed by notifyDataSetChanged.
        List<String> names = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names);
        blockedUsersList.setAdapter(adapter);

        // Assumes a signed-in user, since getCurrentUser() returns null when no one is signed in.
        String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DatabaseReference usersRef = FirebaseDatabase.getInstance().getReference("users");
        // addValueEventListener fires once with the current value and again on every change under
        // this node, so the list is rebuilt each time.
        FirebaseDatabase.getInstance().getReference("BlockedUsers").child(userId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first makes each snapshot replace the list rather than add to it.
                names.clear();
                adapter.notifyDataSetChanged();
                tvNoBlockedUsers.setVisibility(snapshot.getChildrenCount() == 0 ? View.VISIBLE : View.GONE);
                for (DataSnapshot blocked : snapshot.getChildren()) {
                    // Only each child's key is used, as a uid under users; the value stored under
                    // it is never read.
                    usersRef.child(blocked.getKey()).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot userSnapshot) {
                            // Names arrive in the order the lookups complete, not in key order. A
                            // uid with no users record adds nothing, while the empty-state text
                            // still counts it.
                            User user = userSnapshot.getValue(User.class);
                            if (user != null) {
                                names.add(user.getName());
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            Log.e(TAG, "Failed to load user: " + error.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "Failed to load blocked users: " + error.getMessage());
            }
        });
        return v;
    }
}
