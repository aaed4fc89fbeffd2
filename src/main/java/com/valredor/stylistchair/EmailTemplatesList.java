/*
 * Lists the stored email templates and opens the template editor for a tapped row or for a new
 * template. The list is rebuilt in onStart from DBHelper.getAllEmailTemplates, so it refreshes
 * whenever the activity comes back to the front, for example after an edit. Each template becomes
 * an EmailTemplatesRowItems shown through EmailTemplatesListViewAdapter. The editor is launched
 * with modKey "E" and the row's templateId, or with "N" from the new menu item.
 */
package com.valredor.stylistchair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class EmailTemplatesList extends Activity {
	/**
	 * Assigned only when at least one template exists.
	 */
	ListView listViewTemplates;

	/**
	 * Rebuilt on each non-empty onStart and read by the click handler to find the tapped row's id.
	 */
	List<EmailTemplatesRowItems> emailTemplatesRowItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_templates_list);
	}
	
	@Override
	protected void onStart() {
		super.onStart();

	    DBHelper dbHelper = new DBHelper(this);
	    // Reloaded here rather than in onCreate, so templates added or changed in the editor
	    // appear on return.
	    List<EmailTemplates> emailTemplatesList = dbHelper.getAllEmailTemplates();

	    // With no templates the dialog is shown and rows left by an earlier onStart are cleared.
	    if (emailTemplatesList.size() == 0){
	    	((ListView) findViewById(R.id.list)).setAdapter(null);
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setTitle(R.string.SCMessage);
	    	builder.setMessage("No templates on file. Use the + to add.");  
	    	builder.setPositiveButton(R.string.ok,  new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialog1, int arg1) {
            		
            	}
		    });
	    	AlertDialog dialog = builder.create();
	    	dialog.show();
	    } else {
		    emailTemplatesRowItems = new ArrayList<EmailTemplatesRowItems>();

		    for (int i=0; i < emailTemplatesList.size(); i++) {
		        // Row items hold strings, so the numeric id is converted, e.g. 7 becomes "7".
		        String templateId = Integer.toString(emailTemplatesList.get(i).getTemplateId());
		        String templateName = emailTemplatesList.get(i).getTemplateName();
		        String subject = emailTemplatesList.get(i).getSubject();
		        EmailTemplatesRowItems item = new EmailTemplatesRowItems(templateId, templateName, subject);
		        emailTemplatesRowItems.add(item);
		    }

		    listViewTemplates = (ListView) findViewById(R.id.list);

			// Each row is inflated by the adapter's getView, which uses its own layout reference,
			// not the resource passed here.
			EmailTemplatesListViewAdapter listViewAdapter = new EmailTemplatesListViewAdapter(this,
					R.layout.email_template_list, emailTemplatesRowItems);
			listViewTemplates.setAdapter(listViewAdapter);
			listViewTemplates
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								final View view, int position, long id) {
							Intent emailIntent = new Intent(
									getBaseContext(), EmailTemplatesMaintenance.class);
							emailIntent.putExtra("modKey", "E");
							// position indexes emailTemplatesRowItems, which matches the rows on
							// screen because the adapter was built from that same list.
							emailIntent.putExtra("templateId", emailTemplatesRowItems.get(position).getTemplateId());
							startActivity(emailIntent);
						}
					});
	    }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_email_templates_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		if (item.getItemId() == R.id.action_new) {
			// No templateId is sent for a new template; only the "N" mode tells the editor to
			// start empty.
			Intent intent = new Intent(this, EmailTemplatesMaintenance.class);
			intent.putExtra("modKey", "N");
			startActivity(intent);
		}

		//noinspection SimplifiableIfStatement
		if (item.getItemId() == R.id.action_settings) {
			// The settings item is consumed without any action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
