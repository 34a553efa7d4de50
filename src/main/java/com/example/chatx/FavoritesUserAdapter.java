/*
 * Shows the signed-in user's favourite users in a RecyclerView, each with a name, an email, a
 * circular profile photo and a remove button. Removal deletes Favorites/<currentUid>/<targetUid>
 * in Firebase and, on success, asks the owning FavoritesUserFragment to fetch the list again. The
 * adapter never drops the row itself; the displayed list changes only through updateList, which
 * swaps in a new copy and redraws every row.
 */
package com.example.chatx;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

public class FavoritesUserAdapter extends RecyclerView.Adapter<FavoritesUserAdapter.ViewHolder> {
    private static final String TAG = "FavoritesUserAdapter";
    private RecyclerView.ViewHolder holder;
    private List<User> favouritesList;
    /**
     * Used only to call fetchFavourites. With any other Fragment type, a removal succeeds in
     * Firebase but the list is not refreshed.
     */
    private Fragment fragment;

    public FavoritesUserAdapter(List<User> favouritesList, Fragment fragment) {
        // A null list becomes empty, so getItemCount and binding work on zero items.
        this.favouritesList = favouritesList != null ? favouritesList : new ArrayList<>();
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favourite_user, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        User user = favouritesList.get(position);
        holder.textName.setText(user.getName());
        holder.textEmail.setText(user.getEmail());

        // Load profile photo using Glide
        if (user.getProfilePhoto() != null && !user.getProfilePhoto().isEmpty()) {
            Glide.with(holder.itemView.getContext())
                    .load(user.getProfilePhoto())
                    .circleCrop()
                    .into(holder.profilePhoto);
        } else {
            holder.profilePhoto.setImageResource(R.drawable.person); // Fallback image
        }

        // Set up remove button
        holder.removeButton.setOnClickListener(v -> {
            // The position is read at click time rather than bind time because rows can move after
            // binding; the Firebase entry itself is found by uid.
            removeFromFavorites(user.getUid(), holder.getAdapterPosition(), v.getContext());
        });


    }

    @Override
    public int getItemCount() {
        return favouritesList.size();
    }

    public void updateList(List<User> newList) {
        if (newList != null) {
            // Copies the list so that later edits to the caller's list cannot reach the adapter
            // without a notify.
            this.favouritesList = new ArrayList<>(newList); // Create a fresh copy
            notifyDataSetChanged();
            Log.d(TAG, "Updated list, new size: " + favouritesList.size());
        } else {
            this.favouritesList = new ArrayList<>(); // Clear list if null
            notifyDataSetChanged();
            Log.d(TAG, "Updated list with null, cleared list, size: 0");
        }
    }

    private void removeFromFavorites(String targetUid, int position, Context context) {
        // Assumes a signed-in user. The node removed is the targetUid child under the current
        // user's Favorites entry.
        String currentUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DatabaseReference favoritesRef = FirebaseDatabase.getInstance().getReference("Favorites").child(currentUid);

        favoritesRef.child(targetUid).removeValue()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "User removed from Favorites, refreshing list");
                        Toast.makeText(context, "Removed from Favorites!", Toast.LENGTH_SHORT).show();
                        // Refetch favorites from Firebase
                        if (fragment instanceof FavoritesUserFragment) {
                            ((FavoritesUserFragment) fragment).fetchFavourites();
                        }
                    } else {
                        // The error text is shown to the user in a Toast as well as logged.
                        Log.e(TAG, "Failed to remove from Favorites: " + task.getException().getMessage());
                        Toast.makeText(context, "Failed to remove: " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView profilePhoto;
        TextView textName;
        TextView textEmail;
        Button removeButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            profilePhoto = itemView.findViewById(R.id.profile_photo);
            textName = itemView.findViewById(R.id.text_name);
            textEmail = itemView.findViewById(R.id.text_email);
            removeButton = itemView.findViewById(R.id.remove_button);
        }
    }
}
