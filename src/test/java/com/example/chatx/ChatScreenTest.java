/*
 * Opens ChatActivity for a contact through the open helper and checks the header, the presence
 * line, the message list and the screen's menus. The chat id is built from both uids, so alice
 * opening bob and bob opening alice both reach alicebob and its three sample messages. Tests write
 * to Firebase, idle the main looper, then read back the views, the database and the Room copy;
 * Room is polled because its copy does not appear at once. The first test also shows that an
 * intent without otherUserId ends the activity with an error toast.
 */
package com.example.chatx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

/** The chat screen, its messages, message menu, media menu and contact profile. */
public class ChatScreenTest extends AppHarness {
    /**
     * Kept so a test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<ChatActivity> controller;
    private ChatActivity chat;
    private RecyclerView messages;

    /**
     * Each test signs in before calling this; the helper builds ChatActivity with the otherUserId
     * extra, runs it through setup and idles, so the first reads land before any assertion.
     */
    private void open(String otherUserId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("otherUserId", otherUserId);
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        chat = controller.get();
        messages = chat.findViewById(R.id.messageList);
        idle();
    }

    private String text(int id) {
        return ((TextView) chat.findViewById(id)).getText().toString();
    }

    /**
     * Finds the row by adapter position, so positions follow message order; the row must be laid
     * out, or itemView is read from null.
     */
    private View row(int position) {
        return messages.findViewHolderForAdapterPosition(position).itemView;
    }

    private String messageText(int position) {
        return ((TextView) row(position).findViewById(R.id.messageText)).getText().toString();
    }

    /**
     * Polls Room until the alicebob chat's message query returns exactly count messages.
     */
    private void waitForRoomMessages(int count) throws InterruptedException {
        waitForRoom(() -> room().messageDao().getMessagesForChat("alicebob").size() == count);
    }

