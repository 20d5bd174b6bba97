/*
 * Checks JSONAdapter and HttpAdapter against a NewsServer on a free local port, with the update
 * URL redirected to it. It covers filtering by last-update time, escaping inside the SQL and JSON,
 * plain and gzip bodies, and what comes back when nothing listens or the URL is malformed.
 */
package com.mibetec.android.khmerload.generics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mibetec.android.khmerload.statics.Constants;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class FetchTest {

	/**
	 * Kept so stopServer can restore the shared static after each test.
	 */
	private static final String URL_GET_UPDATE = Constants.URL_GET_UPDATE;
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		server = NewsServer.start(0, "stubs/news.txt");
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		Constants.URL_GET_UPDATE = URL_GET_UPDATE.replace("http://api.newsfeed.example", base);
	}

	@After
	public void stopServer(){
		server.stop(0);
		Constants.URL_GET_UPDATE = URL_GET_UPDATE;
	}

	@Test
	public void getUpdateGivesTheQueriesOfRowsChangedSinceLastUpdate() throws Exception {
		// Only rows changed after the given time come back, here two statements.
		JSONObject json = new JSONAdapter().getUpdate("2026-12-02T09:00:00", 0);
		assertEquals(200, json.getInt("code"));
		JSONArray queries = json.getJSONObject("result").getJSONArray("queries");
		assertEquals(2, queries.length());
		// Values are quoted in column order, the id included, and the Khmer text survives the
		// UTF-8 round trip.
		assertTrue(queries.getString(0), queries.getString(0).startsWith("INSERT OR REPLACE INTO jl_articles (_id, title, overview, content, thumbnail, share_link, published, category_id) VALUES ('2', 'ព័ត៌មានថ្មី', "));
		// The single quote is doubled for SQL, and the double quotes survive JSON escaping.
		assertTrue(queries.getString(1), queries.getString(1).contains("'Summit ends with \"joint\" statement', 'Leaders'' talks end.'"));
	}

	@Test
	public void getGzipDataReadsAPlainBody() throws Exception {
		// The 404 body is not compressed, so this shows getGzipData also reads plain responses.
		assertEquals("Not Found", new JSONAdapter().getGzipData(base + "/missing"));
	}

	@Test
	public void getUpdateWithNothingListeningGivesTheDefault() throws Exception {
		server.stop(0);
		// With no connection, getUpdate returns code 404 and an empty query list instead of
		// throwing.
		JSONObject json = new JSONAdapter().getUpdate("", 0);
		assertEquals(404, json.getInt("code"));
		assertEquals(0, json.getJSONObject("result").getJSONArray("queries").length());
	}

	@Test
	public void getInternetDataReadsTheBodyOrGivesNull() throws Exception {
		HttpAdapter http = new HttpAdapter();
		// A time later than every row gives an empty query list.
		assertEquals("{\"code\":200,\"name\":\"OK\",\"result\":{\"queries\":[]}}",
				http.getInternetData(base + "/ApiV1/getUpdate.json?lastUpdate=2026-12-31T00:00:00").trim());
		// A malformed URL yields null rather than an exception.
		assertNull(http.getInternetData("not a url"));
	}
}
