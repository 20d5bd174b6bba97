package com.mibetec.android.khmerload.generics;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.android.khmerload.R;
import com.mibetec.android.khmerload.libs.ImageLoader;
import com.mibetec.android.khmerload.statics.Constants;

import java.util.ArrayList;

/**
 * Rows are backed by the list passed in, which is kept, not copied.
 */
public class ListViewAdapter extends BaseAdapter {

	Context context;
	ArrayList<MyData> data;
	LayoutInflater inflater;
	ImageLoader imageLoader; 
	Typeface tfKhmerFont;

	/**
	 * The font comes from assets, chosen by whether the SDK version reaches the Unicode-support
	 * minimum; the matching .ttf file must exist.
	 */
	public ListViewAdapter(Context _context, ArrayList<MyData> _data) {
		context = _context;
		data = _data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//for inflater layout
		// The loader gets the application context rather than the one passed in.
		imageLoader = new ImageLoader(context.getApplicationContext());

		
		//set font based on sdk version
		if(Constants.SDK_VERSION >= Constants.MIN_SDK_SUPPORTED_UNICODE){
			// SDK supports Khmer Unicode fonts
			tfKhmerFont = Typeface.createFromAsset(context.getAssets(), Constants.FONT_SUPPORTED_UNICODE+".ttf");
		}
		else{
			// SDK doesn't support Khmer Unicode fonts
			tfKhmerFont = Typeface.createFromAsset(context.getAssets(), Constants.FONT_UNSUPPORTED_UNICODE+".ttf");
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int index) {
		// return the item at the index
		return data.get(index);
	}

	@Override
	public long getItemId(int position) {
		// the position is used as id
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// inflate layout on row
		MyData item = data.get(position);
		View vi = convertView;
		MyTag holder;
		if (vi == null) {
			// With a null parent, layout params on the root of list_item are ignored.
			vi = inflater.inflate(R.layout.list_item, null);
			holder = new MyTag();
			// get image and pass to ImageView
			holder.image = (ImageView) vi.findViewById(R.id.image_item);
			// get Text and set to TextView
			holder.title = (TextView) vi.findViewById(R.id.title_item);
			holder.description = (TextView) vi.findViewById(R.id.descrpt_item);
			vi.setTag(holder);
		} else {
			holder = (MyTag) vi.getTag();
		}

		
		// Font, text and image are set on new and recycled rows alike, so no row keeps an earlier
		// item's content.
		holder.title.setTypeface(tfKhmerFont);
		holder.description.setTypeface(tfKhmerFont);

		holder.title.setText(item.getTitle());
		holder.description.setText(item.getDescription());
		imageLoader.DisplayImage(item.getImage(), holder.image);
		 
		return vi;
	}
	
	/**
	 * Holds a row's views so findViewById runs once per inflated row.
	 */
	class MyTag {  
		TextView title,description;  
		ImageView image;  
	}  
}
