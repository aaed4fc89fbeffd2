/*
 * Each test starts a fresh MainActivity and adds clients through + and ClientMaintenance, filling
 * every field named in the id arrays. Text fields get the prefix plus their index, so the first
 * name of client "a" is "a0" and the last name is "a1". Every spinner gets one position, every
 * checkbox one state, and the rating is position + 1. assertShows checks that the same values come
 * back on ClientDetails with each field disabled. list() replays the main controller's lifecycle
 * so the client list reloads before a row is tapped.
 */
package com.valredor.stylistchair;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Client details reached from the client list: viewing, editing and deleting a client, and its
 * call history.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientDetailsTest {

    /**
     * Order matters: text i is filled with prefix + i, so index 30, txtClientDislikes, becomes
     * "e30" in the edit test, and the last name "b1" shows in the delete test. Reordering or
     * inserting ids shifts those expected values.
     */
    private static final int[] TEXTS = {R.id.txtFirstName, R.id.txtLastName, R.id.txtCountry, R.id.txtEmail,
            R.id.txtAddress, R.id.txtAddress1, R.id.txtCity, R.id.txtState, R.id.txtZipcode,
            R.id.txtStylistDescription, R.id.txtBaseLevel, R.id.txtTonalLevel, R.id.txtLikes, R.id.txtDisLikes,
            R.id.txtFormula, R.id.txtLiftTime, R.id.txtBrand, R.id.txtPersonalDescription, R.id.txtAllergies,
            R.id.txtMedications, R.id.txtSkinConditions, R.id.txtHealthIssues, R.id.txtHobbys, R.id.txtBirthday,
            R.id.txtAnniversary, R.id.txtChildren, R.id.txtPets, R.id.txtOccupation, R.id.txtApptTime,
            R.id.txtClientLikes, R.id.txtClientDislikes};
    /**
     * All spinners take the same position, so each needs at least position + 1 entries; position 2
     * needs 3.
     */
    private static final int[] SPINNERS = {R.id.spnHairType, R.id.spnScalpType, R.id.spnPorosity, R.id.spnTexture,
            R.id.spnRelaxer, R.id.spnPerms, R.id.spnPerferredContact, R.id.spnApptDay, R.id.spnApptFrequency};
    private static final int[] CHECKS = {R.id.cbPermanent, R.id.cbSemiPermanent, R.id.cbMetallic, R.id.cbBleached,
            R.id.cbToned, R.id.cbFrosted, R.id.cbHighlighted};
    /**
     * The first three tables hold the client itself and are written by save; from index 3 on,
     * delete inserts one row per client directly.
     */
    private static final String[] TABLES = {DBHelper.TABLE_CLIENTS, DBHelper.TABLE_STYLIST, DBHelper.TABLE_PERSONAL,
            DBHelper.TABLE_CALLHISTORY, DBHelper.TABLE_APPTHISTORY, DBHelper.TABLE_APPTHISTORYPICS};

    /**
     * Rebuilt before each test; list() and openDetails restart this same controller.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Adds a client through + and ClientMaintenance, as a user does. */
    private void add(String prefix) {
        shadowOf(main.get()).clickMenuItem(R.id.action_new);
        // Every client added here gets spinner position 2 and all checkboxes checked.
        save(Robolectric.buildActivity(ClientMaintenance.class, next(main.get())).setup().get(), prefix, 2, true);
    }

    /** Fills every field of the three tabs (texts prefix + index) and presses Save. */
    private static void save(Activity a, String prefix, int position, boolean checked) {
        fill(a, prefix, position, checked);
        save(a);
    }

    private static void fill(Activity a, String prefix, int position, boolean checked) {
        for (int i = 0; i < TEXTS.length; i++) ((TextView) a.findViewById(TEXTS[i])).setText(prefix + i);
        for (int id : SPINNERS) ((Spinner) a.findViewById(id)).setSelection(position);
        for (int id : CHECKS) ((CheckBox) a.findViewById(id)).setChecked(checked);
        ((RatingBar) a.findViewById(R.id.ratingBar)).setRating(position + 1);
    }

    private static void save(Activity a) {
        shadowOf(a).clickMenuItem(R.id.action_save);
        assertTrue(a.isFinishing());
    }

    /** Every field shows what save stored, and none can be edited. */
    private static void assertShows(Activity a, String prefix, int position, boolean checked) {
        // assertShown both compares each value and checks that its view is disabled.
        for (int i = 0; i < TEXTS.length; i++) assertShown(a, TEXTS[i], prefix + i, ((TextView) a.findViewById(TEXTS[i])).getText().toString());
        for (int id : SPINNERS) assertShown(a, id, position, ((Spinner) a.findViewById(id)).getSelectedItemPosition());
        for (int id : CHECKS) assertShown(a, id, checked, ((CheckBox) a.findViewById(id)).isChecked());
        // getRating returns a float, so the expected value must be the Float position + 1f; an
        // Integer would never equal it in assertEquals(Object, Object).
        assertShown(a, R.id.ratingBar, position + 1f, ((RatingBar) a.findViewById(R.id.ratingBar)).getRating());
    }

    private static void assertShown(Activity a, int id, Object expected, Object shown) {
        // The resource entry name, such as txtFirstName, labels whichever assertion fails.
        String name = a.getResources().getResourceEntryName(id);
        assertEquals(name, expected, shown);
        assertFalse(name + " enabled", a.findViewById(id).isEnabled());
    }

    private static Intent next(Activity a) {
        // Takes the started intent and removes it, so each start can be read only once.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Back on the list, a tap on a row opens the client's details. */
    private ActivityController<ClientDetails> openDetails(int row) {
        ((ListView) list().findViewById(R.id.list)).performItemClick(null, row, 0);
        // ClientDetails is built from the intent that the row tap started.
        return Robolectric.buildActivity(ClientDetails.class, next(main.get())).setup();
    }

    /** Brings the client list back to the front, as on return from another screen. */
    private MainActivity list() {
        // Pause, stop, restart and resume stand for coming back from another screen, so the list
        // reloads its clients.
        return main.pause().stop().restart().resume().get();
    }

    private static int rows(ListView list) {
        // With no clients the list has no adapter, which is counted as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SQLiteDatabase db() {
        // Opens a new helper on each call and returns its writable database.
        return new DBHelper(main.get()).getWritableDatabase();
    }

    @Test
    public void detailsShowEveryStoredFieldReadOnly() {
        add("a");
        add("b");
        ClientDetails details = openDetails(0).get();
        // Row 0 is the client added with prefix "a": spinner position 2, boxes checked.
        assertShows(details, "a", 2, true);
        // The scalp type is looked up in the scalp types, not the hair types.
        assertEquals("Oily", ((Spinner) details.findViewById(R.id.spnScalpType)).getSelectedItem());
    }

    @Test
    public void editSavesAllThreeTablesAndDetailsShowIt() {
        add("a");
        ActivityController<ClientDetails> details = openDetails(0);
        // The client id that ClientDetails holds as a string; it keys the lookups below.
        String id = details.get().clientId;
        shadowOf(details.get()).clickMenuItem(R.id.action_edit);
        // Edit starts ClientMaintenance for this client, built from that intent.
        ActivityController<ClientMaintenance> form = Robolectric.buildActivity(ClientMaintenance.class, next(details.get())).setup();
        // Prefix "e", position 1 and unchecked boxes differ from every value that add stored, so a
        // field that is not saved shows up.
        fill(form.get(), "e", 1, false);
        // The edits typed so far outlive a trip away from the app.
        save(form.pause().stop().restart().resume().get());

        DBHelper dbHelper = new DBHelper(details.get());
        // Still one client, so the edit updated the existing rows instead of adding new ones.
        assertEquals(1, dbHelper.countClients());
        assertEquals("e0", dbHelper.getClient(id).getFirstName());
        // Spinner position 1 is stored as "Dry" for scalp type and "Monday" for appointment day.
        assertEquals("Dry", dbHelper.getStylist(id).getScalpType());
        assertFalse(dbHelper.getStylist(id).getHighlighted());
        assertEquals("Monday", dbHelper.getPersonal(id).getApptDay());
        assertEquals("e30", dbHelper.getPersonal(id).getPersonalDislikes());

        // Coming back, details reloads from the database and shows the edited values, still
        // read-only.
        assertShows(details.pause().stop().restart().resume().get(), "e", 1, false);
    }

    @Test
    public void deleteRemovesEveryRowOfTheClientAndItsListRow() {
        add("a");
        add("b");
        // The argument is the client count before the delete.
        delete(2);
        ListView list = (ListView) list().findViewById(R.id.list);
        assertEquals(1, rows(list));
        // "b1 , b0" is the b client's last and first name; the a client in row 0 was the one
        // deleted.
        assertEquals("b1 , b0", ((ClientRowItems) list.getAdapter().getItem(0)).getName());

        // The last client: no row is left for a client that no longer exists.
        delete(1);
        assertEquals(0, rows((ListView) list().findViewById(R.id.list)));
    }

    /** Gives the first listed client a row in each history table, deletes it and checks them all. */
    private void delete(int clients) {
        ClientDetails details = openDetails(0).get();
        // Wrapped in an array because queryNumEntries takes the selection arguments as a String
        // array.
        String[] id = {details.clientId};
        // Starting at index 3 skips the three tables that save already filled.
        for (int t = 3; t < TABLES.length; t++) {
            ContentValues values = new ContentValues();
            values.put("ClientId", id[0]);
            // Only ClientId is set; the row exists just so the delete has something to remove from
            // each history table.
            db().insert(TABLES[t], null, values);
        }
        // Before deleting, each of the six tables holds exactly one row for this client.
        for (String table : TABLES) assertEquals(table, 1, DatabaseUtils.queryNumEntries(db(), table, "ClientId = ?", id));

        shadowOf(details).clickMenuItem(R.id.action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirm button's click arrives through a message, so the looper must idle before the
        // delete runs.
        idle();
        assertEquals("Client deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
        // After the delete, none of the six tables has a row for the client.
        for (String table : TABLES) assertEquals(table, 0, DatabaseUtils.queryNumEntries(db(), table, "ClientId = ?", id));
        // countClients drops by exactly one.
        assertEquals(clients - 1, new DBHelper(details).countClients());
    }

    @Test
    public void historiesOpenForTheClient() {
        add("a");
        ClientDetails details = openDetails(0).get();
        shadowOf(details).clickMenuItem(R.id.action_apptHistory);
        Intent appts = next(details);
        assertEquals(ApptHistoryList.class.getName(), appts.getComponent().getClassName());
        // The appointment history is opened with the client id in the "clientId" extra.
        assertEquals(details.clientId, appts.getStringExtra("clientId"));

        shadowOf(details).clickMenuItem(R.id.action_callHistory);
        // Built from the second started intent, since the first was already taken for the
        // appointment check.
        ActivityController<CallHistoryList> calls = Robolectric.buildActivity(CallHistoryList.class, next(details)).setup();
        // An empty call history shows a dialog with this message.
        assertEquals("No call history on file.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // CallHistory takes the id as an int, while the extras carry it as a string.
        int clientId = Integer.parseInt(details.clientId);
        DBHelper dbHelper = new DBHelper(details);
        dbHelper.updateCallHistory(new CallHistory(clientId, "May 2 10:30 AM", "Left a message", true, false));
        dbHelper.updateCallHistory(new CallHistory(clientId, "May 3 9:15 AM", "Booked a cut", false, true));
        // After the restart the call list reloads both calls that were just stored.
        ListView list = (ListView) calls.pause().stop().restart().resume().get().findViewById(R.id.list);
        assertEquals(2, rows(list));
        // Row 1 holds the call stored second, so the list keeps insertion order.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("May 3 9:15 AM", ((TextView) row.findViewById(R.id.txtViewCallDateTime)).getText().toString());
        assertEquals("Booked a cut", ((TextView) row.findViewById(R.id.txtViewCallDescription)).getText().toString());
        assertFalse(((RadioButton) row.findViewById(R.id.rbtnLeftMessage)).isChecked());
        // The fourth constructor argument checks Talked to client and the third argument checks
        // Left message; here only the fourth is true.
        assertTrue(((RadioButton) row.findViewById(R.id.rbtnTalkedToClient)).isChecked());
    }
}
