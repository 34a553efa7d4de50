/*
 * Sends broadcasts through the application so that they reach receivers declared in the manifest,
 * then checks what those receivers do. ReplyReceiver takes a RemoteInput reply and must write it
 * as a new message from the notification's receiver, and update both users' chats.
 * DownloadCompleteReceiver must start no installer for a bare completion broadcast or for a
 * ChatX.apk that is not a signed update. The FileProvider must map the public Downloads folder to
 * a content uri.
 */
package com.example.chatx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.app.RemoteInput;
import androidx.core.content.FileProvider;

import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The notification reply and the update install, as broadcasts to the manifest. */
public class ReceiversTest extends AppHarness {

    @Test
    public void notificationReplyWritesTheMessageAndBothChats() throws Exception {
        loadSampleData();
        Application app = RuntimeEnvironment.getApplication();
        // The reply answers bob's message, so senderId is bob and receiverId is alice, and the
        // written message has alice as its sender.
        Intent reply = new Intent(app, ReplyReceiver.class)
                .putExtra("chatId", "alicebob").putExtra("senderId", "bob").putExtra("receiverId", ME);
        Bundle results = new Bundle();
        results.putCharSequence("key_text_reply", "Running late");
        // The reply text is attached under the same key the RemoteInput uses, the way a
        // notification action would deliver it.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("key_text_reply").build()}, reply, results);
        app.sendBroadcast(reply);
        idle();

        DataSnapshot last = null;
        for (DataSnapshot message : read("messages/alicebob").getChildren()) {
            last = message;
        }
        // Three sample messages plus the reply make four, and the reply is the last child in key
        // order.
        assertEquals(4, read("messages/alicebob").getChildrenCount());
        assertEquals("Running late", last.child("text").getValue(String.class));
        assertEquals(ME, last.child("senderId").getValue(String.class));
        // As when sending from the chat screen, alice's unread count is 0 and bob's is 1.
        assertEquals("Running late", read("chats/alice/alicebob/lastMessage").getValue(String.class));
        assertEquals(Long.valueOf(0), read("chats/alice/alicebob/unreadCount").getValue(Long.class));
        assertEquals("Running late", read("chats/bob/alicebob/lastMessage").getValue(String.class));
        assertEquals(Long.valueOf(1), read("chats/bob/alicebob/unreadCount").getValue(Long.class));
    }

    @Test
    public void finishedDownloadOtherThanASignedUpdateOpensNoInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        boolean registered = false;
        // The receiver must be declared for DOWNLOAD_COMPLETE in the manifest, or the broadcasts
        // below would reach nothing.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(done, 0)) {
            registered |= receiver.activityInfo.name.equals(DownloadCompleteReceiver.class.getName());
        }
        assertTrue(registered);

        // A broadcast with no download id and no file present starts no activity.
        app.sendBroadcast(done);
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ChatX.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        app.sendBroadcast(done);
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // A device keeps the public Downloads folder in external storage; Robolectric has two roots.
        ShadowEnvironment.setExternalStorageDirectory(apk.getParentFile().getParentFile().toPath());
        // With external storage moved to the parent of Downloads, the provider maps the file under
        // its downloads path, as the literal uri shows.
        Uri shared = FileProvider.getUriForFile(app, "com.example.chatx.fileprovider", apk);
        assertEquals("content://com.example.chatx.fileprovider/downloads/ChatX.apk", shared.toString());
    }
}
