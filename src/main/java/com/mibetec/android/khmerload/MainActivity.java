/*
 * Brings the local store up to date from the news server, then lists its articles. onCreate opens
 * the DBAdapter and starts a background thread. On that thread, update asks JSONAdapter for the
 * SQL statements changed since the saved time, runs each one through the adapter, and saves the
 * new time in shared preferences. Then showArticles runs on the UI thread and turns the stored
 * articles into MyData rows for ListViewAdapter. Both threads share the adapter, and onDestroy
 * closes it.
 */
package com.mibetec.android.khmerload;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.mibetec.android.khmerload.generics.Article;
import com.mibetec.android.khmerload.generics.DBAdapter;
import com.mibetec.android.khmerload.generics.JSONAdapter;
import com.mibetec.android.khmerload.generics.ListViewAdapter;
import com.mibetec.android.khmerload.generics.MyData;
import com.mibetec.android.khmerload.statics.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher: brings the store up to date from the news server, then lists its articles.
 */
public class MainActivity extends ListActivity {

	/*
	 ************************************************************************************
	 * CLASS VARIABLES
	 ************************************************************************************
	 */
	private DBAdapter dbAdapter;

	/*
	 ************************************************************************************
	 * ACTIVITY LIFECYCLE
	 ************************************************************************************
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		dbAdapter = new DBAdapter(this);
		// Opened before the thread starts, because update uses it at once.
		dbAdapter.open();
		// No network on the main thread.
		new Thread(() -> {
			update();
			// Runs even when update returned early or failed, so the list then shows whatever was
			// stored before.
			runOnUiThread(this::showArticles);
		}).start();
	}

	@Override
	protected void onDestroy(){
		dbAdapter.close();
		super.onDestroy();
	}

	/*
	 ************************************************************************************
	 * APPLY THE SERVER'S QUERIES SINCE THE LAST UPDATE
	 ************************************************************************************
	 */
	private void update(){
		SharedPreferences prefs = getSharedPreferences(Constants.SHARED_PREFS_FILE_NAME, MODE_PRIVATE);
		// Taken before asking, so no change made meanwhile is missed next time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		// UTC with fixed-width fields, most significant first, so two saved times compare in time
		// order as plain strings.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String now = format.format(new Date());
		try{
			JSONObject json = new JSONAdapter().getUpdate(prefs.getString(Constants.LAST_TIME_KEY, ""), 0);
			// Any other code leaves the saved time unchanged, so the next launch asks again from
			// the same point.
			if(json.getInt("code") != 200)
				return;
			JSONArray queries = json.getJSONObject("result").getJSONArray("queries");
			for(int i=0;i<queries.length();i++){
				dbAdapter.execute(queries.getString(i));
			}
			// Saved only after every statement ran. If one throws, the earlier ones stay applied
			// but the time does not move on.
			prefs.edit().putString(Constants.LAST_TIME_KEY, now).commit();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/*
	 ************************************************************************************
	 * LIST THE STORED ARTICLES, NEWEST FIRST
	 ************************************************************************************
	 */
	private void showArticles(){
		// The thread can finish after the activity is gone, when the adapter is already closed.
		if(isDestroyed())
			return;
		ArrayList<MyData> rows = new ArrayList<MyData>();
		// published is a TEXT column, so DESC orders by string value; the newest comes first only
		// while all stored times share one format.
		for(Article article : dbAdapter.readArticles(null, null, null, null, null, Article.FIELD_ARTICLE_PUBLISHED + " DESC", null)){
			rows.add(new MyData(article.getTitle(), article.getOverview(), article.getThumbnail()));
		}
		setListAdapter(new ListViewAdapter(this, rows));
	}
}
