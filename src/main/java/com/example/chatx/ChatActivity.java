/*
 * Shows a one-to-one conversation between the signed-in user and one other user, using Firebase
 * Realtime Database as the live source and a Room database as a local copy of messages. onCreate
 * checks sign-in and the intent extras, works out the chat id and wires the views. It then starts
 * four things: a presence listener on the other user, a one-shot read of their profile, a live
 * listener on messages/<chatId>, and a reset of the current user's unread counter. Sending pushes
 * a message under messages/<chatId>, and only after that write succeeds does it rewrite both
 * users' chats/<userId>/<chatId> summaries and post a push notification through FCM HTTP v1. Room
 * and network work runs on new threads, while Firebase callbacks and runOnUiThread blocks update
 * the views.
 */
package com.example.chatx;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ChatActivity extends AppCompatActivity {
    private static final String TAG = "ChatActivity";

    /**
     * Hides the attachment popup only when it is showing. The message list's touch listener uses
     * it so that tapping the conversation dismisses the menu.
     */
    private void hideMediaMenu() {
        if (isMenuVisible) {
            mediaMenu.setVisibility(View.GONE);
            isMenuVisible = false;
        }
    }
    /**
     * Mirrors whether mediaMenu is visible. Every place that changes the menu's visibility also
     * sets this flag, which keeps the btnAdd toggle in step with what is on screen.
     */
    private boolean isMenuVisible = false;

    private ImageView contactPhoto, btnAdd, btnImage, btnVideo, btnDocument;
    private TextView contactName, contactStatus,etMessage;
    ImageView icback;

    private ImageButton videoCallButton;
    CardView searchCard;
    private RecyclerView messageList;
    private LinearLayout mediaMenu;
    /**
     * Tells the three pickers apart when their results come back in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 101, REQUEST_VIDEO = 102, REQUEST_DOCUMENT = 103;
    /**
     * Backing list handed to MessageAdapter. loadMessages clears and refills this same list
     * object, so the adapter sees the new contents only because the reference is shared and
     * notifyDataSetChanged is called after each refill.
     */
    private List<MessageEntity> messages = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private FirebaseAuth mAuth;
    private DatabaseReference dbRef;
    /**
     * Both come from intent extras and are non-null once onCreate passes its checks. Every
     * messages, chats and calls path below is built from them.
     */
    private String chatId, otherUserId;
    private String currentUserId;
    private  AppDatabase localDb;
    private TextView otherUserStatusTextView;

    private DatabaseReference otherUserStatusRef;
    /**
     * Points at chat_status/<currentUserId>, which onPause and onDestroy delete.
     */
    private DatabaseReference chatStatusRef;
    private DatabaseReference callRef;
    private ValueEventListener incomingCallListener;
    /**
     * Kept so onDestroy can detach them. Without that, the callbacks would keep firing against the
     * views of a finished activity.
     */
    private ValueEventListener otherUserStatusListener, messagesListener;

    private static final int PERMISSION_REQUEST_CODE = 1;
    private String otherUserID;
    private String targetUserId;
Handler handler = new Handler();
    boolean isVisible = false;
    Runnable hideRunnable;

    private View btnvoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        contactPhoto = findViewById(R.id.contactPhoto);
        contactName = findViewById(R.id.contactName);
        contactStatus = findViewById(R.id.contactStatus);
        messageList = findViewById(R.id.messageList);
        etMessage = findViewById(R.id.etMessage);
        icback = findViewById(R.id.icback);
        btnAdd = findViewById(R.id.btnAdd);
        searchCard = findViewById(R.id.search_card);
        mediaMenu = findViewById(R.id.mediaMenu);
        LinearLayout btnImage = findViewById(R.id.btnImage);
        LinearLayout btnVideo = findViewById(R.id.btnVideo);
        LinearLayout btnDocument = findViewById(R.id.btnDocument);
        otherUserStatusTextView = findViewById(R.id.other_user_status);



         btnvoice = findViewById(R.id.btnvoice);
        LinearLayout mainlayout = findViewById(R.id.mainlayout);
        // Tapping the header opens the other user's profile. otherUserId is read when the click
        // happens, so it holds the value assigned later in onCreate.
        mainlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.d(TAG, "Launching OtherUserProfileActivity with otherUserId: " + otherUserId);
                Intent intent = new Intent(ChatActivity.this, OtherUserProfileActivity.class);
                intent.putExtra("other_user_id", otherUserId);
                startActivity(intent);

            }
        });
        // The sign-in check runs before any database path is built. With no signed-in user, the
        // activity sends them to LoginActivity and finishes without touching Firebase data.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        if (currentUser == null) {
            Log.e(TAG, "User is not logged in");
            Toast.makeText(ChatActivity.this, "Please log in to continue", Toast.LENGTH_SHORT).show();
            Intent loginIntent = new Intent(ChatActivity.this, LoginActivity.class);
            startActivity(loginIntent);
            finish(); // Close this activity
            return;

        }
        // The click can only arrive after onCreate has returned, by which time mAuth, chatId and
        // otherUserId are set.
        findViewById(R.id.btnSend).setOnClickListener(v -> sendMessage());

        mAuth = FirebaseAuth.getInstance();
        dbRef = FirebaseDatabase.getInstance().getReference();
        // Room opens "chatx_db". Because of fallbackToDestructiveMigration, a schema version
        // change without a migration drops and recreates the tables, so the message cache is lost.
        // Room rejects main-thread queries by default, which is why every DAO call in this class
        // runs on a new Thread.
        localDb = Room.databaseBuilder(this, AppDatabase.class, "chatx_db")
                .fallbackToDestructiveMigration()
                .build();
        currentUserId = currentUser.getUid();

        chatId = getIntent().getStringExtra("chatId");
        otherUserId = getIntent().getStringExtra("otherUserId");
        // The fallback id concatenates the two uids with the lexicographically smaller one first,
        // so both users derive the same key. For example, "abc" and "xyz" give "abcxyz" whichever
        // side opens the chat.
        if (chatId == null && otherUserId != null) {
            // Generate chatId as fallback
            chatId = (currentUserId.compareTo(otherUserId) < 0) ?
                    currentUserId + otherUserId : otherUserId + currentUserId;
            Log.w(TAG, "chatId was null, generated new chatId: " + chatId);
        }
        // Without otherUserId no chat id can be formed and no profile can be loaded, so the
        // activity closes.
        if (chatId == null || otherUserId == null) {
            Log.e(TAG, "chatId or otherUserId is null: chatId=" + chatId + ", otherUserId=" + otherUserId);
            Toast.makeText(this, "Error: Invalid chat data", Toast.LENGTH_SHORT).show();
            finish(); // Close this activity
            return;
        }

        Log.d(TAG, "ChatActivity started with chatId: " + chatId + ", otherUserId: " + otherUserId);
        // Both chat_status references use the same node layout, keyed by uid.
        chatStatusRef = FirebaseDatabase.getInstance().getReference("chat_status").child(currentUserId);
        otherUserStatusRef = FirebaseDatabase.getInstance().getReference("chat_status").child(otherUserId);
        callRef = FirebaseDatabase.getInstance().getReference("calls").child(chatId);
        // The listener method replaces otherUserStatusRef with users/<otherUserId>, and that
        // replaced reference is the one onDestroy detaches from.
        setupOtherUserStatusListener();


        // Reads the same extra as otherUserId, before the fallback logic has any effect.
        targetUserId = getIntent().getStringExtra("otherUserId");
        messageList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the shared messages list and the current user's uid.
        messageAdapter = new MessageAdapter(messages, mAuth.getCurrentUser().getUid());
        messageList.setAdapter(messageAdapter);



        // UI Listeners




        loadContactDetails();
        // Opening the chat counts as reading it, so the unread counter is reset after the message
        // listener is attached.
        loadMessages();
        resetUnreadCount();
        icback.setOnClickListener(v -> finish());
        // Only ACTION_DOWN closes the menu. Returning false leaves the event to RecyclerView, so
        // scrolling still works.
        messageList.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isMenuVisible) {
                    hideMediaMenu();
                }
            }
            return false; // false to allow RecyclerView to process touch
        });
        // Toggles the popup. When showing it, the menu is placed from the button's screen
        // coordinates with its bottom edge at the button's top: a button at y=1800 and a menu
        // height of 300 give a menu y of 1500.
        btnAdd.setOnClickListener(v -> {
            if (isMenuVisible) {
                mediaMenu.setVisibility(View.GONE);
                isMenuVisible = false;
            } else {
                int[] location = new int[2];
                btnAdd.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                mediaMenu.setX(x);
                mediaMenu.setY(y - mediaMenu.getHeight()); // Show above the button

                mediaMenu.setVisibility(View.VISIBLE);
                isMenuVisible = true;
            }
        });
        // Each picker button first closes the menu and clears the flag, then launches its picker.
        btnImage.setOnClickListener(v -> {

            mediaMenu.setVisibility(View.GONE);
            isMenuVisible = false;
            openGalleryForImage();
        });

        btnVideo.setOnClickListener(v -> {
            mediaMenu.setVisibility(View.GONE);
            isMenuVisible = false;
            openGalleryForVideo();
        });

        btnDocument.setOnClickListener(v -> {
            mediaMenu.setVisibility(View.GONE);
            isMenuVisible = false;
            openFilePicker();
        });




    }

    /**
     * Listens continuously to users/<otherUserId>. "online" is stored as a string and "lastOnline"
     * as epoch milliseconds. If the snapshot does not exist, the status text is left unchanged.
     */
    private void setupOtherUserStatusListener() {
        otherUserStatusRef = FirebaseDatabase.getInstance().getReference("users")
                .child(otherUserId);
        otherUserStatusListener = otherUserStatusRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    String isOnline = dataSnapshot.child("online").getValue(String.class);
                    Long lastOnline = dataSnapshot.child("lastOnline").getValue(Long.class);
                    // Calling equalsIgnoreCase on the literal tolerates a missing "online" value
                    // (null) and also treats "TRUE" as online.
                    if("true".equalsIgnoreCase(isOnline)){
                        otherUserStatusTextView.setText("Online");
                        otherUserStatusTextView.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                    } else {
                        otherUserStatusTextView.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                        // An offline user with no lastOnline shows "Offline"; otherwise the
                        // timestamp is turned into a relative label.
                        if (lastOnline != null) {
                            String lastSeen = getlastSeenTime(lastOnline);
                            otherUserStatusTextView.setText(lastSeen);
                        } else {
                            otherUserStatusTextView.setText("Offline");
                        }
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Read failures are only printed, and the last status shown stays on screen.
                System.out.println("Error: " + databaseError.getMessage());
            }
        });
    }


    @Override
    protected void onPause() {
        // Removes chat_status/<currentUserId> on every pause, so that entry is absent whenever
        // this screen leaves the foreground.
        super.onPause();

        if (chatStatusRef != null) {
            chatStatusRef.removeValue();
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks matter because onCreate can return early, before the references and
        // listeners are assigned.
        super.onDestroy();
      if (chatStatusRef != null) {
          chatStatusRef.removeValue();
      }
      if (otherUserStatusListener != null) {
          otherUserStatusRef.removeEventListener(otherUserStatusListener);
      }
      if (messagesListener != null) {
          // The path is rebuilt exactly as in loadMessages so that removeEventListener matches the
          // reference the listener was added to.
          dbRef.child("messages").child(chatId).removeEventListener(messagesListener);
      }
    }
    /**
     * Picks a label by age. Under one minute gives "just now". Under one hour gives whole minutes
     * by integer division, so 150000 ms becomes "2 minutes ago". Otherwise it checks the same
     * calendar day ("Today HH:mm"), then the previous day ("Yesterday HH:mm"), then falls back to
     * dd/MM/yyyy. A lastOnline in the future gives a negative difference and lands in "just now".
     */
    private String getlastSeenTime(long lastOnline) {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastOnline;

        Calendar calendarMessage = Calendar.getInstance();
        calendarMessage.setTimeInMillis(lastOnline);
        Calendar currentCalendar = Calendar.getInstance();

        if (timeDiff < DateUtils.MINUTE_IN_MILLIS) {
            return "just now";
        } else if (timeDiff < DateUtils.HOUR_IN_MILLIS) {
            return (timeDiff / DateUtils.MINUTE_IN_MILLIS) + " minutes ago";
        } else if (isSameDay(calendarMessage, currentCalendar)) {
            // SimpleDateFormat uses the device's default locale and time zone, so the hour shown
            // is local time.
            SimpleDateFormat todayFormat = new SimpleDateFormat("'Today' HH:mm");
            return todayFormat.format(new Date(lastOnline));
        } else if (isYesterday(calendarMessage, currentCalendar)) {
            SimpleDateFormat yesterdayFormat = new SimpleDateFormat("'Yesterday' HH:mm");
            return yesterdayFormat.format(new Date(lastOnline));
        } else {
            SimpleDateFormat defaultFormat = new SimpleDateFormat("dd/MM/yyyy");
            return defaultFormat.format(new Date(lastOnline));
        }
    }

    // Helper method to check if two dates are on the same day
    private boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Day equality needs both the year and the day-of-year, otherwise the same date in
        // different years would match.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    // Helper method to check if the date was yesterday
    private boolean isYesterday(Calendar calendarMessage, Calendar currentCalendar) {
        // This moves the caller's currentCalendar back a day. getlastSeenTime makes this its last
        // check, so nothing reads that calendar afterwards. Calendar.add rolls across year
        // boundaries, so 1 January becomes 31 December of the previous year before the comparison.
        currentCalendar.add(Calendar.DAY_OF_YEAR, -1); // Subtract one day
        return isSameDay(calendarMessage, currentCalendar);
    }


    private void openGalleryForImage() {
        // ACTION_PICK with an image MIME type asks a gallery-style app to return a single content
        // URI.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void openGalleryForVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); // Allows all file types
        // CATEGORY_OPENABLE limits the results to URIs that can be opened as streams.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_DOCUMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without RESULT_OK, so nothing happens. For the three known
        // request codes, the chosen URI is shown in a toast; other codes are ignored.
        if (resultCode == RESULT_OK && data != null) {
            Uri selectedUri = data.getData();

            if (requestCode == REQUEST_IMAGE) {
                Toast.makeText(this, "Image Selected: " + selectedUri, Toast.LENGTH_SHORT).show();
            } else if (requestCode == REQUEST_VIDEO) {
                Toast.makeText(this, "Video Selected: " + selectedUri, Toast.LENGTH_SHORT).show();
            } else if (requestCode == REQUEST_DOCUMENT) {
                Toast.makeText(this, "Document Selected: " + selectedUri, Toast.LENGTH_SHORT).show();
            }
        }
    }






    /**
     * Uses the same ordering rule as the fallback in onCreate: "b1" and "a2" give "a2b1" in either
     * argument order.
     */
    private String generateChatId(String userId1, String userId2) {
        return userId1.compareTo(userId2) < 0 ? userId1 + "" + userId2 : userId2 + "" + userId1;
    }

    private void loadContactDetails() {
        // One-shot read of users/<otherUserId> mapped onto User. The photo is loaded only for a
        // non-empty URL, so otherwise contactPhoto keeps its layout image.
        dbRef.child("users").child(otherUserId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                User user = snapshot.getValue(User.class);
                if (user != null) {
                    contactName.setText(user.getName());
                    contactStatus.setText(user.getStatus());
                    if (user.getProfilePhoto() != null && !user.getProfilePhoto().isEmpty()) {
                        Picasso.get().load(user.getProfilePhoto()).into(contactPhoto);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e(TAG, "Failed to load contact details: " + error.getMessage());
            }
        });
    }

    private void loadMessages() {
        // A value listener delivers the whole messages/<chatId> subtree on every change, so the
        // list is cleared and rebuilt each time rather than patched.
        messagesListener = dbRef.child("messages").child(chatId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                messages.clear();
                for (DataSnapshot messageSnapshot : snapshot.getChildren()) {
                    MessageEntity message = messageSnapshot.getValue(MessageEntity.class);
                    if (message != null) {
                        // The push key becomes messageId, the same value sendMessage stores.
                        // chatId is stamped from this activity so every cached row can be found by
                        // getMessagesForChat.
                        message.messageId = messageSnapshot.getKey();
                        message.chatId = chatId;
                        messages.add(message);
                        // Each message gets its own background upsert: look it up by id, then
                        // update or insert. One thread is started per message on every change.
                        new Thread(() -> {
                            MessageEntity existingMessage = localDb.messageDao().getMessageById(message.messageId);
                            if (existingMessage != null) {
                                localDb.messageDao().update(message);
                            } else {
                                localDb.messageDao().insert(message);
                            }
                        }).start();
                    }
                }
                // Notifying once after the loop redraws the whole list, and scrolling to size - 1
                // shows the newest entry.
                messageAdapter.notifyDataSetChanged();
                messageList.scrollToPosition(messages.size() - 1);
                Log.d(TAG, "Messages loaded: " + messages.size());
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // When the Firebase read is cancelled, the screen falls back to the Room copy for
                // this chat. The query runs off the main thread, and the list is replaced on the
                // UI thread.
                new Thread(() -> {
                    List<MessageEntity> localMessages = localDb.messageDao().getMessagesForChat(chatId);
                    runOnUiThread(() -> {
                        messages.clear();
                        messages.addAll(localMessages);
                        messageAdapter.notifyDataSetChanged();
                        messageList.scrollToPosition(messages.size() - 1);
                        Log.d(TAG, "Loaded " + localMessages.size() + " messages from local DB");
                    });
                }).start();
                Log.e(TAG, "Failed to load messages from Firebase: " + error.getMessage());
            }
        });
    }

    private void sendMessage() {
        // Text is trimmed, so input made only of spaces counts as empty and is refused with an
        // inline error.
        String messageText = etMessage.getText().toString().trim();
        if (messageText.isEmpty()) {
            etMessage.setError("Enter a message");
            return;
        }

        // push() creates a time-ordered key on the client, so the id is known before the write and
        // is also stored inside the message.
        DatabaseReference messageRef = dbRef.child("messages").child(chatId).push();
        String messageId = messageRef.getKey();

        MessageEntity message = new MessageEntity();
        message.messageId = messageId;
        message.chatId = chatId;
        message.senderId = mAuth.getCurrentUser().getUid();
        message.text = messageText;
        message.timestamp = System.currentTimeMillis();

        // The summaries and notification are sent only after the message itself is stored. The
        // input is cleared only on success, so on failure the text stays for the user to resend.
        messageRef.setValue(message).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                updateChatForUser(mAuth.getCurrentUser().getUid(), otherUserId, messageText);
                updateChatForOtherUser(otherUserId, mAuth.getCurrentUser().getUid(), messageText);
                etMessage.setText("");

            }
        });
    }

    /**
     * Overwrites the sender's own summary node as a whole. It carries the latest text and time,
     * and unreadCount is 0 because the sender has seen their own message.
     */
    private void updateChatForUser(String userId, String otherUserId, String lastMessage) {
        ChatEntity chat = new ChatEntity();
        chat.chatId = chatId;
        chat.otherUserId = otherUserId;
        chat.lastMessage = lastMessage;
        chat.timestamp = System.currentTimeMillis();
        chat.unreadCount = 0;

        dbRef.child("chats").child(userId).child(chatId).setValue(chat);
    }

    /**
     * Called with the recipient as userId and the sender as otherUserId, so the recipient's
     * summary points back to the sender. The counter is a read-then-write: a stored count of 2
     * becomes 3, and a missing node starts at 1.
     */
    private void updateChatForOtherUser(String userId, String otherUserId, String lastMessage) {
        DatabaseReference chatRef = dbRef.child("chats").child(userId).child(chatId);
        chatRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ChatEntity chat = snapshot.getValue(ChatEntity.class);
                int unreadCount = chat != null ? chat.unreadCount + 1 : 1;

                ChatEntity updatedChat = new ChatEntity();
                updatedChat.chatId = chatId;
                updatedChat.otherUserId = otherUserId;
                updatedChat.lastMessage = lastMessage;
                updatedChat.timestamp = System.currentTimeMillis();
                updatedChat.unreadCount = unreadCount;

                chatRef.setValue(updatedChat);

                // Fetch sender's name and profile photo
                dbRef.child("users").child(otherUserId).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot userSnapshot) {
                        String senderName = userSnapshot.child("name").getValue(String.class);
                        String profilePhotoUrl = userSnapshot.child("profilePhoto").getValue(String.class);

                        final String finalSenderName = senderName == null ? "Unknown User" : senderName;
                        final String finalProfilePhotoUrl = profilePhotoUrl == null ? "" : profilePhotoUrl;

                        // Get FCM token for the recipient
                        dbRef.child("users").child(userId).child("fcmToken").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot tokenSnapshot) {
                                String fcmToken = tokenSnapshot.getValue(String.class);
                                if (fcmToken != null) {
                                    Log.d(TAG, "FCM Token found for user " + userId);
                                    // The HTTP call runs on a new thread because Android forbids
                                    // network access on the main thread.
                                    new Thread(() -> {
                                        try {
                                            // The value returned by
                                            // FirebaseAuthUtil.getAccessToken is sent as the
                                            // Bearer credential in the request below.
                                            String accessToken = FirebaseAuthUtil.getAccessToken(ChatActivity.this);
                                            Log.d(TAG, "Access Token obtained");
                                            // Builds the FCM HTTP v1 body: {"message": {"token",
                                            // "notification": {title, body}, "data": {chatId,
                                            // senderId, senderName, profilePhotoUrl}}}. All data
                                            // values are strings.
                                            JSONObject notification = new JSONObject();
                                            JSONObject message = new JSONObject();
                                            message.put("token", fcmToken);
                                            JSONObject notificationPayload = new JSONObject();
                                            notificationPayload.put("title", "New Message from " + finalSenderName);
                                            notificationPayload.put("body", lastMessage);
                                            message.put("notification", notificationPayload);

                                            JSONObject data = new JSONObject();
                                            data.put("chatId", chatId);
                                            data.put("senderId", mAuth.getCurrentUser().getUid());
                                            data.put("senderName", finalSenderName);
                                            data.put("profilePhotoUrl", finalProfilePhotoUrl);
                                            message.put("data", data);

                                            notification.put("message", message);

                                            URL url = new URL("https://fcm.googleapis.com/v1/projects/" +
                                                    "YOUR_PROJECT_ID/messages:send");
                                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                            connection.setRequestMethod("POST");
                                            connection.setRequestProperty("Authorization", "Bearer " + accessToken);
                                            connection.setRequestProperty("Content-Type", "application/json");
                                            connection.setDoOutput(true);

                                            // try-with-resources closes the request stream once
                                            // the UTF-8 bytes of the JSON are written.
                                            try (OutputStream os = connection.getOutputStream()) {
                                                byte[] input = notification.toString().getBytes(StandardCharsets.UTF_8);
                                                os.write(input, 0, input.length);
                                            }

                                            // getResponseCode completes the exchange. Any status
                                            // other than 200 has its error stream read line by
                                            // line into the log.
                                            int responseCode = connection.getResponseCode();
                                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                                Log.d(TAG, "Notification sent to user: " + userId);
                                            } else {
                                                Log.e(TAG, "Failed to send notification. Response code: " + responseCode);
                                                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                                                StringBuilder errorMessage = new StringBuilder();
                                                String line;
                                                while ((line = reader.readLine()) != null) {
                                                    errorMessage.append(line);
                                                }
                                                reader.close();
                                                Log.e(TAG, "Error response: " + errorMessage.toString());
                                            }
                                        } catch (Exception e) {
                                            // Any failure here is only logged. The message and
                                            // both summaries are already written by then, so the
                                            // chat itself is unaffected.
                                            Log.e(TAG, "Failed to send notification: " + e.getMessage());
                                        }
                                    }).start();
                                } else {
                                    Log.w(TAG, "FCM token not found for user: " + userId);
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                                Log.e(TAG, "Failed to fetch FCM token: " + error.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        Log.e(TAG, "Failed to fetch sender name: " + error.getMessage());
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e(TAG, "Failed to update chat for other user: " + error.getMessage());
            }
        });
    }

    private void resetUnreadCount() {
        // Sets chats/<currentUserId>/<chatId>/unreadCount to 0. Only after the server accepts the
        // write is the cached Room row, if one exists, updated to match.
        String currentUserId = mAuth.getCurrentUser().getUid();
        dbRef.child("chats").child(currentUserId).child(chatId).child("unreadCount").setValue(0)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        new Thread(() -> {
                            ChatEntity chat = localDb.chatDao().getChatById(chatId);
                            if (chat != null) {
                                chat.unreadCount = 0;
                                localDb.chatDao().update(chat);
                            }
                        }).start();
                        Log.d(TAG, "Unread count reset for chatId: " + chatId);
                    } else {
                        Log.e(TAG, "Failed to reset unread count: " + task.getException().getMessage());
                    }
                });
    }

    /**
     * Removes the message node first. On success it marks the Room row deleted and redraws the
     * adapter. The removal also triggers the messages listener, which rebuilds the list from the
     * server.
     */
    public void deleteMessage(String messageId) {
        dbRef.child("messages").child(chatId).child(messageId).removeValue()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        new Thread(() -> {
                            localDb.messageDao().markMessageAsDeleted(messageId);
                            runOnUiThread(() -> messageAdapter.notifyDataSetChanged());
                        }).start();
                    }
                });
    }

}
