/*
 * Exercises the main menu's purchase, backup, restore, delete-backup and about-and-help items, and
 * the contacts import screen, against the app database and the backup folder in Globals. The
 * helpers click a menu item, take the next started Intent, check which class it targets and build
 * that screen from it. Dialogs are answered by clicking an item or the positive button and then
 * idling the main looper, so the work posted by the click has finished before any assertion. The
 * billing test flag and the backup folder are static state that outlive a test, so tearDown resets
 * both after each one.
 */
package com.valredor.stylistchair;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.contacts.ContactsProvider;
import com.android.vending.billing.BillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Purchase of unlimited clients, backup, restore and delete backup, about and help, import from contacts. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseBackupImportTest {

    /**
     * The full text of the free-client limit dialog, compared whole wherever a test reaches the
     * limit.
     */
    private static final String LIMIT = "Free clients has exceeded. To add more you need to purchase unlimited clients from the main menu.";

    /**
     * Clearing BillingService's test flag and the files in Globals.backUpFolder keeps a paid
     * purchase or an old backup from carrying into the next test. listFiles returns null when the
     * folder does not exist, and the loop condition checks for that.
     */
    @After
    public void tearDown() {
        BillingService.setPaidForTest(false);
        File[] backups = Globals.backUpFolder.listFiles();
        for (int i = 0; backups != null && i < backups.length; i++) {
            backups[i].delete();
        }
        Globals.backUpFolder.delete();
    }

    /**
     * Opens a new DBHelper on the application context at each call, so reads see whatever the
     * activities have written.
     */
    private static DBHelper db() {
        return new DBHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Inserts count bare client rows named F0, F1 and so on, all with the given last name.
     */
    private static void addClients(int count, String lastName) {
        for (int i = 0; i < count; i++) {
            Clients c = new Clients();
            c.setFirstName("F" + i);
            c.setLastName(lastName);
            db().addClients(c);
        }
    }

    /** MainActivity started on a database holding the given number of clients. */
    private static MainActivity main(int clients) {
        // The clients are written before the activity is built, so its first load already shows
        // them.
        addClients(clients, "Stored");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Takes the Intent the activity last asked to start and fails unless it targets the given
     * screen. The Intent is returned so that the caller can build that screen from it.
     */
    private static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds and sets up the screen from the Intent that was started, so the screen gets that
     * Intent's extras.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the main looper after the click runs any work that the dialog's listener posted, so
     * toasts and database changes are in place by the time the test asserts.
     */
    private static void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the first backup in the listing dialog, then confirms. */
    private static void pickFirstAndConfirm() {
        // Each test that calls this has made exactly one backup, and tearDown empties the folder,
        // so position 0 is that backup.
        shadowOf(dialog()).clickOnItem(0);
        ok();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * In these tests the InAppBilling screen finishes at once. The second click on + shows whether
     * the limit still holds: a limit dialog when unpaid, or a started ClientMaintenance when paid.
     */
    private static void purchase(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_purchase);
        assertTrue(next(main, InAppBilling.class).isFinishing());
        shadowOf(main).clickMenuItem(R.id.action_new);
    }

    /**
     * Starts at exactly the limit. With the paid flag false, the purchase leaves unlimited off in
     * options row 1 and + is still refused.
     */
    @Test
    public void unpaidPurchaseLeavesTheLimit() {
        MainActivity main = main(Globals.limitedClients);
        purchase(main);
        assertFalse(db().getSysOptions(1).getUnlimited());
        assertEquals(LIMIT, shadowOf(dialog()).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Setting the paid flag before the purchase leaves unlimited on afterwards, so + at the limit
     * now starts ClientMaintenance.
     */
    @Test
    public void paidPurchaseLiftsTheLimit() {
        MainActivity main = main(Globals.limitedClients);
        BillingService.setPaidForTest(true);
        purchase(main);
        assertTrue(db().getSysOptions(1).getUnlimited());
        started(main, ClientMaintenance.class);
    }

    @Test
    public void backupCopiesTheDatabase() throws Exception {
        MainActivity main = main(1);
        // Where the backup folder cannot be made, the backup fails and says so.
        Globals.backUpFolder.getParentFile().mkdirs();
        // The parent directories are made first so that this file can be created. The plain file
        // then sits at the path where the backup folder would have to go.
        assertTrue(Globals.backUpFolder.createNewFile());
        shadowOf(main).clickMenuItem(R.id.action_backupDB);
        assertEquals("Backup failed, please try again.", toast());
        assertTrue(Globals.backUpFolder.delete());

        // Once the blocking file is gone, the backup succeeds and writes exactly one file. Its
        // name is StylistChair- followed by the date and time in year-month-day_hour-minute-second
        // form, ending in .DB.
        shadowOf(main).clickMenuItem(R.id.action_backupDB);
        assertEquals("Database has been backed up", toast());
        String[] backups = Globals.backUpFolder.list();
        assertEquals(1, backups.length);
        assertTrue(backups[0], backups[0].matches("StylistChair-\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.DB"));
        // The backup's length equals the live database file's length, which shows the whole file
        // was copied.
        assertEquals(Globals.productionDB.length(), new File(Globals.backUpFolder, backups[0]).length());
    }

    @Test
    public void restoreBringsBackTheBackupAndChecksItsVersion() {
        // A backup is taken while one client is stored. A second client is then added, and a new
        // MainActivity lists both.
        shadowOf(main(1)).clickMenuItem(R.id.action_backupDB);
        addClients(1, "Later");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());

        // Restoring the first backup takes the database back to one client. The same ListView also
        // drops to one row, so the restore reloads the list in place.
        shadowOf(main).clickMenuItem(R.id.action_restoreDB);
        pickFirstAndConfirm();
        assertEquals("Database has been restored.", toast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, db().getAllClients().size());

        // A backup of another schema version is refused and the live file is left alone.
        File backup = Globals.backUpFolder.listFiles()[0];
        // Stamping the backup with DB_VERSION + 1 makes its version differ from the app's. A
        // second client is then added, so the refused restore can be seen leaving two rows.
        SQLiteDatabase other = SQLiteDatabase.openDatabase(backup.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        other.setVersion(DBHelper.DB_VERSION + 1);
        other.close();
        addClients(1, "Later");
        shadowOf(main).clickMenuItem(R.id.action_restoreDB);
        pickFirstAndConfirm();
        assertEquals("Database version mismatch.", toast());
        assertEquals(2, db().getAllClients().size());
    }

    @Test
    public void deleteBackupRemovesTheFile() {
        // With no backup yet, delete-backup shows only a toast and no list.
        MainActivity main = main(1);
        shadowOf(main).clickMenuItem(R.id.action_deleteBackups);
        assertEquals("No backup databases to restore.", toast());

        shadowOf(main).clickMenuItem(R.id.action_backupDB);
        // The name of the single backup is kept so that the deletion toast can be checked against
        // it.
        String name = Globals.backUpFolder.list()[0];
        shadowOf(main).clickMenuItem(R.id.action_deleteBackups);
        pickFirstAndConfirm();
        assertEquals("Database: " + name + " has been deleted.", toast());
        assertEquals(0, Globals.backUpFolder.list().length);
    }

    /**
     * Starts MainActivity with no clients and follows about-and-help to the SettingsAndLegal
     * screen it started.
     */
    private static SettingsAndLegal aboutAndHelp() {
        MainActivity main = main(0);
        shadowOf(main).clickMenuItem(R.id.action_aboutAndHelp);
        return next(main, SettingsAndLegal.class);
    }

    @Test
    public void aboutAndHelpLinksOpenTheirAddresses() {
        SettingsAndLegal about = aboutAndHelp();
        // links and addresses are parallel arrays: the link at index i must open the address at
        // index i as an ACTION_VIEW Intent.
        int[] links = {R.id.txtHelpAndTips, R.id.txtRedCoralWebsite, R.id.txtPrivacyPolicy,
                R.id.txtTermsAndConditions, R.id.txtTellUsAboutYou};
        String[] addresses = {"http://tips.salonsoft.example", "http://www.salonsoft.example",
                "http://www.salonsoft.example/privacypolicy.html",
                "http://www.salonsoft.example/termsandconditions.html",
                "http://www.salonsoft.example/registration.html"};
        for (int i = 0; i < links.length; i++) {
            about.findViewById(links[i]).performClick();
            Intent view = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(addresses[i], view.getDataString());
        }
        // The import link is the one item that leaves the screen: SettingsAndLegal finishes and
        // AddContactsToApp is started.
        about.findViewById(R.id.txtImportClientsFromContacts).performClick();
        assertTrue(about.isFinishing());
        started(about, AddContactsToApp.class);
    }

    @Test
    public void importAddsTwoWordContactsUpToTheLimit() {
        // A contacts provider registered under the contacts authority gives the import screen
        // three contacts to read.
        ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // Mom has a one-word name, so only Ann Lee and Bob Ray are listed. Bob Ray has no phone,
        // which does not keep him off the list.
        contacts.addContact("Mom", "555-000-1111", null, null, null, null, null);
        contacts.addContact("Ann Lee", "555-123-4567", "ann@mail.example", "1 Elm St", "Salem", "OR", "97301");
        contacts.addContact("Bob Ray", null, "bob@mail.example", null, null, null, null);

        SettingsAndLegal about = aboutAndHelp();
        about.findViewById(R.id.txtImportClientsFromContacts).performClick();
        AddContactsToApp screen = next(about, AddContactsToApp.class);
        ListView list = screen.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ann Lee", ((TextView) row.findViewById(R.id.txtContactName)).getText().toString());
        assertEquals("555-123-4567", ((TextView) row.findViewById(R.id.txtContactPhone)).getText().toString());
        assertEquals("ann@mail.example", ((TextView) row.findViewById(R.id.txtContactEmail)).getText().toString());

        // Clicking Ann's row adds her as a client with her address fields, such as the city Salem,
        // plus a Stylist row and a Personal row under the same id. A second click finds her by
        // first and last name and adds nothing.
        list.performItemClick(row, 0, 0);
        assertEquals("Client added.", toast());
        Clients ann = db().getClientByFirstLastName("Ann", "Lee");
        assertEquals("Salem", ann.getCity());
        String id = String.valueOf(ann.getClientId());
        assertEquals(ann.getClientId(), db().getStylist(id).getClientId());
        assertEquals(ann.getClientId(), db().getPersonal(id).getClientId());

        list.performItemClick(row, 0, 0);
        assertEquals("Client already on file.", toast());

        // With Ann already stored, limit - 1 more clients make the total exactly
        // Globals.limitedClients. Importing Bob at position 1 is then refused with the limit
        // dialog, confirming it closes the import screen, and the count stays at the limit.
        addClients(Globals.limitedClients - 1, "Stored");
        list.performItemClick(null, 1, 1);
        assertEquals(LIMIT, shadowOf(dialog()).getMessage().toString());
        ok();
        assertTrue(screen.isFinishing());
        assertEquals(Globals.limitedClients, db().countClients());
    }
}
