/*
 * Builds ListViewAdapter rows against a NewsServer serving a PNG. It checks the text, the bundled
 * font and the image loaded by the background ImageLoader. It then passes the same view back as
 * convertView for a row with no image and checks that nothing of the first row remains.
 */
package com.mibetec.android.khmerload.generics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.android.khmerload.R;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class ListViewAdapterTest {

	@Test
	public void rowsShowTheirTextFontAndImageAndRecycledRowsTheNewRow() throws Exception {
		HttpServer server = NewsServer.start(0, "stubs/news.txt");
		String image = "http://127.0.0.1:" + server.getAddress().getPort() + "/thumbnail.png";
		ArrayList<MyData> data = new ArrayList<MyData>();
		data.add(new MyData("One", "First", image));
		// No image URL, so this row checks that the image is cleared.
		data.add(new MyData("Two", "Second", null));
		Context context = RuntimeEnvironment.getApplication();
		ListViewAdapter adapter = new ListViewAdapter(context, data);
		FrameLayout parent = new FrameLayout(context);

		View row = adapter.getView(0, null, parent);
		TextView title = row.findViewById(R.id.title_item);
		TextView description = row.findViewById(R.id.descrpt_item);
		ImageView imageView = row.findViewById(R.id.image_item);
		assertEquals("One", title.getText().toString());
		assertEquals("First", description.getText().toString());
		assertEquals("Suwannaphum.ttf", shadowOf(adapter.tfKhmerFont).getFontDescription().getFamilyName());
		assertSame(adapter.tfKhmerFont, title.getTypeface());
		// The image arrives on a pool thread and is set through a main-looper post, so the loop
		// idles the looper until it lands or 10 seconds pass.
		long deadline = System.currentTimeMillis() + 10000;
		while(imageView.getDrawable() == null && System.currentTimeMillis() < deadline){
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The width of the decoded PNG, which shows the fetched bitmap was set.
		assertEquals(64, imageView.getDrawable().getIntrinsicWidth());
		server.stop(0);

		// A convertView passed in is reused, not inflated anew.
		assertSame(row, adapter.getView(1, row, parent));
		assertEquals("Two", title.getText().toString());
		assertEquals("Second", description.getText().toString());
		// The first row's image is gone from the recycled view.
		assertNull(imageView.getDrawable());
	}
}
