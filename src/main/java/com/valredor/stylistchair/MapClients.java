package com.valredor.stylistchair;

import android.app.Activity;

public class MapClients extends Activity {
}
