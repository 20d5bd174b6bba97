package com.mibetec.android.khmerload.generics;

import com.mibetec.android.khmerload.statics.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * THE JSON ADAPTER CLASS IS FOR GETTING THE JSON STRING FROM SERVER AND PARSED INTO JSON FORMAT FOR LATER USE
 */
public class JSONAdapter {

	/*
	 ************************************************************************************
	 * THIS METHOD IS USED TO GET SERVER JSON DATA
	 ************************************************************************************
	 */	
	public JSONObject getUpdate(String lastUpdate, int used) throws ClientProtocolException, IOException, JSONException{
		JSONObject json;
		// Fills URL_GET_UPDATE with lastUpdate, used, SDK version and app version in that order,
		// so its placeholders must match.
		String newUrl = String.format(Constants.URL_GET_UPDATE, lastUpdate, used, Constants.SDK_VERSION, Constants.PROPERTY_APP_VERSION);
		// Any fetch or parse failure falls back to DEFAULT_JSON_STRING. The caller only gets a
		// JSONException if that default itself fails to parse.
		try{
			String strJson = getGzipData(newUrl);
			json = new JSONObject(strJson);
		}catch(IOException e){
			e.printStackTrace();
			json = new JSONObject(Constants.DEFAULT_JSON_STRING);
		}catch(Exception e){
			e.printStackTrace();
			json = new JSONObject(Constants.DEFAULT_JSON_STRING);
		}

		return json;
	}
	
	
	/*
	 ************************************************************************************
	 * THIS METHOD IS USED TO GET SERVER DATA, ACCEPTING AND DECOMPRESSING GZIP
	 * @params strUrl URL connected to
	 ************************************************************************************
	 */	
	public String  getGzipData(String strUrl) throws IOException {
	    // A malformed URL throws MalformedURLException, an IOException, before any request is
	    // sent.
	    URL url = new URL(strUrl);
		
	    HttpClient httpClient = new DefaultHttpClient();
	    HttpUriRequest request = new HttpGet(url.toString());
	    request.addHeader("Accept-Encoding", "gzip");
	    HttpResponse response = httpClient.execute(request);
	    InputStream inputStream =  response.getEntity().getContent();
	    InputStreamReader is = null;
	    StringBuilder sb=new StringBuilder();
	    // The streams are closed, and the connection freed, also when reading fails.
	    try {
	        Header contentEncoding = response.getFirstHeader("Content-Encoding");
	        // Decompresses only when the server reports gzip; other bodies are read as sent.
	        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
	            inputStream = new GZIPInputStream(inputStream);
	        }

	        is = new InputStreamReader(inputStream);
	        BufferedReader br = new BufferedReader(is);
	        String read = br.readLine();

	        while(read != null) {
	            // Line breaks are dropped. In JSON, newlines between tokens are whitespace and
	            // newlines inside strings are escaped, so parsing is unaffected.
	            sb.append(read);
	            read =br.readLine();
	        }
	    } finally {
	        inputStream.close();
	        if (is != null)
	            is.close();
	    }
	    return sb.toString();
	}	
}
