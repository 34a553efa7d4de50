/*
 * Email and password sign-in screen. The button checks that both fields are non-empty, then calls
 * FirebaseAuth asynchronously. On success it opens MainActivity and finishes itself, so Back
 * doesn't return here; on failure a short toast shows the exception's message.
 */
package com.example.chatx;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

/** Signs in with email and password, then opens MainActivity. */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText etEmail = findViewById(R.id.etEmail);
        EditText etPassword = findViewById(R.id.etPassword);

        findViewById(R.id.btnLogin).setOnClickListener(v -> {
            String email = etEmail.getText().toString().trim();
            // The password is used exactly as typed; only the email is trimmed.
            String password = etPassword.getText().toString();
            // Each empty field stops the click with an inline error, checked email first, so no
            // sign-in call is made.
            if (email.isEmpty()) {
                etEmail.setError("Enter your email");
                return;
            }
            if (password.isEmpty()) {
                etPassword.setError("Enter your password");
                return;
            }
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            startActivity(new Intent(this, MainActivity.class));
                            // finish removes the login screen from the back stack once
                            // MainActivity is started.
                            finish();
                        } else {
                            Toast.makeText(this, "Login failed: " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        });
    }
}
