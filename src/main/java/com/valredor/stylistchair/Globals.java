package com.valredor.stylistchair;

import android.os.Environment;

import java.io.File;

/**
 * Values shared by every screen: the mode keys, the free-client limit, the database and backup
 * locations, and the record each screen last loaded or saved.
 */
public class Globals {

	/** Clients allowed before unlimited clients are purchased. */
	static final int limitedClients = 5;
	/** Mode keys passed to the DBHelper update methods: insert a new row or update an existing one. */
	static final String dbInsert = "N";
	static final String dbUpdate = "E";
	static final String redCoralEmail = "feedback@salonsoft.example";

	/** The file DBHelper opens; MainActivity sets it from its Context when the app starts. */
	static File productionDB;
	static File backUpFolder = new File(Environment.getExternalStorageDirectory(), "StylistChair");

	static Clients gblClients;
	static Stylist gblStylist;
	static Personal gblPersonal;
	static CallHistory gblCallHistory;
	static ApptHistory gblApptHistory;
	static EmailTemplates gblEmailTemplates;
	static StylistInformation gblStylistInformation;
	static SysOptions gblSysOptions;
}
