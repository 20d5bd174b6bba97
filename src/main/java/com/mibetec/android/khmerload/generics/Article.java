/*
 * A plain holder for one article: DBAdapter fills it from the database, and MainActivity copies
 * its title, overview and thumbnail into a MyData list row. Fields a read does not fill stay null,
 * or 0 for the two ints, as the id-only reads show.
 */
package com.mibetec.android.khmerload.generics;

/**
 * One row of jl_articles. The constants name its columns and must match the table schema.
 */
public class Article {
	/*
	 ************************************************************************************
	 * DATABASE TABLES
	 ************************************************************************************
	 */
	public static final String TABLE_NAME = "jl_articles";
	/**
	 * The INTEGER PRIMARY KEY, so inserting an id already present fails unless the statement
	 * replaces the row.
	 */
	public static final String FIELD_ARTICLE_ID = "_id";
	public static final String FIELD_ARTICLE_TITLE = "title";
	public static final String FIELD_ARTICLE_OVERVIEW = "overview";
	public static final String FIELD_ARTICLE_CONTENT = "content";
	/**
	 * Holds the URL that a list row loads as its image, passed on through MyData.
	 */
	public static final String FIELD_ARTICLE_THUMBNAIL = "thumbnail";
	public static final String FIELD_ARTICLE_SHARE_LINK = "share_link";
	/**
	 * MainActivity sorts on this column, newest first, comparing it as text.
	 */
	public static final String FIELD_ARTICLE_PUBLISHED = "published";
	public static final String FIELD_ARTICLE_CATEGORY_ID = "category_id";

	/*
	 ************************************************************************************
	 * CLASS VARIABLES
	 ************************************************************************************
	 */
	private int _id;
	private String title;
	private String overview;
	private String content;
	private String thumbnail;
	private String shareLink;
	private String published;
	private int categoryId;

	/*
	 ************************************************************************************
	 * CLASS CONSTRUCTOR
	 ************************************************************************************
	 */
	public Article(){
		
	}
	/*
	 ************************************************************************************
	 * GETTER AND SETTER METHODS
	 ************************************************************************************
	 */
	public int getId(){
		// 0 when the id was never set.
		return this._id;
	}
	public void setId(int _id){
		this._id = _id;
	}
	public String getTitle(){
		return this.title;
	}
	public void setTitle(String title){
		this.title = title;
	}
	public String getOverview(){
		return this.overview;
	}
	public void setOverview(String overview){
		this.overview = overview;
	}
	public String getContent(){
		return this.content;
	}
	public void setContent(String content){
		this.content = content;
	}
	public String getThumbnail(){
		return this.thumbnail;
	}
	public void setThumbnail(String thumbnail){
		this.thumbnail = thumbnail;
	}
	public String getShareLink(){
		return this.shareLink;
	}
	public void setShareLink(String shareLink){
		this.shareLink = shareLink;
	}
	public String getPublished(){
		return this.published;
	}
	public void setPublished(String published){
		this.published = published;
	}
	public int getCategoryId(){
		return this.categoryId;
	}
	public void setCategoryId(int categoryId){
		this.categoryId = categoryId;
	}
}
