/*
 * Takes a photo for the appointment whose id comes in the "apptId" extra, shows it, and saves it
 * when the save menu item is chosen. The capture goes through the system camera intent, and the
 * result comes back in onActivityResult as a bitmap. Saving compresses that bitmap to PNG and
 * looks up the appointment through DBHelper.getApptHistory for its ids. It then builds an
 * ApptHistoryPics from those ids, the before and after buttons, the description and the bytes,
 * passes it to updateApptHistoryPics and finishes. A photo must be taken before saving, or saving
 * does nothing.
 */
package com.valredor.stylistchair;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import java.io.ByteArrayOutputStream;

public class CameraApptHistoryPics extends Activity {

    ImageView apptPic;
    /**
     * Null until a capture returns, and it holds the latest one; saveApptHistory checks it before
     * doing anything.
     */
    Bitmap bitmap;
    String picId;
    String apptId;
    EditText picDescription;
    RadioButton rBtnBefore;
    RadioButton rBtnAfter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_appt_history_pics);

        apptId = getIntent().getStringExtra("apptId");

        Button btnTakeApptPicture = (Button) findViewById(R.id.btnTakeApptPicture);
        apptPic =(ImageView) findViewById(R.id.imageApptPic);

        RadioButton rBtnBefore = (RadioButton) findViewById(R.id.rBtnBefore);
        // The Before button starts checked.
        rBtnBefore.setChecked(true);

        btnTakeApptPicture.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                takePicture();
            }
        });
    }

    public void takePicture() {
        // Request code 0; onActivityResult does not check it, only the result code.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture is ignored, so the previous picture, if any, is kept.
        if ( resultCode == RESULT_OK && null != data ) {
            // When no output location is given, the camera returns a small bitmap in the "data"
            // extra, and that bitmap is what gets saved.
            bitmap = (Bitmap) data.getExtras().get("data");
            apptPic.setImageBitmap(bitmap);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_camera_appt_history_pics, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_picSave) {
            saveApptHistory();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void saveApptHistory(){

        // With no capture taken, the save item does nothing and the activity stays open.
        if (bitmap != null){
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
            byte[] imageInByte = byteStream.toByteArray();

            DBHelper DBH = new DBHelper(this);
            ApptHistory apptHistoryRow = DBH.getApptHistory(apptId);

            ApptHistoryPics apptHistoryPics = new ApptHistoryPics();
            // The appointment and client ids are taken from the stored appointment row rather than
            // from the extra.
            apptHistoryPics.setApptId(apptHistoryRow.getApptId());
            apptHistoryPics.setClientId(apptHistoryRow.getClientId());

            rBtnBefore = (RadioButton)findViewById(R.id.rBtnBefore);
            rBtnAfter = (RadioButton)findViewById(R.id.rBtnAfter);

            // Each flag is set from its own button, so both are written on every save.
            if (rBtnBefore.isChecked()){
                apptHistoryPics.setBeforeAppt(true);
            } else {
                apptHistoryPics.setBeforeAppt(false);
            }

            if (rBtnAfter.isChecked()){
                apptHistoryPics.setAfterAppt(true);
            } else {
                apptHistoryPics.setAfterAppt(false);
            }

            picDescription = (EditText) findViewById(R.id.txtPicDescription);
            apptHistoryPics.setPicDescription(picDescription.getText().toString());
            apptHistoryPics.setPicImage(imageInByte);

            DBH.updateApptHistoryPics(apptHistoryPics);

            // Finishes only after the update call returns.
            finish();
        }
    }
}
