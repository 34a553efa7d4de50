/*
 * Follows a search from MainActivity's FAB into SearchActivity and through each outcome: an empty
 * field, ids that match no one, the user's own id, another user, a user without a photo, and
 * clearing the result. Results load asynchronously, so the test waits on the views instead of only
 * idling. One result row view is kept across searches to check that its photo is reset.
 */
package com.example.chatx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Finding a user by custom UID, from the chat list's FAB. */
public class SearchTest extends AppHarness {

    @Test
    public void searchFindsUsersByCustomUidAndOpensTheirChat() throws Exception {
        loadSampleData();
        signIn(ME);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText input = search.findViewById(R.id.etSearch);
        RecyclerView results = search.findViewById(R.id.searchResults);
        // An empty query sets its error at once, before any lookup.
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("Enter a Custom UID", input.getError().toString());

        input.setText("nobody99");
        search.findViewById(R.id.btnSearch).performClick();
        idle();
        assertEquals("User not found", input.getError().toString());
        // bob.02 gets the same error as an unknown id, while bob02 later finds Bob.
        input.setText("bob.02");
        search.findViewById(R.id.btnSearch).performClick();
        idle();
        assertEquals("User not found", input.getError().toString());

        // Searching one's own id shows the row as Me, with the start-chat button hidden.
        input.setText("alice01");
        search.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> results.getChildCount() == 1);
        assertEquals("Me", ((TextView) results.getChildAt(0).findViewById(R.id.userName)).getText().toString());
        assertEquals(View.GONE, results.getChildAt(0).findViewById(R.id.btnStartChat).getVisibility());

        input.setText("bob02");
        search.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> "Bob Singh".equals(((TextView) results.getChildAt(0).findViewById(R.id.userName)).getText().toString()));
        View row = results.getChildAt(0);
        assertEquals("At the gym", ((TextView) row.findViewById(R.id.userStatus)).getText().toString());
        row.findViewById(R.id.btnStartChat).performClick();
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("bob", chat.getStringExtra("otherUserId"));

        // Bob's photo must first load as something other than the person placeholder; the same row
        // view is then reused for Dave, and its photo must go back to the placeholder instead of
        // keeping Bob's image.
        ImageView photo = row.findViewById(R.id.userPhoto);
        waitFor(() -> photo.getDrawable() != null
                && shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.person);
        input.setText("dave04");
        search.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> "Dave Okafor".equals(((TextView) results.getChildAt(0).findViewById(R.id.userName)).getText().toString()));
        assertEquals(R.drawable.person, shadowOf(photo.getDrawable()).getCreatedFromResId());

        // The looper is advanced by one second before the list is checked to be empty.
        row.findViewById(R.id.ivClearUser).performClick();
        shadowOf(search.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, results.getAdapter().getItemCount());
    }
}
