package com.valredor.stylistchair;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

/**
 * Shows one client, whose id arrives as the "clientId" extra, in ClientMaintenance's three tabs in
 * display mode ("D"). Its menu edits or deletes the client and opens its appointment and call
 * history.
 */
public class ClientDetails extends ClientMaintenance {

	@Override
	protected void onStart() {
		// The tabs fill from the Globals that these getters set, in their own onStart, which
		// super.onStart dispatches. Loading on every start shows the values saved by Edit.
		clientId = getIntent().getStringExtra("clientId");
		DBHelper dbHelper = new DBHelper(this);
		clients = dbHelper.getClient(clientId);
		stylist = dbHelper.getStylist(clientId);
		personal = dbHelper.getPersonal(clientId);
		super.onStart();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_client_details, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_edit) {
			Intent intent = new Intent(this, ClientMaintenance.class);
			intent.putExtra("modKey", "E");
			startActivity(intent);
			return true;
		}

		else if (id == R.id.action_apptHistory || id == R.id.action_callHistory) {
			Intent intent = new Intent(this, id == R.id.action_apptHistory ? ApptHistoryList.class : CallHistoryList.class);
			intent.putExtra("clientId", clientId);
			startActivity(intent);
			return true;
		}

		else if (id == R.id.action_delete) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.SCMessage);
			builder.setMessage("Are you sure you want to delete this client and all of its history?");
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					deleteClient();
				}
			});
			builder.setNegativeButton("Cancel", null);
			AlertDialog dialog = builder.create();
			dialog.show();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Deletes the client and every row kept for it, then returns to the list.
	 */
	public void deleteClient() {
		DBHelper dbHelper = new DBHelper(this);
		dbHelper.deleteClients(clients);
		dbHelper.deleteStylist(stylist);
		dbHelper.deletePersonal(personal);
		dbHelper.deleteApptHistoryClient(clients.getClientId());
		dbHelper.deleteCallHistoryClient(clients.getClientId());
		dbHelper.deleteApptHistoryPicsClient(clients.getClientId());
		Toast.makeText(getBaseContext(), "Client deleted.", Toast.LENGTH_SHORT).show();
		finish();
	}
}
