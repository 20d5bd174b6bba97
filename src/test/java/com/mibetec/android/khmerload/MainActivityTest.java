/*
 * Runs MainActivity under Robolectric against a NewsServer on a free local port, with the update
 * URL pointed at that port. launch drives one full launch and returns the titles the list shows.
 * The tests check the order of the list, that a second launch fetches only changed rows, and that
 * the list comes up empty with no server.
 */
package com.mibetec.android.khmerload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;

import com.mibetec.android.khmerload.generics.DBAdapter;
import com.mibetec.android.khmerload.generics.MyData;
import com.mibetec.android.khmerload.statics.Constants;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so stopServer can restore the shared static after each test.
	 */
	private static final String URL_GET_UPDATE = Constants.URL_GET_UPDATE;
	private HttpServer server;

	/**
	 * Launches the app as its launcher does, waits for its list and gives the titles it shows.
	 */
	static List<String> launch() throws InterruptedException {
		// setup drives create, start and resume, so the background update is already running.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		long deadline = System.currentTimeMillis() + 10000;
		// showArticles is posted to the main looper, which Robolectric runs only when idled, so
		// the loop idles it until the adapter appears or 10 seconds pass.
		while(controller.get().getListAdapter() == null && System.currentTimeMillis() < deadline){
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListAdapter adapter = controller.get().getListAdapter();
		List<String> titles = new ArrayList<String>();
		for(int i = 0; i < adapter.getCount(); i++){
			titles.add(((MyData) adapter.getItem(i)).getTitle());
		}
		// Destroying closes the activity's DBAdapter, so the next launch opens a fresh one.
		controller.pause().stop().destroy();
		return titles;
	}

	@Before
	public void startServer() throws Exception {
		server = NewsServer.start(0, "stubs/news.txt");
		Constants.URL_GET_UPDATE = URL_GET_UPDATE.replace("http://api.newsfeed.example", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer(){
		server.stop(0);
		Constants.URL_GET_UPDATE = URL_GET_UPDATE;
	}

	@Test
	public void launchesShowTheStoredArticlesNewestFirstAndFetchOnlyWhatChanged() throws Exception {
		// The three stored articles, newest published first.
		assertEquals(Arrays.asList("Summit ends with \"joint\" statement", "ព័ត៌មានថ្មី", "Rice harvest begins"), launch());
		// Were all rows sent again, the next launch would bring this one back.
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		// Removes "Rice harvest begins", the only title missing from the second launch.
		db.execute("DELETE FROM jl_articles WHERE _id = 1");
		db.close();
		// The saved time carries over from the first launch, so only rows changed since then come
		// back.
		assertEquals(Arrays.asList("Summit ends with \"joint\" statement", "ព័ត៌មានថ្មី"), launch());
	}

	@Test
	public void withNothingListeningAnEmptyStoreGivesAnEmptyList() throws Exception {
		// Nothing answers, so update fails and the empty store yields an empty list.
		server.stop(0);
		assertEquals(Arrays.asList(), launch());
	}
}
