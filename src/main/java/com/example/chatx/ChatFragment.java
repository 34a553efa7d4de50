/*
 * Shows the signed-in user's chats from the Firebase node chats/<uid>, copies each chat into the
 * local Room database, and falls back to the Room copy when the Firebase read is cancelled.
 * onCreate makes sure a user is signed in and gets the Firebase and Room handles. onCreateView
 * then wires the views, the adapter, swipe-to-delete and a settings popup, and starts loadChats
 * and loadUserStatus. The shared list `chats` is rendered by the adapter, rebuilt by the live
 * listener in loadChats on every change, and trimmed by deleteChat once a Firebase delete
 * succeeds. A swipe asks for confirmation and plays sounds from two MediaPlayers that live only as
 * long as the view.
 */
package com.example.chatx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends Fragment {
    private static final String TAG = "ChatFragment";
    private FirebaseAuth mAuth;
    private DatabaseReference dbRef;
    private AppDatabase localDb;
    private EditText searchIcon;
    private TextView tvStatus;
    private RecyclerView chatList;
    private FloatingActionButton fab;
    /**
     * Created once and only changed in place (clear, add, remove), never reassigned; chatAdapter
     * was given this list, and every change here is followed by a notify call on it.
     */
    private List<ChatEntity> chats = new ArrayList<>();
    private ChatAdapter chatAdapter;
    private String currentUserId;
    private MediaPlayer swipeSoundPlayer;
    private MediaPlayer deleteSoundPlayer;
    private DatabaseReference chatsRef;
    private ValueEventListener chatsListener;

    /**
     * With no signed-in user this starts LoginActivity, finishes the host activity and returns
     * before dbRef and localDb are set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAuth = FirebaseAuth.getInstance();

        if (mAuth.getCurrentUser() == null) {
            Log.e(TAG, "User not logged in, redirecting to LoginActivity");
            startActivity(new Intent(getActivity(), LoginActivity.class));
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        dbRef = FirebaseDatabase.getInstance().getReference();
        // May be null. Every Room call in this class sits behind a localDb null check, so the
        // Firebase path works either way.
        localDb = ChatApplication.getAppDatabase();

        if (localDb == null) {
            Log.e(TAG, "localDb is null in onCreate - Database initialization failed");
            // Proceed to load from Firebase; Room operations will be skipped if localDb is null
        } else {
            Log.d(TAG, "localDb initialized successfully");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat, container, false);
        Log.d(TAG, "onCreateView started");

        // Matches the early return in onCreate: with no user, the bare layout comes back and no
        // adapter, listener or player is created, so the null dbRef is never touched.
        if (mAuth.getCurrentUser() == null) {
            return rootView;
        }

        searchIcon = rootView.findViewById(R.id.searchIcon);
        tvStatus = rootView.findViewById(R.id.tvStatus);
        chatList = rootView.findViewById(R.id.chatList);
        fab = rootView.findViewById(R.id.fab);

        // Initialize FABs
        ExtendedFloatingActionButton extendedFab = rootView.findViewById(R.id.fabai);

        // Starts collapsed. The first tap only extends it; a tap while extended opens
        // GeminiActivity, so the first use takes two taps.
        extendedFab.setExtended(false);

        extendedFab.setOnClickListener(v -> {
            if (extendedFab.isExtended()) {
                startActivity(new Intent(getContext(), GeminiActivity.class));
            } else {
                extendedFab.setExtended(true);
            }
        });

        // Initialize MediaPlayer for swipe and delete sounds
        try {
            // MediaPlayer.create returns null on failure instead of throwing, so a player can be
            // null without the catch running; both users of the players check for null.
            swipeSoundPlayer = MediaPlayer.create(getContext(), R.raw.swipe_sound);
            deleteSoundPlayer = MediaPlayer.create(getContext(), R.raw.delete_sound);
            Log.d(TAG, "Sound players initialized");
        } catch (Exception e) {
            Log.e(TAG, "Sound player initialization failed: " + e.getMessage());
        }

        chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tapping a row opens ChatActivity keyed by the other user's id, not by chatId; chatId is
        // only logged.
        chatAdapter = new ChatAdapter(chats, chat -> {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("otherUserId", chat.otherUserId);
            startActivity(intent);
            Log.d(TAG, "Opening ChatActivity for chatId: " + chat.chatId);
        });
        // The adapter must exist before loadChats, whose callbacks call chatAdapter, and chatList
        // must be set up before setupSwipeToDelete attaches to it.
        chatList.setAdapter(chatAdapter);

        // Setup swipe-to-delete
        setupSwipeToDelete();

        // Load initial data
        loadChats();
        loadUserStatus();


        fab.setOnClickListener(v -> {
            Log.d(TAG, "FAB clicked");
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });


       ImageView settingsIcon = rootView.findViewById(R.id.setting);
       // A one-element array lets the lambdas below replace the popup while the local stays
       // effectively final; null means no popup is open.
       final PopupWindow[] popupWindow = new PopupWindow[1];

        // Toggles the settings menu. The icon turns to 90 degrees when the menu opens and back to
        // 0 when it closes.
        settingsIcon.setOnClickListener(v -> {
           // Branch taken while the popup is showing; the rotation reset and the clearing of the
           // slot happen here as well as in the dismiss listener.
           if (popupWindow[0] != null && popupWindow[0].isShowing()) {
               popupWindow[0].dismiss();
               settingsIcon.animate().rotation(0).setDuration(300).start();
               popupWindow[0] = null;
           } else {
               settingsIcon.animate().rotation(90).setDuration(300).start();
               LayoutInflater inflater1 = LayoutInflater.from(requireContext());
               View popupView = inflater1.inflate(R.layout.layout_chat_settings_menu, null);


               LinearLayout Rearrange = popupView.findViewById(R.id.Rearrange);
               LinearLayout sortLayout = popupView.findViewById(R.id.sortlayout);
               ImageView arrowIconSort = popupView.findViewById(R.id.arrow_icon_sort);
               LinearLayout LastSeenSetting = popupView.findViewById(R.id.LastSeenSetting);
               LinearLayout lastSeenRadioLayout = popupView.findViewById(R.id.lastseenradiolayout);
               ImageView arrowIconLastSeen = popupView.findViewById(R.id.arrow_icon_lastseen);
               LinearLayout seefavorite = popupView.findViewById(R.id.seefavorite);
               LinearLayout blockedUsers = popupView.findViewById(R.id.BlockedUsers);

               // Both menu items dismiss the popup first, then replace the content of
               // R.id.fragment_container and add the transaction to the back stack, so Back pops
               // it.
               seefavorite.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (popupWindow[0] != null && popupWindow[0].isShowing()) {
                           popupWindow[0].dismiss();
                       }
                       FavoritesUserFragment favoriteFragment = new FavoritesUserFragment();
                       FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                       transaction.replace(R.id.fragment_container, favoriteFragment);
                       transaction.addToBackStack(null);
                       transaction.commit();
                   }
               });
               blockedUsers.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (popupWindow[0] != null && popupWindow[0].isShowing()) {
                           popupWindow[0].dismiss();
                       }
                       BlockedUserFragment blockedFragment = new BlockedUserFragment();
                       FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                       transaction.replace(R.id.fragment_container, blockedFragment);
                       transaction.addToBackStack(null);
                       transaction.commit();
                   }
               });
               // Create PopupWindow
               popupWindow[0] = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
               popupWindow[0].setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
               popupWindow[0].setOutsideTouchable(true);
               popupWindow[0].setElevation(10);

               // Measured with UNSPECIFIED specs before it is shown, because getMeasuredWidth is 0
               // until a measure pass, and the offset below needs it.
               popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
               // The popup moves left by its width minus the icon width, so the right edges line
               // up; for example, a 300 px menu under a 48 px icon gives offsetX = -252.
               int offsetX = -(popupView.getMeasuredWidth() - settingsIcon.getWidth()),  // Adjust X-offset to align with the right edge
                       offsetY = 0;  // Adjust Y-offset as needed

               // Show popup below icon
               popupWindow[0].showAsDropDown(settingsIcon, offsetX, offsetY);

               // Runs whenever the popup closes, including outside taps and the dismiss calls in
               // the menu items, so the icon turns back and the slot is cleared.
               popupWindow[0].setOnDismissListener(() -> {
                   settingsIcon.animate().rotation(0).setDuration(300).start();
                   popupWindow[0] = null;
               });

               // Each section toggles between GONE and VISIBLE and turns its arrow 0 to 90 on open
               // and 90 to 0 on close; the state lives in the views, so a newly inflated popup
               // starts collapsed.
               Rearrange.setOnClickListener(view -> {
                   if (sortLayout.getVisibility() == View.GONE) {
                       sortLayout.setVisibility(View.VISIBLE);
                       rotateArrow(arrowIconSort, 0, 90);
                   } else {
                       sortLayout.setVisibility(View.GONE);
                       rotateArrow(arrowIconSort, 90, 0);
                   }
               });
               LastSeenSetting.setOnClickListener(view -> {
                   if (lastSeenRadioLayout.getVisibility() == View.GONE) {
                       lastSeenRadioLayout.setVisibility(View.VISIBLE);
                       rotateArrow(arrowIconLastSeen, 0, 90);
                   } else {
                       lastSeenRadioLayout.setVisibility(View.GONE);
                       rotateArrow(arrowIconLastSeen, 90, 0);
                   }
               });
           }
       });

        return rootView;
    }


    /**
     * Rotates around the arrow's centre with a view animation. setFillAfter keeps the final angle
     * drawn, but the view's rotation property is unchanged, so callers pass the start angle
     * explicitly.
     */
    private void rotateArrow(ImageView arrow, float from, float to) {
        RotateAnimation rotateAnimation = new RotateAnimation(from, to,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        arrow.startAnimation(rotateAnimation);
    }
    /**
     * Reads users/<uid> once rather than listening, so later status changes in Firebase do not
     * show until the view is created again.
     */
    private void loadUserStatus() {
        String currentUserId = mAuth.getCurrentUser().getUid();
        dbRef.child("users").child(currentUserId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing node deserializes to null, which shows the fallback text instead of a
                // status.
                User currentUser = snapshot.getValue(User.class);
                if (currentUser != null) {
                    tvStatus.setText(currentUser.getStatus()); // Update TextView with Firebase status
                    Log.d(TAG, "User status loaded: " + currentUser.getStatus());
                } else {
                    Log.e(TAG, "User data not found in Firebase");
                    tvStatus.setText("Status not available");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "Failed to load user status: " + error.getMessage());
                tvStatus.setText("Error loading status");
            }
        });
    }

    /**
     * Only right swipes are enabled, and dragging is off because onMove returns false. A row
     * leaves the list only after Delete is chosen and Firebase confirms; Cancel and failures
     * redraw it with notifyItemChanged.
     */
    private void setupSwipeToDelete() {
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                // The position and chat are captured when the swipe ends, and the dialog lambdas
                // use them. The dialog cannot be cancelled by Back or an outside tap, so one of
                // its two buttons always runs.
                ChatEntity chatToDelete = chats.get(position);

                // Play swipe sound
                if (swipeSoundPlayer != null) {
                    swipeSoundPlayer.start();
                    Log.d(TAG, "Swipe sound played");
                }

                // Show confirmation dialog
                new MaterialAlertDialogBuilder(getContext())
                        .setTitle("Delete Chat")
                        .setMessage("Are you sure you want to delete this chat?")
                        .setPositiveButton("Delete", (dialog, which) -> {
                            // Play delete sound
                            if (deleteSoundPlayer != null) {
                                deleteSoundPlayer.start();
                                Log.d(TAG, "Delete sound played");
                            }
                            // Delete from Firebase and local database
                            deleteChat(chatToDelete, position);
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> {
                            // Reset the swipe if canceled
                            chatAdapter.notifyItemChanged(position);
                        })
                        .setCancelable(false)
                        .show();
            }
        };

        // Attach ItemTouchHelper to RecyclerView
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(chatList);
        Log.d(TAG, "Swipe-to-delete setup complete");
    }

    /**
     * Deletes chats/<uid>/<chatId> in Firebase first, then the Room row on a background thread,
     * then the list entry on the UI thread; Room and the list are touched only after Firebase
     * reports success.
     */
    private void deleteChat(ChatEntity chat, int position) {
        // Checks the position captured at swipe time: with 3 chats, a position of 3 or -1 is
        // rejected and nothing is deleted.
        if (chat == null || chats == null || chats.isEmpty() || position < 0 || position >= chats.size()) {
            Log.e(TAG, "Invalid chat or position. Chat list size: " + (chats != null ? chats.size() : 0));
            return;
        }

        String currentUserId = mAuth.getCurrentUser().getUid();
        DatabaseReference chatRef = dbRef.child("chats").child(currentUserId).child(chat.chatId);

        // 1. Attempt to delete from Firebase
        chatRef.removeValue().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // 2. On Firebase success, delete from Room database
                if (localDb != null) {
                    // Room calls are made off the main thread, so the delete runs on a new thread
                    // and only the list update goes back through runOnUiThread. If the fragment
                    // has lost its activity, the Room row is still deleted but the list is left
                    // alone.
                    new Thread(() -> {
                        localDb.chatDao().delete(chat);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                // 3. Remove from in-memory list and update UI. The chat is looked
                                // up again: the loadChats listener has usually rebuilt the list
                                // without it by now, and the old position may hold another chat.
                                int index = chats.indexOf(chat);
                                if (index >= 0) {
                                    chats.remove(index);
                                    chatAdapter.notifyItemRemoved(index);
                                    Log.d(TAG, "Chat deleted at position: " + index);
                                } else {
                                    Log.d(TAG, "Chat already gone from the rebuilt list.");
                                }
                            });
                        }
                    }).start();
                } else {
                    Log.e(TAG, "localDb is null in deleteChat - Skipping Room deletion for chat: " + chat.chatId);
                    // Still remove from in-memory list and update UI
                    int index = chats.indexOf(chat);
                    // Runs in place because Firebase task listeners are called on the main thread
                    // by default.
                    if (index >= 0) {
                        chats.remove(index);
                        chatAdapter.notifyItemRemoved(index);
                    }
                }
            } else {
                // 4. On Firebase failure, reset the swipe to delete
                chatAdapter.notifyItemChanged(position);
                Log.e(TAG, "Failed to delete chat from Firebase: " + task.getException().getMessage());
            }
        });
    }

    /**
     * Keeps a live listener on chats/<uid>. Each change rebuilds the whole list from the snapshot
     * and writes each valid chat to Room; if Firebase cancels the read, the list is filled from
     * Room instead.
     */
    private void loadChats() {
        String currentUserId = mAuth.getCurrentUser().getUid();
        chatsRef = dbRef.child("chats").child(currentUserId);
        chatsListener = chatsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first makes the list match the latest snapshot, so chats removed
                // remotely also disappear here.
                chats.clear();
                Log.d(TAG, "onDataChange triggered for chats/" + currentUserId);
                Log.d(TAG, "Raw snapshot: " + snapshot.getValue());
                for (DataSnapshot chatSnapshot : snapshot.getChildren()) {
                    Log.d(TAG, "Raw chat data for chatId " + chatSnapshot.getKey() + ": " + chatSnapshot.getValue());
                    ChatEntity chat = chatSnapshot.getValue(ChatEntity.class);
                    if (chat != null) {
                        Log.d(TAG, "ChatEntity before setting chatId: chatId=" + chat.getChatId() + ", lastMessage=" + chat.getLastMessage() + ", otherUserId=" + chat.getOtherUserId());
                        // The chatId comes from the node key and overwrites whatever the
                        // deserialized object held, so Room and deleteChat use the same key as the
                        // Firebase path.
                        chat.setChatId(chatSnapshot.getKey());
                        Log.d(TAG, "ChatEntity after setting chatId: chatId=" + chat.getChatId() + ", lastMessage=" + chat.getLastMessage() + ", otherUserId=" + chat.getOtherUserId());
                        // Chats without otherUserId are left out of both the list and Room, since
                        // a row tap needs that id to open ChatActivity.
                        if (chat.getOtherUserId() == null) {
                            Log.w(TAG, "otherUserId is null for chatId: " + chat.getChatId() + " in Firebase data, skipping");
                            continue;
                        }
                        chats.add(chat);
                        if (localDb != null) {
                            new Thread(() -> {
                                // Updates the row if Room already has this chatId and inserts it
                                // otherwise. Each chat gets its own thread, so a snapshot with 5
                                // chats starts 5 threads whose writes may finish in any order.
                                if (localDb.chatDao().getChatById(chat.getChatId()) != null) {
                                    localDb.chatDao().update(chat);
                                    Log.d(TAG, "Updated chat in Room: " + chat.getChatId());
                                } else {
                                    localDb.chatDao().insert(chat);
                                    Log.d(TAG, "Inserted chat into Room: " + chat.getChatId());
                                }
                            }).start();
                        } else {
                            Log.e(TAG, "localDb is null in onDataChange - Skipping Room operation for chat: " + chat.getChatId());
                        }
                    } else {
                        Log.w(TAG, "ChatEntity is null for chatId: " + chatSnapshot.getKey());
                    }
                }
                // Called once after the loop, while the Room writes may still be running.
                chatAdapter.notifyDataSetChanged();
                Log.d(TAG, "Chats loaded: " + chats.size());
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Reads every Room chat off the main thread and replaces the list on the UI
                // thread, using the same otherUserId filter as the Firebase path. The log counts
                // all Room rows, filtered ones included.
                if (localDb != null) {
                    new Thread(() -> {
                        List<ChatEntity> localChats = localDb.chatDao().getAllChats();
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                chats.clear();
                                for (ChatEntity chat : localChats) {
                                    if (chat.getOtherUserId() != null) {
                                        chats.add(chat);
                                    }
                                }
                                chatAdapter.notifyDataSetChanged();
                                Log.d(TAG, "Loaded " + localChats.size() + " chats from local DB");
                            });
                        }
                    }).start();
                } else {
                    Log.e(TAG, "localDb is null in onCancelled - Cannot load local chats");
                }
                Log.e(TAG, "Failed to load chats from Firebase: " + error.getMessage());
            }
        });
    }

    /**
     * The players are released with the view, and set to null so the null checks in onSwiped skip
     * sounds afterwards. The chats listener goes too, and the next view adds its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView returned early without a user, because then loadChats never added
        // a listener.
        if (chatsListener != null) {
            chatsRef.removeEventListener(chatsListener);
        }
        // Release MediaPlayer resources
        if (swipeSoundPlayer != null) {
            swipeSoundPlayer.release();
            swipeSoundPlayer = null;
        }
        if (deleteSoundPlayer != null) {
            deleteSoundPlayer.release();
            deleteSoundPlayer = null;
        }
        Log.d(TAG, "onDestroyView called, resources released");
    }
}
