package com.valredor.stylistchair;

import android.app.Activity;

public class InAppBilling extends Activity {
}
