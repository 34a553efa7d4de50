/*
 * Builds the settings screen: a set of collapsible sections, outside links, a feedback form and
 * the signed-in user's avatar. onCreateView wires every section once and then loads the profile.
 * Each section header toggles its content between shown and GONE and turns an arrow between 0 and
 * 90 degrees. The developer and how-to-use sections use a view animation held on its last frame,
 * while the other sections use a property animation. Feedback and profile data go through single
 * database reads and writes, never through lasting listeners.
 */
package com.example.chatx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class SettingsFragment extends Fragment {
    private static final String TAG = "SettingsFragment"; // Log Tag


    public SettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into the fragment's bundle rather than into fields, so the framework keeps them
     * when it recreates the fragment.
     */
    public static SettingsFragment newInstance(String param1, String param2) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // Setup the website link click behavior
        setupWebsiteLink(view);
        // The setup calls only attach listeners, so their order among themselves doesn't matter,
        // but they must run before the view is returned so every header responds from the first
        // tap.
        setupKnowAboutDev(view);
        setupExpandableHowToUse(view);
        setupDonateSection(view);
        // Set up other UI (like website visit below settings)
        TextView visitWebsiteBelow = view.findViewById(R.id.visit_website);
        // Opens the same address as the link wired in setupWebsiteLink, bound to a second text
        // view.
        visitWebsiteBelow.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat-app.example/"));
            startActivity(intent);
        });
        setupExpandableContactSection(view);
        setupFeedbackSection(view);
        setupExpandableHelpSection(view);
        setupExpandablePrivacySection(view);
        setupFeatureLayouts(view);

        // Initialize Firebase Auth and Database
        mAuth = FirebaseAuth.getInstance();
        dbRef = FirebaseDatabase.getInstance().getReference();

        // Initialize profile avatar ImageView
        iv_profile_avatar = view.findViewById(R.id.iv_profile_avatar);
        Log.d(TAG, "Firebase Database initialized");

        // Load user profile
        loadUserProfile();

        return view;
    }

    /**
     * Kept as fields because the click lambda and the two-argument rotateArrow read them after
     * setup returns.
     */
    private View knowDevLayout, devInfoLayout, arrowIcon;
    private LinearLayout howToUseLayout;

    // Setup know about dev section
    private void setupKnowAboutDev(View view) {
        knowDevLayout = view.findViewById(R.id.know_abt_dev);
        devInfoLayout = view.findViewById(R.id.dev_info_layout);
        arrowIcon = view.findViewById(R.id.arrow_icon);

        knowDevLayout.setOnClickListener(v -> {
            // Only GONE counts as closed here, so content that the layout leaves INVISIBLE would
            // be treated as open and collapsed on the first tap.
            if (devInfoLayout.getVisibility() == View.GONE) {
                devInfoLayout.setVisibility(View.VISIBLE);
                rotateArrow(0, 90); // Rotate 0 to 90 degrees
            } else {
                devInfoLayout.setVisibility(View.GONE);
                rotateArrow(90, 0); // Rotate back to 0 degrees
            }
        });
    }

    /**
     * Works on the arrowIcon field, so it only works after setupKnowAboutDev has filled that
     * field; the pivot at 0.5 of the view's own width and height turns the arrow about its centre.
     */
    private void rotateArrow(float fromDegrees, float toDegrees) {
        // Animate the rotation
        RotateAnimation rotateAnimation = new RotateAnimation(
                fromDegrees, toDegrees,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(300); // animation time
        // A view animation only draws a transformation and snaps back when it ends unless the last
        // frame is kept; the view's rotation property itself stays at its old value.
        rotateAnimation.setFillAfter(true); // Keep the final state of rotation
        arrowIcon.startAnimation(rotateAnimation);
    }

    // Setup expandable "How to Use" section
    private LinearLayout howToUseContent;
    private ImageView arrowIcon2;

    private void setupExpandableHowToUse(View view) {
        howToUseLayout = view.findViewById(R.id.how_to_use);
        howToUseContent = view.findViewById(R.id.how_to_use_content);
        arrowIcon2 = view.findViewById(R.id.arrow_icon2);

        howToUseLayout.setOnClickListener(v -> {
            if (howToUseContent.getVisibility() == View.GONE) {
                howToUseContent.setVisibility(View.VISIBLE);
                rotateArrow(arrowIcon2, 0, 90);
            } else {
                howToUseContent.setVisibility(View.GONE);
                rotateArrow(arrowIcon2, 90, 0);
            }
        });
    }

    /**
     * Same as the two-argument form, but it turns whichever arrow is passed in; here that is the
     * how-to-use arrow.
     */
    private void rotateArrow(ImageView arrowIcon, float fromDegrees, float toDegrees) {
        RotateAnimation rotate = new RotateAnimation(
                fromDegrees, toDegrees,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        arrowIcon.startAnimation(rotate);
    }

    // Setup the website link click listener
    private void setupWebsiteLink(View view) {
        TextView visitWebsite = view.findViewById(R.id.visit_website2); // This is your clickable link
        visitWebsite.setOnClickListener(v -> {
            // Open the website in a browser
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat-app.example/"));
            startActivity(intent);
        });
    }

    private void setupDonateSection(View view) {
        LinearLayout donateSection = view.findViewById(R.id.donate);
        LinearLayout donateContent = view.findViewById(R.id.donate_content);
        ImageView arrowIcon3 = view.findViewById(R.id.arrow_icon3);
        TextView upiIdText = view.findViewById(R.id.upiIdText);
        ImageView copyUpiBtn = view.findViewById(R.id.copy_upi_btn);

        // These sections use ViewPropertyAnimator, which changes the view's real rotation, and
        // resetting it to 0 makes the arrow match content that starts hidden.
        arrowIcon3.setRotation(0);

        donateSection.setOnClickListener(v -> {
            // Here only VISIBLE counts as open, the reverse of the developer section's test, so
            // content that starts GONE or INVISIBLE opens on the first tap.
            if (donateContent.getVisibility() == View.VISIBLE) {
                donateContent.setVisibility(View.GONE);
                arrowIcon3.animate().rotation(0).setDuration(200).start();
            } else {
                donateContent.setVisibility(View.VISIBLE);
                arrowIcon3.animate().rotation(90).setDuration(200).start();
            }
        });

        copyUpiBtn.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the exact label prefix is removed, so text shown as the label followed by the
            // ID puts just the ID on the clipboard; text without that prefix is copied whole.
            ClipData clip = ClipData.newPlainText("UPI ID", upiIdText.getText().toString().replace("UPI ID: ", ""));
            clipboard.setPrimaryClip(clip);

            Toast.makeText(requireContext(), "UPI ID copied to clipboard", Toast.LENGTH_SHORT).show();
        });
    }

