/*
 * Keeps favourite users in the SQLite table "favorites", one row per pk, with the whole
 * SearchedUserModel stored as Gson JSON in the "user" column. A caller builds the adapter, calls
 * open to set db, uses the query, insert and delete methods, then calls close. Every data method
 * uses db, so calling one before open fails with a NullPointerException. FavoriteFragment follows
 * this order: open, read, close.
 */
package com.telrivik.inviewer.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.telrivik.inviewer.POJO.SearchedUserModel;

import java.util.ArrayList;

/** The favourite users, kept in SQLite by pk with the user as Gson JSON. Call open before use. */
public class ZDBAdapter {

    private static final String DATABASE_NAME = "zoomer.db";
    private static final String TABLE_FAVORITES = "favorites";

    private final DatabaseHelper helper;
    private SQLiteDatabase db;

    public ZDBAdapter(Context context) {
        helper = new DatabaseHelper(context);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Schema version 1. Raising it runs onUpgrade, which discards every stored favourite.
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (pk TEXT PRIMARY KEY, user TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The upgrade keeps no rows: the table is dropped and then rebuilt empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
            onCreate(db);
        }
    }

    public ZDBAdapter open() {
        // The first call creates the database file and runs onCreate. Returning this lets a caller
        // chain new ZDBAdapter(context).open().
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Closing the helper also closes db. open can be called again afterwards.
        helper.close();
    }

    public boolean isUserExist(String pk) {
        // The pk is passed as a bound argument and only the row count is used.
        Cursor cursor = db.query(TABLE_FAVORITES, new String[]{"pk"}, "pk = ?", new String[]{pk}, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public void insertFavoriteData(SearchedUserModel user) {
        ContentValues values = new ContentValues();
        // The pk is stored as text, so pk 1002 becomes "1002". This matches the String pk that
        // isUserExist and deleteFavoriteUser match on.
        values.put("pk", "" + user.getPk());
        values.put("user", new Gson().toJson(user));
        // CONFLICT_REPLACE makes adding an existing pk replace its row instead of failing, so a pk
        // is never stored twice. The replaced row gets a new rowid, which moves that user to the
        // end of the order used by getFavoriteUsers.
        db.insertWithOnConflict(TABLE_FAVORITES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteFavoriteUser(String pk) {
        // Deleting a pk that isn't stored changes nothing.
        db.delete(TABLE_FAVORITES, "pk = ?", new String[]{pk});
    }

    public ArrayList<SearchedUserModel> getFavoriteUsers() {
        ArrayList<SearchedUserModel> users = new ArrayList<>();
        // Sorting by rowid returns users in the order their rows were inserted. An empty table
        // gives an empty list.
        Cursor cursor = db.query(TABLE_FAVORITES, new String[]{"user"}, null, null, null, null, "rowid");
        Gson gson = new Gson();
        while (cursor.moveToNext())
            users.add(gson.fromJson(cursor.getString(0), SearchedUserModel.class));
        cursor.close();
        return users;
    }
}
