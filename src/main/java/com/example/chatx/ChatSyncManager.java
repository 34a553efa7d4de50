/*
 * Copies the Firebase node chats/<userId> into Room through ChatDao. The constructor resolves the
 * reference and the DAO, and syncChats then attaches the listener whose snapshots are parsed and
 * written as one batch on the executor.
 */
package com.example.chatx;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatSyncManager {
    private final DatabaseReference chatsRef;
    private final ChatDao chatDao;
    /**
     * A single thread, so the batches from successive snapshots are written one after another in
     * the order they arrive, never at the same time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * userId selects the subtree; nothing is read until syncChats is called.
     */
    public ChatSyncManager(Context context, String userId) {
        FirebaseDatabase firebaseDb = FirebaseDatabase.getInstance();
        this.chatsRef = firebaseDb.getReference("chats").child(userId);
        AppDatabase appDb = AppDatabase.getInstance(context);
        this.chatDao = appDb.chatDao();
    }

    /**
     * The listener stays attached, so every change inserts all chats again. The Room writes are
     * moved off the main thread, where Firebase delivers callbacks, onto one worker thread.
     */
    public void syncChats() {
        chatsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                executor.execute(() -> {
                    List<ChatEntity> chats = new ArrayList<>();
                    for (DataSnapshot data : snapshot.getChildren()) {
                        ChatEntity chat = data.getValue(ChatEntity.class);
                        // Children that deserialize to null are skipped.
                        if (chat != null) chats.add(chat);
                    }
                    for (ChatEntity chat : chats) {
                        chatDao.insert(chat);
                    }
                });
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("ChatSync", "Sync failed: " + error.getMessage());
            }
        });
    }
}
