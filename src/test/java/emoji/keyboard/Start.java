/*
 * Runs as a JUnit test but asserts nothing; its results are the printed listing and the image
 * file, and it fails only if launching, drawing or writing throws.
 */
package emoji.keyboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here (mvn -B test -Dtest=Start): launches
 * MainActivity, prints the font grid's rows and draws the screen to target/MainActivity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void launch() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		// Rows come from the adapter rather than the grid's children, so every entry prints,
		// including those off screen.
		for (int position = 0; position < grid.getAdapter().getCount(); position++) {
			View row = grid.getAdapter().getView(position, null, grid);
			System.out.println(position + ": "
					+ ((TextView) row.findViewById(R.id.textView2)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.textView3)).getText());
		}
		View screen = activity.getWindow().getDecorView();
		// This relies on the decor view having a size after setup(); a width or height of zero
		// would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/MainActivity.png")) {
			// The path is relative to the working directory, so target must exist there; PNG is
			// lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/MainActivity.png");
	}
}
