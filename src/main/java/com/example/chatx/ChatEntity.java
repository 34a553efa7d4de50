/*
 * Row class for the chats table. Room maps the public fields, and chatId is the non-null primary
 * key.
 */
package com.example.chatx;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The chats/<uid>/<chatId> record, and its Room copy. */
@Entity(tableName = "chats")
public class ChatEntity {
    @PrimaryKey
    @NonNull
    public String chatId = "";
    public String otherUserId;
    public String lastMessage;
    public long timestamp;
    public int unreadCount;

    @NonNull
    public String getChatId() {
        return chatId;
    }

    public void setChatId(@NonNull String chatId) {
        this.chatId = chatId;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getOtherUserId() {
        return otherUserId;
    }
}