    @Test
    public void chatOpensWithContactAndTheChatIdMadeFromBothUids() throws Exception {
        loadSampleData();
        signIn(ME);
        open("bob");
        assertEquals("Bob Singh", text(R.id.contactName));
        assertEquals("At the gym", text(R.id.contactStatus));
        // Bob's chat holds three sample messages, and this one comes first.
        assertEquals(3, messages.getAdapter().getItemCount());
        assertEquals("Are we still on for tonight?", messageText(0));

        resetSingletons();
        loadSampleData();
        signIn("bob");
        open("alice");
        assertEquals("Alice Carter", text(R.id.contactName));
        assertEquals(3, messages.getAdapter().getItemCount());

        // Without the otherUserId extra, the activity shows an error toast and finishes itself.
        chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        assertEquals("Error: Invalid chat data", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void otherUserIsOnlineOrLastSeen() throws Exception {
        // The default zone is saved so the finally block can restore it for later tests; for
        // example, at 15:00 UTC the zone becomes GMT-3, which makes local time 12:00.
        TimeZone saved = TimeZone.getDefault();
        // Local noon, so that two hours ago is still today.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + String.format("%+d", 12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
        try {
            loadSampleData();
            signIn(ME);
            open("bob");
            DatabaseReference bob = FirebaseDatabase.getInstance().getReference("users/bob");
            long now = System.currentTimeMillis();
            // Before any change, the sample last-seen value shows only as a date.
            assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(1765990860000L)), text(R.id.other_user_status));
            // Each case writes lastOnline and expects its wording: under a minute gives just now,
            // five minutes gives minutes ago, two hours gives Today with the time, one day gives
            // Yesterday with the time, and null gives Offline.
            Object[][] cases = {
                    {now - 30_000, "just now"},
                    {now - 5 * 60_000, "5 minutes ago"},
                    {now - 2 * 3600_000, new SimpleDateFormat("'Today' HH:mm").format(new Date(now - 2 * 3600_000))},
                    {now - 24 * 3600_000, new SimpleDateFormat("'Yesterday' HH:mm").format(new Date(now - 24 * 3600_000))},
                    {null, "Offline"}};
            for (Object[] lastSeen : cases) {
                bob.child("lastOnline").setValue(lastSeen[0]);
                idle();
                assertEquals(lastSeen[1], text(R.id.other_user_status));
            }
            // online is written as the string "true", not as a boolean, and the line must then
            // read Online.
            bob.child("online").setValue("true");
            idle();
            assertEquals("Online", text(R.id.other_user_status));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void sendingAMessageWritesItAndUpdatesBothChats() throws Exception {
        loadSampleData();
        signIn(ME);
        open("bob");
        EditText input = chat.findViewById(R.id.etMessage);
        // Sending with an empty field sets an error on the input, and no message is added, as the
        // later count of four shows.
        chat.findViewById(R.id.btnSend).performClick();
        assertEquals("Enter a message", input.getError().toString());

        input.setText("On my way");
        chat.findViewById(R.id.btnSend).performClick();
        idle();
        assertEquals(4, messages.getAdapter().getItemCount());
        assertEquals("On my way", messageText(3));
        // Masking with END checks that the row is aligned to the end, which is how a message from
        // the signed-in user is laid out.
        assertEquals(Gravity.END, ((LinearLayout) row(3)).getGravity() & Gravity.END);
        assertEquals("", input.getText().toString());

        // The loop keeps the last child in key order, which is taken to be the message just sent.
        DataSnapshot sent = null;
        for (DataSnapshot message : read("messages/alicebob").getChildren()) {
            sent = message;
        }
        assertEquals("On my way", sent.child("text").getValue(String.class));
        assertEquals(ME, sent.child("senderId").getValue(String.class));
        // Both users' chat entries get the new last message; the sender's unread count is 0 and
        // the receiver's is 1, and the receiver's entry names alice as its other user.
        assertEquals("On my way", read("chats/alice/alicebob/lastMessage").getValue(String.class));
        assertEquals(Long.valueOf(0), read("chats/alice/alicebob/unreadCount").getValue(Long.class));
        assertEquals("On my way", read("chats/bob/alicebob/lastMessage").getValue(String.class));
        assertEquals(Long.valueOf(1), read("chats/bob/alicebob/unreadCount").getValue(Long.class));
        assertEquals(ME, read("chats/bob/alicebob/otherUserId").getValue(String.class));
        waitForRoomMessages(4);
    }

    @Test
    public void messagesShowAsBubblesAreCopiedToRoomAndOpeningResetsUnread() throws Exception {
        loadSampleData();
        signIn(ME);
        // Read before opening, to show that the sample data starts at 2, so the 0 read afterwards
        // was set by the screen.
        assertEquals(Long.valueOf(2), read("chats/alice/alicebob/unreadCount").getValue(Long.class));
        open("bob");
        // Row 0 is alice's own message, aligned to the end, and row 1 is bob's, aligned to the
        // start.
        assertEquals(Gravity.END, ((LinearLayout) row(0)).getGravity() & Gravity.END);
        assertEquals(Gravity.START, ((LinearLayout) row(1)).getGravity() & Gravity.START);
        assertEquals("Yes!", messageText(1));
        // The message time uses the same pattern in the default zone, so the check holds wherever
        // it runs.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(1765990700000L)),
                ((TextView) row(1).findViewById(R.id.messageTime)).getText().toString());
        assertEquals(Long.valueOf(0), read("chats/alice/alicebob/unreadCount").getValue(Long.class));
        waitForRoomMessages(3);
    }

    @Test
    public void closedChatNoLongerFollowsMessagesOrPresence() throws Exception {
        loadSampleData();
        signIn(ME);
        open("bob");
        TextView status = chat.findViewById(R.id.other_user_status);
        String lastSeen = status.getText().toString();
        // After destroy, a presence change and a new message are written; the old views keep their
        // text and count, which shows the listeners were removed.
        controller.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("users/bob/online").setValue("true");
        FirebaseDatabase.getInstance().getReference("messages/alicebob").push().setValue(Collections.singletonMap("text", "Late"));
        idle();
        assertEquals(lastSeen, status.getText().toString());
        assertEquals(3, messages.getAdapter().getItemCount());
    }

    @Test
    public void refusedReadShowsTheRoomCopy() throws Exception {
        // This Room message is saved before messages/alicebob is refused, so the one row shown
        // must come from Room.
        MessageEntity saved = new MessageEntity();
        saved.messageId = "kept";
        saved.chatId = "alicebob";
        saved.senderId = "bob";
        saved.text = "Kept offline";
        inRoom(() -> {
            room().messageDao().insert(saved);
            return null;
        });
        loadSampleData();
        signIn(ME);
        FirebaseDatabase.getInstance().denyReads("messages/alicebob");
        open("bob");
        waitFor(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("Kept offline", messageText(0));
    }

    @Test
    public void longPressMenuCopiesAndDeletesMessages() throws Exception {
        loadSampleData();
        signIn(ME);
        open("bob");
        // Waiting first makes sure the Room rows exist before the delete below is checked against
        // them.
        waitForRoomMessages(3);
        row(1).performLongClick();
        idle();
        // The long-press menu is a separate window, found by its Copy option; copying row 1 puts
        // bob's text on the clipboard.
        windowWith(R.id.optionCopy).findViewById(R.id.optionCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Yes!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(0).performLongClick();
        idle();
        windowWith(R.id.optionDelete).findViewById(R.id.optionDelete).performClick();
        idle();
        // Deleting row 0 removes its Firebase node by key and drops it from the list, while Room
        // keeps the row flagged as deleted and the chat's message query counts only two.
        assertFalse(read("messages/alicebob/-1765990000000000").exists());
        assertEquals(2, messages.getAdapter().getItemCount());
        waitForRoomMessages(2);
        assertTrue(inRoom(() -> room().messageDao().getMessageById("-1765990000000000")).deleted);
    }

    @Test
    public void mediaMenuOpensClosesAndToastsThePick() throws Exception {
        loadSampleData();
        signIn(ME);
        open("bob");
        View menu = chat.findViewById(R.id.mediaMenu);
        chat.findViewById(R.id.btnAdd).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        chat.findViewById(R.id.btnAdd).performClick();
        assertEquals(View.GONE, menu.getVisibility());

        Object[][] picks = {{R.id.btnImage, "Image"}, {R.id.btnVideo, "Video"}, {R.id.btnDocument, "Document"}};
        for (Object[] pick : picks) {
            chat.findViewById(R.id.btnAdd).performClick();
            chat.findViewById((Integer) pick[0]).performClick();
            assertEquals(View.GONE, menu.getVisibility());
            Intent picker = shadowOf(chat).getNextStartedActivity();
            Uri picked = Uri.parse("content://media/external/" + pick[1]);
            shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
            assertEquals(pick[1] + " Selected: " + picked, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void headerOpensTheContactProfile() throws Exception {
        loadSampleData();
        signIn(ME);
        open("bob");
        // The header layout starts OtherUserProfileActivity; that same intent is then used to
        // build the profile, so its fields can be checked against bob's record.
        chat.findViewById(R.id.mainlayout).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(OtherUserProfileActivity.class.getName(), intent.getComponent().getClassName());

        Activity profile = Robolectric.buildActivity(OtherUserProfileActivity.class, intent).setup().get();
        idle();
        assertEquals("Bob Singh", ((TextView) profile.findViewById(R.id.tvName)).getText().toString());
        assertEquals("At the gym", ((TextView) profile.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("bob@chatx.example", ((TextView) profile.findViewById(R.id.tvEmail)).getText().toString());
    }
}
