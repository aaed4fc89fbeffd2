package com.valredor.stylistchair;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.fakes.RoboMenuItem;
import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsAndAdds() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        shadowOf(a).clickMenuItem(R.id.action_new);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ClientMaintenance.class.getName(), i.getComponent().getClassName());
        ClientMaintenance cm = Robolectric.buildActivity(ClientMaintenance.class, i).setup().get();
        ((android.widget.EditText) cm.findViewById(R.id.txtFirstName)).setText("Ann");
        ((android.widget.EditText) cm.findViewById(R.id.txtLastName)).setText("Lee");
        shadowOf(cm).clickMenuItem(R.id.action_save);
        assertTrue(cm.isFinishing());
        assertEquals(1, new DBHelper(cm).getAllClients().size());
    }
}
