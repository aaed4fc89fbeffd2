package com.valredor.stylistchair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Adds ("N") or edits ("E", the "templateId" extra) one email template: its name, subject and
 * body. Save and Delete return to the list.
 */
public class EmailTemplatesMaintenance extends Activity {

    EmailTemplates emailTemplates;
    String modKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_templates_maintenance);

        modKey = getIntent().getStringExtra("modKey");
        // A new template starts blank; an edited one is loaded with its id, so Save updates it.
        emailTemplates = new EmailTemplates();
        if (modKey.equals("E")) {
            emailTemplates = new DBHelper(this).getEmailTemplates(getIntent().getStringExtra("templateId"));
            ((EditText) findViewById(R.id.txtEmailTemplateName)).setText(emailTemplates.getTemplateName());
            ((EditText) findViewById(R.id.txtEmailSubject)).setText(emailTemplates.getSubject());
            ((EditText) findViewById(R.id.txtEmailBody)).setText(emailTemplates.getBody());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_email_templates_maintenance, menu);
        // Only a stored template can be deleted.
        menu.findItem(R.id.action_delete).setVisible(modKey.equals("E"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            emailTemplates.setTemplateName(((EditText) findViewById(R.id.txtEmailTemplateName)).getText().toString());
            emailTemplates.setSubject(((EditText) findViewById(R.id.txtEmailSubject)).getText().toString());
            emailTemplates.setBody(((EditText) findViewById(R.id.txtEmailBody)).getText().toString());
            new DBHelper(this).updateEmailTemplates(emailTemplates,
                    modKey.equals("N") ? Globals.dbInsert : Globals.dbUpdate);
            finish();
        } else if (item.getItemId() == R.id.action_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.SCMessage);
            builder.setMessage("Are you sure you want to delete this template?");
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    new DBHelper(EmailTemplatesMaintenance.this).deleteEmailTemplates(emailTemplates);
                    finish();
                }
            });
            builder.setNegativeButton("Cancel", null);
            builder.create().show();
        }
        return super.onOptionsItemSelected(item);
    }
}
