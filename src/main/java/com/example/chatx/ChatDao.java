package com.example.chatx;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ChatDao {
    /** Replaces a row with the same chatId, since ChatSyncManager inserts every chat again. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatEntity chat);

    @Update
    void update(ChatEntity chat);

    @Delete
    void delete(ChatEntity chat);

    @Query("SELECT * FROM chats WHERE chatId = :chatId")
    ChatEntity getChatById(String chatId);

    @Query("SELECT * FROM chats")
    List<ChatEntity> getAllChats();
}
