/*
 * Binds ChatEntity rows to item_chat views. The local fields are written at once, while the name
 * and photo come from a one-shot Firebase read started on every bind. Each holder records the
 * other user it was last bound to, so a late reply for a recycled row is dropped. Taps pass the
 * bound entity to the caller's OnChatClickListener.
 */
package com.example.chatx;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.chatx.databinding.ItemChatBinding;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the chat list: the other user's name and photo from users/<otherUserId>, the last
 * message, its time and the unread badge, hidden at 0. The list is the caller's own.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
    private static final String TAG = "ChatAdapter";

    public interface OnChatClickListener {
        void onChatClick(ChatEntity chat);
    }

    private final List<ChatEntity> chats;
    private final OnChatClickListener listener;

    public ChatAdapter(List<ChatEntity> chats, OnChatClickListener listener) {
        this.chats = chats;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatViewHolder(ItemChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        ChatEntity chat = chats.get(position);
        ItemChatBinding binding = holder.binding;
        // Set before the read starts; the callback compares against it to notice that this holder
        // has since been rebound.
        holder.otherUserId = chat.getOtherUserId();
        // Resets name and photo, because a recycled holder still shows the previous row's until
        // the read returns.
        binding.chatName.setText("");
        binding.chatPhoto.setImageResource(R.drawable.person);
        binding.chatLastMessage.setText(chat.getLastMessage());
        // Only hour and minute in the device's locale and zone. For example, timestamp 0 in a UTC
        // zone shows 00:00, and no date is ever shown.
        binding.chatTimestamp.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(chat.timestamp)));
        binding.unreadCount.setText(String.valueOf(chat.unreadCount));
        binding.unreadCount.setVisibility(chat.unreadCount > 0 ? View.VISIBLE : View.GONE);
        // The lambda captures this chat, so a click reports the entity bound at that time; a later
        // bind replaces the listener.
        binding.getRoot().setOnClickListener(v -> listener.onChatClick(chat));

        // A new read is requested on every bind, including rebinds of the same row after
        // scrolling.
        FirebaseDatabase.getInstance().getReference("users").child(chat.getOtherUserId())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        User user = snapshot.getValue(User.class);
                        // The holder may have been rebound to another chat by the time this arrives.
                        if (user == null || !chat.getOtherUserId().equals(holder.otherUserId)) {
                            return;
                        }
                        binding.chatName.setText(user.getName());
                        // With a null or empty URL, the person placeholder set above stays.
                        if (user.getProfilePhoto() != null && !user.getProfilePhoto().isEmpty()) {
                            Glide.with(binding.chatPhoto).load(user.getProfilePhoto()).circleCrop().into(binding.chatPhoto);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Log.e(TAG, "Failed to load user " + chat.getOtherUserId() + ": " + error.getMessage());
                    }
                });
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        final ItemChatBinding binding;
        /**
         * Mutable because holders are reused across positions; it is written only in
         * onBindViewHolder.
         */
        String otherUserId;

        ChatViewHolder(ItemChatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
