package com.mibetec.android.khmerload;

import com.mibetec.android.khmerload.statics.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/*
 * STARTS THE APP IN ROBOLECTRIC, ITS HOST HERE, AGAINST THE NEWS SERVER GIVEN AS -Dnews.server
 * (FOR EXAMPLE THE STUB OF stubs/), AND PRINTS THE TITLES THAT ITS LIST SHOWS. SEE README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Constants.URL_GET_UPDATE = Constants.URL_GET_UPDATE.replace("http://api.newsfeed.example", System.getProperty("news.server"));
		for(String title : MainActivityTest.launch()){
			System.out.println(title);
		}
	}
}
