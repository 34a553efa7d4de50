/*
 * Shows one chat's messages, choosing a layout per row by comparing its senderId with the
 * signed-in user's id. A match gets the sender bubble, and anything else, a null senderId
 * included, gets the receiver bubble. Both layouts expose messageText and messageTime, so one
 * holder type serves both. A long press builds a popup from message_setting_menu under the row.
 */
package com.example.chatx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.chatx.databinding.ItemMessageReceiverBinding;
import com.example.chatx.databinding.ItemMessageSenderBinding;
import com.example.chatx.databinding.MessageSettingMenuBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Messages of one chat: the signed-in user's in sender bubbles, the other's in receiver bubbles.
 * A long press opens the message menu.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private static final int VIEW_TYPE_SENDER = 1;
    private static final int VIEW_TYPE_RECEIVER = 2;

    private final List<MessageEntity> messages;
    private final String currentUserId;

    public MessageAdapter(List<MessageEntity> messages, String currentUserId) {
        this.messages = messages;
        this.currentUserId = currentUserId;
    }

    @Override
    public int getItemViewType(int position) {
        // currentUserId must not be null. Calling equals on it also sends a null senderId to the
        // receiver type.
        return currentUserId.equals(messages.get(position).senderId) ? VIEW_TYPE_SENDER : VIEW_TYPE_RECEIVER;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // RecyclerView passes back the value from getItemViewType, so only 1 or 2 arrives here,
        // and 2 falls through to the receiver layout.
        if (viewType == VIEW_TYPE_SENDER) {
            ItemMessageSenderBinding binding = ItemMessageSenderBinding.inflate(inflater, parent, false);
            // Both bindings hand their text and time views to the same holder, so onBindViewHolder
            // needn't know which layout it got.
            return new MessageViewHolder(binding.getRoot(), binding.messageText, binding.messageTime);
        }
        ItemMessageReceiverBinding binding = ItemMessageReceiverBinding.inflate(inflater, parent, false);
        return new MessageViewHolder(binding.getRoot(), binding.messageText, binding.messageTime);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        MessageEntity message = messages.get(position);
        holder.messageText.setText(message.text);
        // Only HH:mm in the default locale, so messages from different days show no date.
        holder.messageTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(message.timestamp)));
        // Returning true consumes the long press, so no click is dispatched after it.
        holder.itemView.setOnLongClickListener(v -> {
            showMessageMenu(v, message);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** Delete and Copy act on the message; every option closes the menu. */
    private void showMessageMenu(View anchor, MessageEntity message) {
        Context context = anchor.getContext();
        // A fresh menu and popup are built for every long press; nothing carries over between
        // them.
        MessageSettingMenuBinding menu = MessageSettingMenuBinding.inflate(LayoutInflater.from(context));
        // The final true makes the popup focusable, so it takes touches and Back dismisses it.
        PopupWindow popupWindow = new PopupWindow(menu.getRoot(), LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Outside-touch dismissal relies on a background drawable on older Android versions, so a
        // transparent one is set.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        // Reply, Star and Info only close the menu.
        View.OnClickListener close = v -> popupWindow.dismiss();
        menu.optionReply.setOnClickListener(close);
        menu.optionStar.setOnClickListener(close);
        menu.optionInfo.setOnClickListener(close);
        // Dismisses first, then casts the anchor's context to ChatActivity. This adapter must be
        // hosted by a ChatActivity, or the cast throws ClassCastException.
        menu.optionDelete.setOnClickListener(v -> {
            popupWindow.dismiss();
            ((ChatActivity) context).deleteMessage(message.messageId);
        });
        menu.optionCopy.setOnClickListener(v -> {
            popupWindow.dismiss();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is labelled message and holds the message body as plain text.
            clipboard.setPrimaryClip(ClipData.newPlainText("message", message.text));
            Toast.makeText(context, "Message copied", Toast.LENGTH_SHORT).show();
        });
        // showAsDropDown places the popup under the anchor's bottom-left corner and shifts it when
        // there is no room below.
        popupWindow.showAsDropDown(anchor);
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final TextView messageText;
        final TextView messageTime;

        MessageViewHolder(View itemView, TextView messageText, TextView messageTime) {
            super(itemView);
            this.messageText = messageText;
            this.messageTime = messageTime;
        }
    }
}
