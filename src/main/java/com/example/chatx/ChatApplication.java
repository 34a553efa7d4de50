package com.example.chatx;

import android.app.Application;

/** Opens the app's Room database for the screens that reach it without a Context. */
public class ChatApplication extends Application {
    private static AppDatabase appDatabase;

    @Override
    public void onCreate() {
        super.onCreate();
        appDatabase = AppDatabase.getInstance(this);
    }

    public static AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
