/*
 * Room access to the messages table. Deletion only sets a flag, so rows stay stored but drop out
 * of the chat query.
 */
package com.example.chatx;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface MessageDao {
    /**
     * REPLACE overwrites a row with the same messageId instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MessageEntity message);

    @Update
    void update(MessageEntity message);

    @Query("SELECT * FROM messages WHERE messageId = :messageId")
    MessageEntity getMessageById(String messageId);

    /** Oldest first, without the messages marked deleted. */
    @Query("SELECT * FROM messages WHERE chatId = :chatId AND deleted = 0 ORDER BY timestamp")
    List<MessageEntity> getMessagesForChat(String chatId);

    /**
     * Changes no row when the id is absent, and removes nothing.
     */
    @Query("UPDATE messages SET deleted = 1 WHERE messageId = :messageId")
    void markMessageAsDeleted(String messageId);
}
