/*
 * Collects a client's contact, style and personal details from three tabbed pages, saves them as
 * three records through DBHelper, then closes. onCreate links an action-bar tab strip to a
 * ViewPager so that each follows the other, and the save menu item calls getClientData.
 * getClientData checks the name, then calls moveContactData, moveStylistData and movePersonalData
 * in that order. Each of those builds a fresh model object in a field from the current widget
 * values, and a DBHelper write follows each one. The intent extra modKey chooses insert ("N") or
 * update, and for a new client the id returned by the first insert is carried through newRowId and
 * rowId into the other two records.
 */
package com.valredor.stylistchair;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ClientMaintenance extends FragmentActivity implements
		ActionBar.TabListener {

	/**
	 * Model objects are rebuilt on every save by the move methods; each is read only by the
	 * DBHelper call that follows its move method in getClientData.
	 */
	Clients clients;
	Stylist stylist;
	Personal personal;
	
	private ViewPager viewPager;
	private TabsPagerAdapter mAdapter;
	private ActionBar actionBar;
	private String[] tabs = {"Contact info", "Style info", "Client info"};
	/**
	 * Id returned by dbHelper.addClients in insert mode; moveStylistData narrows it to int into
	 * rowId, and movePersonalData reuses that, so both child records point at the newly added
	 * client.
	 */
	long newRowId;
	int rowId;
	/**
	 * Mode taken from the launching intent; this class tests for "N", "E" and "D", and any value
	 * other than "N" is saved through the update calls.
	 */
	String modKey;
	String clientId;
        
	// Tab contact
	TextView anniversary;
	TextView birthday;
	EditText txtFirstName;
	EditText txtLastName;
	EditText txtPhone;
	EditText txtEmail;
	EditText txtAddress;
        EditText txtAddress1;
	EditText txtCity;
	EditText txtState;
        EditText txtZipcode;
	RatingBar ratingBar;
        
	// Tab style
      	Spinner spnHairType;
	Spinner spnScalpType;
	Spinner spnPorosity;
	Spinner spnTexture;
	EditText txtBaseLevel;
	EditText txtTonalLevel;
	EditText txtLikes;
	EditText txtDislikes;
	EditText txtFormula;
	Spinner spnRelaxer;
	EditText txtLiftTime;
	EditText txtBrand;
	Spinner spnPerms;
    EditText txtStyleDescription;
        
    CheckBox cbPermanent;
    CheckBox cbSemiPermanent;
    CheckBox cbMetallic;
    CheckBox cbBleached;
    CheckBox cbToned; 
    CheckBox cbFrosted; 
    CheckBox cbHighlighted;

	// Tab personal      	
	EditText personalDescription;
	TextView apptTime;
	Spinner apptDay;
	Spinner apptFreguency;
	EditText personalLikes ; 
	EditText personalDislikes;
	EditText occupation;
	EditText children;
	EditText pets;
	EditText hobbys;
	EditText allergies;
	EditText medications;
	EditText skinConditions;
	EditText healthIssues;
	Spinner methodOfContact;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitity_client_maintenance);
		// Callers must supply the "modKey" extra, because every later mode test calls
		// modKey.equals directly.
		modKey = getIntent().getStringExtra("modKey") ;
		
        viewPager = (ViewPager) findViewById(R.id.pager);
        // With three pages, a limit of 3 keeps every page instantiated, so the move methods can
        // reach widgets on tabs the user never opened through the activity's findViewById.
        viewPager.setOffscreenPageLimit(3);
        actionBar = getActionBar();
        
        // The tab-to-page link assumes that the adapter's page i corresponds to tabs[i].
        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
 
        viewPager.setAdapter(mAdapter);
        actionBar.setHomeButtonEnabled(false);
        
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
 
        // Adding Tabs
        for (String tab_name : tabs) {
            // A tab's position is its index in tabs, and onTabSelected passes that position
            // straight to the pager as the page number.
            actionBar.addTab(actionBar.newTab().setText(tab_name)
                    .setTabListener(this));
        }
        
        // Handles the pager-to-tab direction: a swipe selects the matching tab, while a tapped tab
        // goes through onTabSelected to move the pager, so the two stay aligned either way.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // on changing the page
                // make respected tab selected
                actionBar.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        }); 

        // In "D" and "E" modes the keyboard starts hidden; the single | evaluates both comparisons
        // before combining them.
        if(modKey.equals("D") | modKey.equals("E")){
        	// Stop the on screen keyboard from opening
        	 this.getWindow().setSoftInputMode(
        		      WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.clients, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		if (item.getItemId() == R.id.action_save) {
			// The call to super still runs after a save; getClientData itself finishes the
			// activity when the check passes.
			getClientData();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onTabSelected(ActionBar.Tab tab,
			android.app.FragmentTransaction fragmentTransaction) {
		// on tab selected
        // show respected fragment view
        viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			android.app.FragmentTransaction fragmentTransaction) {		
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			android.app.FragmentTransaction fragmentTransaction) {

		
	}
	
	/**
	 * Saves the form, or shows an alert and keeps the user on the form when a name is missing.
	 */
	public void getClientData()  {
		txtFirstName = (EditText) findViewById(R.id.txtFirstName);
		txtLastName = (EditText) findViewById(R.id.txtLastName);

        String sFirstName = txtFirstName.getText().toString();
        String sLastName = txtLastName.getText().toString();
        String sAction;
        
        // Either blank name blocks the save: a first name of "Ana" with an empty last name shows
        // the NoClientInfo alert. A name of only spaces passes, because isEmpty does not trim.
        if (sFirstName.isEmpty() | sLastName.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.SCMessage);
                builder.setMessage(R.string.NoClientInfo);  
                builder.setPositiveButton(R.string.ok,  new DialogInterface.OnClickListener() {
	               	 // The OK handler is empty, so the dialog just closes and the entered values
	               	 // stay on the form.
	               	 public void onClick(DialogInterface arg0, int arg1) {    	                   		 
	               	      }
              	});
                AlertDialog alert = builder.create();
                alert.show();
        } else {
        	DBHelper dbHelper = new DBHelper(this);
        	
        	// Building and writing alternate instead of gathering everything first, because
        	// moveStylistData needs newRowId, which exists only after addClients returns.
        	if (modKey.equals("N")) {
                moveContactData();
        		// addClients returns the new row's id as a long; that id keys the stylist and
        		// personal records.
        		newRowId = dbHelper.addClients(clients);
                moveStylistData();
            	sAction = Globals.dbInsert;
                dbHelper.updateStylist(stylist, sAction);
                movePersonalData();
                sAction = Globals.dbInsert;
            	dbHelper.updatePersonal(personal, sAction);
                Toast.makeText(getBaseContext(), "Client added.", Toast.LENGTH_SHORT).show();
        	} else {
                    moveContactData();
                    // The contact record carries the id that moveContactData copied from
                    // Globals.gblClients, so that global must hold the client being edited before
                    // a save.
                    dbHelper.updateClients(clients, "N");
                    moveStylistData();
                	sAction = Globals.dbUpdate;
                    dbHelper.updateStylist(stylist, sAction);
                    movePersonalData();
                	sAction = Globals.dbUpdate;
                	dbHelper.updatePersonal(personal, sAction);
                    Toast.makeText(getBaseContext(), "Client updated.", Toast.LENGTH_SHORT).show();
        	}
	    	
	    	// Reached after either branch, but only when both names were filled in.
	    	finish();
        }
	}
	
	/**
	 * Reads the contact tab into a new Clients object; the phone value comes from the view with id
	 * txtCountry.
	 */
	public void moveContactData() {
		txtFirstName = (EditText) findViewById(R.id.txtFirstName);
		txtLastName = (EditText) findViewById(R.id.txtLastName);
		txtPhone = (EditText) findViewById(R.id.txtCountry);
		txtEmail = (EditText) findViewById(R.id.txtEmail);
		txtAddress = (EditText) findViewById(R.id.txtAddress);
                txtAddress1 = (EditText) findViewById(R.id.txtAddress1);
		txtCity = (EditText) findViewById(R.id.txtCity);
		txtState = (EditText) findViewById(R.id.txtState);
                txtZipcode = (EditText) findViewById(R.id.txtZipcode);

		ratingBar = (RatingBar)findViewById(R.id.ratingBar);
        
        String sFirstName = txtFirstName.getText().toString();
        String sLastName = txtLastName.getText().toString();
        String sPhone = txtPhone.getText().toString();
        String sEmail = txtEmail.getText().toString();
        String sAddress = txtAddress.getText().toString();
        String sAddress1 = txtAddress1.getText().toString();
        String sCity  = txtCity.getText().toString();
        String sState = txtState.getText().toString();
        String sZipcode = txtZipcode.getText().toString();
        Float rating = ratingBar.getRating();

    	clients = new Clients();
    	// Only mode "E" copies the existing client id from Globals.gblClients; for "N" the id is
    	// left for addClients to assign.
    	if(modKey.equals("E")) {
        	clients.setClientId(Globals.gblClients.getClientId());
		}
		clients.setFirstName(sFirstName);
		clients.setLastName(sLastName);
		clients.setContactPhone(sPhone);
		clients.setEmail(sEmail);
		clients.setAddress(sAddress);
                clients.setAddress1(sAddress1);
		clients.setCity(sCity);
		clients.setState(sState);
                clients.setZipcode(sZipcode);
		clients.setRatingBarRating(rating);
        
	}
	
	/**
	 * Builds a Stylist from the style tab; each spinner contributes the toString text of its
	 * selected entry.
	 */
	public void moveStylistData() {
		txtStyleDescription = (EditText) findViewById(R.id.txtStylistDescription);
		spnHairType = (Spinner) findViewById(R.id.spnHairType);
		spnScalpType = (Spinner) findViewById(R.id.spnScalpType);
		spnPorosity= (Spinner) findViewById(R.id.spnPorosity);
		spnTexture= (Spinner) findViewById(R.id.spnTexture);
		txtBaseLevel = (EditText) findViewById(R.id.txtBaseLevel);
		txtTonalLevel = (EditText) findViewById(R.id.txtTonalLevel);
		txtLikes = (EditText) findViewById(R.id.txtLikes);
		txtDislikes = (EditText) findViewById(R.id.txtDisLikes);
		txtFormula = (EditText) findViewById(R.id.txtFormula);
		spnRelaxer = (Spinner) findViewById(R.id.spnRelaxer);
		txtLiftTime = (EditText) findViewById(R.id.txtLiftTime);
		spnPerms = (Spinner) findViewById(R.id.spnPerms);
		txtBrand = (EditText) findViewById(R.id.txtBrand);
	    cbPermanent= (CheckBox) findViewById(R.id.cbPermanent);
	    cbSemiPermanent= (CheckBox) findViewById(R.id.cbSemiPermanent);
	    cbMetallic= (CheckBox) findViewById(R.id.cbMetallic);
	    cbBleached= (CheckBox) findViewById(R.id.cbBleached);
	    cbToned= (CheckBox) findViewById(R.id.cbToned);
	    cbFrosted= (CheckBox) findViewById(R.id.cbFrosted);
	    cbHighlighted= (CheckBox) findViewById(R.id.cbHighlighted);
        
		String sDescription = txtStyleDescription.getText().toString();
		// Each spinner must have an item selected, since the result of getSelectedItem is
		// dereferenced directly.
		String sHairType = spnHairType.getSelectedItem().toString();
		String sScalpType = spnScalpType.getSelectedItem().toString();
		String sPorosity= spnPorosity.getSelectedItem().toString();
		String sTexture= spnTexture.getSelectedItem().toString();
		String sBaseLevel = txtBaseLevel.getText().toString();
		String sTonalLevel = txtTonalLevel.getText().toString();
		String sLikes = txtLikes.getText().toString();
		String sDislikes = txtDislikes.getText().toString();
		String sFormula = txtFormula.getText().toString();
		String sRelaxer = spnRelaxer.getSelectedItem().toString();
		String sLiftTime = txtLiftTime.getText().toString();
		String sSpnPerms = spnPerms.getSelectedItem().toString();
		String sBrand = txtBrand.getText().toString();

		stylist = new Stylist();
		// rowId is kept in a field so movePersonalData can use the new client id
		if(modKey.equals("N")) {
			// rowId is assigned only here, so in insert mode movePersonalData must run after this
			// method to see the new id instead of an earlier value.
			rowId = (int)newRowId;
			stylist.setClientId(rowId);
		} else {
				// Update mode takes the child id from Globals.gblStylist, not from the contact
				// record.
				stylist.setClientId(Globals.gblStylist.getClientId());
		}
		stylist.setDescription(sDescription);
		stylist.setHairType(sHairType);
		stylist.setScalpType(sScalpType);
		stylist.setPorosity(sPorosity);
		stylist.setTexture(sTexture);
		stylist.setBaseLevel(sBaseLevel);
		stylist.setTonalLevel(sTonalLevel);
		stylist.setCutLikes(sLikes);
		stylist.setCutDislikes(sDislikes);
		stylist.setFormula(sFormula);
		stylist.setRelaxer(sRelaxer);
		stylist.setLiftTime(sLiftTime);
		stylist.setPerms(sSpnPerms);
		stylist.setPermBrand(sBrand);
		
		// Each checkbox maps one-to-one onto a boolean flag, and an unchecked box explicitly
		// stores false.
		if(cbPermanent.isChecked()) {
			stylist.setPermanent(true);
		} else {
			stylist.setPermanent(false);
		}
		if(cbSemiPermanent.isChecked()) {
			stylist.setSemiPermanent(true);
		} else {
			stylist.setSemiPermanent(false);
		}
		if(cbMetallic.isChecked()) {
			stylist.setMetallic(true);
		} else {
			stylist.setMetallic(false);
		}
		if(cbBleached.isChecked()) {
			stylist.setBleached(true);
		} else {
			stylist.setBleached(false);
		}
		if(cbToned.isChecked()) {
			stylist.setToned(true);
		} else {
			stylist.setToned(false);
		}
		if(cbFrosted.isChecked()) {
			stylist.setFrosted(true);
		} else {
			stylist.setFrosted(false);
		}
		if(cbHighlighted.isChecked()) {
			stylist.setHighlighted(true);
		} else {
			stylist.setHighlighted(false);
		}
		

	}
	
	/**
	 * Builds a Personal from the personal tab; birthday, anniversary and appointment time are
	 * TextViews whose displayed text is stored as it is.
	 */
	public void movePersonalData() {
		// personal
		personalDescription = (EditText) findViewById(R.id.txtPersonalDescription);
		allergies = (EditText) findViewById(R.id.txtAllergies);
		medications = (EditText) findViewById(R.id.txtMedications);
		skinConditions = (EditText) findViewById(R.id.txtSkinConditions);
		healthIssues = (EditText) findViewById(R.id.txtHealthIssues);
		hobbys = (EditText) findViewById(R.id.txtHobbys);
    		    	
		birthday = (TextView) findViewById(R.id.txtBirthday);
		anniversary = (TextView) findViewById(R.id.txtAnniversary);
		children  = (EditText) findViewById(R.id.txtChildren);
		pets  = (EditText) findViewById(R.id.txtPets);
		occupation  = (EditText) findViewById(R.id.txtOccupation);
        methodOfContact = (Spinner) findViewById(R.id.spnPerferredContact);
        apptTime  = (TextView) findViewById(R.id.txtApptTime);
    		    	
		apptDay  = (Spinner) findViewById(R.id.spnApptDay);
		apptFreguency  = (Spinner) findViewById(R.id.spnApptFrequency);
		personalLikes  = (EditText) findViewById(R.id.txtClientLikes);
		personalDislikes  = (EditText) findViewById(R.id.txtClientDislikes);
		
		String sPersonalDescription = personalDescription.getText().toString();
		String sAllergies = allergies.getText().toString();
		String sMedications = medications.getText().toString();
		String sSkinConditions = skinConditions.getText().toString();
		String sHealthIssues = healthIssues.getText().toString();
		String sHobbys = hobbys.getText().toString();
		String sBirthday = birthday.getText().toString();
		String sAnniversary = anniversary.getText().toString();
		String sChildren = children.getText().toString();
		String sPets = pets.getText().toString();
		String sOccupation = occupation.getText().toString();
		String sMethodOfContact = methodOfContact.getSelectedItem().toString();
		String sApptTime = apptTime.getText().toString();
		String sApptDay = apptDay.getSelectedItem().toString();
		String sApptFreguency = apptFreguency.getSelectedItem().toString();
		String sPersonalLikes = personalLikes.getText().toString();
		String sPersonalDislikes = personalDislikes.getText().toString();

		personal = new Personal();
		// In insert mode this uses the rowId set by moveStylistData, which is why getClientData
		// calls the move methods in this order.
		if(modKey.equals("N")) {
			personal.setClientId(rowId);
		} else {
			personal.setClientId(Globals.gblPersonal.getClientId());
		}
		personal.setPersonalDescription(sPersonalDescription);
		personal.setAllergies(sAllergies);
		personal.setMedications(sMedications);
		personal.setSkinConditions(sSkinConditions);
		personal.setHealthIssues(sHealthIssues);
		personal.setHobbys(sHobbys);
		personal.setBirthday(sBirthday);
		personal.setChildren(sChildren);
		personal.setPets(sPets);
		personal.setOccupation(sOccupation);
		personal.setMethodOfContact(sMethodOfContact);
		personal.setApptTime(sApptTime);
		personal.setApptDay(sApptDay);
		personal.setApptFreguency(sApptFreguency);
		personal.setPersonalLikes(sPersonalLikes);
		personal.setPersonalDislikes(sPersonalDislikes);
		personal.setAnniversary(sAnniversary);
		
	}

}
