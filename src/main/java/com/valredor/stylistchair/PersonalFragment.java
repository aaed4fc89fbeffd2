/*
 * Builds the personal-details screen, wires three tap-to-pick fields to system time and date
 * dialogs, and fills the form from the shared Globals.gblPersonal record. onCreateView inflates
 * the layout, reads the mode string from the hosting activity's intent and takes the current time
 * and date as dialog defaults. It also attaches click listeners whose dialog callbacks format the
 * choice and write it into one of the static TextViews. onStart then calls setPersonalData, which
 * copies each stored value into its widget, picks spinner entries by matching text against
 * string-array resources, and in display mode disables each widget it filled. setPersonalData
 * reads personalView and modKey, so it can only run after onCreateView.
 */
package com.valredor.stylistchair;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;

/* This is the screen where users fill in personal data and appointment information
 */

public class PersonalFragment extends Fragment {

	/**
	 * Root of the inflated layout; setPersonalData finds every widget through it, so it stays null
	 * until onCreateView has run.
	 */
	View personalView;
	/**
	 * Static so the dialog callbacks can write to them; they are assigned in onCreateView after
	 * the callbacks are built, which works because a callback only runs once its dialog has been
	 * opened by a click. Being static, they point at the views of whichever instance last ran
	 * onCreateView.
	 */
	static TextView txtPreferredTime;
	static TextView txtBirthday;
	static TextView txtAnniversary;
	
	String modKey; // This is the key that denotes edit ("E"), display only ("D") or add new.
	
	/**
	 * Set true once onStart has loaded the record and never reset in this class, so in edit mode
	 * the load happens once per fragment object; in add mode it stays false.
	 */
	boolean fieldsFilled;
	/**
	 * Dialog defaults taken once in onCreateView from the clock: hour 0 to 23, month zero-based as
	 * in Calendar.MONTH. Picking a value does not update them, so each dialog reopens at the
	 * creation-time value rather than the last choice.
	 */
	int mHour;
	int mMinute;
	int mYear;
	int mMonth;
	int mDay;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		//  Get a reference to the View that is made from personal fragment xml and return it once
		// changes are made.
		personalView = inflater.inflate(R.layout.fragment_personal, container, false);
		
		// Get the parameter passed into this fragment telling us if the intent was called for a 
		// new client, an edit or a display only.
		modKey = this.getActivity().getIntent().getStringExtra("modKey");
		
