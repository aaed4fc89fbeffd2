/*
 * Shows every client from the database in a list, opens a client's details on tap, and offers an
 * options menu for adding clients and opening the templates, map, stylist information, feedback,
 * purchase and help screens. onCreate records the live database path in Globals.productionDB and
 * makes sure the options row exists. onStart reloads the clients each time the activity becomes
 * visible, so coming back from an edit screen shows fresh rows. onItemClick reads clientRowItems
 * and the new-client check counts clientsList. Backup, restore and delete work on files in
 * Globals.backUpFolder through chains of dialogs, each click handler calling the next step.
 */
package com.valredor.stylistchair;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * MainActivity.java
 * 
 * Description: Shows a list of clients from the database
 * 
 */

public class MainActivity extends Activity implements AdapterView.OnItemClickListener
{
 /**
  * Bound to the list view only when there are clients to show.
  */
 ListView listView;
 
 /**
  * Rows in the same order as clientsList, so a list position indexes both.
  */
 List <ClientRowItems>clientRowItems;
 /**
  * Clients loaded by the last onStart; its size is the count checked against the free limit.
  */
 List<Clients> clientsList;
 /**
  * Options row 1, replaced by a fresh read each time getSysOptions runs.
  */
 SysOptions sysOptions;

 @Override
 protected void onCreate (Bundle savedInstanceState)
 {
  super.onCreate (savedInstanceState);
  setContentView (R.layout.main_activity);
  // Kept in Globals because backup and restore copy this exact file, so it must be set before any
  // menu action runs.
  Globals.productionDB = getDatabasePath (DBHelper.DB_NAME);

  // On a first run options row 1 does not exist yet; it is created once, with Unlimited false.
  getSysOptions ();
  if (sysOptions.getUnlimited () == null) {
   new DBHelper (this).initializeSysOptions ();
  }
 }
  
 @Override
 protected void onStart () {
  super.onStart ();
  
  DBHelper db = new DBHelper (this);
  
  // Read on every onStart rather than once in onCreate, so changes made on other screens appear
  // when the user comes back.
  clientsList = loadClients (db);

  // With no clients the dialog is shown and rows left by an earlier onStart are cleared.
  if (clientsList.size () == 0){
   ((ListView) findViewById (R.id.list)).setAdapter (null);

AlertDialog.Builder builder = new AlertDialog.Builder (this);
builder.setTitle (R.string.SCMessage);
builder.setMessage (R.string.NoClients);
   
// The button has no action; tapping it only closes the dialog.
builder.setPositiveButton (R.string.ok, new DialogInterface.OnClickListener () {
 public void onClick (DialogInterface dialog, int id) {
 }
});

AlertDialog dialog = builder.create ();
dialog.show ();
  }
  
  else
  {
   clientRowItems = new ArrayList<ClientRowItems> ();
   
   for (int i = 0; i < clientsList.size (); i++)
   {
    // Each title reads last name, then " , ", then first name.
    String rowTitle = clientsList.get (i).LastName + " , " + clientsList.get (i).FirstName;
    // The id is turned into a string for the row, and onItemClick later hands that string to the
    // details screen.
    String clientIdString = Integer.toString (clientsList.get (i).ClientId);
    
    ClientRowItems items = new ClientRowItems (rowTitle, clientsList.get (i).Email, clientsList.get (i).ContactPhone,clientIdString, clientsList.get (i).ClientImage);
    
    clientRowItems.add (items);
   }

   listView = (ListView) findViewById (R.id.list);
   ClientListViewAdapter adapter = new ClientListViewAdapter (this, R.layout.clients_list, clientRowItems);
   listView.setAdapter (adapter);

   listView.setOnItemClickListener (this);
  }
 }

 /**
  * The clients the list shows; SearchClients overrides it with the search results.
  */
 List<Clients> loadClients (DBHelper db)
 {
  return db.getAllClients ();
 }

 @Override
 public void onItemClick (AdapterView<?> parent, View view, int position, long id)
 {
  // position is the tapped row's index in clientRowItems, which was built in list order, so it
  // picks that client's id string.
  Intent intent = new Intent (this,ClientDetails.class);
  
  intent.putExtra ("clientId", clientRowItems.get (position).getClientId ());
  intent.putExtra ("modKey", "D");
  startActivity (intent);
 }
 
 @Override
 public boolean onCreateOptionsMenu (Menu menu)
 {
  // Inflate the menu; this adds items to the action bar if it is present.
  getMenuInflater ().inflate (R.menu.main, menu);
  
  // Ties the search view to the searchable setup declared for this activity's component, so a
  // submitted query is sent as a search intent.
  SearchManager searchManager = (SearchManager) getSystemService (Context.SEARCH_SERVICE);
  SearchView searchView = (SearchView) menu.findItem (R.id.action_search).getActionView ();
  ComponentName cn = getComponentName ();
  SearchableInfo info = searchManager.getSearchableInfo (cn);
  searchView.setSearchableInfo (info);

  return true;
 }

