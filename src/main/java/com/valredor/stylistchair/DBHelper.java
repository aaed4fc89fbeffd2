/*
 * Stores a stylist's client records in a local SQLite database and converts rows to and from model
 * objects. The schema is created on first open, and most methods then follow one pattern: open a
 * handle, run one query or write, copy cursor columns by position into a model object, and close
 * the handle before returning. Many read and write methods also put the loaded or saved object
 * into a static field of Globals, so screens can read the latest record without querying again.
 * Methods that add or update compare a mode string with Globals.dbInsert to choose between insert
 * and update.
 */
package com.valredor.stylistchair;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Because this extends SQLiteOpenHelper, the database file is only opened or created when a method
 * first calls getReadableDatabase or getWritableDatabase, and onCreate runs at that point if the
 * file does not exist yet. Each public method gets its own handle, so callers do not need to open
 * anything before calling it.
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
	 * The file name passed to the superclass. Changing it points the helper at a different file,
	 * which starts empty and is built again by onCreate.
	 */
	static final String DB_NAME = "StylistChair.DB";
	/**
	 * When this is raised above the version stored in an existing file, the next open calls
	 * onUpgrade instead of onCreate.
	 */
	static final int DB_VERSION = 1;

	/**
	 * The table names are used both in the create statements and in every query, so renaming one
	 * here renames it everywhere.
	 */
	public static final String TABLE_CLIENTS = "Clients";
	public static final String TABLE_STYLIST = "Stylist";
	public static final String TABLE_PERSONAL = "Personal";
	public static final String TABLE_CALLHISTORY = "CallHistory";
	public static final String TABLE_EMAILTEMPLATES = "EmailTemplates";
	public static final String TABLE_STYLISTINFORMATION = "StylistInformation";
	public static final String TABLE_SYSOPTIONS = "SysOptions";
	public static final String TABLE_APPTHISTORY = "ApptHistory";
	public static final String TABLE_APPTHISTORYPICS = "ApptHistoryPics";

	/**
	 * Column names double as ContentValues keys and as names in WHERE clauses. ClientId is shared
	 * by six tables and links each of them to a row in Clients.
	 */
	public static final String FirstName = "FirstName";
	public static final String LastName = "LastName";
	public static final String ContactPhone = "ContactPhone";
	public static final String Email = "Email";
	public static final String Address = "Address";
	public static final String Address1 = "Address1";
	public static final String City = "City";
	public static final String State = "State";
	public static final String Zipcode = "Zipcode";
	public static final String RatingBarRating = "RatingBarRating";
	public static final String ClientImage = "ClientImage";
	public static final String ClientId = "ClientId";

	public static final String Description = "Description";
	public static final String HairType = "HairType";
	public static final String ScalpType = "ScalpType";
	public static final String Porosity = "Porosity";
	/**
	 * SQLite matches column names without regard to case, so this lowercase value names the same
	 * column in the create statement, in ContentValues and in queries.
	 */
	public static final String Texture = "texture";
	public static final String BaseLevel = "BaseLevel";
	public static final String TonalLevel = "TonalLevel";
	public static final String PercentGray = "PercentGray";
	public static final String CutLikes = "CutLikes";
	public static final String CutDislikes = "CutDislikes";
	public static final String Formula = "Formula";
	public static final String Relaxer = "Relaxer";
	public static final String LiftTime = "LiftTime";
	public static final String Color = "Color";
	public static final String Permanent = "Permanent";
	public static final String SemiPermanent = "SemiPermanent";
	public static final String Metallic = "Metallic";
	public static final String Bleached = "Bleached";
	public static final String Toned = "Toned";
	public static final String Frosted = "Frosted";
	public static final String Highlighted = "Highlighted";
	public static final String Perms = "Perms";
	public static final String PermBrand = "PermBrand";
	public static final String Results = "Results";

	public static final String PersonalDescription = "PersonalDescription";
	public static final String Allergies = "Allergies";
	public static final String Medications = "Medications";
	public static final String SkinConditions = "SkinConditions";
	public static final String HealthIssues = "HealthIssues";
	public static final String Hobbys = "Hobbys";
	public static final String Birthday = "Birthday";
	public static final String Children = "Children";
	public static final String Pets = "Pets";
	public static final String Occupation = "Occupation";
	public static final String MethodOfContact = "MethodOfContact";
	/**
	 * This column belongs to Personal. The ApptHistory table stores its time in ApptHistoryTime,
	 * even though the ApptHistory model exposes it through setApptTime and getApptTime.
	 */
	public static final String ApptTime = "ApptTime";
	public static final String ApptDay = "ApptDay";
	public static final String ApptFreguency = "ApptFreguency";
	public static final String PersonalLikes = "PersonalLikes";
	public static final String PersonalDislikes = "PersonalDislikes";
	public static final String Anniversary = "Anniversary";

	public static final String CallId = "CallId";
	public static final String CallDateTime = "CallDateTime";
	public static final String CallDescription = "CallDescription";
	public static final String LeftMessage = "LeftMessage";
	public static final String TalkedToClient = "TalkedToClient";

	public static final String TemplateId = "TemplateId";
	public static final String TemplateName = "TemplateName";
	public static final String Subject = "Subject";
	public static final String Body = "Body";

	public static final String StylistId = "StylistId";
	public static final String StylistFirstName = "StylistFirstName";
	public static final String StylistLastName = "StylistLastName";
	public static final String CompanyName = "CompanyName";
	public static final String CompanyAddress = "CompanyAddress";
	public static final String CompanyAddress1 = "CompanyAddress1";
	public static final String CompanyCity = "CompanyCity";
	public static final String CompanyState = "CompanyState";
	public static final String CompanyZipcode = "CompanyZipcode";
	public static final String CompanyPhone = "CompanyPhone";
	public static final String StylistContactPhone = "StylistContactPhone";
	public static final String StylistEmail = "StylistEmail";

	/**
	 * These are the only two columns of SysOptions. Rows with Key 1 and Key 2 are written by
	 * initializeSysOptions and initializeRegistration.
	 */
	public static final String Key = "Key";
	public static final String Unlimited = "Unlimited";

	public static final String ApptId = "ApptId";
	public static final String ApptDescription = "ApptDescription";
	public static final String ApptDate = "ApptDate";
	public static final String ApptHistoryTime = "ApptHistoryTime";
	public static final String ApptClientConversation = "ApptClientConversation";
	public static final String ApptFormula = "ApptFormula";
	public static final String ApptRelaxer = "ApptRelaxer";
	public static final String ApptColor = "ApptColor";
	public static final String ApptPerms = "ApptPerms";
	public static final String ApptCutDryInfo = "ApptCutDryInfo";
	public static final String ApptAddlInfo = "ApptAddlInfo";

	/**
	 * The value differs in case from the constant name. Lookups still match because SQLite ignores
	 * case in column names.
	 */
	public static final String PicId = "PicID";
	public static final String PicDescription = "PicDescription";
	public static final String BeforeAppt = "BeforeAppt";
	public static final String AfterAppt = "AfterAppt";
	public static final String PicImage = "PicImage";

	/**
	 * ClientId is AUTOINCREMENT, so SQLite assigns it and addClients leaves it out. The read
	 * methods rely on this column order: ClientId at index 0, the name and address fields at 1 to
	 * 9, the rating at 10 and the image at 11. Adding or reordering columns means changing every
	 * cursor index in the Clients readers.
	 */
	private static final String CREATE_CLIENTS = "create table " + TABLE_CLIENTS + "("
			+ ClientId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ FirstName + " TEXT NOT NULL, "
			+ LastName + " TEXT NOT NULL, "
			+ ContactPhone + " TEXT, "
			+ Email + " TEXT, "
			+ Address + " TEXT, "
			+ Address1 + " TEXT, "
			+ City + " TEXT, "
			+ State + " TEXT, "
			+ Zipcode + " TEXT, "
			+ RatingBarRating+ " INTEGER, "
			+ ClientImage + " BLOB);";

	/**
	 * ClientId is a plain INTEGER PRIMARY KEY with no AUTOINCREMENT, so the caller must supply it,
	 * which allows at most one Stylist row per client. Text fields take indexes 1 to 17 and the
	 * seven BOOLEAN flags take 18 to 24, which is the order getStylist reads them in.
	 */
	private static final String CREATE_STYLIST = "create table " + TABLE_STYLIST + "("
			+ ClientId + " INTEGER PRIMARY KEY, "
			+ Description + " TEXT, "
			+ HairType + " TEXT, "
			+ ScalpType + " TEXT, "
			+ Porosity  + " TEXT, "
			+ Texture + " TEXT, "
			+ BaseLevel + " TEXT, "
			+ TonalLevel + " TEXT, "
			+ PercentGray + " TEXT, "
			+ CutLikes + " TEXT, "
			+ CutDislikes + " TEXT, "
			+ Formula + " TEXT, "
			+ Relaxer + " TEXT, "
			+ LiftTime + " TEXT, "
			+ Color + " TEXT, "
			+ Perms + " TEXT, "
			+ PermBrand  + " TEXT, "
			+ Results + " TEXT, "
			+ Permanent + " BOOLEAN, "
			+ SemiPermanent + " BOOLEAN, "
			+ Metallic + " BOOLEAN, "
			+ Bleached + " BOOLEAN, "
			+ Toned + " BOOLEAN, "
			+ Frosted + " BOOLEAN, "
			+ Highlighted + " BOOLEAN);";

	/**
	 * Like Stylist, this table is keyed by a caller-supplied ClientId, so there is one Personal
	 * row per client. Its 18 columns are read in this order by getPersonal, at indexes 0 to 17.
	 */
	private static final String CREATE_PERSONAL = "create table " + TABLE_PERSONAL + "("
			+ ClientId + " INTEGER PRIMARY KEY, "
			+ PersonalDescription + " TEXT, "
			+ Allergies + " TEXT, "
			+ Medications + " TEXT, "
			+ SkinConditions + " TEXT, "
			+ HealthIssues + " TEXT, "
			+ Hobbys + " TEXT, "
			+ Birthday + " TEXT, "
			+ Children + " TEXT, "
			+ Pets + " TEXT, "
			+ Occupation + " TEXT, "
			+ MethodOfContact + " TEXT, "
			+ ApptTime + " TEXT, "
			+ ApptDay + " TEXT, "
			+ ApptFreguency + " TEXT, "
			+ PersonalLikes + " TEXT, "
			+ PersonalDislikes + " TEXT, "
			+ Anniversary + " TEXT);";

	/**
	 * StylistId is assigned by SQLite. getAllStylistInformation reads every row and keeps only the
	 * last one it scans.
	 */
	private static final String CREATE_STYLISTINFORMATION = "create table " + TABLE_STYLISTINFORMATION + "("
			+ StylistId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ StylistFirstName + " TEXT, "
			+ StylistLastName + " TEXT, "
			+ CompanyName + " TEXT, "
			+ CompanyAddress + " TEXT, "
			+ CompanyAddress1 + " TEXT, "
			+ CompanyCity + " TEXT, "
			+ CompanyState + " TEXT, "
			+ CompanyZipcode + " TEXT, "
			+ CompanyPhone  + " TEXT, "
			+ StylistContactPhone + " TEXT, "
			+ StylistEmail + " TEXT);";

	/**
	 * Key has no primary key or unique constraint, so several rows may share a Key value.
	 * getSysOptions keeps the last matching row, while updateSysOptions changes every matching
	 * row.
	 */
	private static final String CREATE_SYSOPTIONS = "create table " + TABLE_SYSOPTIONS + "("
			+ Key + " INTEGER, "
			+ Unlimited + " BOOLEAN);";

	private static final String CREATE_EMAILTEMPLATES = "create table " + TABLE_EMAILTEMPLATES + "("
			+ TemplateId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ TemplateName + " TEXT, "
			+ Subject + " TEXT, "
			+ Body + " TEXT);";

	/**
	 * CallId increases with each insert, so ordering by CallId returns calls in the order they
	 * were added. ClientId is an ordinary column, and nothing in the schema enforces the link to
	 * Clients.
	 */
	private static final String CREATE_CALLHISTORY = "create table " + TABLE_CALLHISTORY + "("
			+ CallId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ ClientId + " INTEGER, "
			+ CallDateTime + " TEXT, "
			+ CallDescription + " TEXT, "
			+ LeftMessage + " BOOLEAN, "
			+ TalkedToClient + " BOOLEAN);";
	/**
	 * Index names are global within a SQLite database, so this one and the ApptHistory index need
	 * different names. It serves the ClientId filters in getAllCallLogs and
	 * deleteCallHistoryClient.
	 */
	private static final String CREATE_INDEX_CALLHISTORY = "CREATE INDEX ClientIdIdx on " + TABLE_CALLHISTORY + " (" + ClientId + ");";

	/**
	 * Dates and times are kept as TEXT, so any ordering on them compares strings rather than time
	 * values. Columns 0 to 11 are read in this order by getAllApptHistory and getApptHistory.
	 */
	private static final String CREATE_APPTHISTORY = "create table " + TABLE_APPTHISTORY + "("
			+ ApptId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ ClientId + " INTEGER, "
			+ ApptDescription + " TEXT, "
			+ ApptDate + " TEXT, "
			+ ApptHistoryTime + " TEXT, "
			+ ApptClientConversation + " TEXT, "
			+ ApptFormula + " TEXT, "
			+ ApptRelaxer + " TEXT, "
			+ ApptColor + " TEXT, "
			+ ApptPerms + " TEXT, "
			+ ApptCutDryInfo + " TEXT, "
			+ ApptAddlInfo + " TEXT);";
	/**
	 * Speeds up the ClientId lookups in getAllApptHistory and deleteApptHistoryClient.
	 */
	private static final String CREATE_INDEX_APPTHISTORY = "CREATE INDEX ClientIdIdx1 on " + TABLE_APPTHISTORY + " (" + ClientId + ");";

	/**
	 * Each picture row carries both ApptId and ClientId, so pictures can be deleted per
	 * appointment or per client. getAllApptHistoryPics reads PicID at 0, ApptId at 1, ClientId at
	 * 2, the description at 3, the before and after flags at 4 and 5, and the image at 6.
	 */
	private static final String CREATE_APPTHISTORYPICS = "create table " + TABLE_APPTHISTORYPICS + "("
			+ PicId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ ApptId + " INTEGER KEY, "
			+ ClientId + " INTERGER, "
			+ PicDescription + " TEXT, "
			+ BeforeAppt + " BOOLEAN, "
			+ AfterAppt + " BOOLEAN, "
			+ PicImage + " BLOB);";

	/**
	 * Passing a null cursor factory makes the platform use its default cursors. Nothing is opened
	 * here; opening happens on the first database call.
	 */
	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Runs only when the database file does not exist yet. Each CREATE INDEX comes after its own
	 * table, because an index cannot be created on a table that does not exist.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_CLIENTS);
		db.execSQL(CREATE_STYLIST);
		db.execSQL(CREATE_PERSONAL);
		db.execSQL(CREATE_CALLHISTORY);
		db.execSQL(CREATE_INDEX_CALLHISTORY);
		db.execSQL(CREATE_APPTHISTORY);
		db.execSQL(CREATE_INDEX_APPTHISTORY);
		db.execSQL(CREATE_EMAILTEMPLATES);
		db.execSQL(CREATE_STYLISTINFORMATION);
		db.execSQL(CREATE_SYSOPTIONS);
		db.execSQL(CREATE_APPTHISTORYPICS);
	}

	/**
	 * Both version arguments are ignored, and the work is handed entirely to onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	/**
	 * Retrive list of all clients
	 * @return list of clients
	 */
	public List<Clients> getAllClients() {
		// Rows come back sorted by LastName under SQLite's default binary comparison, so uppercase
		// letters sort before lowercase. For example, "Zane" sorts before "adams".
		List<Clients> clientsList = new ArrayList<Clients>();

		String selectQuery = "SELECT  * FROM " + TABLE_CLIENTS  + " ORDER BY LastName";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// moveToFirst returns false when the table is empty, which skips the loop and returns an
		// empty list rather than null.
		if (cursor.moveToFirst()) {
			do {
				Clients myClients = new Clients();
				// The numeric id is read as text and parsed back to int. This cannot meet a NULL
				// here, because ClientId is an autoincrement key.
				myClients.setClientId(Integer.parseInt(cursor.getString(0)));
				myClients.setFirstName(cursor.getString(1));
				myClients.setLastName(cursor.getString(2));
				myClients.setContactPhone(cursor.getString(3));
				myClients.setEmail(cursor.getString(4));
				myClients.setAddress(cursor.getString(5));
				myClients.setAddress1(cursor.getString(6));
				myClients.setCity(cursor.getString(7));
				myClients.setState(cursor.getString(8));
				myClients.setZipcode(cursor.getString(9));
				// The rating column has INTEGER affinity, but getFloat returns whatever number is
				// stored as a float. A stored 4 comes back as 4.0, and a stored 3.5, which SQLite
				// keeps as REAL, comes back as 3.5.
				myClients.setRatingBarRating(cursor.getFloat(10));
				// getBlob returns null when no image has been saved, which is the case for every
				// client added through addClients until updateClients writes one.
				myClients.setClientImage(cursor.getBlob(11));

				clientsList.add(myClients);
			} while (cursor.moveToNext());
		}
		// The client objects already hold the column values, so the list stays usable after the
		// handle is closed.
		db.close();
		return clientsList;
	}

	/**
	 * Retrive list of clients whose first name contains the search key
	 * @return list of clients
	 */
	public List<Clients> getAllSearchClients(String searchKey) {
		// Unlike getAllClients, this query has no ORDER BY, so SQLite decides the row order.
		List<Clients> clientsList = new ArrayList<Clients>();

		String selectQuery = "SELECT  * FROM " + TABLE_CLIENTS  + " WHERE FirstName LIKE ?;";
		SQLiteDatabase db = this.getReadableDatabase();
		// The key is bound as a parameter wrapped in % on both sides, so it matches anywhere in
		// FirstName, and quotes in it cannot change the SQL. SQLite's LIKE ignores ASCII case, so
		// "an" matches both "Ann" and "Dana". A % or _ typed into the key acts as a wildcard, and
		// a null key becomes the text "%null%".
		Cursor cursor = db.rawQuery(selectQuery, new String[] { "%" + searchKey + "%" });

		if (cursor.moveToFirst()) {
			do {
				Clients myClients = new Clients();
				myClients.setClientId(Integer.parseInt(cursor.getString(0)));
				myClients.setFirstName(cursor.getString(1));
				myClients.setLastName(cursor.getString(2));
				myClients.setContactPhone(cursor.getString(3));
				myClients.setEmail(cursor.getString(4));
				myClients.setAddress(cursor.getString(5));
				myClients.setAddress1(cursor.getString(6));
				myClients.setCity(cursor.getString(7));
				myClients.setState(cursor.getString(8));
				myClients.setZipcode(cursor.getString(9));
				myClients.setRatingBarRating(cursor.getFloat(10));
				myClients.setClientImage(cursor.getBlob(11));

				clientsList.add(myClients);
			} while (cursor.moveToNext());
		}
		db.close();
		return clientsList;
	}

	/*
	Get the number of client records currently in the Clients table
	 */
	public long countClients() {
		SQLiteDatabase db = this.getReadableDatabase();
		// queryNumEntries runs a COUNT(*) on the table, so the total is returned without loading
		// any rows.
		return DatabaseUtils.queryNumEntries(db, TABLE_CLIENTS);
	}
	/**
	 * Retrive list of all call logs for a clientId
	 * @param clientId Key for call data to be selected
	 * @return list of call
	 */
	public List<CallHistory> getAllCallLogs(String clientId) {
		List<CallHistory> callHistoryList = new ArrayList<CallHistory>();

		// clientId is pasted straight into the SQL text, so it must be numeric text. For example,
		// "7" gives WHERE ClientId=7, while an empty string leaves WHERE ClientId= ORDER BY ...,
		// which fails to parse, and rawQuery then throws.
		String selectQuery = "SELECT  * FROM " + TABLE_CALLHISTORY  + " WHERE ClientId=" + clientId+ " ORDER BY CallId";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				CallHistory myCallHistory = new CallHistory();
				myCallHistory.setCallId(Integer.parseInt(cursor.getString(0)));
				myCallHistory.setClientId(Integer.parseInt(cursor.getString(1)));
				myCallHistory.setCallDateTime(cursor.getString(2));
				myCallHistory.setCallDescription(cursor.getString(3));

				// Flags are stored as 1 or 0 by ContentValues. Any nonzero value reads as true,
				// and NULL reads as 0 through getInt, so it becomes false.
				myCallHistory.setLeftMessage(cursor.getInt(4) != 0);

				myCallHistory.setTalkedToClient(cursor.getInt(5) != 0);

				callHistoryList.add(myCallHistory);
			} while (cursor.moveToNext());
		}
		db.close();
		return callHistoryList;
	}

	/**
	 * Retrive list of all appthistorypics by ApptId
	 * @param apptId Key for appointment data to be selected
	 * @return list of ApptHistoryPics
	 */
	public List<ApptHistoryPics> getAllApptHistoryPics(String apptId) {
		List<ApptHistoryPics> apptHistoryPicsList = new ArrayList<ApptHistoryPics>();

		// Sorting BeforeAppt DESC puts pictures flagged before the appointment (1) ahead of the
		// others (0). The order inside each group is left to SQLite. apptId is pasted into the SQL
		// and must be numeric text.
		String selectQuery = "SELECT * FROM " + TABLE_APPTHISTORYPICS  + " WHERE ApptId=" + apptId + " ORDER BY BeforeAppt DESC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				ApptHistoryPics apptHistoryPics = new ApptHistoryPics();
				apptHistoryPics.setPicId(Integer.parseInt(cursor.getString(0)));
				apptHistoryPics.setApptId(Integer.parseInt(cursor.getString(1)));
				apptHistoryPics.setClientId(Integer.parseInt(cursor.getString(2)));
				apptHistoryPics.setPicDescription(cursor.getString(3));

				apptHistoryPics.setBeforeAppt(cursor.getInt(4) != 0);

				apptHistoryPics.setAfterAppt(cursor.getInt(5) != 0);

				apptHistoryPics.setPicImage(cursor.getBlob(6));

				apptHistoryPicsList.add(apptHistoryPics);
			} while (cursor.moveToNext());
		}
		db.close();
		return apptHistoryPicsList;
	}

	/**
	 * Retrive list of all appthistory for a clientId
	 * @param clientId Key for appointment data to be selected
	 * @return list of ApptHistory
	 */
	public List<ApptHistory> getAllApptHistory(String clientId) {
		List<ApptHistory> apptHistoryList = new ArrayList<ApptHistory>();

		// The DESC sort on the TEXT date puts the newest appointments first only when dates are
		// stored as strings that sort like time, for example with the year first and the month and
		// day zero-padded.
		String selectQuery = "SELECT  * FROM " + TABLE_APPTHISTORY  + " WHERE ClientId=" + clientId + " ORDER BY ApptDate DESC ";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				ApptHistory myApptHistory = new ApptHistory();
				myApptHistory.setApptId(Integer.parseInt(cursor.getString(0)));
				myApptHistory.setClientId(Integer.parseInt(cursor.getString(1)));
				myApptHistory.setApptDescription(cursor.getString(2));
				myApptHistory.setApptDate(cursor.getString(3));
				// Index 4 is the ApptHistoryTime column, which maps onto the model's appointment
				// time.
				myApptHistory.setApptTime(cursor.getString(4));
				myApptHistory.setApptClientConversation(cursor.getString(5));
				myApptHistory.setApptFormula(cursor.getString(6));
				myApptHistory.setApptRelaxer(cursor.getString(7));
				myApptHistory.setApptColor(cursor.getString(8));
				myApptHistory.setApptPerms(cursor.getString(9));
				myApptHistory.setApptCutDryInfo(cursor.getString(10));
				myApptHistory.setApptAddlInfo(cursor.getString(11));

				apptHistoryList.add(myApptHistory);
			} while (cursor.moveToNext());
		}
		db.close();
		return apptHistoryList;
	}

	/**
	 * Retrive list of all EmailTemplates
	 * @return list of EmailTemplates
	 */
	public List<EmailTemplates> getAllEmailTemplates() {
		List<EmailTemplates> emailTemplatesList = new ArrayList<EmailTemplates>();

		// Templates are listed alphabetically by name, using binary comparison.
		String selectQuery = "SELECT  * FROM " + TABLE_EMAILTEMPLATES  + " ORDER BY TemplateName";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				EmailTemplates myEmailTemplates = new EmailTemplates();
				myEmailTemplates.setTemplateId(Integer.parseInt(cursor.getString(0)));
				myEmailTemplates.setTemplateName(cursor.getString(1));
				myEmailTemplates.setSubject(cursor.getString(2));
				myEmailTemplates.setBody(cursor.getString(3));

				emailTemplatesList.add(myEmailTemplates);
			} while (cursor.moveToNext());
		}
		db.close();
		return emailTemplatesList;
	}

	/**
	 * Retrive EmailTemplates record
	 * @param templateId Key for email template to be selected
	 * @return EmailTemplates
	 */
	public EmailTemplates getEmailTemplates(String templateId) {
		// If no row matches, the method returns this freshly constructed empty object rather than
		// null. TemplateId is the primary key, so at most one row can match, and the loop body
		// runs at most once.
		EmailTemplates myEmailTemplates = new EmailTemplates();

		String selectQuery = "SELECT  * FROM " + TABLE_EMAILTEMPLATES  + " WHERE TemplateId=" + templateId + " ORDER BY TemplateName";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				myEmailTemplates = new EmailTemplates();
				myEmailTemplates.setTemplateId(Integer.parseInt(cursor.getString(0)));
				myEmailTemplates.setTemplateName(cursor.getString(1));
				myEmailTemplates.setSubject(cursor.getString(2));
				myEmailTemplates.setBody(cursor.getString(3));

			} while (cursor.moveToNext());
		}
			// Unlike the other single-record readers, this one does not store its result in
			// Globals.
			db.close();
		return myEmailTemplates;
	}

	/**
	 * Retrive StylistInformation record
	 * @return StylistInformation
	 */
	public StylistInformation getAllStylistInformation() {
		// With an empty table, this blank object is returned and also becomes
		// Globals.gblStylistInformation.
		StylistInformation myStylistInformation = new StylistInformation();

		String selectQuery = "SELECT * FROM " + TABLE_STYLISTINFORMATION;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				// A new object is built on each pass, so after several rows only the last row
				// scanned survives.
				myStylistInformation = new StylistInformation();
				myStylistInformation.setStylistId(Integer.parseInt(cursor.getString(0)));
				myStylistInformation.setStylistFirstName(cursor.getString(1));
				myStylistInformation.setStylistLastName(cursor.getString(2));
				myStylistInformation.setCompanyName(cursor.getString(3));
				myStylistInformation.setCompanyAddress(cursor.getString(4));
				myStylistInformation.setCompanyAddress1(cursor.getString(5));
				myStylistInformation.setCompanyCity(cursor.getString(6));
				myStylistInformation.setCompanyState(cursor.getString(7));
				myStylistInformation.setCompanyZipcode(cursor.getString(8));
				myStylistInformation.setCompanyPhone(cursor.getString(9));
				myStylistInformation.setStylistContactPhone(cursor.getString(10));
				myStylistInformation.setStylistEmail(cursor.getString(11));

			} while (cursor.moveToNext());
		}
		db.close();
		// The global is set even when nothing was found, so it always matches what this call
		// returns.
		Globals.gblStylistInformation = myStylistInformation;
		return myStylistInformation;
	}

	/**
	 * Retrive Clients record
	 * @param clientId Key for clients data to be selected
	 * @return Clients
	 */
	public Clients getClient(String clientId) {
		// Index 11, the image, is never read here, so the returned client has no image even if one
		// is stored. The same object is filled on every loop pass, and ClientId is unique, so at
		// most one pass happens.
		Clients myClients = new Clients();

		String selectQuery = "SELECT  * FROM " + TABLE_CLIENTS  + " WHERE ClientId=" + clientId;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				myClients.setClientId(Integer.parseInt(cursor.getString(0)));
				myClients.setFirstName(cursor.getString(1));
				myClients.setLastName(cursor.getString(2));
				myClients.setContactPhone(cursor.getString(3));
				myClients.setEmail(cursor.getString(4));
				myClients.setAddress(cursor.getString(5));
				myClients.setAddress1(cursor.getString(6));
				myClients.setCity(cursor.getString(7));
				myClients.setState(cursor.getString(8));
				myClients.setZipcode(cursor.getString(9));
				myClients.setRatingBarRating(cursor.getFloat(10));

			} while (cursor.moveToNext());
			// The global is updated only when a row was found. A missing id leaves the previous
			// Globals.gblClients in place while an empty object is returned.
			Globals.gblClients = myClients;
		}
		db.close();
		return myClients;
	}

	/**
	 * Retrive Clients record
	 * @param firstName Key for clients data to be selected
	 * @param lastName Key for clients data to be selected
	 * @return Clients
	 */
	public Clients getClientByFirstLastName(String firstName, String lastName) {
		Clients myClients = new Clients();

		// Both names are bound as parameters and compared with =, which is an exact,
		// case-sensitive match. If two clients share both names, each row overwrites the same
		// object and the last one wins. String.valueOf turns a null name into the text "null". The
		// image is not loaded, and Globals is not touched.
		String selectQuery = "SELECT  * FROM " + TABLE_CLIENTS  + " WHERE FirstName = ? AND " + "LastName = ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(firstName), String.valueOf(lastName) });

		if (cursor.moveToFirst()) {
			do {
				myClients.setClientId(Integer.parseInt(cursor.getString(0)));
				myClients.setFirstName(cursor.getString(1));
				myClients.setLastName(cursor.getString(2));
				myClients.setContactPhone(cursor.getString(3));
				myClients.setEmail(cursor.getString(4));
				myClients.setAddress(cursor.getString(5));
				myClients.setAddress1(cursor.getString(6));
				myClients.setCity(cursor.getString(7));
				myClients.setState(cursor.getString(8));
				myClients.setZipcode(cursor.getString(9));
				myClients.setRatingBarRating(cursor.getFloat(10));

			} while (cursor.moveToNext());
		}
		db.close();
		return myClients;
	}

	/**
	 * Retrive Personal record
	 * @param clientId Key for personal data to be selected
	 * @return Personal
	 */
	public Personal getPersonal(String clientId) {
		Personal myPersonal = new Personal();

		// The string clientId is pasted into the SQL and must be numeric text.
		String selectQuery = "SELECT * FROM " + TABLE_PERSONAL + " WHERE ClientId=" + clientId;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				myPersonal.setClientId(Integer.parseInt(cursor.getString(0)));
				myPersonal.setPersonalDescription(cursor.getString(1));
				myPersonal.setAllergies(cursor.getString(2));
				myPersonal.setMedications(cursor.getString(3));
				myPersonal.setSkinConditions(cursor.getString(4));
				myPersonal.setHealthIssues(cursor.getString(5));
				myPersonal.setHobbys(cursor.getString(6));
				myPersonal.setBirthday(cursor.getString(7));

				myPersonal.setChildren(cursor.getString(8));
				myPersonal.setPets(cursor.getString(9));
				myPersonal.setOccupation(cursor.getString(10));
				myPersonal.setMethodOfContact(cursor.getString(11));
				myPersonal.setApptTime(cursor.getString(12));
				myPersonal.setApptDay(cursor.getString(13));
				myPersonal.setApptFreguency(cursor.getString(14));
				myPersonal.setPersonalLikes(cursor.getString(15));
				myPersonal.setPersonalDislikes(cursor.getString(16));
				myPersonal.setAnniversary(cursor.getString(17));
			} while (cursor.moveToNext());

			// Set only when a row exists, so a client without a Personal row leaves the previous
			// global unchanged while an empty object is returned.
			Globals.gblPersonal = myPersonal;
		}
		db.close();
		return myPersonal;
	}

	/**
	 * Retrive appt history record
	 * @param apptId Key for appt history data to be selected
	 * @return ApptHistory
	 */
	public ApptHistory getApptHistory(String apptId) {
		ApptHistory myApptHistory = new ApptHistory();

		// apptId is pasted into the SQL and must be numeric text. Because it is the primary key,
		// at most one row matches.
		String selectQuery = "SELECT  * FROM " + TABLE_APPTHISTORY  + " WHERE ApptId=" + apptId;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				myApptHistory.setApptId(Integer.parseInt(cursor.getString(0)));
				myApptHistory.setClientId(Integer.parseInt(cursor.getString(1)));
				myApptHistory.setApptDescription(cursor.getString(2));
				myApptHistory.setApptDate(cursor.getString(3));
				myApptHistory.setApptTime(cursor.getString(4));
				myApptHistory.setApptClientConversation(cursor.getString(5));
				myApptHistory.setApptFormula(cursor.getString(6));
				myApptHistory.setApptRelaxer(cursor.getString(7));
				myApptHistory.setApptColor(cursor.getString(8));
				myApptHistory.setApptPerms(cursor.getString(9));
				myApptHistory.setApptCutDryInfo(cursor.getString(10));
				myApptHistory.setApptAddlInfo(cursor.getString(11));
			} while (cursor.moveToNext());

			// As in getPersonal, the global changes only when the appointment was found.
			Globals.gblApptHistory = myApptHistory;
		}
		db.close();
		return myApptHistory;
	}

	/**
	 * Retrive SysOptions record
	 * @param key Key for system options
	 * @return SysOptions
	 */
	public SysOptions getSysOptions(int key) {
		SysOptions mySysOptions = new SysOptions();

		// key is an int, so the WHERE clause is always a valid number. For example, key 1 reads
		// the row written by initializeSysOptions, and key 2 reads the one written by
		// initializeRegistration.
		String selectQuery = "SELECT * FROM " + TABLE_SYSOPTIONS + " WHERE Key=" + key;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				mySysOptions.setKey(Integer.parseInt(cursor.getString(0)));
				// Unlimited is stored as 1 or 0. Any nonzero value gives true.
				int i1 = cursor.getInt(1);
				boolean b1 = i1 != 0;
				mySysOptions.setUnlimited(b1);

			} while (cursor.moveToNext());
		}
		// This assignment runs even when no row matched, so the global can become a default
		// SysOptions object.
		Globals.gblSysOptions = mySysOptions;
		db.close();
		return mySysOptions;
	}

	/**
	 * Retrive Stylist record
	 * @param clientId Key for Stylist data to be selected
	 * @return Stylist
	 */
	public Stylist getStylist(String clientId) {
		// clientId must be numeric text. The seven flags at indexes 18 to 24 are converted from 1
		// or 0 to booleans.
		Stylist myStylist = new Stylist();

		String selectQuery = "SELECT * FROM " + TABLE_STYLIST + " WHERE ClientId=" + clientId;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				myStylist.setClientId(Integer.parseInt(cursor.getString(0)));
				myStylist.setDescription(cursor.getString(1));
				myStylist.setHairType(cursor.getString(2));
				myStylist.setScalpType(cursor.getString(3));
				myStylist.setPorosity(cursor.getString(4));
				myStylist.setTexture(cursor.getString(5));
				myStylist.setBaseLevel(cursor.getString(6));
				myStylist.setTonalLevel(cursor.getString(7));
				myStylist.setPercentGray(cursor.getString(8));
				myStylist.setCutLikes(cursor.getString(9));
				myStylist.setCutDislikes(cursor.getString(10));

				myStylist.setFormula(cursor.getString(11));
				myStylist.setRelaxer(cursor.getString(12));
				myStylist.setLiftTime(cursor.getString(13));
				myStylist.setColor(cursor.getString(14));
				myStylist.setPerms(cursor.getString(15));
				myStylist.setPermBrand(cursor.getString(16));
				myStylist.setResults(cursor.getString(17));

				myStylist.setPermanent(cursor.getInt(18) != 0);

				myStylist.setSemiPermanent(cursor.getInt(19) != 0);

				myStylist.setMetallic(cursor.getInt(20) != 0);

				myStylist.setBleached(cursor.getInt(21) != 0);

				myStylist.setToned(cursor.getInt(22) != 0);

				myStylist.setFrosted(cursor.getInt(23) != 0);

				myStylist.setHighlighted(cursor.getInt(24) != 0);

			} while (cursor.moveToNext());

			// Updated only when the client has a Stylist row.
			Globals.gblStylist = myStylist;
		}
		db.close();
		return myStylist;
	}
	
	/**
	 * Add record
	 */
	public long addClients(Clients myClients) {
		// ClientId is omitted so SQLite assigns it, and the image is not written, so the new row
		// starts with a NULL ClientImage. insert returns the new row id, or -1 if the insert
		// fails, for example when the first or last name is null, which breaks the NOT NULL
		// constraint.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(FirstName, myClients.getFirstName());
		values.put(LastName, myClients.getLastName());
		values.put(ContactPhone, myClients.getContactPhone());
		values.put(Email, myClients.getEmail());
		values.put(Address, myClients.getAddress());
		values.put(Address1, myClients.getAddress1());
		values.put(City, myClients.getCity());
		values.put(State, myClients.getState());
		values.put(Zipcode, myClients.getZipcode());
		values.put(RatingBarRating, myClients.getRatingBarRating());
		long newRowId = db.insert(TABLE_CLIENTS, null, values);

		// The object stored in Globals is the caller's own instance. Its ClientId is not set from
		// newRowId here, so callers that need the id must use the return value.
		Globals.gblClients = myClients;

		db.close();
		return newRowId;
	}
	
	/**
	 * Add new ApptHistoryPics record
	 * */
	public void updateApptHistoryPics(ApptHistoryPics myApptHistoryPics) {
		// Despite the name, this always inserts a new row. PicID is assigned by SQLite and is not
		// returned.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(ApptId, myApptHistoryPics.getApptId());
		values.put(ClientId, myApptHistoryPics.getClientId());
		values.put(BeforeAppt, myApptHistoryPics.getBeforeAppt());
		values.put(AfterAppt, myApptHistoryPics.getAfterAppt());

		values.put(PicDescription, myApptHistoryPics.getPicDescription());
		values.put(PicImage, myApptHistoryPics.getPicImage());

		// Insert new row
		db.insert(TABLE_APPTHISTORYPICS, null, values);

		db.close();
	}
	
	/**
	 * Updating client record
	 */
	public void updateClients(Clients myClients, String image) {
		// The image flag must be non-null. Only the exact string "Y" writes the image column. With
		// any other value the column is left out of the ContentValues, so the stored image stays
		// as it was.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(FirstName, myClients.getFirstName());
		values.put(LastName, myClients.getLastName());
		values.put(ContactPhone, myClients.getContactPhone());
		values.put(Email, myClients.getEmail());
		values.put(Address, myClients.getAddress());
		values.put(Address1, myClients.getAddress1());
		values.put(City, myClients.getCity());
		values.put(State, myClients.getState());
		values.put(Zipcode, myClients.getZipcode());
		values.put(RatingBarRating, myClients.getRatingBarRating());
		if (image.equals("Y")) {
		values.put(ClientImage, myClients.getClientImage());
		}

		// Rows are matched by ClientId. If no row has that id, nothing changes and no row is
		// inserted.
		db.update(TABLE_CLIENTS, values, ClientId + " = ?",
				new String[] { String.valueOf(myClients.getClientId()) });
		Globals.gblClients = myClients;
		db.close();
	}

	/**
	 * Deleting client record
	 */
	public void deleteClients(Clients myClients) {
		// Only the Clients row is removed. The schema has no foreign keys, so the client's
		// Stylist, Personal, call, appointment and picture rows remain until the matching delete
		// methods are called with the same id.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CLIENTS, ClientId + " = ?",
				new String[] { String.valueOf(myClients.getClientId()) });
		db.close();
	}

	/**
	 * Deleting stylist record
	 */
	public void deleteStylist(Stylist myStylist) {
		// Deletes the single Stylist row keyed by this client's id. No row being present is not an
		// error.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_STYLIST, ClientId + " = ?",
				new String[] { String.valueOf(myStylist.getClientId()) });
		db.close();
	}

	/**
	 * Deleting personal record
	 */
	public void deletePersonal(Personal myPersonal) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_PERSONAL, ClientId + " = ?",
				new String[] { String.valueOf(myPersonal.getClientId()) });
		db.close();
	}

	/**
	 * Deleting client appt history record
	 */
	public void deleteApptHistory(ApptHistory myApptHistory) {
		// Only the appointment row is removed. Its pictures are deleted separately, through
		// deleteApptHistoryPicsAppt.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_APPTHISTORY, ApptId + " = ?",
				new String[] { String.valueOf(myApptHistory.getApptId()) });
		db.close();
	}

	/**
	 * Deleting appthistorypics record by PicID
	 */
	public void deleteApptHistoryPics(String picId) {
		// picId is bound as a parameter, so it is compared as a value and never parsed as SQL.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_APPTHISTORYPICS, PicId + " = ?",
				new String[] { String.valueOf(picId) });
		db.close();
	}

	/**
	 * Deleting appthistory records by ClientId
	 */
	public void deleteApptHistoryClient(int clientId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// clientId is an int, so the concatenated statement is always valid SQL. execSQL does not
		// report how many rows were deleted.
		String deleteQuery = "delete from " + TABLE_APPTHISTORY + " where " + ClientId + "=" + clientId ;
		db.execSQL(deleteQuery);
		db.close();
	}

	/**
	 * Deleting callhistory records by ClientId
	 */
	public void deleteCallHistoryClient(int clientId) {
		SQLiteDatabase db = this.getWritableDatabase();
		String deleteQuery = "delete from " + TABLE_CALLHISTORY + " where " + ClientId + "=" + clientId ;
		db.execSQL(deleteQuery);
		db.close();
	}

	/**
	 * Deleting appthistorypics records by ClientId
	 */
	public void deleteApptHistoryPicsClient(int clientId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every picture attached to any of the client's appointments in a single
		// statement.
		String deleteQuery = "delete from " + TABLE_APPTHISTORYPICS + " where " + ClientId + "=" + clientId ;
		db.execSQL(deleteQuery);
		db.close();
	}

	/**
	 * Deleting appthistorypics records by ApptId
	 */
	public void deleteApptHistoryPicsAppt(int apptId) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes the pictures of one appointment, matched on the ApptId column.
		String deleteQuery = "delete from " + TABLE_APPTHISTORYPICS + " where " + ApptId + "=" + apptId ;
		db.execSQL(deleteQuery);
		db.close();
	}

	/**
	 * Deleting EmailTemplates record
	 */
	public void deleteEmailTemplates(EmailTemplates myEmailTemplates) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_EMAILTEMPLATES, TemplateId + " = ?",
				new String[] { String.valueOf(myEmailTemplates.getTemplateId()) });
		db.close();
	}

	/**
	 * Add or update appthistory record
	 */
	public void updateApptHistory(ApptHistory myApptHistory, String modKey) {
		// modKey must be non-null. Exactly Globals.dbInsert inserts, and any other value updates
		// the row with the object's ApptId.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(ClientId, myApptHistory.getClientId());
		values.put(ApptDescription, myApptHistory.getApptDescription());
		values.put(ApptDate, myApptHistory.getApptDate());
		values.put(ApptHistoryTime, myApptHistory.getApptTime());
		values.put(ApptClientConversation, myApptHistory.getApptClientConversation());

		values.put(ApptFormula, myApptHistory.getApptFormula());
		values.put(ApptRelaxer, myApptHistory.getApptRelaxer());
		values.put(ApptColor, myApptHistory.getApptColor());
		values.put(ApptPerms, myApptHistory.getApptPerms());
		values.put(ApptCutDryInfo, myApptHistory.getApptCutDryInfo());
		values.put(ApptAddlInfo, myApptHistory.getApptAddlInfo());

		// On insert, ApptId is not among the values, so SQLite assigns it. The object placed in
		// Globals keeps whatever id it held before, because the new id is not read back.
		if (modKey.equals(Globals.dbInsert)) {
			//Add record
			db.insert(TABLE_APPTHISTORY, null, values);
		} else {
			//Update record
			db.update(TABLE_APPTHISTORY, values, ApptId + " = ?",
					new String[] { String.valueOf(myApptHistory.getApptId()) });
		}
		Globals.gblApptHistory = myApptHistory;

		db.close();
	}
	
	/**
	 * Add or update Stylist information
	 */
	public void updateStylistInformation(StylistInformation myStylistInformation, String modKey) {
		// The insert path lets SQLite assign StylistId. The update path matches on the object's
		// StylistId, so that id must come from a stored row, such as one read by
		// getAllStylistInformation.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(StylistFirstName, myStylistInformation.getStylistFirstName());
		values.put(StylistLastName, myStylistInformation.getStylistLastName());
		values.put(CompanyName, myStylistInformation.getCompanyName());
		values.put(CompanyAddress, myStylistInformation.getCompanyAddress());
		values.put(CompanyAddress1, myStylistInformation.getCompanyAddress1());

		values.put(CompanyCity, myStylistInformation.getCompanyCity());
		values.put(CompanyState, myStylistInformation.getCompanyState());
		values.put(CompanyZipcode, myStylistInformation.getCompanyZipcode());
		values.put(CompanyPhone, myStylistInformation.getCompanyPhone());
		values.put(StylistContactPhone, myStylistInformation.getStylistContactPhone());
		values.put(StylistEmail, myStylistInformation.getStylistEmail());

		if (modKey.equals(Globals.dbInsert)) {
			//Add record
			db.insert(TABLE_STYLISTINFORMATION, null, values);
		} else {
			//Update record
			db.update(TABLE_STYLISTINFORMATION, values, StylistId + " = ?",
					new String[] { String.valueOf(myStylistInformation.getStylistId()) });
		}
		Globals.gblStylistInformation= myStylistInformation;

		db.close();
	}

	/**
	 * Add or update EmailTemplates
	 */
	public void updateEmailTemplates(EmailTemplates myEmailTemplates, String modKey) {
		// Template name, subject and body are written in both modes. On update, TemplateId selects
		// the row and is itself left unchanged.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(TemplateName, myEmailTemplates.getTemplateName());
		values.put(Subject, myEmailTemplates.getSubject());
		values.put(Body, myEmailTemplates.getBody());

		if (modKey.equals(Globals.dbInsert)) {
			//Add record
			db.insert(TABLE_EMAILTEMPLATES, null, values);
		} else {
			//Update record
			db.update(TABLE_EMAILTEMPLATES, values, TemplateId + " = ?",
					new String[] { String.valueOf(myEmailTemplates.getTemplateId()) });
		}
		Globals.gblEmailTemplates= myEmailTemplates;

		db.close();
	}

	/**
	 * Add new call history record
	 */
	public void updateCallHistory(CallHistory myCallHistory) {
		// Always inserts, so each call adds another log entry with a new CallId. The call date and
		// time must be non-null, because toString is called on it and its text form is what gets
		// stored.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(ClientId, myCallHistory.getClientId());
		values.put(CallDateTime, myCallHistory.getCallDateTime().toString());
		values.put(CallDescription, myCallHistory.getCallDescription());
		values.put(LeftMessage, myCallHistory.getLeftMessage());
		values.put(TalkedToClient, myCallHistory.getTalkedToClient());

		db.insert(TABLE_CALLHISTORY, null, values);
		Globals.gblCallHistory = myCallHistory;
		db.close();
	}

	/**
	 * Add or Update Stylist record
	 */
	public void updateStylist(Stylist myStylist, String mod) {
		// ClientId is included in the values for both modes. The insert needs it because the
		// Stylist key is not generated, and an insert for a client that already has a row fails,
		// with insert returning -1.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(ClientId, myStylist.getClientId());
		values.put(Description, myStylist.getDescription());
		values.put(HairType, myStylist.getHairType());
		values.put(ScalpType, myStylist.getScalpType());
		values.put(Porosity, myStylist.getPorosity());
		values.put(Texture, myStylist.getTexture());
		values.put(BaseLevel, myStylist.getBaseLevel());
		values.put(TonalLevel, myStylist.getTonalLevel());
		values.put(PercentGray, myStylist.getPercentGray());
		values.put(CutLikes, myStylist.getCutLikes());
		values.put(CutDislikes, myStylist.getCutDislikes());

		values.put(Formula, myStylist.getFormula());
		values.put(Relaxer, myStylist.getRelaxer());
		values.put(LiftTime, myStylist.getLiftTime());
		values.put(Color, myStylist.getColor());
		values.put(Perms, myStylist.getPerms());
		values.put(PermBrand, myStylist.getPermBrand());
		values.put(Results, myStylist.getResults());

		values.put(Permanent, myStylist.getPermanent());
		values.put(SemiPermanent, myStylist.getSemiPermanent());
		values.put(Metallic, myStylist.getMetallic());
		values.put(Bleached, myStylist.getBleached());
		values.put(Toned, myStylist.getToned());
		values.put(Frosted, myStylist.getFrosted());
		values.put(Highlighted, myStylist.getHighlighted());

		if (mod.equals(Globals.dbInsert)) {
			//Add record
			db.insert(TABLE_STYLIST, null, values);
		} else {
			//Update record
			db.update(TABLE_STYLIST, values, ClientId + " = ?",
					new String[] { String.valueOf(myStylist.getClientId()) });
		}
		Globals.gblStylist = myStylist;
		db.close();
	}

	/**
	 * Add or Update Personal record
	 */
	public void updatePersonal(Personal myPersonal, String mod) {
		// Works like updateStylist. The caller-supplied ClientId becomes the key on insert and
		// selects the row on update.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(ClientId, myPersonal.getClientId());
		values.put(PersonalDescription, myPersonal.getPersonalDescription());
		values.put(Allergies, myPersonal.getAllergies());
		values.put(Medications, myPersonal.getMedications());
		values.put(SkinConditions, myPersonal.getSkinConditions());
		values.put(HealthIssues, myPersonal.getHealthIssues());
		values.put(Hobbys, myPersonal.getHobbys());
		values.put(Birthday, myPersonal.getBirthday());
		values.put(Children, myPersonal.getChildren());
		values.put(Pets, myPersonal.getPets());
		values.put(Occupation, myPersonal.getOccupation());
		values.put(MethodOfContact, myPersonal.getMethodOfContact());
		values.put(ApptTime, myPersonal.getApptTime());
		values.put(ApptDay, myPersonal.getApptDay());
		values.put(ApptFreguency, myPersonal.getApptFreguency());
		values.put(PersonalLikes, myPersonal.getPersonalLikes());
		values.put(PersonalDislikes, myPersonal.getPersonalDislikes());
		values.put(Anniversary, myPersonal.getAnniversary());

		if (mod.equals(Globals.dbInsert)) {
			// Insert record
			db.insert(TABLE_PERSONAL, null, values);
		} else {
			//Update record
			db.update(TABLE_PERSONAL, values, ClientId + " = ?",
					new String[] { String.valueOf(myPersonal.getClientId()) });
		}
		Globals.gblPersonal = myPersonal;
		db.close();
	}
	
	/**
	 * Updating SysOptions record
	 */
	public void updateSysOptions(SysOptions mySysOptions) {
		// Only the Unlimited flag is written, to every row whose Key matches. If no such row
		// exists, nothing is saved, so the matching initialize method must have run first.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(Unlimited, mySysOptions.getUnlimited());

		db.update(TABLE_SYSOPTIONS, values, Key + " = ?",
				new String[] { String.valueOf(mySysOptions.getKey()) });

		db.close();
	}
	
	/**
	 * Initializing SysOptions record
	 */
	public void initializeSysOptions() {
		// Adds the Key 1 row with Unlimited set to false. Key is not unique, so each extra call
		// adds another Key 1 row instead of resetting the existing one.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(Key, 1);
		values.put(Unlimited, false);
		db.insert(TABLE_SYSOPTIONS, null, values);

		db.close();
	}

	/**
	 * Initializing Registration record
	 */
	public void initializeRegistration() {
		// Adds the Key 2 row with Unlimited set to true. Repeated calls add more Key 2 rows.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(Key, 2);
		values.put(Unlimited, true);
		db.insert(TABLE_SYSOPTIONS, null, values);

		db.close();
	}
	
}
