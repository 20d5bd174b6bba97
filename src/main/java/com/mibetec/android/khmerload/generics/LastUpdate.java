/*
 * Holds one row of the jl_last_updates table, an integer id with a last-update string, and names
 * that table and its two columns in constants for queries.
 */
package com.mibetec.android.khmerload.generics;

public class LastUpdate {
	/*
	 ************************************************************************************
	 * DATABASE TABLES
	 ************************************************************************************
	 */
	public static final String TABLE_NAME = "jl_last_updates";
	/**
	 * Column for the integer id that getId and setId carry.
	 */
	public static final String FIELD_ID = "_id";
	/**
	 * Column whose text value getLastUpdate and setLastUpdate carry.
	 */
	public static final String FIELD_LAST_UPDATE = "last_update";

	/*
	 ************************************************************************************
	 * CLASS VARIABLES
	 ************************************************************************************
	 */
	private int _id;
	/**
	 * Kept as a string, the same type the column name constant refers to and the constructor
	 * accepts.
	 */
	private String lastUpdate;
	
	/*
	 ************************************************************************************
	 * CLASS CONSTRUCTOR
	 ************************************************************************************
	 */
	public LastUpdate(){
		
	}
	/**
	 * Fills both fields at once; the empty constructor leaves the id 0 and the string null until
	 * the setters run.
	 */
	public LastUpdate(int _id, String lastUpdate){
		this._id = _id;
		this.lastUpdate = lastUpdate;
	}
	/*
	 ************************************************************************************
	 * GETTER METHOD FOR VARIABLE ID
	 ************************************************************************************
	 */
	public int getId(){
		return this._id;
	}
	/*
	 ************************************************************************************
	 * SETTER METHOD FOR VARIABLE ID
	 ************************************************************************************
	 */
	public void setId(int _id){
		this._id = _id;
	}
	/*
	 ************************************************************************************
	 * GETTER METHOD FOR VARIABLE LAST UPDATE
	 ************************************************************************************
	 */
	public String getLastUpdate(){
		return this.lastUpdate;
	}
	/*
	 ************************************************************************************
	 * SETTER METHOD FOR VARIABLE LAST UPDATE
	 ************************************************************************************
	 */
	public void setLastUpdate(String lastUpdate){
		this.lastUpdate = lastUpdate;
	}
}
