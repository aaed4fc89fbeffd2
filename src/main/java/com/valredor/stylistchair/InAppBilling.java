package com.valredor.stylistchair;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.android.vending.billing.BillingService;

/**
 * Buys unlimited clients from the store's billing service. Only a paid purchase sets options
 * row 1 to Unlimited, which lifts the free-client limit; the screen closes either way.
 */
public class InAppBilling extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (BillingService.purchase("unlimited_clients")) {
			new DBHelper(this).updateSysOptions(new SysOptions(1, true));
			Toast.makeText(getBaseContext(), "Unlimited clients purchased.", Toast.LENGTH_LONG).show();
		}
		else {
			Toast.makeText(getBaseContext(), "Purchase not completed. Clients stay limited.", Toast.LENGTH_LONG).show();
		}
		finish();
	}
}
