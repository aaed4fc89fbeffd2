package com.valredor.stylistchair;

import android.app.Activity;

public class EmailTemplatesMaintenance extends Activity {
}
