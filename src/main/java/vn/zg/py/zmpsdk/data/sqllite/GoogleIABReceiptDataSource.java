/*
 * A SQLite store of Google Play receipts the payment server has not yet verified, one row per
 * zmpTransID. getAll reads every row into DGoogleIabReceipt objects, and delete removes a row once
 * verification succeeds. The table is created on the database's first open; onUpgrade does
 * nothing.
 */
package vn.zg.py.zmpsdk.data.sqllite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import vn.zg.py.zmpsdk.entity.google.DGoogleIabReceipt;

/** The Google Play receipts not yet verified by the payment server, in the database zmp_iab.db. */
public class GoogleIABReceiptDataSource extends SQLiteOpenHelper {
    private static final String TABLE = "iab_receipt";

    public GoogleIABReceiptDataSource(Context context) {
        // Schema version 1. Raising it would call onUpgrade, which changes nothing.
        super(context, "zmp_iab.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // zmpTransID is the primary key, so the table holds at most one receipt per transaction.
        db.execSQL("CREATE TABLE " + TABLE + " (zmpTransID TEXT PRIMARY KEY, appID INTEGER, receipt TEXT, "
                + "signature TEXT, payload TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<DGoogleIabReceipt> getAll() {
        List<DGoogleIabReceipt> receipts = new ArrayList<DGoogleIabReceipt>();
        // Every row and column, in no set order; an empty table gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                DGoogleIabReceipt receipt = new DGoogleIabReceipt();
                // getColumnIndexOrThrow throws if a column is missing, rather than reading a wrong
                // one.
                receipt.zmpTransID = cursor.getString(cursor.getColumnIndexOrThrow("zmpTransID"));
                receipt.appID = cursor.getLong(cursor.getColumnIndexOrThrow("appID"));
                receipt.receipt = cursor.getString(cursor.getColumnIndexOrThrow("receipt"));
                receipt.signature = cursor.getString(cursor.getColumnIndexOrThrow("signature"));
                receipt.payload = cursor.getString(cursor.getColumnIndexOrThrow("payload"));
                receipts.add(receipt);
            }
        } finally {
            // The cursor is closed even when a read throws.
            cursor.close();
        }
        return receipts;
    }

    /** Forgets a receipt the server has verified. */
    public void delete(String zmpTransID) {
        // An id that is not stored deletes nothing and raises no error.
        getWritableDatabase().delete(TABLE, "zmpTransID = ?", new String[] { zmpTransID });
    }
}
