package com.mibetec.android.khmerload.generics;

/**
 * One row of jl_categories, which the reads sort by its ordering column. The constants name its
 * columns and must match the table schema.
 */
public class Category {
	/*
	 ************************************************************************************
	 * DATABASE TABLES
	 ************************************************************************************
	 */
	public static final String TABLE_NAME = "jl_categories";
	public static final String FIELD_CATEGORY_ID = "_id";
	public static final String FIELD_CATEGORY_NAME = "name";
	public static final String FIELD_CATEGORY_LAST_UPDATE = "last_update";

	/*
	 ************************************************************************************
	 * CLASS VARIABLES
	 ************************************************************************************
	 */
	private int _id;
	private String name;
	private String lastUpdate;

	/*
	 ************************************************************************************
	 * CLASS CONSTRUCTOR
	 ************************************************************************************
	 */
	public Category(){
		
	}
	/*
	 ************************************************************************************
	 * GETTER AND SETTER METHODS
	 ************************************************************************************
	 */
	public int getId(){
		return this._id;
	}
	public void setId(int _id){
		this._id = _id;
	}
	public void setName(String name){
		this.name = name;
	}
	public void setLastUpdate(String lastUpdate){
		this.lastUpdate = lastUpdate;
	}
}
