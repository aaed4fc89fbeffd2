/*
 * Lets the user view and save the single stylist profile. onCreate loads the stored record through
 * DBHelper. If the record has an id, it sets modKey to "E" and copies the record to the form;
 * otherwise it sets "N" and leaves the form blank. The save menu item runs moveDataToDB, which
 * rebuilds stylistInformation from the form, and then updateStylistInformation. That method
 * inserts or updates depending on modKey, puts the saved object in Globals.gblStylistInformation
 * and closes the activity. modKey and stylistInformation carry state between these steps, and the
 * two save steps must run in that order.
 */
package com.valredor.stylistchair;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

public class StylistInformationMaintenance extends Activity {

    /**
     * Holds the record loaded in onCreate until a save replaces it with a new object built from
     * the form.
     */
    StylistInformation stylistInformation;
    /**
     * The key decides two things at save time: moveDataToDB copies the id only for "E", and
     * updateStylistInformation inserts only for "N".
     */
    String modKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stylist_information_maintance);

        modKey = getIntent().getStringExtra("modKey");

        EditText txtCompanyPhone = (EditText) findViewById(R.id.txtCompanyPhone);
        // The watcher reformats the number as it changes. It is attached before moveDataToScreen,
        // so stored numbers set there also pass through it, and the text saved later includes its
        // formatting.
        txtCompanyPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        EditText txtStylistPhone = (EditText) findViewById(R.id.txtStylistPhone);
        txtStylistPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        DBHelper helper = new DBHelper(this);

        // A result with id 0 means no stored profile, so the screen opens blank in insert mode
        // ("N").
        stylistInformation = helper.getAllStylistInformation();
        if (stylistInformation.getStylistId() != 0) {
            modKey = "E";
            // Runs after setContentView because it finds each EditText by id.
            moveDataToScreen();
        }
        else {
            modKey = "N";
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_stylist_information_maintance, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save reads the form first and then writes. Swapped, the write would use the object
        // loaded in onCreate instead of the edited values.
        if(item.getItemId() == R.id.action_save) {
            moveDataToDB();
            updateStylistInformation();
        }
        // Every item, save included, is still passed to the base class, and the base class's
        // result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the eleven string fields into their EditTexts; StylistId has no field on screen.
     */
    public void moveDataToScreen(){

        EditText txtStylistFirstName = (EditText) findViewById(R.id.txtStylistFirstName);
        txtStylistFirstName.setText(stylistInformation.getStylistFirstName());

        EditText txtStylistLastName = (EditText) findViewById(R.id.txtStylistLastName);
        txtStylistLastName.setText(stylistInformation.getStylistLastName());

        EditText txtCompanyName = (EditText) findViewById(R.id.txtCompanyName);
        txtCompanyName.setText(stylistInformation.getCompanyName());

        EditText txtCompanyAddress = (EditText) findViewById(R.id.txtCompanyAddress);
        txtCompanyAddress.setText(stylistInformation.getCompanyAddress());

        EditText txtCompanyAddress1 = (EditText) findViewById(R.id.txtCompanyAddress1);
        txtCompanyAddress1.setText(stylistInformation.getCompanyAddress1());

        EditText txtCompanyCity = (EditText) findViewById(R.id.txtCompanyCity);
        txtCompanyCity.setText(stylistInformation.getCompanyCity());

        EditText txtCompanyState = (EditText) findViewById(R.id.txtCompanyState);
        txtCompanyState.setText(stylistInformation.getCompanyState());

        EditText txtCompanyZipcode = (EditText) findViewById(R.id.txtCompanyZipcode);
        txtCompanyZipcode.setText(stylistInformation.getCompanyZipcode());

        EditText txtCompanyPhone = (EditText) findViewById(R.id.txtCompanyPhone);
        txtCompanyPhone.setText(stylistInformation.getCompanyPhone());

        EditText txtStylistPhone = (EditText) findViewById(R.id.txtStylistPhone);
        txtStylistPhone.setText(stylistInformation.getStylistContactPhone());

        EditText txtEmail = (EditText) findViewById(R.id.txtStylistEmail);
        txtEmail.setText(stylistInformation.getStylistEmail());

    }

    /**
     * Only builds the object; the database write happens in updateStylistInformation. Each field
     * is read as its text, so an empty field gives "" rather than null.
     */
    public void moveDataToDB() {

        String txtStylistFirstName, txtStylistLastName, txtCompanyName, txtCompanyAddress, txtCompanyAddress1,
                txtCompanyCity, txtCompanyState, txtCompanyZipcode, txtCompanyPhone,
                txtStylistPhone, txtStylistEmail;

        EditText  txtStylistFname = (EditText) findViewById(R.id.txtStylistFirstName);
        txtStylistFirstName = txtStylistFname.getText().toString();

        EditText txtStylistLname = (EditText) findViewById(R.id.txtStylistLastName);
        txtStylistLastName = txtStylistLname.getText().toString();

        EditText txtComName = (EditText) findViewById(R.id.txtCompanyName);
        txtCompanyName = txtComName.getText().toString();

        EditText txtComAddress = (EditText) findViewById(R.id.txtCompanyAddress);
        txtCompanyAddress = txtComAddress.getText().toString();

        EditText txtComAddress1 = (EditText) findViewById(R.id.txtCompanyAddress1);
        txtCompanyAddress1 = txtComAddress1.getText().toString();

        EditText txtComCity = (EditText) findViewById(R.id.txtCompanyCity);
        txtCompanyCity = txtComCity.getText().toString();

        EditText txtComState = (EditText) findViewById(R.id.txtCompanyState);
        txtCompanyState = txtComState.getText().toString();

        EditText txtComZip = (EditText) findViewById(R.id.txtCompanyZipcode);
        txtCompanyZipcode = txtComZip.getText().toString();

        EditText txtComPhone = (EditText) findViewById(R.id.txtCompanyPhone);
        txtCompanyPhone = txtComPhone.getText().toString();

        EditText txtSPhone = (EditText) findViewById(R.id.txtStylistPhone);
        txtStylistPhone = txtSPhone.getText().toString();

        EditText txtEmail = (EditText) findViewById(R.id.txtStylistEmail);
        txtStylistEmail = txtEmail.getText().toString();

        // A new object replaces the loaded one, so only the on-screen values, plus the id set
        // below, are kept.
        stylistInformation = new StylistInformation();
        // In "E" mode the id comes from Globals.gblStylistInformation, not from the record loaded
        // in onCreate, so that global must hold the stored profile. In "N" mode the id stays 0.
        if (modKey.equals("E")) {
            stylistInformation.setStylistId(Globals.gblStylistInformation.StylistId);
        }

        stylistInformation.setStylistFirstName(txtStylistFirstName);
        stylistInformation.setStylistLastName(txtStylistLastName);
        stylistInformation.setCompanyName(txtCompanyName);
        stylistInformation.setCompanyAddress(txtCompanyAddress);
        stylistInformation.setCompanyAddress1(txtCompanyAddress1);
        stylistInformation.setCompanyCity(txtCompanyCity);
        stylistInformation.setCompanyState(txtCompanyState);
        stylistInformation.setCompanyZipcode(txtCompanyZipcode);
        stylistInformation.setCompanyPhone(txtCompanyPhone);
        stylistInformation.setStylistContactPhone(txtStylistPhone);
        stylistInformation.setStylistEmail(txtStylistEmail);


    }

    public void updateStylistInformation(){
        DBHelper helper = new DBHelper(this);

        // Any key other than "N" leads to an update; apart from "N", onCreate only ever sets "E".
        if (modKey.equals("N")) {
            helper.updateStylistInformation(stylistInformation, Globals.dbInsert);
            Toast.makeText(getBaseContext(), "My information added.", Toast.LENGTH_SHORT).show();
        }
        else {
            helper.updateStylistInformation(stylistInformation, Globals.dbUpdate);
            Toast.makeText(getBaseContext(), "My information updated.", Toast.LENGTH_SHORT).show();
        }

        // Stored in the global so later code that reads it sees the saved values, including the id
        // lookup in moveDataToDB on the next edit.
        Globals.gblStylistInformation = stylistInformation;
        // Closes the screen once the write and the toast are done.
        finish();
    }
}
