/*
 * Fetches a URL with an HTTP GET through Apache HttpClient and returns the whole response body as
 * one string, or null when the request or the read fails.
 */
package com.mibetec.android.khmerload.generics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/*
 * THE HTTP ADAPTER CLASS IS FOR ESTABLISHING HTTP CONNECTION
 */
public class HttpAdapter {
	
	public HttpAdapter(){
		
	}
	
	/*
	 ************************************************************************************
	 * GET DATA THROUGH HTTP CONNECTION
	 ************************************************************************************
	 */	
	public String getInternetData(String strUrl) throws Exception{
		BufferedReader reader = null;
		// Stays null unless the body is read to the end, because every exception is caught and
		// only printed.
		String data = null;
		try	{
			HttpClient httpClient = new DefaultHttpClient();
			URI url = new URI(strUrl);
			HttpGet httpGet = new HttpGet();
			httpGet.setURI(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			
			// Let's read the response
			reader = new BufferedReader(new InputStreamReader(httpResponse
				.getEntity().getContent()));
			StringBuffer sb = new StringBuffer("");
			String line = "";
			String NL = System.getProperty("line.separator");
			// Each line gets the system line separator appended, so a body "a" then "b" comes back
			// as "a", separator, "b", separator.
			while ((line = reader.readLine()) != null) {
				sb.append(line + NL);
			}
			reader.close();
			data = sb.toString();
		}
		catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Closes the reader when reading stopped partway; a failure here is only printed.
				if (reader != null)
					reader.close();
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		return data;
	}
}
