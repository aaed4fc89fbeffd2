package com.valredor.stylistchair;

import android.app.SearchManager;
import android.view.Menu;

import java.util.List;

/**
 * Answers a search from the main list's search box: the clients whose first name contains the
 * query, shown as the main list shows them.
 */
public class SearchClients extends MainActivity {

    @Override
    List<Clients> loadClients(DBHelper db) {
        // The query is the SearchManager.QUERY extra of the search intent; "ann" finds "Joanne".
        return db.getAllSearchClients(getIntent().getStringExtra(SearchManager.QUERY));
    }

    // No menu, so no + here: the free-client limit counts only the clients the main list loads.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
