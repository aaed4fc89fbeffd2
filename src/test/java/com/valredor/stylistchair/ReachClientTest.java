/*
 * Checks the ways to reach a client from the MainActivity list: calls with their call log, text
 * messages, plain email and email from a template, plus the template list screens and the feedback
 * mail. Clients are inserted with their Stylist and Personal rows, the list is rebuilt and a row
 * is bound. Each row button is clicked and its popup item is chosen by calling the popup's
 * listener directly. Calls, texts and mail are checked on the started Intents or on Robolectric's
 * SMS shadow, so nothing is really sent. Work posted by dialogs runs when the main looper is
 * idled, including a delay of several seconds before the call log appears.
 */
package com.valredor.stylistchair;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Binder;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import com.android.internal.telephony.ISms;

import java.lang.reflect.Proxy;
import java.text.DateFormat;
import java.util.concurrent.TimeUnit;

/**
 * Calls, texts, emails, email templates and feedback, reached from the client list of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ReachClientTest {

    /** A client with its empty Stylist and Personal rows, as the app adds one. */
    private static void addClient(Activity activity, String first, String last, String phone, String email) {
        Clients client = new Clients();
        client.setFirstName(first);
        client.setLastName(last);
        client.setContactPhone(phone);
        client.setEmail(email);
        DBHelper db = new DBHelper(activity);
        // addClients returns a long id, which is narrowed to the int that setClientId takes. Both
        // extra rows are written with Globals.dbInsert, so they are inserted rather than updated.
        int id = (int) db.addClients(client);
        Stylist stylist = new Stylist();
        stylist.setClientId(id);
        db.updateStylist(stylist, Globals.dbInsert);
        Personal personal = new Personal();
        personal.setClientId(id);
        db.updatePersonal(personal, Globals.dbInsert);
    }

    /** The list is rebuilt as on a return to it, then the row at position is bound. */
    private static View row(ActivityController<MainActivity> main, int position) {
        main.stop().start();
        ListView list = main.get().findViewById(R.id.list);
        // No recycled view is passed in, so each call gets a freshly bound row.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Clicks the row's button, takes the popup it opened and calls the popup's item listener with
     * the chosen item, as a tap on that item would.
     */
    private static void choose(View row, int button, int item) {
        row.findViewById(button).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds the form's options menu into a RoboMenu and reports whether the delete item is
     * visible. The tests expect it hidden for a new template and shown for one opened from the
     * list.
     */
    private static boolean offersDelete(Activity form) {
        RoboMenu menu = new RoboMenu(form);
        form.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.action_delete).isVisible();
    }

    private static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Clicks the positive button and runs the looper so that the button's posted work has
     * finished.
     */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Adams sorts before Brown, so row 0 has no phone and row 1 has 555-0100. With no phone, the
     * phone button shows a toast and no popup.
     */
    @Test
    public void callNeedsAPhoneThenDialsAndLogsTheCall() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        addClient(main.get(), "Ann", "Adams", "", "");
        addClient(main.get(), "Bea", "Brown", "555-0100", "");
        row(main, 0).findViewById(R.id.btnPhone).performClick();
        assertEquals("No phone number for client.", ShadowToast.getTextOfLatestToast());

        // callPhone shows the log dialog 5 s later, without holding up the screen.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        choose(row(main, 1), R.id.btnPhone, R.id.menuPhoneCall);
        Intent call = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0100", call.getDataString());
        // The latest dialog is still the one captured before the call, which proves the log dialog
        // has not appeared at the moment of dialling.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        AlertDialog log = ShadowAlertDialog.getLatestAlertDialog();
        // The log dialog shows the call time in the default date-time format. Parsing it back and
        // comparing it with the clock allows up to 60000 ms, one minute, of difference.
        String when = text(log.getWindow().getDecorView(), R.id.txtViewCallDateTime);
        long shown = DateFormat.getDateTimeInstance().parse(when).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - shown) < 60000);
        ((EditText) log.findViewById(R.id.txtCallDescription)).setText("Booked a cut");
        ((RadioButton) log.findViewById(R.id.rbtnLeftMessage)).setChecked(true);
        ok(log);

        // Rebuilding the list before the item click gives the ListView an adapter that holds both
        // clients, so position 1 opens Bea's details.
        row(main, 1);
        ((ListView) main.get().findViewById(R.id.list)).performItemClick(null, 1, 1);
        ClientDetails details = next(main.get(), ClientDetails.class);
        shadowOf(details).clickMenuItem(R.id.action_callHistory);
        // The saved call appears once in the history, with the same time text and description,
        // left-message checked and talked-to-client unchecked.
        ListView calls = next(details, CallHistoryList.class).findViewById(R.id.list);
        assertEquals(1, calls.getAdapter().getCount());
        View call0 = calls.getAdapter().getView(0, null, calls);
        assertEquals(when, text(call0, R.id.txtViewCallDateTime));
        assertEquals("Booked a cut", text(call0, R.id.txtViewCallDescription));
        assertTrue(((RadioButton) call0.findViewById(R.id.rbtnLeftMessage)).isChecked());
        assertFalse(((RadioButton) call0.findViewById(R.id.rbtnTalkedToClient)).isChecked());
    }

    /**
     * Bea is the only client and sits at row 0. The text item opens a dialog that shows her name
     * as last , first and her number on a second line.
     */
    @Test
    public void textNamesTheClientAndSendsOnlyAMessage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        addClient(main.get(), "Bea", "Brown", "555-0100", "");
        choose(row(main, 0), R.id.btnPhone, R.id.menuTextMessage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("To: Brown , Bea\r\nNumber: 555-0100", text(dialog.getWindow().getDecorView(), R.id.txtWho));

        // The shadow records what SmsManager was asked to send, so the sends can be checked here.
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // The phone's SMS service, which divideMessage asks for the default subscription.
        ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(),
                new Class<?>[] {ISms.class}, (proxy, method, args) -> method.getReturnType() == int.class ? 0
                        : method.getReturnType() == boolean.class ? false : new Binder()));
        // Sending an empty message shows a toast, keeps the dialog open and sends nothing.
        dialog.findViewById(R.id.btnSendText).performClick();
        assertEquals("No message to send.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(sms.getLastSentMultipartTextMessageParams());

        // A text longer than one SMS goes in parts.
        String longText = new String(new char[100]).replace("\0", "See you at 3. ");
        ((EditText) dialog.findViewById(R.id.txtTextMessage)).setText(longText);
        // The text is 100 copies of a 14-character phrase, 1400 characters, which is more than one
        // SMS holds. Every part goes to the client's number, and the parts joined together equal
        // the text, so the split loses nothing. A successful send shows a toast and closes the
        // dialog.
        dialog.findViewById(R.id.btnSendText).performClick();
        assertEquals("555-0100", sms.getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertTrue(sms.getLastSentMultipartTextMessageParams().getParts().size() > 1);
        assertEquals(longText, String.join("", sms.getLastSentMultipartTextMessageParams().getParts()));
        assertEquals("Text sent.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emailNeedsAnAddressThenOpensMailto() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        addClient(main.get(), "Ann", "Adams", "", "");
        addClient(main.get(), "Bea", "Brown", "", "bea@mail.example");
        // Ann has no email and sits at row 0, so her email button shows only a toast.
        row(main, 0).findViewById(R.id.btnEmail).performClick();
        assertEquals("No email for client.", ShadowToast.getTextOfLatestToast());

        // Bea's send-email item opens an ACTION_VIEW Intent on a mailto address holding only her
        // address.
        choose(row(main, 1), R.id.btnEmail, R.id.sendEmail);
        Intent mail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:bea@mail.example", mail.getDataString());
    }

    /**
     * With no templates stored, the template item shows an alert instead of the template dialog.
     */
    @Test
    public void emailWithTemplateNeedsOneThenFillsTheChosenTemplate() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        addClient(main.get(), "Bea", "Brown", "", "bea@mail.example");
        choose(row(main, 0), R.id.btnEmail, R.id.UseTemplate);
        assertEquals("No templates defined. Please create a template to email.", alert());

        DBHelper db = new DBHelper(main.get());
        // Inserts two templates, Birthday and then Offer. Each subject holds & and each body holds
        // %, so the encoding in the mail Intent can be checked.
        for (String name : new String[] {"Birthday", "Offer"}) {
            EmailTemplates template = new EmailTemplates();
            template.setTemplateName(name);
            template.setSubject(name + " & more");
            template.setBody("10% off");
            db.updateEmailTemplates(template, Globals.dbInsert);
        }
        choose(row(main, 0), R.id.btnEmail, R.id.UseTemplate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spnEmailTemplate)).setSelection(1);
        // Spinner position 1 gives the Offer template here. In the mailto text, @ becomes %40, a
        // space %20, & %26, the comma %2C, each line break %0D%0A and % itself %25. The body opens
        // with Dear, the first name and a blank line, then the template text.
        dialog.findViewById(R.id.btnSendEmailTemplate).performClick();
        Intent mail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:bea%40mail.example?subject=Offer%20%26%20more"
                + "&body=Dear%20Bea%2C%0D%0A%0D%0A10%25%20off", mail.getDataString());
    }

    /**
     * Takes one template through its whole life: the empty list shows an alert, + opens a new form
     * without delete, saving adds the template, a row click opens it for editing, and delete
     * removes it after confirmation.
     */
    @Test
    public void templatesAreAddedEditedAndDeletedThroughTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_addEmailTemplates);
        Intent toList = shadowOf(main).getNextStartedActivity();
        ActivityController<EmailTemplatesList> list = Robolectric.buildActivity(EmailTemplatesList.class, toList).setup();
        assertEquals("No templates on file. Use the + to add.", alert());

        shadowOf(list.get()).clickMenuItem(R.id.action_new);
        EmailTemplatesMaintenance form = next(list.get(), EmailTemplatesMaintenance.class);
        assertFalse(offersDelete(form));
        type(form, R.id.txtEmailTemplateName, "Offer");
        type(form, R.id.txtEmailSubject, "Cut");
        type(form, R.id.txtEmailBody, "Half price");
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertTrue(form.isFinishing());
        // Stopping and starting the list controller reads the templates again. The same ListView
        // object is kept and its adapter is checked after each restart.
        list.stop().start();
        ListView rows = list.get().findViewById(R.id.list);
        assertEquals("Offer", text(rows.getAdapter().getView(0, null, rows), R.id.txtTemplateName));

        shadowOf(rows).performItemClick(0);
        form = next(list.get(), EmailTemplatesMaintenance.class);
        assertEquals("Half price", text(form.getWindow().getDecorView(), R.id.txtEmailBody));
        type(form, R.id.txtEmailSubject, "Trim");
        shadowOf(form).clickMenuItem(R.id.action_save);
        assertTrue(form.isFinishing());
        list.stop().start();
        // There is still one row after the edit, so saving an opened template updates it instead
        // of adding a copy.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Trim", text(rows.getAdapter().getView(0, null, rows), R.id.txtTemplateSubject));

        shadowOf(rows).performItemClick(0);
        form = next(list.get(), EmailTemplatesMaintenance.class);
        assertTrue(offersDelete(form));
        shadowOf(form).clickMenuItem(R.id.action_delete);
        assertEquals("Are you sure you want to delete this template?", alert());
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(form.isFinishing());
        assertTrue(new DBHelper(form).getAllEmailTemplates().isEmpty());
        // The fault: the last template's row stayed on the list after its deletion.
        list.stop().start();
        // With no templates left, the list has no adapter at all and shows the empty-list alert
        // again.
        assertNull(rows.getAdapter());
        assertEquals("No templates on file. Use the + to add.", alert());
    }

    /**
     * Feedback is an ACTION_SEND Intent addressed only to the address in Globals, with a fixed
     * subject and a body that opens with a greeting and a line break.
     */
    @Test
    public void sendFeedbackMailsTheDevelopers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_sendFeedback);
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertArrayEquals(new String[] {Globals.redCoralEmail}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Stylist Chair Feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("My developer friends,\r\n", feedback.getStringExtra(Intent.EXTRA_TEXT));
    }
}