		// This listener is for the dialog to pick the time for the Preferred appointment.  
		TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				   // Turns the 24-hour pick into a 12-hour label by loading it into a Calendar and
				   // reading HOUR and AM_PM back; for example 13:07 gives HOUR 1 and PM, so the
				   // label is "1:07 PM", and 9:30 gives "9:30 AM".
				   Calendar fTime = Calendar.getInstance();
				   fTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
				   fTime.set(Calendar.MINUTE, minute);
				   // Zero-pads the minute to two digits, so minute 7 becomes "07" rather than "7".
				   String min = String.format("%02d", fTime.get(Calendar.MINUTE));
				   String amPm = "AM";
				   if (fTime.get(Calendar.AM_PM)==Calendar.AM) {
					   amPm="AM";
				   } else {
					   amPm="PM";
				   }
				   // Calendar.HOUR is 0 at noon and at midnight; those times show as 12.
				   String formatTime=(fTime.get(Calendar.HOUR) == 0 ? 12 : fTime.get(Calendar.HOUR))+":"+min+" "+amPm;
				   txtPreferredTime.setText(formatTime);
			}
	    };
	    
	    // This is the listener for signalling a birthday is called.
	    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				
				// monthOfYear is zero-based, so 0 maps to January and 11 to December, and any
				// other value leaves "Invalid". The year argument is ignored and the label is
				// month name then day, e.g. monthOfYear 2 and dayOfMonth 5 give "March 5".
				String month = "Invalid";
				switch(monthOfYear){
				case 0:
					month = "January";
					break;
				case 1:
					month = "February";
					break;
				case 2:
					month = "March";
					break;
				case 3:
					month = "April";
					break;
				case 4:
					month = "May";
					break;
				case 5:
					month = "June";
					break;
				case 6:
					month = "July";
					break;
				case 7:
					month = "August";
					break;
				case 8:
					month = "September";
					break;
				case 9:
					month = "October";
					break;
				case 10:
					month = "November";
					break;
				case 11:
					month = "December";
					break;
				} 
				
				txtBirthday.setText(month+" "+dayOfMonth);
				
			}
	    };
	    
	    // Same month-name mapping as the birthday listener but writes to txtAnniversary; a change
	    // to the label format has to be made in both.
	    DatePickerDialog.OnDateSetListener dateSetListenerAnniversary = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				String month = "Invalid";
				switch(monthOfYear){
				case 0:
					month = "January";
					break;
				case 1:
					month = "February";
					break;
				case 2:
					month = "March";
					break;
				case 3:
					month = "April";
					break;
				case 4:
					month = "May";
					break;
				case 5:
					month = "June";
					break;
				case 6:
					month = "July";
					break;
				case 7:
					month = "August";
					break;
				case 8:
					month = "September";
					break;
				case 9:
					month = "October";
					break;
				case 10:
					month = "November";
					break;
				case 11:
					month = "December";
					break;
				} 
				
				txtAnniversary.setText(month+" "+dayOfMonth);
			}
	    };
	    
	    // This is where we handle the "Preferred time" text click listener
	    // bring up the time picker dialog.
		final Calendar c = Calendar.getInstance();
		// The dialog takes the hour from 0 to 23.
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		txtPreferredTime = (TextView) personalView.findViewById(R.id.txtApptTime);
		txtPreferredTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The last argument false asks for a 12-hour dialog, matching the AM/PM label the
				// callback writes; it opens at mHour:mMinute.
				TimePickerDialog prefTime = new TimePickerDialog(getActivity(), timeSetListener, mHour, mMinute, false);
				prefTime.show();
				
			}
		});
		
		final Calendar da = Calendar.getInstance();
		mYear = da.get(Calendar.YEAR);
		mMonth = da.get(Calendar.MONTH);
		mDay = da.get(Calendar.DAY_OF_MONTH);
	    
	    // This is the click listener for the birthday button.
		txtBirthday = (TextView) personalView.findViewById(R.id.txtBirthday);
		txtBirthday.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens on the year, zero-based month and day captured in onCreateView; the year
				// is still passed in although the block below tries to hide its control.
				DatePickerDialog birthdayPicker = new DatePickerDialog(getActivity(), dateSetListener, mYear, mMonth, mDay);
				birthdayPicker.setTitle("Birthday day and month");
				
				// This turns off the YEAR function of the dialog since we are just
				// looking for the day and the month.
				try
				{
	                // Reflection looks on the dialog's runtime class for a declared field named
	                // mDatePicker, then on that field's declared type for a field named
	                // mYearSpinner, and hides that view with GONE. getDeclaredFields lists only
	                // fields declared by that exact class, not inherited ones, so if either name
	                // is absent the loops match nothing and the year stays visible. Any exception
	                // is caught and ignored, and the dialog is shown either way.
	                Field[] datePickerDialogFields = birthdayPicker.getClass().getDeclaredFields();
	                for (Field datePickerDialogField : datePickerDialogFields)
	                {
	                    if (datePickerDialogField.getName().equals("mDatePicker"))
	                    {
	                        datePickerDialogField.setAccessible(true);
	                        DatePicker datePicker = (DatePicker) datePickerDialogField.get(birthdayPicker);
	                        Field[] datePickerFields = datePickerDialogField.getType().getDeclaredFields();
	                        for (Field datePickerField : datePickerFields)
	                        {
	                            if ("mYearSpinner".equals(datePickerField.getName()))
	                            {
	                                datePickerField.setAccessible(true);
	                                ((View) datePickerField.get(datePicker)).setVisibility(View.GONE);
	                               
	                            }
	                        }
	                    }
	                   
	                 }
				}
				catch(Exception ex)
				{
	                
	            }
				
				birthdayPicker.show();
				
			}
		});
		
		// Click listener for anniversary button
		txtAnniversary = (TextView) personalView.findViewById(R.id.txtAnniversary);
		txtAnniversary.setOnClickListener(new View.OnClickListener() {
						
			@Override
			public void onClick(View v) {
				
				// Same setup as the birthday picker, with the anniversary callback and title; the
				// year-hiding block below repeats the birthday one step for step.
				DatePickerDialog anniversaryPicker = new DatePickerDialog(getActivity(), dateSetListenerAnniversary, mYear, mMonth, mDay);
				anniversaryPicker.setTitle("Anniversary day and month");
				
				// This turns off the YEAR function of the dialog since we are just
				// looking for the day and the month.
				try
				{
	                Field[] datePickerDialogFields = anniversaryPicker.getClass().getDeclaredFields();
	                for (Field datePickerDialogField : datePickerDialogFields)
	                {
	                    if (datePickerDialogField.getName().equals("mDatePicker"))
	                    {
	                        datePickerDialogField.setAccessible(true);
	                        DatePicker datePicker = (DatePicker) datePickerDialogField.get(anniversaryPicker);
	                        Field[] datePickerFields = datePickerDialogField.getType().getDeclaredFields();
	                        for (Field datePickerField : datePickerFields)
	                        {
	                            if ("mYearSpinner".equals(datePickerField.getName()))
	                            {
	                                datePickerField.setAccessible(true);
	                                ((View) datePickerField.get(datePicker)).setVisibility(View.GONE);
	                               
	                            }
	                        }
	                    }
	                   
	                 }
				}
				catch(Exception ex)
				{
	                
	            }
				
				anniversaryPicker.show();	
			}
		});
			
	 	return personalView;
		
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		// Existing data is loaded in onStart and not in onCreateView. Display mode fills it again on
		// each restart from the shared client record; edit mode only once, keeping typed text.
		if ((modKey.equals("E") && !fieldsFilled) || modKey.equals("D")) {
			setPersonalData();
			fieldsFilled = true;
		}
	
	}
	
	/**
	 * Copies each value of Globals.gblPersonal into its widget and, in display mode, disables them
	 * all. It calls getResources and reads personalView, so the fragment must be attached and its
	 * view created, as it is when onStart calls it.
	 */
	public void setPersonalData() {
		
		((EditText) personalView.findViewById(R.id.txtPersonalDescription)).setText(Globals.gblPersonal.getPersonalDescription());
		((EditText) personalView.findViewById(R.id.txtAllergies)).setText(Globals.gblPersonal.getAllergies());
		((EditText) personalView.findViewById(R.id.txtMedications)).setText(Globals.gblPersonal.getMedications());
		((EditText) personalView.findViewById(R.id.txtSkinConditions)).setText(Globals.gblPersonal.getSkinConditions());
		((EditText) personalView.findViewById(R.id.txtHealthIssues)).setText(Globals.gblPersonal.getHealthIssues());
		((EditText) personalView.findViewById(R.id.txtHobbys)).setText(Globals.gblPersonal.getHobbys());
		
		// Birthday and anniversary
		((TextView) personalView.findViewById(R.id.txtBirthday)).setText(Globals.gblPersonal.getBirthday());
		((TextView) personalView.findViewById(R.id.txtAnniversary)).setText(Globals.gblPersonal.getAnniversary());
		
		// Children, pets and occupation
		((EditText) personalView.findViewById(R.id.txtChildren)).setText(Globals.gblPersonal.getChildren());
		((EditText) personalView.findViewById(R.id.txtPets)).setText(Globals.gblPersonal.getPets());
		((EditText) personalView.findViewById(R.id.txtOccupation)).setText(Globals.gblPersonal.getOccupation());
		
		// Method of contact spinner
		String[] contactMethods = getResources().getStringArray(R.array.methodOfContact);
		// The spinner is set by position: the index of the stored text in the methodOfContact
		// string array is used as the spinner position, so the stored value must equal an entry
		// exactly, and a value not in the array gives -1.
		int index = Arrays.asList(contactMethods).indexOf(Globals.gblPersonal.getMethodOfContact());
		((Spinner) personalView.findViewById(R.id.spnPerferredContact)).setSelection(index);
		
		// Preferred appointment text and spinners.
		((TextView) personalView.findViewById(R.id.txtApptTime)).setText(Globals.gblPersonal.getApptTime());
		
		// The same array variable is reused for the day-of-week and frequency lookups, each
		// matched the same way as the contact method.
		contactMethods = getResources().getStringArray(R.array.daysOfWeek);
		index = Arrays.asList(contactMethods).indexOf(Globals.gblPersonal.getApptDay());
		((Spinner) personalView.findViewById(R.id.spnApptDay)).setSelection(index);
		
		contactMethods = getResources().getStringArray(R.array.apptFrequency);
		index = Arrays.asList(contactMethods).indexOf(Globals.gblPersonal.getApptFreguency());
		((Spinner) personalView.findViewById(R.id.spnApptFrequency)).setSelection(index);
		
	
		// likes and dislikes
		((EditText) personalView.findViewById(R.id.txtClientLikes)).setText(Globals.gblPersonal.getPersonalLikes());
		((EditText) personalView.findViewById(R.id.txtClientDislikes)).setText(Globals.gblPersonal.getPersonalDislikes());
		
		// Make the screen read only if we are display only
		if (modKey.equals("D")) {
			// EditTexts are disabled so they cannot be edited and given black text so the stored
			// values stay dark; TextViews and spinners are only disabled, which also stops the
			// date and time pickers opening because a disabled view does not fire its click
			// listener.
			EditText txtPersonalDescription = (EditText) personalView.findViewById(R.id.txtPersonalDescription);
			txtPersonalDescription.setEnabled(false);
			txtPersonalDescription.setTextColor(getResources().getColor(R.color.black));
			
			EditText txtAllergies = (EditText) personalView.findViewById(R.id.txtAllergies);
			txtAllergies.setEnabled(false);
			txtAllergies.setTextColor(getResources().getColor(R.color.black));
			
			EditText txtMedications = (EditText) personalView.findViewById(R.id.txtMedications);
			txtMedications.setEnabled(false);
			txtMedications.setTextColor(getResources().getColor(R.color.black));
			
			EditText txtSkinConditions = (EditText) personalView.findViewById(R.id.txtSkinConditions);
			txtSkinConditions.setEnabled(false);
			txtSkinConditions.setTextColor(getResources().getColor(R.color.black));
			
			EditText txtHealthIssues = (EditText) personalView.findViewById(R.id.txtHealthIssues);
			txtHealthIssues.setEnabled(false);
			txtHealthIssues.setTextColor(getResources().getColor(R.color.black));
			
			EditText txtHobbys = (EditText) personalView.findViewById(R.id.txtHobbys);
			txtHobbys.setEnabled(false);
			txtHobbys.setTextColor(getResources().getColor(R.color.black));
			
			// This local shadows the static field of the same name but finds the same view, so
			// disabling it also affects the view the static field points to.
			TextView txtBirthday = (TextView) personalView.findViewById(R.id.txtBirthday);
			txtBirthday.setEnabled(false);
			
			TextView txtAnniversary = (TextView) personalView.findViewById(R.id.txtAnniversary);
			txtAnniversary.setEnabled(false);
			
			EditText txtChildren = (EditText) personalView.findViewById(R.id.txtChildren);
			txtChildren.setEnabled(false);
			txtChildren.setTextColor(getResources().getColor(R.color.black));
			
			EditText txtPets = (EditText) personalView.findViewById(R.id.txtPets);
			txtPets.setEnabled(false);
			txtPets.setTextColor(getResources().getColor(R.color.black));
			
			EditText txtOccupation = (EditText) personalView.findViewById(R.id.txtOccupation);
			txtOccupation.setEnabled(false);
			txtOccupation.setTextColor(getResources().getColor(R.color.black));
			
			Spinner spnPerferredContact = (Spinner) personalView.findViewById(R.id.spnPerferredContact);
			spnPerferredContact.setEnabled(false);
					
			TextView txtApptTime = (TextView) personalView.findViewById(R.id.txtApptTime);
			txtApptTime.setEnabled(false);
			
			Spinner spnApptDay = (Spinner) personalView.findViewById(R.id.spnApptDay);
			spnApptDay.setEnabled(false);
			
			Spinner spnApptFrequency = (Spinner) personalView.findViewById(R.id.spnApptFrequency);
			spnApptFrequency.setEnabled(false);
	
			EditText txtClientLikes = (EditText) personalView.findViewById(R.id.txtClientLikes);
			txtClientLikes.setEnabled(false);
			txtClientLikes.setTextColor(getResources().getColor(R.color.black));
			
			EditText txtClientDisLikes = (EditText) personalView.findViewById(R.id.txtClientDislikes);
			txtClientDisLikes.setEnabled(false);
			txtClientDisLikes.setTextColor(getResources().getColor(R.color.black));
		}
	
	}
}
