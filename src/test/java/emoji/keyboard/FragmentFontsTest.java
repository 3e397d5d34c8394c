/*
 * Robolectric tests drive MainActivity's font grid: how many rows it has and which typeface each
 * row uses, what a font tap starts depending on which apps the shadow package manager knows, and
 * how the no-internet dialog closes. Each test gets a fresh activity from start(). install
 * registers a fake app so that intents resolve to it. tapRowAndItem fires both click paths and
 * returns both started intents, so every assertion inside the loops is checked for both paths.
 */
package emoji.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class FragmentFontsTest {

	/**
	 * Package of the keyboard app that a font tap targets; a test installs it or leaves it absent
	 * to choose which branch the tap takes.
	 */
	private static final String KEYBOARD = "emoji.keyboard";

	private MainActivity activity;

	private GridView grid;

	@Before
	public void start() {
		// setup() runs the activity through create, start and resume, so the fragment's grid
		// exists before findViewById looks for it.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		grid = (GridView) activity.findViewById(R.id.gridView);
	}

	@Test
	public void gridShowsEachFontInItsOwnFace() {
		// Thirty entries are expected; row 0 keeps the default face, while row 2 names Atwriter
		// and shows its digit sample in atwriter.ttf.
		assertEquals(30, grid.getAdapter().getCount());
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals(Typeface.DEFAULT, ((TextView) row.findViewById(R.id.textView3)).getTypeface());
		row = grid.getAdapter().getView(2, null, grid);
		assertEquals("Atwriter", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
		TextView number = (TextView) row.findViewById(R.id.textView3);
		assertEquals("1234567890", number.getText().toString());
		// The shadow typeface's family name holds the asset file the face was loaded from.
		assertEquals("atwriter.ttf", shadowOf(number.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void installedKeyboardIsSentTheTappedFont() {
		ComponentName launcher = new ComponentName(KEYBOARD, KEYBOARD + ".Launcher");
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		// As a launcher activity the keyboard resolves, so the tap addresses it directly instead
		// of sending the user to the store.
		install(launcher, main);
		for (Intent sent : tapRowAndItem(2)) {
			assertEquals(launcher, sent.getComponent());
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals("text/plain", sent.getType());
			// The extra text joins the theme package, the font file and the tapped position with
			// commas; tapping row 2 ends it with ",2".
			assertEquals("com.kad.glasskeyboardtheme,atwriter.ttf,2",
					sent.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void missingKeyboardOpensItsStorePage() {
		// With the keyboard not installed, both paths open the store's market link for its
		// package.
		for (Intent opened : tapRowAndItem(1)) {
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals("market://details?id=" + KEYBOARD, opened.getDataString());
		}
	}

	@Test
	public void withoutStoreTheWebPageOpens() {
		// Checking makes startActivity throw when nothing resolves, so the market intent fails and
		// the http fallback runs; the browser filter gives that fallback a target.
		shadowOf(activity.getApplication()).checkActivities(true);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		install(new ComponentName("browser", "browser.Browser"), web);
		for (Intent opened : tapRowAndItem(1)) {
			assertEquals("http://play.google.com/store/apps/details?id=" + KEYBOARD,
					opened.getDataString());
		}
	}

	@Test
	public void noInternetDialogClosesOnOk() {
		FragmentFonts fonts = (FragmentFonts) activity.getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
		fonts.showDialogAsInternet();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("No Internet Available", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Internet required"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The OK click only posts the dismiss to the main looper, so the looper must idle before
		// isShowing turns false.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	/**
	 * The package, the activity and its filter are each needed for PackageManager queries to find
	 * the component.
	 */
	private void install(ComponentName component, IntentFilter filter) {
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = component.getPackageName();
		packages.installPackage(info);
		packages.addActivityIfNotPresent(component);
		packages.addIntentFilterForActivity(component, filter);
	}

	/** Taps the row's own view, then the grid item: the two paths that pick a font. */
	private List<Intent> tapRowAndItem(int position) {
		View row = grid.getAdapter().getView(position, null, grid);
		row.findViewById(R.id.mainLay).performClick();
		// getNextStartedActivity removes the intent it returns, so reading it after each tap keeps
		// the two paths' intents apart.
		Intent fromRow = shadowOf(activity).getNextStartedActivity();
		grid.performItemClick(row, position, position);
		return Arrays.asList(fromRow, shadowOf(activity).getNextStartedActivity());
	}
}
