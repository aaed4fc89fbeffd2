package com.valredor.stylistchair;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/* This is the settings screen and lots of external links to different
 * resources.  
 * 
 * Import some contacts from the phone
 * Go to the help and tips page
 * Access privacy policy
 * Access terms and conditions
 * Go to the company website 
 * Go to the registration page
 */ 


public class SettingsAndLegal extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_and_legal);
		
		TextView helpTips = (TextView) this.findViewById(R.id.txtHelpAndTips);
		helpTips.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each link opens in whatever app handles ACTION_VIEW for the web address;
				// startActivity fails if no app can handle it.
				Intent helpAndTips = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tips.salonsoft.example"));
				startActivity(helpAndTips);
			}
		});
		
		TextView valreDor = (TextView) this.findViewById(R.id.txtRedCoralWebsite);
		valreDor.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent valreDor = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.salonsoft.example"));
				startActivity(valreDor);
			}
		});
		
		TextView privacyPolicy = (TextView) this.findViewById(R.id.txtPrivacyPolicy);
		privacyPolicy.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent privacyPolicy = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.salonsoft.example/privacypolicy.html"));
				startActivity(privacyPolicy);
			}
		});
		
		TextView termsAndConditions = (TextView) this.findViewById(R.id.txtTermsAndConditions);
		termsAndConditions.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent termsAndConditions = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.salonsoft.example/termsandconditions.html"));
				startActivity(termsAndConditions);
			}
		});
		
		// Final so the click listener can disable the button it belongs to.
		final TextView importContactsToClients = (TextView) this.findViewById(R.id.txtImportClientsFromContacts);
		importContactsToClients.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				
				// Tell them we are fetching the contacts to display.
				Toast toastContacts = Toast.makeText(getBaseContext(), "Fetching contacts to display.", Toast.LENGTH_LONG);
				toastContacts.show();
				
				// make sure they don't double click and put this button in "non clickable state"
				importContactsToClients.setEnabled(false);
				
				// Launch the activity for adding them
				Intent intent = new Intent(getBaseContext(), AddContactsToApp.class);
				// The intent is built from getBaseContext and not the activity itself; the import
				// screen is then started and this screen is closed.
				startActivity(intent);
				
				// finish this activity off.
				finish();
				
			}
		});
		
		TextView tellUsAboutYou = (TextView) this.findViewById(R.id.txtTellUsAboutYou);
		tellUsAboutYou.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent tellUsAboutYou = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.salonsoft.example/registration.html"));
				startActivity(tellUsAboutYou);
			}
		});
	
	}

	/**
	 * Returns true without inflating any menu, so the options menu opens with no items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is taken as handled but does nothing.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
