package com.norvarex.integral;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvarex.integral.global.MainActivity;

/**
 * Starts the app as the phone would: the backend stand-in (AppTestSupport starts it and points
 * UrlCtnt.BASEIP and NorvaRexApplication.qian_zhui at it), the launcher MainActivity, then each
 * activity it starts. Prints the visible screen's title and texts and saves target/start-screen.png.
 * Run by name: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {
	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity screen = start(MainActivity.class, launch);
		idleAwhile();
		while (shadowOf(screen).peekNextStartedActivity() != null) {
			screen = next(screen);
			idleAwhile();
		}
		TextView title = (TextView) screen.findViewById(R.id.tv_title_name);
		System.out.println("Screen: " + screen.getClass().getSimpleName() + " - " + (title != null ? title.getText() : screen.getTitle()));
		print(screen.getWindow().getDecorView());

		View decor = screen.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		File png = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(png);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void print(View v) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String s = t.getText().length() > 0 ? t.getText().toString() : (t.getHint() != null ? "[" + t.getHint() + "]" : "");
			if (s.length() > 0) {
				System.out.println("  " + s);
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