 @Override
 public boolean onOptionsItemSelected (MenuItem item)
 {
  // Handle action bar item clicks here.
  int id = item.getItemId ();

  //noinspection SimplifiableIfStatement
  if (id == R.id.action_new)
  {  
   // Options are read again here so a purchase made since onCreate takes effect at once.
   getSysOptions ();
   
   // Adding is allowed when Unlimited is true, or when it is false and the shown count is below
   // Globals.limitedClients; with a limit of 25, 24 clients lets one more be added and 25 shows
   // the dialog.
   if ((!sysOptions.getUnlimited () && clientsList.size () < Globals.limitedClients) || sysOptions.getUnlimited ()){
    Intent intent = new Intent (this, ClientMaintenance.class);
    intent.putExtra ("modKey", "N");
    startActivity (intent);
    return true;   
   }
   
   else{
    AlertDialog.Builder builder = new AlertDialog.Builder (MainActivity.this);
    builder.setTitle (R.string.SCMessage);
    builder.setMessage ("Free clients has exceeded. To add more you need to purchase unlimited clients from the main menu.");
   
builder.setPositiveButton (R.string.ok, new DialogInterface.OnClickListener () {
 public void onClick (DialogInterface dialog, int id) {

 }
});

    AlertDialog dialog = builder.create ();
    dialog.show ();    
   }
  }
  
  else if (id == R.id.action_addEmailTemplates)
  {
   Intent intent = new Intent (this, EmailTemplatesList.class);
   startActivity (intent);
   return true;  
  }
    
  else if (id == R.id.action_mapClient)
  {  
   Intent intent = new Intent (this, MapClients.class);
   startActivity (intent);
   return true;  
  }
  
  else if (id == R.id.action_addStylistInformation)
  {
   Intent intent = new Intent (this, StylistInformationMaintenance.class);
   intent.putExtra ("modKey", "N");
   startActivity (intent);
   return true;
  }
        
  else if (id == R.id.action_sendFeedback){
   // Feedback goes through whatever app handles a send intent, addressed to Globals.redCoralEmail
   // with a fixed subject and greeting.
   Intent sendFeedback = new Intent (Intent.ACTION_SEND);
   sendFeedback.setType ("text/email");
   sendFeedback.putExtra (Intent.EXTRA_EMAIL, new String []{Globals.redCoralEmail});
   sendFeedback.putExtra (Intent.EXTRA_SUBJECT, "Stylist Chair Feedback");
   sendFeedback.putExtra (Intent.EXTRA_TEXT, "My developer friends,\r\n");
   startActivity (sendFeedback); 
   return true;   
  }
   
  else if (id == R.id.action_purchase)
  {  
    Intent intent = new Intent (this, InAppBilling.class);
    startActivity (intent);
    return true;
  }
   
    
  else if (id == R.id.action_backupDB){
   // The backup, restore and delete branches do not return true, so they end at the superclass
   // call below.
   backupDB ();
  }   

  else if (id == R.id.action_restoreDB){
   restoreDB ();
  }
  
  else if (id == R.id.action_deleteBackups){
   deleteBackupDB ();
  }
   
  else if (id == R.id.action_aboutAndHelp)
  {
   Intent intent = new Intent (this, SettingsAndLegal.class);
   startActivity (intent);
   return true;
  }
  
  return super.onOptionsItemSelected (item);
 }

 public void getSysOptions ()
 {
  DBHelper sysOptionsDB = new DBHelper (this);
  sysOptions = new SysOptions ();
  // The empty SysOptions is replaced by the row read from the database; onCreate then checks its
  // Unlimited value for null.
  sysOptions = sysOptionsDB.getSysOptions (1);
 }
 
