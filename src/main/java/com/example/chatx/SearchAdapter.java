/*
 * Shows search hits as rows, each with the user's photo, name and status, a chat button and a
 * clear control. The list it renders is the caller's own object, not a copy, so the caller's
 * notify calls drive the rows, and a row cleared here also leaves the caller's list. Chat taps go
 * back through OnUserClickListener, and the signed-in user's own row is labelled "Me" and has no
 * chat button.
 */
package com.example.chatx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    /**
     * Implemented by the screen that owns the list; it receives the User bound to the row whose
     * chat button was tapped.
     */
    public interface OnUserClickListener {
        void onUserClick(User user);
    }
    private List<User> users;
    private OnUserClickListener listener;

    public SearchAdapter(List<User> users, OnUserClickListener listener) {
        this.users = users;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_result, parent, false);

        // Load fade-in animation
        Animation fadeIn = AnimationUtils.loadAnimation(parent.getContext(), R.anim.fade_in);
        // Runs only when a new row view is inflated; rows the RecyclerView reuses are bound
        // without it.
        view.startAnimation(fadeIn);

        return new SearchViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        User user = users.get(position);

        // Get the current logged-in user's Firebase UID
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // The signed-in user is read again on every bind, and a signed-out state gives an empty
        // string instead of a null to compare against.
        String currentUserFirebaseUID = firebaseUser != null ? firebaseUser.getUid() : "";

        // The null check keeps a User with no stored key from throwing here; such a row is shown
        // as another user.
        if (user.getUid() != null && user.getUid().equals(currentUserFirebaseUID)) {
            holder.userName.setText("Me");
            // Both branches set visibility, because a recycled row may have been bound in the
            // other case before.
            holder.btnStartChat.setVisibility(View.GONE); // hide chat button
        } else {
            holder.userName.setText(user.getName());
            holder.btnStartChat.setVisibility(View.VISIBLE); // show chat button
        }

        holder.userStatus.setText(user.getStatus());

        if (user.getProfilePhoto() != null && !user.getProfilePhoto().isEmpty()) {
            Glide.with(holder.itemView.getContext())
                    .load(user.getProfilePhoto())
                    .transform(new RoundedCorners(20))
                    .into(holder.userPhoto);
        } else {
            // A recycled row would keep the previous user's photo, so it goes back to the default.
            Glide.with(holder.itemView.getContext()).clear(holder.userPhoto);
            holder.userPhoto.setImageResource(R.drawable.person);
        }

        // The lambda captures this bind's User, so each rebind replaces the listener with one for
        // the row's current data.
        holder.btnStartChat.setOnClickListener(v -> listener.onUserClick(user));


        holder.ivClearUser.setOnClickListener(v -> {
            Animation fadeOut = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.item_fade_out);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {}
                @Override public void onAnimationRepeat(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The row is removed only after the fade-out ends, so the animation plays on
                    // the row before it goes. Its position is read now, as rows may have shifted
                    // or this row may already be gone.
                    int current = holder.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The item leaves the shared list first, so getItemCount already reflects it
                    // when the RecyclerView is told; for example, clearing the single search hit
                    // at position 0 leaves an empty list and no rows.
                    users.remove(current);
                    notifyItemRemoved(current);
                    notifyItemRangeChanged(current, users.size());
                }
            });
            holder.itemView.startAnimation(fadeOut);
        });


    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        ImageView userPhoto;
        TextView userName, userStatus;
        Button btnStartChat;
        private final View ivClearUser;

        SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            userPhoto = itemView.findViewById(R.id.userPhoto);
            userName = itemView.findViewById(R.id.userName);
            userStatus = itemView.findViewById(R.id.userStatus);
            btnStartChat = itemView.findViewById(R.id.btnStartChat);
            ivClearUser = itemView.findViewById(R.id.ivClearUser);
        }
    }
}
