package com.valredor.stylistchair;

import android.app.Activity;

public class ApptHistoryMaintenance extends Activity {
}
