/*
 * Shows one client's appointment history and opens ApptHistoryMaintenance for an existing or new
 * entry. onCreate only stores the clientId extra. onStart queries the history every time the
 * activity becomes visible, so returning from maintenance reloads the list. Each ApptHistory
 * becomes an ApptHistoryRowItems row with its ids as strings. A tap sends that row's apptId with
 * modKey "D", and the new action sends the client id with modKey "N".
 */
package com.valredor.stylistchair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ApptHistoryList extends Activity {
    List<ApptHistoryRowItems> apptHistoryRowItems;
    ListView listViewAppt;
    /**
     * Holds the intent's clientId extra; getStringExtra gives null when the extra is absent.
     */
    String clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appt_history_list);

        clientId = getIntent().getStringExtra("clientId");
    }

    @Override
    protected void onStart() {
        super.onStart();

        ApptHistoryRowItems items;

        final List<ApptHistory> apptHistoryList;

        DBHelper dbHelper = new DBHelper(this);
        // These locals shadow the clientId field, so the loop's writes never change the value the
        // options menu passes on.
        String apptId, clientId;

        // this.clientId is written out to reach the field rather than the local of the same name.
        apptHistoryList = dbHelper.getAllApptHistory(this.clientId);

        // With no history the message is shown and rows left by an earlier onStart are cleared.
        if (apptHistoryList.size() == 0) {
            ((ListView) findViewById(R.id.list)).setAdapter(null);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.SCMessage);
            builder.setMessage("No appointment history on file.");
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Returning only dismisses the dialog; the activity stays open with an empty
                    // list.
                    return;
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        else {
            // A fresh list is built on each onStart so rows do not pile up across visits.
            apptHistoryRowItems = new ArrayList<>();

            for (int i = 0; i < apptHistoryList.size(); i++) {
                // The int ids are turned into strings for the row items, for example 12 becomes
                // "12".
                apptId = Integer.toString(apptHistoryList.get(i).ApptId);
                clientId = Integer.toString(apptHistoryList.get(i).ClientId);
                items = new ApptHistoryRowItems(apptId, clientId,
                        apptHistoryList.get(i).getApptDate(),
                        apptHistoryList.get(i).getApptTime(),
                        apptHistoryList.get(i).getApptDescription());

                apptHistoryRowItems.add(items);
            }

            listViewAppt = (ListView) findViewById(R.id.list);
            ApptHistoryListViewAdapter adapter = new ApptHistoryListViewAdapter(this,
                    R.layout.appt_history_list, apptHistoryRowItems);
            listViewAppt.setAdapter(adapter);

            listViewAppt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    Intent intent = new Intent(getBaseContext(), ApptHistoryMaintenance.class);
                    // The apptId string is passed as an extra so the maintenance screen can find
                    // the record.
                    intent.putExtra("apptId", apptHistoryRowItems.get(position).getApptId());
                    intent.putExtra("modKey", "D");
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_appt_history_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_new) {
            Intent intent = new Intent(this, ApptHistoryMaintenance.class);
            intent.putExtra("modKey", "N");
            // Passes the clientId field from the intent, not the loop's local, so the new entry is
            // tied to the displayed client.
            intent.putExtra("clientId", clientId);
            startActivity(intent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
