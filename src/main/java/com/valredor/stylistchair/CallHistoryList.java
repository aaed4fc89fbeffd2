/*
 * Shows one client's call log in a list, for the client id passed in the "clientId" extra. onStart
 * loads the entries through DBHelper.getAllCallLogs and turns each CallHistory into a
 * CallHistoryRowItems with string ids. It then hands the rows to CallHistoryListViewAdapter, or
 * shows a dialog when there are none.
 */
package com.valredor.stylistchair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class CallHistoryList extends Activity {

    String clientId;
    List<CallHistoryRowItems> callHistoryRowItems;
    ListView listViewCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_history_list);

        // Read only once, so every later onStart loads the log for the same client.
        clientId = getIntent().getStringExtra("clientId");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Loading here rather than in onCreate rebuilds the list each time the activity comes back
        // to the front, so new calls appear on return.
        DBHelper DBH = new DBHelper(this);
        List<CallHistory> callHistoryList = DBH.getAllCallLogs(clientId);

        // When the log is empty, the ListView is given no adapter and only the dialog is shown.
        if (callHistoryList.size() == 0) {
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
            dlgAlert.setTitle(R.string.SCMessage);
            dlgAlert.setMessage("No call history on file.");
            dlgAlert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alertDialog = dlgAlert.create();
            alertDialog.show();
        } else {
            callHistoryRowItems = new ArrayList<>();
            String callId;
            // This local shadows the field, so in the loop it holds each row's client id and the
            // field keeps the requested one.
            String clientId;
            for (int j = 0; j < callHistoryList.size(); j++) {
                // For example, a CallId of 7 becomes the string "7".
                callId = Integer.toString(callHistoryList.get(j).CallId);
                clientId = Integer.toString(callHistoryList.get(j).ClientId);
                CallHistoryRowItems callHistoryRow = new CallHistoryRowItems(callId, clientId,
                        callHistoryList.get(j).CallDateTime, callHistoryList.get(j).CallDescription,
                        callHistoryList.get(j).LeftMessage, callHistoryList.get(j).TalkedToClient);
                callHistoryRowItems.add(callHistoryRow);
            }

            listViewCall = (ListView) findViewById(R.id.list);
            CallHistoryListViewAdapter adapter = new CallHistoryListViewAdapter(this, R.layout.call_history_list,
                    callHistoryRowItems);
            listViewCall.setAdapter(adapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