private void setupExpandableContactSection(View view) {
    LinearLayout contactSection = view.findViewById(R.id.contact_section);
    LinearLayout contactExpandable = view.findViewById(R.id.contact_expandable);
    // This local arrow shadows the arrowIcon field, so the contact lambdas never touch the
    // developer section's arrow.
    ImageView arrowIcon = view.findViewById(R.id.arrowiconcontact);

    TextView contactEmail = view.findViewById(R.id.contact_email);
    TextView contactInsta = view.findViewById(R.id.contact_insta);

    arrowIcon.setRotation(0);

    contactSection.setOnClickListener(v -> {
        if (contactExpandable.getVisibility() == View.VISIBLE) {
            contactExpandable.setVisibility(View.GONE);
            arrowIcon.animate().rotation(0).setDuration(200).start();
        } else {
            contactExpandable.setVisibility(View.VISIBLE);
            arrowIcon.animate().rotation(90).setDuration(200).start();
        }
    });

    contactEmail.setOnClickListener(v -> {
        // ACTION_SENDTO with a mailto URI offers only apps that send messages to that address, and
        // the subject is filled in beforehand.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:support@mail.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Chat App");
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    });

    contactInsta.setOnClickListener(v -> {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_account/"));
        startActivity(intent);
    });
}
private void setupFeedbackSection(View view) {
    // Initialize views
    EditText feedbackInput = view.findViewById(R.id.feedbackInput);
    Button sendFeedbackBtn = view.findViewById(R.id.sendFeedbackBtn);

    LinearLayout feedbackSection = view.findViewById(R.id.feedbackSection);
    LinearLayout feedbackContent = view.findViewById(R.id.feedbackContent);
    ImageView arrowIconFeedback = view.findViewById(R.id.arrow_icon_feedback);

    // Expand/Collapse
    feedbackSection.setOnClickListener(v -> {
        // The arrow turns to 90 when the content opens and back to 0 when it closes, as in the
        // other property-animated sections.
        if (feedbackContent.getVisibility() == View.GONE) {
            feedbackContent.setVisibility(View.VISIBLE);
            arrowIconFeedback.animate().rotation(90).setDuration(200).start();
        } else {
            feedbackContent.setVisibility(View.GONE);
            arrowIconFeedback.animate().rotation(0).setDuration(200).start();
        }
    });

    // Send Feedback to Firebase
    DatabaseReference feedbackRef = FirebaseDatabase.getInstance().getReference("Feedbacks");

    sendFeedbackBtn.setOnClickListener(v -> {
        // Trimming means input made only of spaces counts as empty and is refused.
        String feedbackText = feedbackInput.getText().toString().trim();
        if (feedbackText.isEmpty()) {
            Toast.makeText(getContext(), "Please write some feedback", Toast.LENGTH_SHORT).show();
            return;
        }
        // The user is read at the tap, not when the screen is built.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) {
            Toast.makeText(getContext(), "Please log in to continue", Toast.LENGTH_SHORT).show();
            return;
        }
        String uid = currentUser.getUid();
        // The sender's name is read once at send time, so the entry stores the name as it was then
        // rather than a link to the profile.
        FirebaseDatabase.getInstance().getReference("users").child(uid).child("name")
                .get().addOnSuccessListener(snapshot -> {
                    // A missing name node gives "Anonymous"; a node that exists is used as it
                    // stands.
                    String name = snapshot.exists() ? snapshot.getValue(String.class) : "Anonymous";
                    // push() makes a unique, time-ordered key on the device, so two sends never
                    // overwrite each other.
                    String feedbackId = feedbackRef.push().getKey();
                    Map<String, Object> feedbackData = new HashMap<>();
                    feedbackData.put("user", name);
                    feedbackData.put("feedback", feedbackText);
                    // A placeholder that the server replaces with its own clock in milliseconds
                    // when the write lands, so the device clock doesn't affect the stored time.
                    feedbackData.put("timestamp", ServerValue.TIMESTAMP);
                    feedbackRef.child(feedbackId).setValue(feedbackData)
                            .addOnSuccessListener(aVoid -> {
                                // The input is cleared only after the write succeeds, so a failed
                                // send keeps the text for another try.
                                feedbackInput.setText("");
                                Toast.makeText(getContext(), "Thanks for your feedback!", Toast.LENGTH_SHORT).show();
                            }).addOnFailureListener(e -> {
                                Toast.makeText(getContext(), "Failed to send feedback", Toast.LENGTH_SHORT).show();
                            });
                }).addOnFailureListener(e -> {
                    // Reading the name can fail as well; the user sees the same message as for a
                    // failed write, and nothing is stored.
                    Toast.makeText(getContext(), "Failed to send feedback", Toast.LENGTH_SHORT).show();
                });
    });
}
private void setupExpandableHelpSection(View view) {
    LinearLayout helpHeader = view.findViewById(R.id.helpHeader);
    LinearLayout helpContent = view.findViewById(R.id.helpContent);
    ImageView arrowIconHelp = view.findViewById(R.id.arrow_icon_help);

    TextView helpLink = view.findViewById(R.id.help_more_link);

    helpHeader.setOnClickListener(v -> {
        if (helpContent.getVisibility() == View.VISIBLE) {
            helpContent.setVisibility(View.GONE);
            arrowIconHelp.animate().rotation(0).setDuration(200).start();
        } else {
            helpContent.setVisibility(View.VISIBLE);
            arrowIconHelp.animate().rotation(90).setDuration(200).start();
        }
    });

    helpLink.setOnClickListener(v -> {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:support@mail.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Need Help - ChatX App");
        // As with the contact email link, the chooser copes with a device that has no email app.
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    });
}
private void setupExpandablePrivacySection(View view) {
    LinearLayout securityHeader = view.findViewById(R.id.securityHeader);
    LinearLayout securityContent = view.findViewById(R.id.securityContent);
    ImageView arrowIconSecurity = view.findViewById(R.id.arrow_icon_security);

    TextView privacy = view.findViewById(R.id.view_privacy_policy);
    TextView report = view.findViewById(R.id.report_concern);

    securityHeader.setOnClickListener(v -> {
        if (securityContent.getVisibility() == View.VISIBLE) {
            securityContent.setVisibility(View.GONE);
            arrowIconSecurity.animate().rotation(0).setDuration(200).start();
        } else {
            securityContent.setVisibility(View.VISIBLE);
            arrowIconSecurity.animate().rotation(90).setDuration(200).start();
        }
    });

    privacy.setOnClickListener(v -> {
        // Opens the same site as the website links.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat-app.example/"));
        startActivity(intent);
    });

    // The email links differ only in the subject they fill in, which tells help requests and
    // privacy concerns apart.
    report.setOnClickListener(v -> {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:support@mail.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Privacy Concern - ChatX App");
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    });
}

    private void setupFeatureLayouts(View view) {
    LinearLayout feature1 = view.findViewById(R.id.feature1_layout);
    LinearLayout feature2 = view.findViewById(R.id.feature2_layout);
    // One listener serves both feature rows, and a tap only shows a toast.
    View.OnClickListener comingSoon = v -> {Toast.makeText(getContext(), "🚧 Coming Soon!", Toast.LENGTH_SHORT).show();
    };
    feature1.setOnClickListener(comingSoon);
    feature2.setOnClickListener(comingSoon);
}

private ImageView iv_profile_avatar;
     private FirebaseAuth mAuth;
    private DatabaseReference dbRef;

 private void loadUserProfile() {
    // With no signed-in user, the avatar stays as the layout set it and nothing is read.
    if (mAuth.getCurrentUser() == null) {
        Log.e(TAG, "No authenticated user");
        return;
    }

    String userId = mAuth.getCurrentUser().getUid();

    // Fetch user data from the database
    dbRef.child("users").child(userId)
            .addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                     User user = snapshot.getValue(User.class);
                   if (user != null) {
                        // Load profile picture
                        if (user.getProfilePhoto() != null && !user.getProfilePhoto().isEmpty()) {
                            Picasso.get()
                                    .load(user.getProfilePhoto())
                                    .into(iv_profile_avatar);
                        }

                        Log.d(TAG, "User profile loaded: " + user.getName());
                    } else {
                        Log.e(TAG, "User data not found in Firebase");
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Log.e(TAG, "Failed to load user profile: " + error.getMessage());
                }
            });
}
}
