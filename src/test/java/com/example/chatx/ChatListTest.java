/*
 * Drives MainActivity against the sample data and checks what the chat list shows and what its
 * swipe, status line and settings popup do. It also covers falling back to the Room copy when a
 * read is refused. Each test calls launch first, which signs in, builds the activity and blocks
 * until the expected rows are bound; the other helpers read the main and chatList fields that
 * launch sets. Firebase and Room are read back through the harness to confirm the writes each
 * action makes.
 */
package com.example.chatx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** The chat list of MainActivity, its swipe, status line and settings popup. */
public class ChatListTest extends AppHarness {
    /**
     * Set by launch, and read by every helper, so no helper can run before launch.
     */
    private MainActivity main;
    private RecyclerView chatList;

    private void launch(String uid, int rows) throws Exception {
        signIn(uid);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        chatList = main.findViewById(R.id.chatList);
        // Rows can appear before their names arrive, so the wait also needs the last row's name to
        // be non-empty. With rows of 0 that half is skipped, since there is no row to read.
        waitFor(() -> chatList.getChildCount() == rows && (rows == 0 || text(rows - 1, R.id.chatName).length() > 0));
    }

    /**
     * Uses the child index, not the adapter position, so it can only read rows that are currently
     * laid out.
     */
    private String text(int row, int id) {
        return ((TextView) chatList.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Returns whichever fragment holds the container now; popup items replace the chat list there.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Clicks the settings icon, idles so the popup shows, and returns the popup window's root,
     * found by its Rearrange item.
     */
    private View openSettingsPopup() {
        main.findViewById(R.id.setting).performClick();
        idle();
        return windowWith(R.id.Rearrange);
    }

    @Test
    public void rowsShowOtherUserLastMessageTimeAndBadgeAndSkipChatsWithoutOtherUser() throws Exception {
        loadSampleData();
        // This chat has a last message but no other user, so it must produce no row: two rows are
        // awaited, not three.
        FirebaseDatabase.getInstance().getReference("chats/alice/broken").setValue(Collections.singletonMap("lastMessage", "?"));
        launch(ME, 2);

        assertEquals("Bob Singh", text(0, R.id.chatName));
        assertEquals("See you at six?", text(0, R.id.chatLastMessage));
        // The row time is built with the same pattern and the default locale, so the check holds
        // in any time zone.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(1765990800000L)), text(0, R.id.chatTimestamp));
        assertEquals("2", text(0, R.id.unreadCount));
        assertEquals(View.VISIBLE, chatList.getChildAt(0).findViewById(R.id.unreadCount).getVisibility());
        assertEquals("Carol Mendes", text(1, R.id.chatName));
        assertEquals(View.GONE, chatList.getChildAt(1).findViewById(R.id.unreadCount).getVisibility());
        // The Room copy does not appear at once, so the test polls until Carol's chat is stored
        // with her id as the other user.
        waitForRoom(() -> {
            ChatEntity copy = room().chatDao().getChatById("alicecarol");
            return copy != null && "carol".equals(copy.otherUserId);
        });
    }

    @Test
    public void refusedReadShowsTheRoomCopy() throws Exception {
        // The Room row is saved before the sample data loads and chats/alice is refused, so the
        // last message shown can only come from this offline copy, while the name still comes from
        // the user record.
        ChatEntity saved = new ChatEntity();
        saved.chatId = "alicebob";
        saved.otherUserId = "bob";
        saved.lastMessage = "Kept offline";
        inRoom(() -> {
            room().chatDao().insert(saved);
            return null;
        });
        loadSampleData();
        FirebaseDatabase.getInstance().denyReads("chats/alice");
        launch(ME, 1);
        assertEquals("Kept offline", text(0, R.id.chatLastMessage));
        assertEquals("Bob Singh", text(0, R.id.chatName));
    }

    @Test
    public void tappingARowOpensItsChat() throws Exception {
        loadSampleData();
        launch(ME, 2);
        // The second row is Carol's, so the ChatActivity it starts must name her as the other
        // user.
        chatList.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("carol", intent.getStringExtra("otherUserId"));
    }

    @Test
    public void swipeAsksThenCancelKeepsAndDeleteRemovesTheChat() throws Exception {
        loadSampleData();
        launch(ME, 2);
        waitForRoom(() -> room().chatDao().getAllChats().size() == 2);
        // The ItemTouchHelper is the list's first item decoration; reflection takes its callback,
        // so a swipe can be fired directly instead of through a drag gesture.
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) callbackField.get(chatList.getItemDecorationAt(0));

        // A right swipe on the first row opens a confirmation dialog, and Cancel must leave both
        // the adapter and the Firebase entry as they were.
        swipe.onSwiped(chatList.findViewHolderForAdapterPosition(0), ItemTouchHelper.RIGHT);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, chatList.getAdapter().getItemCount());
        assertTrue(read("chats/alice/alicebob").exists());

        // The same row is swiped again; Delete must remove it from Room, from Firebase and from
        // the adapter, which leaves Carol as the only row.
        swipe.onSwiped(chatList.findViewHolderForAdapterPosition(0), ItemTouchHelper.RIGHT);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Room is polled before the looper is idled, because the Room delete is not done at once.
        waitForRoom(() -> room().chatDao().getChatById("alicebob") == null);
        idle();
        assertFalse(read("chats/alice/alicebob").exists());
        assertEquals(1, chatList.getAdapter().getItemCount());
        assertEquals("Carol Mendes", text(0, R.id.chatName));
    }

