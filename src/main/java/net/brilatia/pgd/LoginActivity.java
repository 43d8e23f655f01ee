/*
 * Login screen: it creates the notification channel on start and hands the typed user name and
 * password to NetworkRequests.login when logIn runs.
 */
package net.brilatia.pgd;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import net.brilatia.pgd.network.NetworkRequests;

public class LoginActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // every notification of the app is posted on this channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("PGD", "PGD", NotificationManager.IMPORTANCE_DEFAULT));
    }

    public void logIn(View view) {
        EditText textUsername = findViewById(R.id.username);
        EditText textPass = findViewById(R.id.password);

        String username = textUsername.getText().toString();
        String pass = textPass.getText().toString();

        // Both values are passed as typed, empty strings included; what follows a login is decided
        // in NetworkRequests.
        NetworkRequests.login(this,username,pass);
    }
}
