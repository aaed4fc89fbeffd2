package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's contacts provider, which the Robolectric host lacks. It keeps the
 * contacts put into it with addContact in memory and answers the queries that the app's import
 * makes: the contacts, and the phone, email and postal rows of one contact. Register it with
 * Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).
 */
public class ContactsProvider extends ContentProvider {

    private static final String[] CONTACT_COLUMNS = {Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER};
    private static final String[] DATA_COLUMNS = {Data._ID, Data.CONTACT_ID, Data.MIMETYPE,
            "data1", "data2", "data3", "data4", "data5", "data6", "data7", "data8", "data9"};

    private final List<Object[]> contacts = new ArrayList<>();
    private final List<Object[]> data = new ArrayList<>();

    /** Adds a contact with the parts given; a null part adds no row of that kind. Returns its id. */
    public long addContact(String displayName, String phone, String email, String street, String city,
                           String region, String postcode) {
        long id = contacts.size() + 1;
        contacts.add(new Object[]{id, displayName, phone == null ? 0 : 1});
        if (phone != null) {
            addData(id, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, phone);
        }
        if (email != null) {
            addData(id, Email.CONTENT_ITEM_TYPE, Email.DATA, email);
        }
        if (street != null || city != null || region != null || postcode != null) {
            addData(id, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.STREET, street,
                    StructuredPostal.CITY, city, StructuredPostal.REGION, region, StructuredPostal.POSTCODE, postcode);
        }
        return id;
    }

    private void addData(long contactId, String mimeType, String... columnsAndValues) {
        Object[] row = new Object[DATA_COLUMNS.length];
        row[0] = data.size() + 1;
        row[1] = contactId;
        row[2] = mimeType;
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row[column(columnsAndValues[i])] = columnsAndValues[i + 1];
        }
        data.add(row);
    }

    private static int column(String name) {
        for (int i = 0; i < DATA_COLUMNS.length; i++) {
            if (DATA_COLUMNS[i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException(name);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Contacts.CONTENT_URI lists every contact. The phone and email URIs take the contact id as the
     * first selection argument; Data.CONTENT_URI takes the contact id and then the MIME type.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection text and sortOrder are ignored here: rows come in insertion order
        // with every column, whereas the real provider honors them.
        if (uri.equals(Contacts.CONTENT_URI)) {
            MatrixCursor cursor = new MatrixCursor(CONTACT_COLUMNS);
            for (Object[] row : contacts) {
                cursor.addRow(row);
            }
            return cursor;
        }
        String mimeType;
        if (uri.equals(Phone.CONTENT_URI)) {
            mimeType = Phone.CONTENT_ITEM_TYPE;
        } else if (uri.equals(Email.CONTENT_URI)) {
            mimeType = Email.CONTENT_ITEM_TYPE;
        } else if (uri.equals(Data.CONTENT_URI)) {
            mimeType = selectionArgs[1];
        } else {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        MatrixCursor cursor = new MatrixCursor(DATA_COLUMNS);
        for (Object[] row : data) {
            if (String.valueOf(row[1]).equals(selectionArgs[0]) && row[2].equals(mimeType)) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Always null in this stub, whereas the real provider returns the MIME type of the URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Throws here; the real provider inserts the row.
        throw new UnsupportedOperationException("Use addContact");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
