/*
 * Drives MainActivity and the ClientMaintenance form under Robolectric against the app's SQLite
 * database, read and written through DBHelper. Clients are either written straight into the
 * database by addClient or entered through the form. The list is then rebuilt by stopping and
 * starting the activity controller so that it reads the new rows. Dialogs are read back as the
 * latest AlertDialog and their message is compared with the app's strings. A screen that the code
 * starts is caught as the next started Intent rather than being launched.
 */
package com.valredor.stylistchair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The client list, a new client through + and the free-client limit, from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Inserts only a client row, with no Stylist or Personal rows, and returns the id that
     * DBHelper gives back. The email and phone are built from the names so that rows can be told
     * apart: the last name Brown has length 5, so its phone is 555-015.
     */
    private static long addClient(MainActivity activity, String first, String last) {
        Clients client = new Clients();
        client.setFirstName(first);
        client.setLastName(last);
        client.setEmail(first + "@mail.example");
        client.setContactPhone("555-01" + last.length());
        return new DBHelper(activity).addClients(client);
    }

    /**
     * Reads a dialog's message through its Robolectric shadow. Callers pass the latest
     * AlertDialog, so this checks whichever dialog was shown last.
     */
    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * With an empty database, the first start shows the no-clients dialog. The clients are
     * inserted as Young and then Brown, yet row 0 is Brown, so the list is ordered by last name,
     * and the name reads last, space, comma, space, first. A client with no picture shows the
     * ic_add_client drawable.
     */
    @Test
    public void listShowsNoClientsDialogThenOneRowPerClientByLastName() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(activity.getString(R.string.NoClients), message(ShadowAlertDialog.getLatestAlertDialog()));

        addClient(activity, "Zoe", "Young");
        addClient(activity, "Al", "Brown");
        controller.stop().start();

        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Brown , Al", ((TextView) row.findViewById(R.id.viewName)).getText().toString());
        assertEquals("Al@mail.example", ((TextView) row.findViewById(R.id.viewEmail)).getText().toString());
        assertEquals("555-015", ((TextView) row.findViewById(R.id.textView)).getText().toString());
        ImageView picture = row.findViewById(R.id.clientImage);
        assertEquals(R.drawable.ic_add_client, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /**
     * Follows the + menu item to ClientMaintenance and builds the form from the Intent it started,
     * so the form sees modKey N. Saving with only a first name shows the NoClientInfo alert and
     * writes nothing.
     */
    @Test
    public void newClientNeedsBothNamesThenSavesThreeRows() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clickMenuItem(R.id.action_new);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ClientMaintenance.class.getName(), intent.getComponent().getClassName());
        assertEquals("N", intent.getStringExtra("modKey"));

        ClientMaintenance form = Robolectric.buildActivity(ClientMaintenance.class, intent).setup().get();
        assertEquals(3, form.getActionBar().getTabCount());
        ((EditText) form.findViewById(R.id.txtFirstName)).setText("Ann");
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertEquals(form.getString(R.string.NoClientInfo), message(ShadowAlertDialog.getLatestAlertDialog()));
        assertTrue(new DBHelper(form).getAllClients().isEmpty());

        ((EditText) form.findViewById(R.id.txtLastName)).setText("Lee");
        // A preferred time in the noon hour reads 12, not 0.
        form.findViewById(R.id.txtApptTime).performClick();
        // Clicking the time field opens a TimePickerDialog. Pressing its positive button and then
        // idling the main looper lets the chosen time reach the form before the save.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(12, 30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertTrue(form.isFinishing());
        DBHelper db = new DBHelper(form);
        // A single save writes the client, a Stylist row and a Personal row under the same id.
        // getStylist and getPersonal take the id as a String, so the int id is turned into text
        // and parsed back for the comparisons.
        String id = Integer.toString(db.getAllClients().get(0).getClientId());
        assertEquals(Integer.parseInt(id), db.getStylist(id).getClientId());
        assertEquals(Integer.parseInt(id), db.getPersonal(id).getClientId());
        assertEquals("12:30 PM", db.getPersonal(id).getApptTime());

        // Restarting MainActivity's controller makes it read the database again, so the client
        // saved through the form shows as the first row.
        main.stop().start();
        ListView list = main.get().findViewById(R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lee , Ann", ((TextView) row.findViewById(R.id.viewName)).getText().toString());
    }

    /**
     * Fills the database with exactly Globals.limitedClients clients, then restarts so that
     * MainActivity sees that count. At that count, + opens no screen and shows the limit dialog
     * instead; only the opening words of its message are checked.
     */
    @Test
    public void plusAtTheFreeClientLimitShowsDialogAndOpensNothing() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < Globals.limitedClients; i++) {
            addClient(main.get(), "First" + i, "Last" + i);
        }
        main.stop().start();
        shadowOf(main.get()).clickMenuItem(R.id.action_new);
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("Free clients has exceeded"));
    }

    /**
     * Two separate MainActivity setups run on the same database. The second must not add another
     * options row, so the table holds one row, read back by getSysOptions(1) with unlimited
     * clients off.
     */
    @Test
    public void firstRunCreatesTheOptionsRowOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        DBHelper db = new DBHelper(again);
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), DBHelper.TABLE_SYSOPTIONS));
        assertEquals(Boolean.FALSE, db.getSysOptions(1).getUnlimited());
    }
}
