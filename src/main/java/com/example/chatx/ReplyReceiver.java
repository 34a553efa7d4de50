/*
 * Handles an inline reply typed into a chat notification. It takes the chat and user ids from the
 * intent extras and the typed text from RemoteInput, then stores the text as a new message under
 * messages/chatId with a pushed key. Only after that write succeeds does it update both users'
 * chat-list entries under chats. The replier's entry gets an unread count of zero, while the other
 * user's entry is read once and rewritten with its unread count raised by one.
 */
package com.example.chatx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.RemoteInput;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ReplyReceiver extends BroadcastReceiver {
    /**
     * Reply results are looked up by this key, so the notification's RemoteInput has to be built
     * with the same one.
     */
    private static final String KEY_TEXT_REPLY = "key_text_reply";
    private static final String TAG = "ReplyReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String chatId = intent.getStringExtra("chatId");
        final String senderId = intent.getStringExtra("senderId");
        final String receiverId = intent.getStringExtra("receiverId");
        // Null when the intent carries no RemoteInput results, in which case nothing is written.
        Bundle resultsFromIntent = RemoteInput.getResultsFromIntent(intent);
        if (resultsFromIntent != null) {
            final String replyText = resultsFromIntent.getCharSequence(KEY_TEXT_REPLY).toString();
            Log.d(TAG, "Received reply: " + replyText + " for chatId: " + chatId);
            final DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            // push() creates a new unique key on the client, so the id is known before the write;
            // the same key serves as the child name and as messageId.
            String key = reference.child("messages").child(chatId).push().getKey();
            MessageEntity messageEntity = new MessageEntity();
            messageEntity.messageId = key;
            messageEntity.chatId = chatId;
            // The replying user is the receiver of the notified message
            messageEntity.senderId = receiverId;
            messageEntity.text = replyText;
            messageEntity.timestamp = System.currentTimeMillis();
            reference.child("messages").child(chatId).child(key).setValue(messageEntity).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    // Argument order matters here: receiverId becomes userId (the replier) and
                    // senderId becomes otherUserId.
                    onReplySent(reference, chatId, receiverId, senderId, replyText);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exc) {
                    Log.e(TAG, "Failed to send reply to Firebase: " + exc.getMessage());
                }
            });
        }
    }

    private void onReplySent(DatabaseReference reference, final String chatId, final String userId, final String otherUserId, final String replyText) {
        Log.d(TAG, "Reply sent to Firebase: " + replyText);
        updateChatMetadata(reference, chatId, userId, otherUserId, replyText);
    }

    /**
     * userId owns the first entry and otherUserId the second; each entry names the opposite user
     * as its otherUserId.
     */
    private void updateChatMetadata(final DatabaseReference dbRef, final String chatId, final String userId, final String otherUserId, final String lastMessage) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.chatId = chatId;
        chatEntity.otherUserId = otherUserId;
        chatEntity.lastMessage = lastMessage;
        chatEntity.timestamp = System.currentTimeMillis();
        chatEntity.unreadCount = 0;
        // The replier has just seen the chat, so their entry is written with unreadCount 0 and
        // without waiting for a result.
        dbRef.child("chats").child(userId).child(chatId).setValue(chatEntity);
        // The other user's entry is read once so its existing unread count can be carried forward.
        dbRef.child("chats").child(otherUserId).child(chatId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ChatEntity existingChat = dataSnapshot.getValue(ChatEntity.class);
                // A stored count of 2 becomes 3; if no entry exists yet, the count starts at 1.
                int unreadCount = (existingChat != null ? existingChat.unreadCount : 0) + 1;
                ChatEntity updatedChat = new ChatEntity();
                updatedChat.chatId = chatId;
                // Seen from the other user's side, the replier is the other user.
                updatedChat.otherUserId = userId;
                updatedChat.lastMessage = lastMessage;
                updatedChat.timestamp = System.currentTimeMillis();
                updatedChat.unreadCount = unreadCount;
                dbRef.child("chats").child(otherUserId).child(chatId).setValue(updatedChat);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Failed to update chat metadata: " + databaseError.getMessage());
            }
        });
    }
}
