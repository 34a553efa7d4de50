/*
 * Room database holding the chats and messages tables. One process-wide instance is built lazily
 * on first request, and callers reach the two DAOs through it.
 */
package com.example.chatx;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The local copy of chats and messages, the file "chatx_db" that ChatActivity opens too. */
@Database(entities = {ChatEntity.class, MessageEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract ChatDao chatDao();

    public abstract MessageDao messageDao();

    // Synchronized so that two threads can't each build a database. The application context keeps
    // an Activity from being held by the singleton. With destructive fallback, a schema version
    // change that has no migration drops and recreates the tables, losing every row.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "chatx_db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
