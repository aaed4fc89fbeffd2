/*
 * Lists the device's contacts so one can be copied into the app's client database. onCreate calls
 * getContacts to read the Contacts provider into contactsImportList, then shows that list through
 * an adapter, and a tap passes the row position to checkClient. checkClient reads the system
 * options and the client count. If the free limit is reached it blocks the add with a dialog.
 * Otherwise it fills the shared clients field from the chosen row and calls addClient, unless a
 * client with the same first and last name already exists. addClient stores the client, then blank
 * stylist and personal records keyed to the new client id.
 */
package com.valredor.stylistchair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class AddContactsToApp extends Activity {
    final Context context = this;
    /**
     * Built by getContacts before the adapter exists and kept in cursor order, so a list position
     * from a tap indexes it directly.
     */
    List<ContactsImportList> contactsImportList;
    /**
     * Scratch values for the contact being read, written by getContacts and copied into one
     * ContactsImportList entry per accepted contact.
     */
    String nameX;
    String firstNameX;
    String lastNameX;
    String phoneX;
    String emailX;
    String poBoxX;
    String streetX;
    String cityX;
    String stateX;
    String postalCodeX;

    ContentResolver cr = null;
    Cursor cur = null;
    int i;
    /**
     * Set by checkClient and read by addClient, so checkClient must fill it before addClient runs.
     */
    Clients clients;
    ListView listView;
    View view;
    SysOptions sysoptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts_to_app);

        // Must run before the adapter is built, because the adapter is handed contactsImportList.
        getContacts();

        listView=(ListView) findViewById(R.id.list);
        ContactsImportListViewAdapter adapter = new ContactsImportListViewAdapter(this, R.layout.activity_add_contacts_to_app, contactsImportList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The row position equals the index into contactsImportList, because the adapter
                // shows that list unchanged.
                checkClient(position);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Walks every contact row and keeps only contacts whose display name has at least two
     * space-separated words. For each kept contact it runs three more queries by contact id, for
     * phone, email and postal rows, then appends one ContactsImportList entry.
     */
    public void getContacts() {
        contactsImportList = new ArrayList<>();
        cr = getContentResolver();
        cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

        while (cur.moveToNext()) {
            String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
            int nameIdx = cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            nameX = "";
            firstNameX = "";
            lastNameX = "";
            phoneX = "";
            emailX = "";
            streetX = "";
            cityX = "";
            stateX = "";
            postalCodeX = "";
            nameX = cur.getString(nameIdx);
            // Example: "Ann Marie Smith" gives first "Ann" and last "Marie"; "Cher" gives one part
            // and is skipped.
            String[] nameParts = nameX.split(" ");
            //some contact names do not have two elements
            if (nameParts.length >= 2) {
                ContactsImportList addItems;
                firstNameX = nameParts[0];
                lastNameX = nameParts[1];

                // HAS_PHONE_NUMBER is read as text and parsed, and the phone query runs only when
                // it is above zero, so phoneX stays empty otherwise.
                if (Integer.parseInt(cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                    Cursor pCur = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);

                    while (pCur.moveToNext()) {

                        // Each phone row overwrites phoneX, so only the last number returned is
                        // kept, formatted by PhoneNumberUtils.
                        String phone = pCur.getString(pCur.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneX = PhoneNumberUtils.formatNumber(phone);

                    }
                    pCur.close();
                }

                Cursor emailCur = cr.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        new String[]{id}, null);

                // As with phones, only the last email row's address is kept.
                while (emailCur.moveToNext()) {

                    emailX = emailCur.getString(emailCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.Email.DATA));

                }
                emailCur.close();

                // The generic Data table is filtered by contact id and by MIME type, so only
                // structured postal rows match.
                String where = ContactsContract.Data.CONTACT_ID + " = ? AND "
                        + ContactsContract.Data.MIMETYPE + " = ?";
                String[] parms = {id,
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE};

                Cursor adCur = cr.query(ContactsContract.Data.CONTENT_URI, null, where, parms, null);

                // When a contact has several addresses, the fields of the last row returned are
                // kept.
                while (adCur.moveToNext()) {

                    poBoxX = adCur.getString(adCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.POBOX));
                    streetX = adCur.getString(adCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                    cityX = adCur.getString(adCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                    stateX = adCur.getString(adCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                    postalCodeX = adCur.getString(adCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));

                }
                adCur.close();

                addItems = new ContactsImportList(firstNameX, lastNameX, phoneX, 
                        emailX, streetX, cityX, stateX, postalCodeX);

                contactsImportList.add(addItems);
            }
        }
        cur.close();
    }

    /**
     * The parameter i shadows the field i and is the list position from the tap.
     */
    public void checkClient(int i) {
        getSysOptions();

        DBHelper dbHelper = new DBHelper(this);
        long count = dbHelper.countClients();

        // Adding is blocked only when the unlimited option is off and the stored count has reached
        // Globals.limitedClients.
        if (sysoptions.getUnlimited() == false && count >= Globals.limitedClients) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.SCMessage);
            builder.setMessage("Free clients has exceeded. To add more you need to purchase unlimited clients from the main menu.");
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Pressing OK closes this screen, so no client is added.
                    AddContactsToApp.this.finish();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        else {
            clients = new Clients();

            clients.setFirstName(contactsImportList.get(i).getlFirstName());
            clients.setLastName(contactsImportList.get(i).getlLastName());
            clients.setContactPhone(contactsImportList.get(i).getlPhone());
            clients.setEmail(contactsImportList.get(i).getlEmail());
            clients.setAddress(contactsImportList.get(i).getlStreet());
            clients.setCity(contactsImportList.get(i).getlCity());
            clients.setState(contactsImportList.get(i).getlState());
            clients.setZipcode(contactsImportList.get(i).getlZipcode());
            clients.setClientImage(null);

            // Duplicates are matched on first and last name only; a returned client id of zero is
            // treated as no match.
            Clients checkClients = dbHelper.getClientByFirstLastName(clients.FirstName, clients.LastName);
            if (checkClients.getClientId() != 0) {
                Toast.makeText(getBaseContext(), "Client already on file.", Toast.LENGTH_SHORT).show();
            } else {
                addClient();
            }
        }
    }

    public void addClient() {
        DBHelper dbHelper = new DBHelper(this);

        long id;
        // addClients returns the new row id, which is narrowed to int to key the related records.
        id = dbHelper.addClients(clients);

        Stylist stylist = new Stylist();

        stylist.setClientId((int) id);
        // Inserts a stylist record holding only the new client id.
        dbHelper.updateStylist(stylist, Globals.dbInsert);

        Personal personal = new Personal();

        personal.setClientId((int)id);
        // Inserts a personal record holding only the new client id, in the same way.
        dbHelper.updatePersonal(personal, Globals.dbInsert);

        Toast.makeText(getBaseContext(), "Client added.", Toast.LENGTH_SHORT).show();
    }

    public void getSysOptions () {
        //Read existing sysOptions from DB
        DBHelper dbHelper = new DBHelper(this);
        sysoptions = new SysOptions();
        // Reads the options row with id 1, replacing the object created just above.
        sysoptions = dbHelper.getSysOptions(1);
        dbHelper.close();
    }
}
