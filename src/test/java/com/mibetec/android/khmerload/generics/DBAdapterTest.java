/*
 * Checks DBAdapter against the Robolectric database. fill stores two articles and three categories
 * whose ordering values 3, 1, 2 differ from their ids. The tests cover reading back, id-only
 * reads, deletes by id list, category order and filter, and failing statements.
 */
package com.mibetec.android.khmerload.generics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.SQLException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	private DBAdapter db;

	@Before
	public void fill(){
		db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		db.execute("INSERT INTO jl_articles VALUES (1, 'One', 'Overview', 'Content', 'http://img/1.png', 'http://share/1', '2026-12-01 08:00:00', 4)");
		// Only id and title are given, so the other columns are NULL.
		db.execute("INSERT INTO jl_articles (_id, title) VALUES (2, 'Two')");
		db.execute("INSERT INTO jl_categories VALUES (1, 'Cambodia', '2026-12-01', 3)");
		db.execute("INSERT INTO jl_categories VALUES (2, 'World', '2026-12-02', 1)");
		db.execute("INSERT INTO jl_categories VALUES (3, 'Sport', '2026-12-03', 2)");
	}

	@After
	public void close(){
		db.close();
	}

	/**
	 * Builds Articles carrying nothing but an id, which is all deleteAllArticles is given here.
	 */
	private static ArrayList<Article> articles(int... ids){
		ArrayList<Article> list = new ArrayList<Article>();
		for(int id : ids){
			Article article = new Article();
			article.setId(id);
			list.add(article);
		}
		return list;
	}

	private static List<Integer> ids(ArrayList<?> rows){
		return rows.stream().map(row -> row instanceof Article ? ((Article) row).getId() : ((Category) row).getId()).collect(Collectors.toList());
	}

	@Test
	public void executedRowsAreStoredAndReadBackWithEveryField(){
		// Reopening shows the rows persist past close, not only within one connection.
		db.close();
		db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		ArrayList<Article> read = db.readArticles(null, null, null, null, null, "_id ASC", null);
		assertEquals(2, read.size());
		Article one = read.get(0);
		assertEquals(Arrays.asList(1, "One", "Overview", "Content", "http://img/1.png", "http://share/1", "2026-12-01 08:00:00", 4),
				Arrays.asList(one.getId(), one.getTitle(), one.getOverview(), one.getContent(), one.getThumbnail(), one.getShareLink(), one.getPublished(), one.getCategoryId()));
	}

	@Test
	public void readArticleIdsGivesIdsOnly(){
		// DESC puts id 2 first; id 1 has the title "One" stored, yet its title reads back null.
		ArrayList<Article> read = db.readArticleIds(null, null, null, null, "_id DESC", null);
		assertEquals(Arrays.asList(2, 1), ids(read));
		assertNull(read.get(1).getTitle());
	}

	@Test
	public void deleteAllArticlesReportsWhetherRowsWentAndRemovesOnlyThose(){
		// An empty list reports true.
		assertTrue(db.deleteAllArticles(articles()));
		// No row has id 7 or 8, so the result is false and both articles remain.
		assertFalse(db.deleteAllArticles(articles(7, 8)));
		assertEquals(2, db.readArticleIds(null, null, null, null, null, null).size());
		// Id 1 exists, so the result is true even though id 9 does not.
		assertTrue(db.deleteAllArticles(articles(1, 9)));
		assertEquals(Arrays.asList(2), ids(db.readArticleIds(null, null, null, null, null, null)));
	}

	@Test
	public void readCategoriesComeInOrderingOrderAndFilter(){
		// Ordering values 1, 2, 3 belong to ids 2, 3, 1.
		assertEquals(Arrays.asList(2, 3, 1), ids(db.readCategories()));
		// The ? placeholder is filled from the array and drops category 2, keeping ordering order
		// for the rest.
		assertEquals(Arrays.asList(3, 1), ids(db.readCategories("last_update <> ?", new String[]{"2026-12-02"})));
	}

	@Test
	public void badStatementThrowsAndChangesNothing(){
		// Id 1 is already taken, so the primary key rejects this insert.
		assertThrows(SQLException.class, () -> db.execute("INSERT INTO jl_articles (_id, title) VALUES (1, 'Again')"));
		assertThrows(SQLException.class, () -> db.execute("DELETE FROM no_such_table"));
		ArrayList<Article> read = db.readArticles(null, null, null, null, null, "_id ASC", null);
		// Neither failed statement touched the stored rows.
		assertEquals(2, read.size());
		assertEquals("One", read.get(0).getTitle());
	}
}