 /**
  * Copies the live database file byte for byte into a new timestamped file in the backup folder;
  * nothing happens when the live file does not exist.
  */
 private void backupDB () {
  FileChannel src = null;
  FileChannel dst = null;

  if (!Globals.backUpFolder.exists ()){
   // A failed mkdirs is only logged; the backup file then cannot be opened, and that is shown.
   if (!Globals.backUpFolder.mkdirs ()){
    Log.e ("Error: ", "Directory not created");
   }
  }
  
  String backupDBName;
  String backupDBPathAndName;
  String dateStr;
  
  // Names take the form StylistChair-year-month-day_hour-minute-second.DB, so they sort by the
  // time the backup was taken.
  dateStr = new SimpleDateFormat ("-yyyy-MM-dd_HH-mm-ss").format (new Date ());
  backupDBName = "StylistChair";
  backupDBName = backupDBName + dateStr + ".DB";  
  backupDBPathAndName = Globals.backUpFolder.toString () + "/" + backupDBName;
  
  File backupDB = new File (backupDBPathAndName);


  if (Globals.productionDB.exists ()){
   try {
    src = new FileInputStream (Globals.productionDB).getChannel ();
   } 
   
   catch (FileNotFoundException e) {
    e.printStackTrace ();
   }
   try {
    // If the backup file cannot be created, the already opened source is closed before the failure
    // message and return.
    dst = new FileOutputStream (backupDB).getChannel ();
   } 
   catch (FileNotFoundException e) {
    e.printStackTrace ();
    try {
     src.close ();
    }
    catch (IOException closeError) {
     closeError.printStackTrace ();
    }
    Toast.makeText (getBaseContext (), "Backup failed, please try again.", Toast.LENGTH_LONG).show ();
    return;
   }
   boolean copied = false;
   try {
    // Copies src.size() bytes into the new file starting at offset 0; copied is set only if the
    // call returns without an exception.
    dst.transferFrom (src, 0, src.size ());
    copied = true;
   } 
   catch (IOException e) {
    e.printStackTrace ();
   }
   try {
    src.close ();
   } 
   catch (IOException e) {
    e.printStackTrace ();
   }

   try {
    dst.close ();
   } 
   catch (IOException e) {
    e.printStackTrace ();
   }
   
   // A failed copy leaves no broken backup behind.
   if (copied) {
    Toast.makeText (getBaseContext (), "Database has been backed up", Toast.LENGTH_LONG).show ();
   }
   else {
    backupDB.delete ();
    Toast.makeText (getBaseContext (), "Backup failed, please try again.", Toast.LENGTH_LONG).show ();
   }
  }   
 }

 /**
  * Lists the backup folder and lets the user pick a file; a null or empty listing shows no dialog
  * and no message.
  */
 private void restoreDB () {
  final String [] backupFiles = Globals.backUpFolder.list ();
    
  if (backupFiles != null && backupFiles.length > 0) { 
   // A one-element final array lets the click handler store the chosen name; the first entry is
   // only a starting value that the click replaces.
   final String [] importDatabaseFileName = {backupFiles [0]};
          
   AlertDialog.Builder builder = new AlertDialog.Builder (this);
   builder.setTitle ("Select database to restore.");
      
   // With -1 no item starts checked, so the handler runs only on a real choice, and which indexes
   // backupFiles.
   builder.setSingleChoiceItems (backupFiles, -1, new DialogInterface.OnClickListener (){
    @Override
    public void onClick (DialogInterface dialog, int which) {
     importDatabaseFileName [0] = backupFiles [which];
     doRestoreDb (importDatabaseFileName);
     dialog.dismiss ();
    }
   });
   
   AlertDialog alert = builder.create ();
   alert.show ();     
  }         
 }
 
 /**
  * Asks for confirmation and names the chosen file; only the OK button goes on to doRestoreDbOK.
  */
 private void doRestoreDb (String [] backupFileName) {
  String dbName = backupFileName [0];
  
  AlertDialog.Builder builder = new AlertDialog.Builder (this);
  builder.setTitle (R.string.SCMessage);
  builder.setMessage ("Are you sure you want to restore database? " + dbName);
    
  builder.setPositiveButton (R.string.ok, new DialogInterface.OnClickListener () {
   public void onClick (DialogInterface dialog, int id){
    doRestoreDbOK (backupFileName);
   }
  });

builder.setNegativeButton ("Cancel", new DialogInterface.OnClickListener () {
 public void onClick (DialogInterface dialog, int id) 
 {
  Toast.makeText (getBaseContext (), "Restore has been cancelled.", Toast.LENGTH_LONG).show ();
 }
});
    
AlertDialog dialog = builder.create ();
dialog.show ();
 }

