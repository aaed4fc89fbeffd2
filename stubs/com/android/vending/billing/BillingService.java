package com.android.vending.billing;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers every
 * purchase unpaid; only a test's own call to setPaidForTest makes it answer paid.
 */
public class BillingService {

    private static boolean paid;

    /** Asks the store to buy the product; true only when it has been paid for. */
    public static boolean purchase(String product) {
        return paid;
    }

    /** For tests only: the answer purchases get from now on; reset it to false in @After. */
    public static void setPaidForTest(boolean answer) {
        paid = answer;
    }
}
