/*
 * Each test starts from an empty app, adds the client Ann Lee through the main list's +, and walks
 * through ClientDetails to ApptHistoryList. The list controller and a DBHelper are kept in fields
 * so that later steps can drive the screen or read the database directly. next takes the intent
 * the previous screen started, checks its class and builds that activity from it. back replays the
 * lifecycle of the screen underneath, so it reloads. The order matters: a click must come before
 * next, and save must come before back, or the list will not show the new row.
 */
package com.valredor.stylistchair;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Appointment history as a user reaches it: a client added in the app, its history opened as
 * ClientDetails opens it, then appointments and their pictures added, shown, edited and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ApptHistoryTest {

    /**
     * The appointment history screen that openHistory reached; save and delete bring it back with
     * back.
     */
    ActivityController<ApptHistoryList> list;
    /**
     * Opened on the main activity once the client is saved; used to check stored rows without
     * going through the UI.
     */
    DBHelper db;

    /** Adds a client in the app, then opens its history from the list through ClientDetails. */
    private void openHistory() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        shadowOf(main).clickMenuItem(R.id.action_new);
        ClientMaintenance client = next(main, ClientMaintenance.class).get();
        type(client, R.id.txtFirstName, "Ann");
        type(client, R.id.txtLastName, "Lee");
        shadowOf(client).clickMenuItem(R.id.action_save);
        db = new DBHelper(main);
        // The main list reloads, so the new client is row 0, which the next line taps.
        back(home);
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, 0, 0);
        ClientDetails details = next(main, ClientDetails.class).get();
        shadowOf(details).clickMenuItem(R.id.action_apptHistory);
        list = next(details, ApptHistoryList.class);
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each start can be taken only
        // once; with none pending it returns null, and getComponent then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the layout exists before fields are
        // looked up.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The screen underneath comes back to the front. */
    private static void back(ActivityController<?> screen) {
        // Replays what the screen goes through when the activity above it finishes, so whatever it
        // loads in its restart or resume callbacks runs again.
        screen.pause().stop().restart().resume();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static View row(Activity screen, int listId, int position) {
        ListView rows = (ListView) screen.findViewById(listId);
        // A null convertView makes the adapter inflate a fresh row, so row content can be read
        // without laying out the ListView.
        return rows.getAdapter().getView(position, null, rows);
    }

    private static int rowCount(Activity screen, int listId) {
        return ((ListView) screen.findViewById(listId)).getAdapter().getCount();
    }

    /** Presses OK on the dialog on show. */
    private static void ok() {
        // Only the most recent dialog is pressed. The button click is delivered through a message,
        // so the main looper must idle before the dialog's listener has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The options menu the screen builds now, in a real menu. */
    private static Menu menu(Activity screen) {
        // PopupMenu supplies a real Menu that records item visibility. Calling onCreateOptionsMenu
        // directly rebuilds the menu from the screen's current state, such as view or edit mode.
        Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
        screen.onCreateOptionsMenu(menu);
        return menu;
    }

    private static String lastMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private ApptHistoryMaintenance newAppt(String description) {
        // + on the history list starts ApptHistoryMaintenance for a new appointment.
        shadowOf(list.get()).clickMenuItem(R.id.action_new);
        ApptHistoryMaintenance appt = next(list.get(), ApptHistoryMaintenance.class).get();
        type(appt, R.id.txtApptDescription, description);
        return appt;
    }

    private void save(ApptHistoryMaintenance appt) {
        shadowOf(appt).clickMenuItem(R.id.action_save);
        // The screen finishes only when the save went through; if the form refuses the input, the
        // test stops here.
        assertTrue(appt.isFinishing());
        // Returns to the history list so that its rows include the appointment just saved.
        back(list);
    }

    /** Adds an appointment and opens it from its row, in "D". */
    private ActivityController<ApptHistoryMaintenance> openAppt() {
        openHistory();
        ApptHistoryMaintenance appt = newAppt("Trim");
        type(appt, R.id.txtApptFormula, "6N 20 vol");
        save(appt);
        ((ListView) list.get().findViewById(R.id.list)).performItemClick(null, 0, 0);
        // An existing appointment opens in the same maintenance class as a new one, but read-only,
        // as viewsAppointmentReadOnly checks.
        return next(list.get(), ApptHistoryMaintenance.class);
    }

    /** Takes a picture with Take picture, the camera's thumbnail handed back, and saves it. */
    private void takePicture(ActivityController<ApptHistoryMaintenance> appt, int beforeAfter, String description) {
        shadowOf(appt.get()).clickMenuItem(R.id.action_takePicture);
        CameraApptHistoryPics camera = next(appt.get(), CameraApptHistoryPics.class).get();
        // The camera screen starts an image-capture intent, which the test takes instead of a
        // camera app.
        camera.findViewById(R.id.btnTakeApptPicture).performClick();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // ACTION_IMAGE_CAPTURE with no output URI returns a small bitmap in the "data" extra; an
        // 8x8 bitmap takes its place.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // beforeAfter is the radio button, rBtnBefore or rBtnAfter, that marks the picture before
        // it is saved.
        camera.findViewById(beforeAfter).performClick();
        type(camera, R.id.txtPicDescription, description);
        shadowOf(camera).clickMenuItem(R.id.action_picSave);
        assertTrue(camera.isFinishing());
        // Back on the appointment, its picture list reloads with the new picture.
        back(appt);
    }

    private ActivityController<ApptHistoryMaintenance> openApptWithTwoPictures() {
        ActivityController<ApptHistoryMaintenance> appt = openAppt();
        // After is taken first and Before second, so listsAppointmentPictures, which expects Roots
        // in row 0, shows that the list is not in the order the pictures were taken.
        takePicture(appt, R.id.rBtnAfter, "Finished");
        takePicture(appt, R.id.rBtnBefore, "Roots");
        return appt;
    }

    @Test
    public void addsAppointmentsNewestFirst() {
        openHistory();
        // An empty history shows a dialog with this message.
        assertEquals("No appointment history on file.", lastMessage());
        // The history screen itself names the client, as when the app comes back in a new process.
        Globals.gblClients = null;

        // The first is dated in the past with the date dialog, the second keeps today's date.
        ApptHistoryMaintenance older = newAppt("Trim");
        // Tapping the date field opens a DatePickerDialog.
        older.findViewById(R.id.txtApptDate).performClick();
        ((DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog()).updateDate(2020, 8, 5);
        // DatePicker months count from zero, so month index 8 is stored as 09 in yyyy-MM-dd.
        ok();
        assertEquals("2020-09-05", text(older, R.id.txtApptDate));
        save(older);

        ApptHistoryMaintenance today = newAppt("Colour");
        String date = text(today, R.id.txtApptDate);
        String time = text(today, R.id.txtApptHistoryTime);
        // A new form starts with today's date in the same yyyy-MM-dd format; the time is in
        // 12-hour form with AM or PM and one or two hour digits.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), date);
        assertTrue(time, time.matches("\\d{1,2}:\\d\\d [AP]M"));
        save(today);

        // Row 0 is the appointment saved last and dated today; row 1 is the back-dated one.
        assertEquals(2, rowCount(list.get(), R.id.list));
        View newest = row(list.get(), R.id.list, 0);
        assertEquals(date, text(newest, R.id.txtViewApptDate));
        assertEquals(time, text(newest, R.id.txtViewApptTime));
        assertEquals("Colour", text(newest, R.id.txtViewGeneralDescr));
        assertEquals("2020-09-05", text(row(list.get(), R.id.list, 1), R.id.txtViewApptDate));
    }

    @Test
    public void viewsAppointmentReadOnly() {
        ApptHistoryMaintenance appt = openAppt().get();
        assertEquals("Trim", text(appt, R.id.txtApptDescription));
        assertEquals("6N 20 vol", text(appt, R.id.txtApptFormula));
        // Opened from a row, the form is read-only: the fields are disabled, Save is hidden and
        // Edit is shown.
        assertFalse(appt.findViewById(R.id.txtApptDescription).isEnabled());
        assertFalse(appt.findViewById(R.id.txtApptFormula).isEnabled());
        assertFalse(appt.findViewById(R.id.txtApptDate).isEnabled());
        assertFalse(menu(appt).findItem(R.id.action_save).isVisible());
        assertTrue(menu(appt).findItem(R.id.action_edit).isVisible());
    }

    @Test
    public void editsAppointment() {
        ApptHistoryMaintenance appt = openAppt().get();
        // Edit enables the fields and swaps Save into the menu.
        shadowOf(appt).clickMenuItem(R.id.action_edit);
        assertTrue(appt.findViewById(R.id.txtApptDescription).isEnabled());
        assertTrue(menu(appt).findItem(R.id.action_save).isVisible());
        type(appt, R.id.txtApptDescription, "Trim and colour");
        save(appt);
        // Still one row, so saving an edited appointment updates it rather than adding a second
        // one.
        assertEquals(1, rowCount(list.get(), R.id.list));
        assertEquals("Trim and colour", text(row(list.get(), R.id.list, 0), R.id.txtViewGeneralDescr));
    }

    @Test
    public void deletesAppointmentWithPictures() {
        ActivityController<ApptHistoryMaintenance> appt = openAppt();
        takePicture(appt, R.id.rBtnBefore, "Roots");
        // The id is read before the delete, because the checks below query by it after the screen
        // has finished.
        String apptId = appt.get().apptId;
        shadowOf(appt.get()).clickMenuItem(R.id.action_delete);
        // Confirms the delete dialog.
        ok();
        assertTrue(appt.get().isFinishing());
        // An id of 0 from getApptHistory is what this assertion takes as no matching row.
        assertEquals(0, db.getApptHistory(apptId).getApptId());
        assertEquals(0, db.getAllApptHistoryPics(apptId).size());

        // Back on the list, the deleted appointment's row is gone too.
        back(list);
        assertEquals("No appointment history on file.", lastMessage());
        // With no appointments left, the list has no adapter at all rather than an empty one.
        assertNull(((ListView) list.get().findViewById(R.id.list)).getAdapter());
    }

    @Test
    public void takesAndSavesPicture() {
        ActivityController<ApptHistoryMaintenance> appt = openAppt();
        shadowOf(appt.get()).clickMenuItem(R.id.action_takePicture);
        CameraApptHistoryPics camera = next(appt.get(), CameraApptHistoryPics.class).get();
        // Save with no picture taken leaves the screen open.
        shadowOf(camera).clickMenuItem(R.id.action_picSave);
        assertFalse(camera.isFinishing());
        // Nor after the camera is cancelled.
        camera.findViewById(R.id.btnTakeApptPicture).performClick();
        // A cancelled capture brings back no bitmap, so Save is still refused.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_CANCELED, new Intent());
        shadowOf(camera).clickMenuItem(R.id.action_picSave);
        assertFalse(camera.isFinishing());

        takePicture(appt, R.id.rBtnAfter, "Finished");
        List<ApptHistoryPics> pics = db.getAllApptHistoryPics(appt.get().apptId);
        assertEquals(1, pics.size());
        assertEquals("Finished", pics.get(0).getPicDescription());
        // Only the radio button chosen in takePicture is stored as true.
        assertTrue(pics.get(0).getAfterAppt());
        assertFalse(pics.get(0).getBeforeAppt());
    }

    @Test
    public void listsAppointmentPictures() {
        ApptHistoryMaintenance appt = openApptWithTwoPictures().get();
        // Both pictures appear in the appointment screen's own list.
        assertEquals(2, rowCount(appt, R.id.listApptPics));
        View first = row(appt, R.id.listApptPics, 0);
        assertEquals("Roots", text(first, R.id.txtViewPicDescription));
        assertEquals("Before", text(first, R.id.txtViewBeforeAfter));
        // The row's thumbnail is drawn from the stored bitmap.
        assertNotNull(((ImageView) first.findViewById(R.id.imageApptPicRow)).getDrawable());
        assertEquals("After", text(row(appt, R.id.listApptPics, 1), R.id.txtViewBeforeAfter));
    }

    @Test
    public void deletesOnePicture() {
        ApptHistoryMaintenance appt = openApptWithTwoPictures().get();
        ((ListView) appt.findViewById(R.id.listApptPics)).performItemClick(null, 1, 0);
        // Tapping row 1, Finished, asks for confirmation; OK deletes that picture.
        ok();
        assertEquals(1, rowCount(appt, R.id.listApptPics));
        assertEquals("Roots", text(row(appt, R.id.listApptPics, 0), R.id.txtViewPicDescription));
        // The database agrees with the list: one picture is left.
        assertEquals(1, db.getAllApptHistoryPics(appt.apptId).size());
    }
}
