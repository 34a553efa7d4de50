package com.example.chatx;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The messages/<chatId>/<messageId> record, and its Room copy. The deleted flag lives in Room alone,
 * so it is not public and never written to Firebase.
 */
@Entity(tableName = "messages")
public class MessageEntity {
    @PrimaryKey
    @NonNull
    public String messageId = "";
    public String chatId;
    public String senderId;
    public String text;
    public long timestamp;
    boolean deleted;
}
