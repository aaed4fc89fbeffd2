package com.valredor.stylistchair;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Adds, shows, edits and deletes one appointment. The "modKey" extra picks the mode: "N" adds an
 * appointment for the client in Globals.gblClients; "D" shows the one in the "apptId" extra
 * read-only, with its pictures, and its Edit switches the screen to "E".
 */
public class ApptHistoryMaintenance extends Activity {

    /** The appointment's fields; they are disabled and enabled together. */
    static final int[] fieldIds = {R.id.txtApptDescription, R.id.txtApptDate, R.id.txtApptHistoryTime,
            R.id.txtApptClientConversation, R.id.txtApptFormula, R.id.txtApptRelaxer, R.id.txtApptColor,
            R.id.txtApptPerms, R.id.txtApptCutDryInfo, R.id.txtApptAddlInfo};

    ApptHistory apptHistory;
    List<ApptPicsRowItems> apptPicsRowItems;
    String modKey;
    String apptId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appt_history_maintenance);

        modKey = getIntent().getStringExtra("modKey");
        apptId = getIntent().getStringExtra("apptId");

        final TextView txtApptDate = (TextView) findViewById(R.id.txtApptDate);
        final TextView txtApptTime = (TextView) findViewById(R.id.txtApptHistoryTime);
        // The date is kept year-first, so the list's ApptDate DESC order shows the newest first.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
        // The pickers open on now, or on what was picked last.
        final Calendar apptCalendar = Calendar.getInstance();

        txtApptDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DatePickerDialog(ApptHistoryMaintenance.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        apptCalendar.set(year, monthOfYear, dayOfMonth);
                        txtApptDate.setText(dateFormat.format(apptCalendar.getTime()));
                    }
                }, apptCalendar.get(Calendar.YEAR), apptCalendar.get(Calendar.MONTH),
                        apptCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        txtApptTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new TimePickerDialog(ApptHistoryMaintenance.this, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        apptCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        apptCalendar.set(Calendar.MINUTE, minute);
                        txtApptTime.setText(timeFormat.format(apptCalendar.getTime()));
                    }
                }, apptCalendar.get(Calendar.HOUR_OF_DAY), apptCalendar.get(Calendar.MINUTE), false).show();
            }
        });

        // A tap on a picture asks, then deletes it.
        ((ListView) findViewById(R.id.listApptPics)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                confirm("Are you sure you want to delete this picture?", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        new DBHelper(ApptHistoryMaintenance.this).deleteApptHistoryPics(apptPicsRowItems.get(position).getPicId());
                        loadPictures();
                    }
                });
            }
        });

        if (modKey.equals("D")) {
            apptHistory = new DBHelper(this).getApptHistory(apptId);
            ((TextView) findViewById(R.id.txtApptDescription)).setText(apptHistory.getApptDescription());
            txtApptDate.setText(apptHistory.getApptDate());
            txtApptTime.setText(apptHistory.getApptTime());
            ((TextView) findViewById(R.id.txtApptClientConversation)).setText(apptHistory.getApptClientConversation());
            ((TextView) findViewById(R.id.txtApptFormula)).setText(apptHistory.getApptFormula());
            ((TextView) findViewById(R.id.txtApptRelaxer)).setText(apptHistory.getApptRelaxer());
            ((TextView) findViewById(R.id.txtApptColor)).setText(apptHistory.getApptColor());
            ((TextView) findViewById(R.id.txtApptPerms)).setText(apptHistory.getApptPerms());
            ((TextView) findViewById(R.id.txtApptCutDryInfo)).setText(apptHistory.getApptCutDryInfo());
            ((TextView) findViewById(R.id.txtApptAddlInfo)).setText(apptHistory.getApptAddlInfo());
            setFieldsEnabled(false);
        } else {
            // A new appointment belongs to the client whose history ApptHistoryList shows, and
            // starts on today's date and the time now.
            apptHistory = new ApptHistory();
            apptHistory.setClientId(Integer.parseInt(getIntent().getStringExtra("clientId")));
            txtApptDate.setText(dateFormat.format(apptCalendar.getTime()));
            txtApptTime.setText(timeFormat.format(apptCalendar.getTime()));
        }
    }

    @Override
    protected void onStart() {
        // The pictures are reloaded in onStart, so one saved in CameraApptHistoryPics shows up when
        // this screen returns. A new appointment has none yet.
        super.onStart();
        if (apptId != null) {
            loadPictures();
        }
    }

    public void loadPictures() {
        List<ApptHistoryPics> apptHistoryPicsList = new DBHelper(this).getAllApptHistoryPics(apptId);
        apptPicsRowItems = new ArrayList<>();

        for (int i = 0; i < apptHistoryPicsList.size(); i++) {
            ApptHistoryPics pic = apptHistoryPicsList.get(i);
            apptPicsRowItems.add(new ApptPicsRowItems(Integer.toString(pic.getPicId()), apptId,
                    Integer.toString(pic.getClientId()), pic.getPicDescription(), pic.getBeforeAppt(),
                    pic.getAfterAppt(), pic.getPicImage()));
        }

        ((ListView) findViewById(R.id.listApptPics)).setAdapter(new ApptPicsListViewAdapter(this,
                R.layout.appt_pics_list, apptPicsRowItems));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_appt_history_maintenance, menu);
        // Save is offered while adding or editing; Edit, Take picture and Delete while viewing.
        menu.findItem(R.id.action_save).setVisible(!modKey.equals("D"));
        menu.setGroupVisible(R.id.group_apptDetail, modKey.equals("D"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save) {
            saveApptHistory();
            return true;
        }

        else if (id == R.id.action_edit) {
            modKey = "E";
            setFieldsEnabled(true);
            invalidateOptionsMenu();
            return true;
        }

        else if (id == R.id.action_takePicture) {
            Intent intent = new Intent(this, CameraApptHistoryPics.class);
            intent.putExtra("apptId", apptId);
            startActivity(intent);
            return true;
        }

        else if (id == R.id.action_delete) {
            confirm("Are you sure you want to delete this appointment and its pictures?", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    DBHelper dbHelper = new DBHelper(ApptHistoryMaintenance.this);
                    dbHelper.deleteApptHistory(apptHistory);
                    dbHelper.deleteApptHistoryPicsAppt(apptHistory.getApptId());
                    finish();
                }
            });
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the screen into the appointment, inserts it in "N" or updates it in "E", then returns
     * to the list.
     */
    public void saveApptHistory() {
        apptHistory.setApptDescription(fieldText(R.id.txtApptDescription));
        apptHistory.setApptDate(fieldText(R.id.txtApptDate));
        apptHistory.setApptTime(fieldText(R.id.txtApptHistoryTime));
        apptHistory.setApptClientConversation(fieldText(R.id.txtApptClientConversation));
        apptHistory.setApptFormula(fieldText(R.id.txtApptFormula));
        apptHistory.setApptRelaxer(fieldText(R.id.txtApptRelaxer));
        apptHistory.setApptColor(fieldText(R.id.txtApptColor));
        apptHistory.setApptPerms(fieldText(R.id.txtApptPerms));
        apptHistory.setApptCutDryInfo(fieldText(R.id.txtApptCutDryInfo));
        apptHistory.setApptAddlInfo(fieldText(R.id.txtApptAddlInfo));

        DBHelper dbHelper = new DBHelper(this);
        if (modKey.equals("N")) {
            dbHelper.updateApptHistory(apptHistory, Globals.dbInsert);
        }
        else {
            dbHelper.updateApptHistory(apptHistory, Globals.dbUpdate);
        }
        finish();
    }

    String fieldText(int fieldId) {
        return ((TextView) findViewById(fieldId)).getText().toString();
    }

    /**
     * In "D" the fields are disabled, with black text as on the client tabs; Edit enables them.
     */
    void setFieldsEnabled(boolean enabled) {
        for (int fieldId : fieldIds) {
            TextView field = (TextView) findViewById(fieldId);
            field.setEnabled(enabled);
            field.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Asks before a delete; only OK runs onOk.
     */
    void confirm(String message, DialogInterface.OnClickListener onOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.SCMessage);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, onOk);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