 public void doRestoreDbOK (String [] backupFileName){

  FileChannel src = null;
  FileChannel dst = null;
  String restoreDBName = backupFileName [0];
    
  // Both files are opened read-only just to read their schema version, and both are closed before
  // any copying starts.
  SQLiteDatabase backUpdb = SQLiteDatabase.openDatabase (Globals.backUpFolder + "/" + restoreDBName, null, SQLiteDatabase.OPEN_READONLY);
  int backupVersion = backUpdb.getVersion ();
    
  SQLiteDatabase prodDB = SQLiteDatabase.openDatabase (Globals.productionDB.toString (), null, SQLiteDatabase.OPEN_READONLY);
  int prodVersion = prodDB.getVersion ();

  prodDB.close ();
  backUpdb.close ();
    
  // A backup whose version differs from the live database is refused without touching any file.
  if (prodVersion != backupVersion){
   Toast.makeText (getBaseContext (), "Database version mismatch.", Toast.LENGTH_LONG).show ();
  }

  else{
   String restoreFilePath = Globals.backUpFolder.toString () + "/" + restoreDBName;
   File restoreDB = new File (restoreFilePath);
   // The backup is copied beside the live database and then put in its place, so a failed copy
   // leaves the live database whole.
   File copiedDB = new File (Globals.productionDB + "-restore");
      
   try {
    src = new FileInputStream (restoreDB).getChannel ();
   } 

   catch (FileNotFoundException e) {
    e.printStackTrace ();
   }
   
   try {
    // If the temporary file cannot be created, the source is closed and the live database stays
    // untouched.
    dst = new FileOutputStream (copiedDB).getChannel ();
   } 
   
   catch (FileNotFoundException e) {
    e.printStackTrace ();
    try {
     src.close ();
    }
    catch (IOException closeError) {
     closeError.printStackTrace ();
    }
    Toast.makeText (getBaseContext (), "Restore failed, please try again.", Toast.LENGTH_LONG).show ();
    return;
   }
   
   boolean copied = false;
   try {
    // Copies the whole backup from offset 0; if the backup failed to open above, this line
    // throws a NullPointerException rather than an IOException.
    dst.transferFrom (src, 0, src.size ());
    copied = true;
   } 
   
   catch (IOException e) {
    e.printStackTrace ();
   }

   try {
    src.close ();
   } 
   
   catch (IOException e) {
    e.printStackTrace ();
   }
   
   try {
    dst.close ();
   } 
   
   catch (IOException e) {
    e.printStackTrace ();
   }
   
   // Because of the &&, the rename runs only after a full copy; on success the copy becomes the
   // live file and onStart rebuilds the list from it.
   if (copied && copiedDB.renameTo (Globals.productionDB)) {
    Toast.makeText (getBaseContext (), "Database has been restored.", Toast.LENGTH_LONG).show ();
    onStart ();
   }
   else {
    // After a failed copy or rename the temporary file is removed so it is not left beside the
    // live database.
    copiedDB.delete ();
    Toast.makeText (getBaseContext (), "Restore failed, please try again.", Toast.LENGTH_LONG).show ();
   }
  }
 }

 /**
  * Uses the same picker as restoreDB, but a null or empty backup folder listing shows a message
  * instead of nothing.
  */
 public void deleteBackupDB (){
  String backupFiles [] = Globals.backUpFolder.list ();
    
  if (backupFiles == null || backupFiles.length == 0){
   Toast.makeText (getBaseContext (), "No backup databases to restore.", Toast.LENGTH_LONG).show ();
  }
  
  else{
   final String [] importDatabaseFileName = {backupFiles [0]};
          
   AlertDialog.Builder builder = new AlertDialog.Builder (this);
   builder.setTitle ("Select database to delete.");
      
   builder.setSingleChoiceItems (backupFiles, -1, new DialogInterface.OnClickListener (){
    @Override
    public void onClick (DialogInterface dialog, int which) {
     importDatabaseFileName [0] = backupFiles [which];
     deleteBackupMaybe (importDatabaseFileName);
     dialog.dismiss ();
    }
   });
   
   AlertDialog alert = builder.create ();
   alert.show ();     
  }
 }
  
 /**
  * Confirmation step of deletion; only OK reaches deleteBackupOK, and Cancel just shows a message.
  */
 public void deleteBackupMaybe (String deleteBackupFileName [])
 {   
  AlertDialog.Builder builder = new AlertDialog.Builder (this);
  builder.setTitle (R.string.SCMessage);
  builder.setMessage ("Are you sure you want to delete backup database?");
    
  builder.setPositiveButton (R.string.ok, new DialogInterface.OnClickListener () {
   public void onClick (DialogInterface dialog, int id){
    deleteBackupOK (deleteBackupFileName);
   }
  });

builder.setNegativeButton ("Cancel", new DialogInterface.OnClickListener () {
 public void onClick (DialogInterface dialog, int id) 
 {
  Toast.makeText (getBaseContext (), "Delete has been cancelled.", Toast.LENGTH_LONG).show ();
 }
});

AlertDialog dialog = builder.create ();
dialog.show ();
 }

 /**
  * Builds the path from the backup folder and the chosen name and removes that file; the message
  * repeats the name.
  */
 public void deleteBackupOK (String [] deleteBackupFileName){

  String deleteFile = deleteBackupFileName [0];      
  String deleteFilePath = Globals.backUpFolder + "/" + deleteFile;
    
  File deleteDB = new File (deleteFilePath);
  deleteDB.delete ();
    
  Toast.makeText (getBaseContext (), "Database: " + deleteBackupFileName [0] + " has been deleted.", Toast.LENGTH_LONG).show ();
 }
}
