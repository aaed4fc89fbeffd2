/*
 * Builds a list of the clients whose address is not empty, one "Last , First" row per client, or
 * shows a dialog instead when none qualify. addressList and names are filled in the same loop, so
 * a row's position is also that client's index in addressList. A tap on a row joins that client's
 * street, city, state and zip into one query and starts whatever app handles a geo: URI with it.
 */
package com.valredor.stylistchair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the clients that have an address; a tap opens the device's map app on that address.
 */
public class MapClients extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Holds only the clients shown, in row order; onItemClick indexes it by the tapped row's
     * position.
     */
    List<Clients> addressList = new ArrayList<Clients>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        List<String> names = new ArrayList<String>();
        // Clients imported from contacts may have a null address.
        for (Clients client : new DBHelper(this).getAllClients()) {
            // TextUtils.isEmpty is true for both null and "", so either one leaves the client out
            // of the list.
            if (!TextUtils.isEmpty(client.Address)) {
                addressList.add(client);
                names.add(client.LastName + " , " + client.FirstName);
            }
        }

        // With no rows the list gets no adapter and no click listener.
        if (addressList.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.SCMessage);
            builder.setMessage("No client addresses on file.");
            // The OK listener does nothing; the dialog just closes over the empty screen.
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            builder.create().show();
        } else {
            ListView listView = (ListView) findViewById(R.id.list);
            listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
            listView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Clients client = addressList.get(position);
        // Example: "1 Main St", Reno, NV, 89501 gives "1 Main St, Reno, NV 89501"; Uri.encode then
        // turns each space into %20 and each comma into %2C.
        String address = client.Address + ", " + client.City + ", " + client.State + " " + client.Zipcode;
        // geo:0,0 with a q parameter asks the map app to search for the query text rather than
        // show the coordinates.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }
}
