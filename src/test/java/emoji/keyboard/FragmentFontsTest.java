package emoji.keyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentFontsTest {

	private MainActivity activity;

	private GridView grid;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		grid = (GridView) activity.findViewById(R.id.gridView);
	}

	@Test
	public void gridShowsEachFontInItsOwnFace() {
		assertEquals(30, grid.getAdapter().getCount());
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals(Typeface.DEFAULT, ((TextView) row.findViewById(R.id.textView3)).getTypeface());
		row = grid.getAdapter().getView(2, null, grid);
		assertEquals("Atwriter", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
		TextView number = (TextView) row.findViewById(R.id.textView3);
		assertEquals("1234567890", number.getText().toString());
		assertEquals("atwriter.ttf", shadowOf(number.getTypeface()).getFontDescription().getFamilyName());
	}
}
