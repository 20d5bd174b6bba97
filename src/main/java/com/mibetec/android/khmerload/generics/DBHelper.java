/*
 * Creates the SQLite file and its three tables on first open, then passes reads, deletes and raw
 * statements to the database it keeps open. openDataBase must run before read, delete or
 * executeSQL, since until then myDataBase is null.
 */
package com.mibetec.android.khmerload.generics;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * Keeps the app's one database file and its schema; DBAdapter runs every query through it.
 */
public class DBHelper extends SQLiteOpenHelper {

	/*
	 ************************************************************************************
	 * CLASS VARIABLES
	 ************************************************************************************
	 */
	private static final String DB_NAME = "khmerload.db";
	private SQLiteDatabase myDataBase;

	/*
	 ************************************************************************************
	 * CLASS CONSTRUCTOR
	 ************************************************************************************
	 */
	public DBHelper(Context context){
		// Version 1: onCreate runs only when the file does not yet exist, and the tables of an
		// existing file are left as they are.
		super(context, DB_NAME, null, 1);
	}

	/*
	 ************************************************************************************
	 * CREATE / OPEN THE DATABASE
	 ************************************************************************************
	 */
	/**
	 * Makes sure the database file and its tables exist; onCreate builds them the first time.
	 */
	public void createDataBase() throws IOException{
		getWritableDatabase();
	}

	public void openDataBase(){
		myDataBase = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db){
		// The column order matches positional inserts with eight values: id, title, overview,
		// content, thumbnail, share link, published, category.
		db.execSQL("CREATE TABLE jl_articles (_id INTEGER PRIMARY KEY, title TEXT, overview TEXT, content TEXT, thumbnail TEXT, share_link TEXT, published TEXT, category_id INTEGER)");
		// ordering has no constant in Category, yet category reads sort by it.
		db.execSQL("CREATE TABLE jl_categories (_id INTEGER PRIMARY KEY, name TEXT, last_update TEXT, ordering INTEGER)");
		db.execSQL("CREATE TABLE jl_last_updates (_id INTEGER PRIMARY KEY, last_update TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		
	}

	/*
	 ************************************************************************************
	 * QUERIES
	 ************************************************************************************
	 */
	public Cursor read(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit){
		// Hands the cursor to the caller, who must close it.
		return myDataBase.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	public int delete(String table, String whereClause, String[] whereArgs){
		// Returns the number of rows removed.
		return myDataBase.delete(table, whereClause, whereArgs);
	}

	public void executeSQL(String sql){
		// Throws SQLException for a bad statement, and the database is left as it was.
		myDataBase.execSQL(sql);
	}
}
