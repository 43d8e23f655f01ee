/*
 * Status screen shown after login and when a notification is tapped. On create it requests the
 * current status for the stored user, puts the user name in the title and starts the reminder
 * alarms; the three buttons each send a status code.
 */
package net.brilatia.pgd;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import net.brilatia.pgd.network.NetworkRequests;

public class MainActivity extends AppCompatActivity {

    AlarmManager alarmManager;
    private PendingIntent pendingIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        NetworkRequests.getStatus(this, DBHelper.getInstance(this).getUserId());
        setTitle("PGD - " + DBHelper.getInstance(this).getUser());
        // starts the status reminder chain; each reminder schedules the next one
        new AlarmReceiver().setAlarm(this);
    }

    public void handleStatusClick(View view) {

        // The three ids map to codes 0, 1 and 2 in that order; a view with any other id sends
        // nothing.
        switch (view.getId()) {
            case R.id.avaliable:
                NetworkRequests.setStatus(this,0);
                break;

            case R.id.not_avaliable:
                NetworkRequests.setStatus(this,1);
                break;

            case R.id.second_export:
                NetworkRequests.setStatus(this,2);
                break;
        }
    }


}
