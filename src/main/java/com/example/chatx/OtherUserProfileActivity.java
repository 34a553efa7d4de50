/*
 * Shows another user's profile. The uid comes from the other_user_id intent extra, and a single
 * read of users/<uid> is mapped to User. Its name, status and email fill the text views while
 * Picasso loads the photo URL. Because the read is one-shot, later edits to that record don't
 * reach an open screen, and a missing record or a cancelled read is only logged.
 */
package com.example.chatx;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

/** The contact's profile: name, status, email and photo of users/<other_user_id>. */
public class OtherUserProfileActivity extends AppCompatActivity {
    private static final String TAG = "OtherUserProfile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_profile);
        TextView tvName = findViewById(R.id.tvName);
        TextView tvStatus = findViewById(R.id.tvStatus);
        TextView tvEmail = findViewById(R.id.tvEmail);
        ImageView profileImage = findViewById(R.id.profile_image);

        // Set by the screen that opens this one, and passed to child() unchecked.
        String otherUserId = getIntent().getStringExtra("other_user_id");
        FirebaseDatabase.getInstance().getReference("users").child(otherUserId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        User user = snapshot.getValue(User.class);
                        // A null value means there is no record under that key, so the views keep
                        // their layout defaults.
                        if (user == null) {
                            Log.e(TAG, "No user data for " + otherUserId);
                            return;
                        }
                        tvName.setText(user.getName());
                        // A record without a status sets a null text, which clears the view.
                        tvStatus.setText(user.getStatus());
                        tvEmail.setText(user.getEmail());
                        // A null or empty photo URL skips Picasso, leaving the layout's image in
                        // place.
                        if (user.getProfilePhoto() != null && !user.getProfilePhoto().isEmpty()) {
                            Picasso.get().load(user.getProfilePhoto()).into(profileImage);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Log.e(TAG, "Failed to load profile: " + error.getMessage());
                    }
                });
    }
}
