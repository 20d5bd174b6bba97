/*
 * Gives the app one object for its local Android database. The constructor builds a DBHelper and
 * asks it to create the database, and open and close pass straight through to that same helper.
 * The read methods query one table through DBHelper.read and copy each Cursor row into an Article
 * or Category object, returning the list. deleteAllArticles joins the given ids into one IN
 * clause, and execute hands raw SQL to the helper.
 */
package com.mibetec.android.khmerload.generics;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.io.IOException;
import java.util.ArrayList;

public class DBAdapter{
	
	/*
	 ************************************************************************************
	 * CLASS VARIABLES
	 ************************************************************************************
	 */
	private Context context;
	/**
	 * Created once in the constructor and shared by every method, so open, close, reads and
	 * deletes all act on the same helper.
	 */
	private DBHelper dbHelper;
	
	/*
	 ************************************************************************************
	 * CLASS CONSTRUCTOR
	 ************************************************************************************
	 */
	public DBAdapter(Context _context){
		context = _context;
		dbHelper = new DBHelper(context);
		try {
			dbHelper.createDataBase();
		} catch (IOException e) {
			// The checked IOException becomes an Error, so construction fails outright instead of
			// returning an adapter without a database.
			throw new Error("Unable to create database");
		}
	}

	/*
	 ************************************************************************************
	 * CLOSE / OPEN THE DATABASE
	 ************************************************************************************
	 */
	public void close(){
		dbHelper.close();
	}
	
	public void open(){
    	try {
			dbHelper.openDataBase();
    	} catch (SQLException sqle) {
    		// The SQLException is rethrown unchanged, so callers see the same failure as calling
    		// openDataBase directly.
    		throw sqle;
    	}
    }

	/*
	 ************************************************************************************
	 * CRUD : ARTICLE
	 ************************************************************************************
	 */
	public boolean deleteAllArticles(ArrayList<Article> articles){
		// For articles with ids 3, 7 and 9 the loop builds "3,7,9", giving the clause "_id IN
		// (3,7,9)".
		String artIds = "";
		// With an empty list no delete is issued and true is returned.
		boolean artSuccess = true;
		if(articles.size() > 0){
			artIds += articles.get(0).getId();
			for(int i=1;i<articles.size();i++){
				artIds += ","+articles.get(i).getId();
			}
			// True when at least one row was removed, even if some of the listed ids had no row.
			artSuccess = dbHelper.delete(Article.TABLE_NAME, "_id IN ("+artIds+")", null) > 0;
		}
		return artSuccess;
	}
	public void execute(String sql){
		// Any exception from the statement is printed, then reaches the caller.
		try{
			dbHelper.executeSQL(sql);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	public ArrayList<Article> readArticles(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit){
		Cursor c = dbHelper.read(false, Article.TABLE_NAME, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
		ArrayList<Article> articles;
		// A null cursor from the helper gives a null list; a cursor with no rows gives an empty
		// list.
		if(c == null)
			articles = null;
		else{
			articles = new ArrayList<Article>();
			
			// Indexes are looked up once and reused for every row, so the columns argument should
			// include each field read below.
			int cArtId = c.getColumnIndex(Article.FIELD_ARTICLE_ID);
			int cArtTitle = c.getColumnIndex(Article.FIELD_ARTICLE_TITLE);
			int cArtOverview = c.getColumnIndex(Article.FIELD_ARTICLE_OVERVIEW);
			int cArtContent = c.getColumnIndex(Article.FIELD_ARTICLE_CONTENT);
			int cArtThumbnail = c.getColumnIndex(Article.FIELD_ARTICLE_THUMBNAIL);
			int cArtShareLink = c.getColumnIndex(Article.FIELD_ARTICLE_SHARE_LINK);
			int cArtPublished = c.getColumnIndex(Article.FIELD_ARTICLE_PUBLISHED);
			int cArtCategoryId = c.getColumnIndex(Article.FIELD_ARTICLE_CATEGORY_ID);
	
			// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
			// runs.
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
				Article _article = new Article();
				
				_article.setId(c.getInt(cArtId));
				_article.setTitle(c.getString(cArtTitle));
				_article.setOverview(c.getString(cArtOverview));
				_article.setContent(c.getString(cArtContent));
				
				_article.setThumbnail(c.getString(cArtThumbnail));
				
				_article.setShareLink(c.getString(cArtShareLink));
				_article.setPublished(c.getString(cArtPublished));
				_article.setCategoryId(c.getInt(cArtCategoryId));
				
				articles.add(_article);
			}
			try{
				// A failure while closing is only printed, so the rows already copied are still
				// returned.
				c.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return articles;
	}
	public ArrayList<Article> readArticleIds(String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit){
		// Only the id column is requested, so every other field of each Article keeps whatever a
		// new Article holds.
		Cursor c = dbHelper.read(false, Article.TABLE_NAME,
				new String[]{
					Article.FIELD_ARTICLE_ID
				},
				selection, selectionArgs, groupBy, having, orderBy, limit);
		ArrayList<Article> articles;
		if(c == null)
			articles = null;
		else{
			articles = new ArrayList<Article>();
			
			int cArtId = c.getColumnIndex(Article.FIELD_ARTICLE_ID);
	
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
				Article _article = new Article();
				
				_article.setId(c.getInt(cArtId));	
				articles.add(_article);
			}
			try{
				c.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return articles;
	}
	

	/*
	 ************************************************************************************
	 * CRUD : CATEGORY
	 ************************************************************************************
	 */
	
	public ArrayList<Category> readCategories(){
		// Null selection and arguments read every category.
		return readCategories(null, null);
	}
	public ArrayList<Category> readCategories(String selection, String[] selectionArgs){
		// Rows always come back sorted by the ordering column, ascending, whatever the selection.
		Cursor c = dbHelper.read(false, Category.TABLE_NAME, null, selection, selectionArgs, null, null, "ordering ASC", null);
		ArrayList<Category> categories;
		if(c == null)
			categories = null;
		else{
			categories = new ArrayList<Category>();
			
			int cCatId = c.getColumnIndex(Category.FIELD_CATEGORY_ID);
			int cCatName = c.getColumnIndex(Category.FIELD_CATEGORY_NAME);
			int cCatLastUpdate = c.getColumnIndex(Category.FIELD_CATEGORY_LAST_UPDATE);
	
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
				Category _category = new Category();
				
				_category.setId(c.getInt(cCatId));
				_category.setName(c.getString(cCatName));
				_category.setLastUpdate(c.getString(cCatLastUpdate));			
				categories.add(_category);
			}
			try{
				c.close();
			}catch(Exception e){
				e.printStackTrace();
			}
			
			
		}
		return categories;
	}
}
