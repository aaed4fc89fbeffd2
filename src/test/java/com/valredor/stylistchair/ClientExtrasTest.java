/*
 * Each test starts a fresh MainActivity and adds clients through + with a fixed city, state and
 * zip. The other screens are opened from the main list's menu through open, which checks which
 * class was started and builds it. Native graphics mode makes bitmaps hold real pixels, so the
 * photo test can read a colour back after the photo is saved.
 */
package com.valredor.stylistchair;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Client photo, search, map of clients and the stylist's own information, reached from the main list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClientExtrasTest {

    /**
     * A new controller on each call, so a list built after a save loads the new client without a
     * lifecycle replay.
     */
    private ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Adds a client through the main list's + and returns a fresh main list. */
    private ActivityController<MainActivity> addClient(String first, String last, String address) {
        MainActivity list = main().get();
        ClientMaintenance cm = open(list, R.id.action_new, ClientMaintenance.class);
        type(cm, R.id.txtFirstName, first);
        type(cm, R.id.txtLastName, last);
        type(cm, R.id.txtAddress, address);
        type(cm, R.id.txtCity, "Reno");
        type(cm, R.id.txtState, "NV");
        type(cm, R.id.txtZipcode, "89501");
        shadowOf(cm).clickMenuItem(R.id.action_save);
        // The list used for adding is left behind, and a fresh one shows the client just saved.
        return main();
    }

    private <T extends Activity> T open(Activity from, int menuId, Class<T> screen) {
        shadowOf(from).clickMenuItem(menuId);
        // Takes the started intent and removes it, so each start can be checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static ImageView rowImage(Activity list) {
        ListView listView = (ListView) list.findViewById(R.id.list);
        // The image of row 0, read from a freshly inflated row view.
        return (ImageView) listView.getAdapter().getView(0, null, listView).findViewById(R.id.clientImage);
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void takesAndSavesAClientPhoto() {
        ActivityController<MainActivity> list = addClient("Ann", "Lee", "");
        // Tapping the photo in a row starts Camera for that client.
        rowImage(list.get()).performClick();
        Intent toCamera = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(Camera.class.getName(), toCamera.getComponent().getClassName());
        // The client id is passed as the string form of the stored int id.
        assertEquals(Integer.toString(new DBHelper(list.get()).getAllClients().get(0).ClientId),
                toCamera.getStringExtra("clientId"));
        Camera camera = Robolectric.buildActivity(Camera.class, toCamera).setup().get();

        // Save with no picture does nothing.
        shadowOf(camera).clickMenuItem(R.id.action_picSave);
        assertFalse(camera.isFinishing());
        // No picture was saved, so the client's image is still null.
        assertNull(new DBHelper(camera).getAllClients().get(0).ClientImage);

        camera.findViewById(R.id.btnTakeClientPicture).performClick();
        // The capture is started for a result, so its intent is read from the for-result record.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // A 4x4 red bitmap arrives in the "data" extra, as a camera's thumbnail does.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        shadowOf(camera).clickMenuItem(R.id.action_picSave);
        assertTrue(camera.isFinishing());

        // Returning to the list reloads the rows with the saved photo.
        list.pause().stop().restart().resume();
        Bitmap shown = ((BitmapDrawable) rowImage(list.get()).getDrawable()).getBitmap();
        assertEquals(4, shown.getWidth());
        // A width of 4 and a red pixel show that the row image is the photo that was saved.
        assertEquals(Color.RED, shown.getPixel(0, 0));
    }

    @Test
    public void searchesByPartOfAFirstName() {
        MainActivity list = addClient("Joanne", "Lee", "").get();
        // "ann" falls in the middle of "Joanne", so a match may be anywhere in the first name, not
        // only at its start.
        SearchClients hit = search(list, "ann");
        ListView found = (ListView) hit.findViewById(R.id.list);
        assertEquals(1, found.getAdapter().getCount());
        // A result row opens ClientDetails for that client, as the main list does.
        shadowOf(found).performItemClick(0);
        Intent details = shadowOf(hit).getNextStartedActivity();
        assertEquals(ClientDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(Integer.toString(new DBHelper(hit).getAllClients().get(0).ClientId),
                details.getStringExtra("clientId"));
        // The results screen has no +, so the free-client limit can't be bypassed there.
        Menu menu = new RoboMenu(hit);
        // SearchClients builds no menu items, so no + appears on the results screen.
        hit.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.action_new));

        ListView missed = (ListView) search(list, "zzz").findViewById(R.id.list);
        // With no match, the results list gets no adapter.
        assertNull(missed.getAdapter());
    }

    /** The intent that the main list's search box sends for a query. */
    private static SearchClients search(MainActivity list, String query) {
        // The intent targets SearchClients directly and carries the query under
        // SearchManager.QUERY.
        Intent intent = new Intent(Intent.ACTION_SEARCH).setClass(list, SearchClients.class)
                .putExtra(SearchManager.QUERY, query);
        return Robolectric.buildActivity(SearchClients.class, intent).setup().get();
    }

    @Test
    public void mapsAClient() {
        MainActivity list = addClient("Ann", "Lee", "").get();
        open(list, R.id.action_mapClient, MapClients.class);
        // The only client has an empty address, so MapClients shows the dialog instead of a list.
        assertEquals("No client addresses on file.", dialogMessage());

        // The second client has a street address, while Ann still has none.
        list = addClient("Bob", "Ray", "1 Main St").get();
        MapClients map = open(list, R.id.action_mapClient, MapClients.class);
        ListView rows = (ListView) map.findViewById(R.id.list);
        assertEquals(1, rows.getAdapter().getCount());
        // Only Bob is listed, in "Last , First" form.
        assertEquals("Ray , Bob", rows.getAdapter().getItem(0));
        shadowOf(rows).performItemClick(0);
        Intent geo = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // Spaces are encoded as %20 and commas as %2C in the geo query.
        assertEquals("geo:0,0?q=1%20Main%20St%2C%20Reno%2C%20NV%2089501", geo.getData().toString());
    }

    @Test
    public void savesTheStylistsInformation() {
        MainActivity list = main().get();
        // Opens the stylist's own information screen from the main list's menu.
        StylistInformationMaintenance info = open(list, R.id.action_addStylistInformation, StylistInformationMaintenance.class);
        type(info, R.id.txtStylistFirstName, "Kim");
        shadowOf(info).clickMenuItem(R.id.action_save);
        // The first save adds the information.
        assertEquals("My information added.", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());

        info = open(list, R.id.action_addStylistInformation, StylistInformationMaintenance.class);
        // Reopening loads what was saved before.
        assertEquals("Kim", ((TextView) info.findViewById(R.id.txtStylistFirstName)).getText().toString());
        type(info, R.id.txtStylistFirstName, "Kimberly");
        shadowOf(info).clickMenuItem(R.id.action_save);
        // A second save updates the information and says so.
        assertEquals("My information updated.", ShadowToast.getTextOfLatestToast());
        DBHelper db = new DBHelper(info);
        assertEquals("Kimberly", db.getAllStylistInformation().getStylistFirstName());
        // The table still holds a single row after the update.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), DBHelper.TABLE_STYLISTINFORMATION));
    }
}
