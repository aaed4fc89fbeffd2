/*
 * Binds client records to list rows and turns each row's photo, phone and email controls into
 * actions: opening a camera screen, placing a call and then logging it, sending an SMS, or
 * composing an email either plain or from a stored template. Row click handlers copy the tapped
 * client's name, phone, email or id into adapter fields, then call a method that reads those
 * fields, so each action works on whichever client was tapped most recently. The call path runs
 * callPhone, then logCallHistory after a delay, and that method keeps its dialog view and
 * timestamp in fields for addCallHistory to read. Template emails go through sendEmailTemplate,
 * which loads templates through DBHelper and passes the chosen id to openEmailWithTemplate.
 */
package com.valredor.stylistchair;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ClientListViewAdapter extends ArrayAdapter<ClientRowItems> {
	/**
	 * Working state written by the row click handlers and read by the action methods. Values
	 * persist between taps, so each method reads whatever the last handler stored. clientId is
	 * kept as a string and is parsed to an int only when a call is logged.
	 */
	String msgName, msgPhone, msgText, msgEmail, clientId, emailTemplateId, currentDateTime;
        Context context;
        /**
         * Holds the inflated call-log dialog layout from logCallHistory, so addCallHistory can
         * find the dialog's inputs when the dialog's button runs it later.
         */
        View view;
        List<EmailTemplatesRowItems> emailTemplatesRowItems;

	/**
	 * The stored context is used to inflate rows, build dialogs and start activities; getView
	 * inflates each row from clients_list itself.
	 */
	public ClientListViewAdapter(Context context, int resourceId, List<ClientRowItems> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/**
	 * Caches one row's child views and is stored as that row's tag, so a recycled row skips the
	 * findViewById lookups.
	 */
	public class ViewHolder {
		TextView viewName;
		TextView viewEmail;
                TextView viewPhone;
		Button btnPhone;
		Button btnEmail;
                ImageView viewClientImage;
	}

        /**
         * Binds text, image and all three click listeners on every call, because a recycled row
         * may previously have shown another client. Each listener captures the final
         * clientRowItems for this position, so a tap acts on the row's current client.
         */
        @Override
	public View getView(int position, View convertView, ViewGroup parent) {
            
		ViewHolder holder = null;
		final ClientRowItems clientRowItems = getItem(position);
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		// Only a freshly inflated row gets a new holder; a recycled row returns the holder saved
		// in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.clients_list, null);
			holder = new ViewHolder();
			holder.viewName = (TextView) convertView.findViewById(R.id.viewName);
			holder.viewEmail = (TextView) convertView.findViewById(R.id.viewEmail);
                        holder.viewPhone = (TextView) convertView.findViewById(R.id.textView);
                        holder.btnPhone = (Button) convertView.findViewById(R.id.btnPhone);
                        holder.btnEmail = (Button) convertView.findViewById(R.id.btnEmail);
                        holder.viewClientImage = (ImageView) convertView.findViewById(R.id.clientImage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
                }
		holder.viewName.setText(clientRowItems.getName());
		holder.viewEmail.setText(clientRowItems.getEmail());
                holder.viewPhone.setText(clientRowItems.getPhone());
                byte[] outImage = clientRowItems.getClientImage();
                // The placeholder branch is needed so that a recycled row does not keep the
                // previous client's photo when this client has no image bytes.
                if (outImage != null) {
                    ByteArrayInputStream imageStream = new ByteArrayInputStream(outImage);
                    // decodeStream returns null for bytes it cannot decode, and that null is what
                    // the image view receives.
                    Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                    holder.viewClientImage.setImageBitmap(bitmap);
                } else {
                    holder.viewClientImage.setImageResource(R.drawable.ic_add_client);
                }
                
                holder.viewClientImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                            // The id goes into the field first because takeAPicture reads the
                            // field rather than a parameter.
                            clientId = clientRowItems.getClientId();
                            takeAPicture();
			}
                });
                
                holder.btnPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                            if (clientRowItems.getPhone().isEmpty()) {
                                Toast.makeText(ClientListViewAdapter.this.getContext(), "No phone number for client.", Toast.LENGTH_SHORT).show();
                            } else {
                                // The popup is anchored to the tapped button, and the chosen item
                                // decides between a call and a text.
                                PopupMenu popup = new PopupMenu(ClientListViewAdapter.this.getContext(), v);
                                MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.phone_popup_menu, popup.getMenu());
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
                                            final int id = item.getItemId();
                                            if (id == R.id.menuPhoneCall) {
                                                // The call path also stores the client id, because
                                                // the delayed call-log step later parses clientId.
                                                // The text path needs only the name and number, for
                                                // the dialog header and the SMS.
                                                msgPhone = clientRowItems.getPhone();
                                                clientId = clientRowItems.getClientId();
                                                msgName = clientRowItems.getName();
                                                callPhone();
                                                
                                            } else if (id == R.id.menuTextMessage) {
                                                msgName = clientRowItems.getName();
                                                msgPhone = clientRowItems.getPhone();
						sendTextMessage();
                                            }
					    // Every item click is reported as handled, including ids that match
					    // neither branch.
					    return true;
					}
                            });
                            popup.show(); 
                            }
			}
                });
                
                holder.btnEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                            if (clientRowItems.getEmail().isEmpty()) {
                                Toast.makeText(ClientListViewAdapter.this.getContext(), "No email for client.", Toast.LENGTH_SHORT).show();    
                            } else {
                                PopupMenu popupEmail = new PopupMenu(ClientListViewAdapter.this.getContext(), v);
				MenuInflater inflater = popupEmail.getMenuInflater();
				inflater.inflate(R.menu.email_popup_menu, popupEmail.getMenu());
                                popupEmail.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
                                            final int id = item.getItemId();
                                            if (id == R.id.sendEmail) {
                                                // A plain email needs only the address. The template
                                                // path also stores the name and id, because
                                                // openEmailWithTemplate looks the client up by
                                                // clientId.
                                                msgEmail = clientRowItems.getEmail();
                                                openEmail();
                                            } else if (id == R.id.UseTemplate) {
                                                msgEmail = clientRowItems.getEmail();
                                                msgName = clientRowItems.getName();
                                                clientId = clientRowItems.getClientId();
                                                sendEmailTemplate();
                                            }
					    return true;
					}
                                });
                            popupEmail.show();
                            }
                        }
		});
                
		return convertView;
        }
        
        public void takeAPicture() {
            // Camera receives the client id as the string extra "clientId".
            Intent cameraIntent = new Intent(context, Camera.class);
            cameraIntent.putExtra("clientId", clientId);
            context.startActivity(cameraIntent);
        }
        
        /**
         * The send button copies the typed text into msgText and then calls sendSMS, which reads
         * msgPhone and msgText from the fields. Empty text shows a toast and leaves the dialog
         * open. The dialog closes only after a send attempt or a cancel.
         */
        public void sendTextMessage() {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.popup_text_message);
            dialog.setTitle("Send text message");
            final EditText txtMessage = (EditText) dialog.findViewById(R.id.txtTextMessage);
            Button btnSendText = (Button) dialog.findViewById(R.id.btnSendText);
            btnSendText.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
                    msgText = txtMessage.getText().toString();
                    if (msgText.isEmpty()) {
                        Toast.makeText(ClientListViewAdapter.this.getContext(), "No message to send.", Toast.LENGTH_SHORT).show();
                    } else {
                        sendSMS();
                        dialog.cancel();
                    }
		}
            });
            
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
                    Toast.makeText(ClientListViewAdapter.this.getContext(), "Message not sent", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
		}
            });
            
            TextView txtWho = (TextView) dialog.findViewById(R.id.txtWho);
            // The header shows the stored name and number on two lines, for example "To: <name>"
            // followed by "Number: <phone>".
            String who = ("To: " +msgName+"\r\nNumber: "+msgPhone);
            txtWho.setText(who);
            dialog.show();
        }
        
        /**
         * Template names fill the spinner in list order, so spinner position i matches
         * emailTemplatesList.get(i). When no templates exist, only an alert is shown and the
         * template dialog never appears.
         */
        public void sendEmailTemplate() {
            final Dialog emailTemplateDialog = new Dialog(context);
            emailTemplateDialog.setContentView(R.layout.popup_email_template);
            emailTemplateDialog.setTitle("Send email with template");
            Spinner spnEmailTemplates = (Spinner) emailTemplateDialog.findViewById(R.id.spnEmailTemplate);
            ArrayAdapter<String> listAdapter;
            emailTemplatesRowItems = new ArrayList<EmailTemplatesRowItems>();
            DBHelper helper = new DBHelper(context);
            final List <EmailTemplates> emailTemplatesList = helper.getAllEmailTemplates();
            if (emailTemplatesList.size() == 0) {
               AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.SCMessage);
                builder.setMessage("No templates defined. Please create a template to email.");
                builder.setPositiveButton(R.string.ok,
                    new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The OK button adds nothing beyond the dialog's own dismissal.
                            return;
                        }
                    });
               AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // This array parallels emailTemplatesList one-to-one, which is what lets the
                // selected position map back to a template id.
                String [] templates = new String[emailTemplatesList.size()];
                for (int i = 0; i < emailTemplatesList.size(); i++)
                    templates[i] = emailTemplatesList.get(i).getTemplateName();
                listAdapter = new ArrayAdapter<>(
                    context, android.R.layout.simple_spinner_dropdown_item, templates);
                Button btnCancel = (Button) emailTemplateDialog.findViewById(R.id.btnCancel);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    emailTemplateDialog.cancel();
		}
                });
                Button btnSendTemplateEmail = (Button) emailTemplateDialog.findViewById(R.id.btnSendEmailTemplate);
                btnSendTemplateEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Spinner sp = (Spinner) emailTemplateDialog.findViewById(R.id.spnEmailTemplate);
                        // Because the order matches, picking the third name gives index 2 and
                        // reads emailTemplatesList.get(2)'s id, which is passed on as a string.
                        int emailTemplateIdx = sp.getSelectedItemPosition();
                        int id = emailTemplatesList.get(emailTemplateIdx).getTemplateId();
                        emailTemplateId = String.valueOf(id);
                        openEmailWithTemplate(emailTemplateId);
                        emailTemplateDialog.cancel();
                    }
                });
                spnEmailTemplates.setAdapter(listAdapter);
            emailTemplateDialog.show();
            }
        }
        
        /**
         * Reads the recipient and text from msgPhone and msgText, which sendTextMessage filled.
         * Any exception from SmsManager, including a SecurityException when SMS permission is
         * missing, is caught and reported with a failure toast.
         */
        public void sendSMS() {
            try {
		    SmsManager smsManager = SmsManager.getDefault();
	            // No sent or delivery intents are passed, so "Text sent." only means the send call
	            // did not throw, not that the message arrived. A long text goes in several parts.
	            smsManager.sendMultipartTextMessage(msgPhone, null, smsManager.divideMessage(msgText), null, null);
	            Toast.makeText(getContext(), "Text sent.",
	            Toast.LENGTH_LONG).show();
	    } catch (Exception e) {
		    Toast.makeText(getContext(), "Text message failed, please try again.", Toast.LENGTH_LONG).show();
	    }
        }
        
        public void callPhone() {
            try {
                // ACTION_CALL with a tel: URI starts the call directly instead of opening the
                // dialer for confirmation.
                Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                phoneIntent.setData(Uri.parse("tel:"+msgPhone));
                context.startActivity(phoneIntent);
                
                // allow for call before popping up dialog to input call description
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        logCallHistory();
                    }
                }, 5000);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getContext(), "Phone error. Please try again", Toast.LENGTH_SHORT).show();
            }
        }
        
        /**
         * Stamps the current time and keeps both the inflated view and the timestamp in fields, so
         * the "Log call" button's addCallHistory reads the same inputs and time. Cancel has a null
         * listener, so it only dismisses the dialog and nothing is saved.
         */
        public void logCallHistory() {
            AlertDialog.Builder callLog = new AlertDialog.Builder(getContext());
            view = LayoutInflater.from(getContext()).inflate(R.layout.popup_call_log, null);
            TextView txtCallDateTime = (TextView) view.findViewById(R.id.txtViewCallDateTime);
            // The default DateFormat instance is locale-dependent, so the stored text varies with
            // the device locale.
            currentDateTime = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
            txtCallDateTime.setText(currentDateTime);
            callLog.setPositiveButton("Log call", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    addCallHistory();
                }
            });
            callLog.setNegativeButton("Cancel", null);
            callLog.setView(view);
            AlertDialog showCallLog = callLog.create();
            showCallLog.show();
        }

        public void addCallHistory() {      
            // Reads from the view field, so it must run only after logCallHistory has inflated
            // that view.
            String txtCallDescription = ((EditText)view.findViewById(R.id.txtCallDescription)).getText().toString();
            RadioButton rbtnLeftMessage = (RadioButton)view.findViewById(R.id.rbtnLeftMessage);
            RadioButton rbtnTalkedToClient = (RadioButton)view.findViewById(R.id.rbtnTalkedToClient);
            
            CallHistory callHistory = new CallHistory();
            // parseInt throws NumberFormatException if clientId is not numeric. clientId holds
            // whatever the call menu stored.
            callHistory.setClientId(Integer.parseInt(clientId));
            callHistory.setCallDescription(txtCallDescription);
            callHistory.setCallDateTime(currentDateTime); // same date time as ViewText field on dialog
            // The two radio buttons map to separate flags; if neither is checked, both flags are
            // stored as false.
            if (rbtnLeftMessage.isChecked()) {
                callHistory.setLeftMessage(true);
            } else {
                callHistory.setLeftMessage(false);
            }
            if (rbtnTalkedToClient.isChecked()) {
                callHistory.setTalkedToClient(true);
            } else {
                callHistory.setTalkedToClient(false);
            }
            
            DBHelper helper = new DBHelper(context);
            helper.updateCallHistory(callHistory);
            Toast.makeText(context, "Call history added.", Toast.LENGTH_SHORT).show();
        }
    
        /**
         * The address is appended to mailto: without encoding, unlike in the template path, and
         * any app that handles ACTION_VIEW on that URI may open it.
         */
        public void openEmail() {
            try {
                Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                emailIntent.setData(Uri.parse("mailto:"+msgEmail));
                context.startActivity(emailIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getContext(), "email error. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    
        /**
         * Loads the template by the given id and the client by the clientId field, then prepends a
         * greeting to the template body. For example, first name Sam and body "See you soon" give
         * "Dear Sam,\r\n\r\nSee you soon", which is URI-encoded into the body parameter.
         */
        public void openEmailWithTemplate(String templateId) {
            
            DBHelper helper = new DBHelper(context);
            // If the lookup misses, what follows depends on what getEmailTemplates returns.
            EmailTemplates emailTemplatesSingle = helper.getEmailTemplates(templateId);
            Clients clients = helper.getClient(clientId);
            String emailBody = "Dear " +clients.getFirstName() +",\r\n\r\n" +emailTemplatesSingle.getBody();
            // Each part is encoded with Uri.encode, so characters such as ?, & or = inside the
            // address, subject or body cannot break the query. Spaces become %20 and each CRLF
            // becomes %0D%0A.
            StringBuilder builder = new StringBuilder("mailto:"+Uri.encode(msgEmail));
            builder.append("?subject=").append(Uri.encode(emailTemplatesSingle.getSubject()));
            builder.append("&body=").append(Uri.encode(emailBody));
            String uri = builder.toString();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            context.startActivity(intent);
        }

}
