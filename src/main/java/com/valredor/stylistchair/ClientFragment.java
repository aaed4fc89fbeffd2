/*
 * Shows a client's details from Globals.gblClients in editable fields, in a mode given by the
 * hosting activity's "modKey" extra. In "E" mode the fields are filled once for editing. In "D"
 * mode they are filled and then disabled for viewing. Any other key leaves them empty for entering
 * a new client. onCreateView must run before onStart, since setClientFields looks up every field
 * through the view that it stores.
 */
package com.valredor.stylistchair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

public class ClientFragment extends Fragment {

    /**
     * Read from the activity's intent; onStart calls equals on it, so the extra must be present.
     */
    String modKey;
    Clients clients;
    /**
     * Set in onCreateView and used by setClientFields for every lookup.
     */
    View clientView = null;
    /**
     * False on a new instance and set true after the first fill; it lasts only as long as this
     * fragment instance.
     */
    boolean fieldsFilled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        clientView = inflater.inflate(R.layout.fragment_client, container, false);

        Intent intent = getActivity().getIntent();
        modKey = intent.getStringExtra("modKey");

        // The phone number lives in the view with id txtCountry. The watcher formats the number as
        // it is typed and also when setText fills it.
        EditText txtPhone = (EditText) clientView.findViewById(R.id.txtCountry);
        txtPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        return clientView;
    }

    /**
     * In D mode the fields are rewritten from the global client on every start, to show what Edit
     * saved; in E mode only on the first, so edits made before a return are kept.
     */
    @Override
    public void onStart() {
        super.onStart();

        //If user is editing client or viewing, populate fields,
        //if adding, fields should be empty when fragment is created.
        if ((modKey.equals("E") && !fieldsFilled) || modKey.equals("D")) {
            setClientFields();
            fieldsFilled = true;
        }
    }

    /**
     * Copies each Globals.gblClients value into its view, with the rating going to the RatingBar.
     * In "D" mode it then locks every field.
     */
    public void setClientFields() {
        EditText txtFirstName = (EditText) clientView.findViewById(R.id.txtFirstName);
        txtFirstName.setText(Globals.gblClients.getFirstName());

        EditText txtLastName = (EditText) clientView.findViewById(R.id.txtLastName);
        txtLastName.setText(Globals.gblClients.getLastName());

        EditText txtPhone = (EditText) clientView.findViewById(R.id.txtCountry);
        txtPhone.setText(Globals.gblClients.getContactPhone());

        EditText txtEmail = (EditText) clientView.findViewById(R.id.txtEmail);
        txtEmail.setText(Globals.gblClients.getEmail());

        EditText txtAddress = (EditText) clientView.findViewById(R.id.txtAddress);
        txtAddress.setText(Globals.gblClients.getAddress());

        EditText txtAddress1 = (EditText) clientView.findViewById(R.id.txtAddress1);
        txtAddress1.setText(Globals.gblClients.getAddress1());

        EditText txtCity = (EditText) clientView.findViewById(R.id.txtCity);
        txtCity.setText(Globals.gblClients.getCity());

        EditText txtState = (EditText) clientView.findViewById(R.id.txtState);
        txtState.setText(Globals.gblClients.getState());

        EditText txtZipcode = (EditText) clientView.findViewById(R.id.txtZipcode);
        txtZipcode.setText(Globals.gblClients.getZipcode());

        RatingBar ratingBar = (RatingBar)clientView.findViewById(R.id.ratingBar);
        ratingBar.setRating(Globals.gblClients.getRatingBarRating());

        //If user clicked on the 'detail' view of client, disable all the fields
        if (modKey.equals("D")) {

            txtFirstName = (EditText) clientView.findViewById(R.id.txtFirstName);
            txtFirstName.setEnabled(false);
            txtFirstName.setTextColor(getResources().getColor(R.color.black));
            // Only the first name also gets TYPE_NULL, which stops the soft keyboard from opening
            // for it.
            txtFirstName.setInputType(InputType.TYPE_NULL);

            txtLastName = (EditText) clientView.findViewById(R.id.txtLastName);
            txtLastName.setEnabled(false);
            txtLastName.setTextColor(getResources().getColor(R.color.black));

            txtPhone = (EditText) clientView.findViewById(R.id.txtCountry);
            txtPhone.setEnabled(false);
            txtPhone.setTextColor(getResources().getColor(R.color.black));

            txtEmail = (EditText) clientView.findViewById(R.id.txtEmail);
            txtEmail.setEnabled(false);
            txtEmail.setTextColor(getResources().getColor(R.color.black));

            txtAddress = (EditText) clientView.findViewById(R.id.txtAddress);
            txtAddress.setEnabled(false);
            txtAddress.setTextColor(getResources().getColor(R.color.black));

            txtAddress1 = (EditText) clientView.findViewById(R.id.txtAddress1);
            txtAddress1.setEnabled(false);
            txtAddress1.setTextColor(getResources().getColor(R.color.black));

            txtCity = (EditText) clientView.findViewById(R.id.txtCity);
            txtCity.setEnabled(false);
            txtCity.setTextColor(getResources().getColor(R.color.black));

            txtState = (EditText) clientView.findViewById(R.id.txtState);
            txtState.setEnabled(false);
            txtState.setTextColor(getResources().getColor(R.color.black));

            txtZipcode = (EditText) clientView.findViewById(R.id.txtZipcode);
            txtZipcode.setEnabled(false);
            txtZipcode.setTextColor(getResources().getColor(R.color.black));

            ratingBar = (RatingBar)clientView.findViewById(R.id.ratingBar);
            // The rating bar is only disabled; its colour is left as it is.
            ratingBar.setEnabled(false);
        }
    }
}