    @Test
    public void statusLineShowsOwnStatusOrItsAbsence() throws Exception {
        loadSampleData();
        launch(ME, 2);
        assertEquals("Building things with ChatX", ((TextView) main.findViewById(R.id.tvStatus)).getText().toString());

        // The harness is reset and the data loaded again before launching as a uid with no user
        // record and no chats, so zero rows are awaited and the status falls back to its
        // placeholder text.
        resetSingletons();
        loadSampleData();
        launch("nobody", 0);
        assertEquals("Status not available", ((TextView) main.findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void settingsPopupOpensSectionsFavouritesAndBlockedUsers() throws Exception {
        loadSampleData();
        launch(ME, 2);
        View popup = openSettingsPopup();
        // Each pair is a section header and the content it toggles: the content starts GONE, and
        // two clicks must show it and then hide it again.
        for (int[] section : new int[][]{{R.id.Rearrange, R.id.sortlayout}, {R.id.LastSeenSetting, R.id.lastseenradiolayout}}) {
            View content = popup.findViewById(section[1]);
            assertEquals(View.GONE, content.getVisibility());
            popup.findViewById(section[0]).performClick();
            assertEquals(View.VISIBLE, content.getVisibility());
            popup.findViewById(section[0]).performClick();
            assertEquals(View.GONE, content.getVisibility());
        }
        popup.findViewById(R.id.seefavorite).performClick();
        idle();
        assertTrue(shown() instanceof FavoritesUserFragment);

        // Popping the back stack returns to the chat list, so the popup can be opened again for
        // the blocked users item.
        main.getSupportFragmentManager().popBackStackImmediate();
        openSettingsPopup().findViewById(R.id.BlockedUsers).performClick();
        idle();
        assertTrue(shown() instanceof BlockedUserFragment);
    }

    @Test
    public void favouritesListAndRemove() throws Exception {
        loadSampleData();
        launch(ME, 2);
        openSettingsPopup().findViewById(R.id.seefavorite).performClick();
        idle();
        View favourites = shown().requireView();
        RecyclerView list = favourites.findViewById(R.id.recycler_view_favourites);
        // Favourites load asynchronously; the sample data has one favourite, Carol.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Carol Mendes", ((TextView) list.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
        assertEquals("carol@chatx.example", ((TextView) list.getChildAt(0).findViewById(R.id.text_email)).getText().toString());

        // Removing the only favourite must delete its Firebase node, show a toast and switch the
        // fragment to its empty text.
        list.getChildAt(0).findViewById(R.id.remove_button).performClick();
        idle();
        assertEquals("Removed from Favorites!", ShadowToast.getTextOfLatestToast());
        assertFalse(read("Favorites/alice/carol").exists());
        TextView empty = favourites.findViewById(R.id.empty_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No favourite users found!", empty.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());

        // Once the fragment is popped, a favourite written to Firebase must not reach the old
        // list: its adapter stays empty, which shows the fragment no longer listens.
        main.getSupportFragmentManager().popBackStackImmediate();
        FirebaseDatabase.getInstance().getReference("Favorites/alice/bob").setValue(true);
        idle();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void blockedUsersListedByNameOrNoneShown() throws Exception {
        loadSampleData();
        launch(ME, 2);
        openSettingsPopup().findViewById(R.id.BlockedUsers).performClick();
        idle();
        View blocked = shown().requireView();
        ListView list = blocked.findViewById(R.id.BlockedUsersList);
        // Blocked users are listed by display name, not by uid; the sample data blocks only Dave.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Dave Okafor", list.getAdapter().getItem(0));
        assertEquals(View.GONE, blocked.findViewById(R.id.tvNoBlockedUsers).getVisibility());

        // Deleting the whole blocked node while the fragment shows must empty the list and show
        // the no-blocked-users text, so the fragment keeps listening while it is shown.
        FirebaseDatabase.getInstance().getReference("BlockedUsers/alice").removeValue();
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, blocked.findViewById(R.id.tvNoBlockedUsers).getVisibility());
    }

    @Test
    public void chatSyncMirrorsEveryChatIntoRoom() throws Exception {
        loadSampleData();
        launch(ME, 2);
        // A chat with only an id and no otherUserId is still copied into Room, with its other user
        // left null, although the list shows no row for such a chat.
        Map<String, Object> chat = Collections.singletonMap("chatId", "alicedave");
        FirebaseDatabase.getInstance().getReference("chats/alice/alicedave").setValue(chat);
        waitForRoom(() -> room().chatDao().getAllChats().stream().anyMatch(c -> c.chatId.equals("alicedave")));
        assertNull(inRoom(() -> room().chatDao().getChatById("alicedave")).otherUserId);
    }
}
