package com.mibetec.android.khmerload.libs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from URLs in ImageViews, from memory once fetched. A recycled view only gets the
 * image of the URL it asked for last.
 */
public class ImageLoader {

	/*
	 ************************************************************************************
	 * CLASS VARIABLES
	 ************************************************************************************
	 */
	private Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private ExecutorService executorService = Executors.newFixedThreadPool(3);
	private Handler handler;

	/*
	 ************************************************************************************
	 * CLASS CONSTRUCTOR
	 ************************************************************************************
	 */
	public ImageLoader(Context context){
		handler = new Handler(context.getMainLooper());
	}

	/*
	 ************************************************************************************
	 * SHOW THE IMAGE AT url IN imageView
	 ************************************************************************************
	 */
	public void DisplayImage(String url, ImageView imageView){
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if(bitmap != null){
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageDrawable(null);
		executorService.submit(() -> {
			Bitmap downloaded = download(url);
			if(downloaded == null)
				return;
			memoryCache.put(url, downloaded);
			handler.post(() -> {
				// The view may have been recycled for another row meanwhile.
				if(url.equals(imageViews.get(imageView)))
					imageView.setImageBitmap(downloaded);
			});
		});
	}

	private Bitmap download(String url){
		try(InputStream is = new URL(url).openStream()){
			return BitmapFactory.decodeStream(is);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
}
