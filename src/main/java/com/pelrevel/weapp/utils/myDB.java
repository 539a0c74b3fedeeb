/*
 * SQLite helper for database "mDB", version 1, holding one table STUDENT of rows with an
 * auto-numbered ID, a COUNT and a CELL string. Readers scan all rows and keep the last one's
 * value, while setCount writes only the row with ID 1.
 */
package com.pelrevel.weapp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class myDB extends SQLiteOpenHelper {
    int value = 0;
    String text = "abc";
    Context context;


    public myDB(Context context){
        super(context,"mDB",null,1);
        this.context =context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String query = "create table STUDENT(ID INTEGER PRIMARY KEY AUTOINCREMENT, COUNT INTEGER, CELL TEXT)";
        db.execSQL(query);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table and recreates it, so any version change loses every stored row.
        db.execSQL("DROP TABLE IF EXISTS STUDENT");
        onCreate(db);
    }

    public int getCount() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor = db.rawQuery("SELECT * FROM STUDENT", null);
        int count = 0;
        while (mCursor.moveToNext()) {
            // Column 1 is COUNT; the loop keeps the last row's value and returns 0 for an empty
            // table.
            count= Integer.valueOf(mCursor.getString(1));
        }
        mCursor.close();
        return count;
    }


    public void setCount(int count) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("COUNT", count);

        // Touches only the row with ID 1, the first row insertNumber creates in a fresh table;
        // before that, nothing is updated.
        db.update("STUDENT", cv, "ID=?", new String[]{"1"});
    }


    public void insertNumber(String cell) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("CELL", cell);
        cv.put("COUNT", 0);
        db.insert("STUDENT", null, cv);
    }

    public String getNumber(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor = db.rawQuery("SELECT * FROM STUDENT", null);
       String number= "";
        while (mCursor.moveToNext()) {
            // Column 2 is CELL; the result is "" when no row exists.
            number = mCursor.getString(2);
        }
        mCursor.close();
        return number;

    }
}
