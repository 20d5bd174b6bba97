/*
 * A list row with no setters, built by MainActivity from an Article and read by ListViewAdapter
 * through its getters.
 */
package com.mibetec.android.khmerload.generics;

/**
 * One row of the article list: what ListViewAdapter shows.
 */
public class MyData {
	/*
	 ************************************************************************************
	 * CLASS VARIABLES
	 ************************************************************************************
	 */
	private String title;
	/**
	 * MainActivity fills it with the article's overview.
	 */
	private String description;
	/**
	 * The URL of the row's thumbnail.
	 */
	private String image;

	/*
	 ************************************************************************************
	 * CLASS CONSTRUCTOR
	 ************************************************************************************
	 */
	public MyData(String title, String description, String image){
		this.title = title;
		this.description = description;
		// May be null, in which case the row's ImageView stays empty.
		this.image = image;
	}
	/*
	 ************************************************************************************
	 * GETTER METHODS
	 ************************************************************************************
	 */
	public String getTitle(){
		return this.title;
	}
	public String getDescription(){
		return this.description;
	}
	public String getImage(){
		return this.image;
	}
}
