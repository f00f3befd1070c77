/*
 * Stand-in for the phone's contacts provider (ContactsContract), which a device has and Robolectric
 * lacks. install() registers it for the authority com.android.contacts. It holds a few contacts and
 * answers the two queries of a contact pick: a contact's row (_id, display_name,
 * has_phone_number) by the contact's URI, and its phone rows (contact_id, data1 = Phone.NUMBER)
 * by the selection "contact_id = ?".
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

public class ContactsProvider extends ContentProvider {

    /** id, display name, phone number as a device keeps it ("" for none). */
    public static final String[][] CONTACTS = {
            {"1", "Asha Verma", "+91 (987) 654-3210"},
            {"2", "Dinesh Gupta", "+91 99887 76655"},
            {"3", "Office Reception", ""},
    };

    public static void install() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** The URI a contact pick hands back for the contact with this name. */
    public static Uri contact(String name) {
        for (String[] c : CONTACTS) {
            if (c[1].equals(name)) {
                return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(c[0]));
            }
        }
        return null;
    }

    /**
     * Unlike the real provider, this ignores projection, sortOrder and the selection text: columns
     * are fixed, and phone rows match selectionArgs[0] as the contact id.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] c : CONTACTS) {
                if (!c[2].isEmpty() && selectionArgs != null && c[0].equals(selectionArgs[0])) {
                    phones.addRow(new Object[]{c[0], c[2]});
                }
            }
            return phones;
        }
        MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
        for (String[] c : CONTACTS) {
            if (uri.getLastPathSegment().equals(c[0]) || uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                contacts.addRow(new Object[]{c[0], c[1], c[2].isEmpty() ? "0" : "1"});
            }
        }
        return contacts;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
