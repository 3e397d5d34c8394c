/*
 * Shows a grid of sample fonts from bundled assets and, when a cell is tapped, hands the chosen
 * font file to another app named by R.string.app_call. The adapter builds each cell from fontArray
 * and fontArrayName by position, and both click handlers use that same position to build the
 * outgoing intent. If the target app is not installed, the user is sent to its store listing
 * instead. The shared preferences are loaded when the view is created.
 */
package emoji.keyboard;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Lives inside its host activity; the adapter and click handlers call getActivity() and
 * getString(), so they only work while the fragment is attached.
 */
public class FragmentFonts extends Fragment {

	private GridView gridView;

	SharedPreferences preferences;

	VariantAdapter adapter;

	private InterstitialAd interstitial;

	private ProgressDialog mProgressDialog;

	private int size = 6;

	public static int fontAdCount = 0;

	private int pos;

	/**
	 * Asset file names, looked up by grid position; the entry at index 0 is sent on tap but not
	 * loaded for display.
	 */
	private String[] fontArray = { "Aero Matics Light.ttf",
			"anna.ttf", "atwriter.ttf", "blue highway rg.ttf",
			"CaviarDreams_Bold.ttf", "chp-fire.ttf", "ClaireHandBold.ttf",
			"coolvetica rg.ttf", "EthBlackEthon.ttf", "Florsn01.ttf",
			"GelPen.ttf", "GeosansLight.ttf", "giorgio.ttf", "HARRYP__.TTF",
			"kindergarten.ttf", "larabiefont rg.ttf", "MankSans-Medium.ttf",
			"nasalization-rg.ttf", "Odin Rounded - Bold.otf",
			"OldNewspaperTypes.ttf", "riffic.otf", "Roboto-Light.ttf",
			"Roman SD.ttf", "Rounded_Elegance.ttf", "Sansation_Regular.ttf",
			"Soft Elegance.ttf", "Squares Bold Free.otf",
			"Typomoderno bold.ttf", "Ubuntu-R.ttf", "Walkway Condensed Bold.ttf" };

	/**
	 * Display labels kept in the same order and count as fontArray, because getView indexes both
	 * arrays by the same position.
	 */
	private String[] fontArrayName = { "Aero Matics Light",
			"Anna", "Atwriter", "Blue highway", "CaviarDreams", "Chp-fire",
			"ClaireHandBold", "Coolvetica", "EthBlackEthon", "Florsn01",
			"GelPen", "GeosansLight", "Giorgio", "HARRYP",
			"Kindergarten", "Larabiefont", "MankSans", "Nasalization",
			"Odin Rounded", "OldNewspaperTypes", "Riffic",
			"Roboto-Light", "Roman SD", "Rounded_Elegance",
			"Sansation_Regular", "Soft Elegance", "Squares Bold",
			"Typomoderno", "Ubuntu", "Walkway Condensed" };

	public static FragmentFonts newInstance() {
		return new FragmentFonts();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_font, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Read here because the activity is only available once the fragment is attached.
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		gridView = (GridView) view.findViewById(R.id.gridView);
		adapter = new VariantAdapter();
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) throws NullPointerException {
				// Kept so the tapped index survives past this callback.
				pos = position;
				if (appInstalledOrNot(getString(R.string.app_call))) {
					Intent intent = getActivity().getPackageManager()
							.getLaunchIntentForPackage(
									getString(R.string.app_call));
					intent.setAction(Intent.ACTION_SEND);
					// The payload is three comma-separated fields, for example "<this app's
					// package>,anna.ttf,2" when position is 1.
					intent.putExtra(Intent.EXTRA_TEXT,
							getActivity().getPackageName() + "," + fontArray[position] + ",2");
					intent.setType("text/plain");
					startActivity(intent);
				} else {
					String appName = getString(R.string.app_call);
					try {
						// The market URI needs a store app; if none handles it, the catch falls
						// back to the web listing for the same package id.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + appName)));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ appName)));
					}
				}
			}
		});
	}

	protected void showDialogAsInternet() {
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				getActivity());
		alertDialog.setTitle("No Internet Available");
		alertDialog
				.setMessage("Internet required to first time download font, if you downloaded one time then never required internet it.");
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		alertDialog.create().show();
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, so reaching
	 * the return without that exception means the app is present.
	 */
	private boolean appInstalledOrNot(String packageName) {
		boolean app_check = true;
		PackageManager packageManager = getActivity().getPackageManager();
		try {
			packageManager.getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
		} catch (NameNotFoundException e) {
			app_check = false;
		}
		return app_check;
	}

	public class VariantAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;

		PackageManager packageManager = getActivity().getPackageManager();

		public VariantAdapter() {
			inflater = (LayoutInflater) getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// The count comes from fontArray, so fontArrayName needs at least as many entries or
			// getView will index past its end.
			return fontArray.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag
			// only once, and later binds reuse that holder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.font_item, parent,
						false);
				holder = new ViewHolder();
				holder.txtName = (TextView) convertView
						.findViewById(R.id.textView1);
				holder.txtLower = (TextView) convertView
						.findViewById(R.id.textView2);
				holder.txtNumber = (TextView) convertView
						.findViewById(R.id.textView3);
				holder.mainLay=(LinearLayout) convertView.findViewById(R.id.mainLay);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every cell shows the same sample heading and digits, so the only thing that changes
			// between cells is the typeface and the label.
			holder.txtName.setText("Keyboard\nFonts".toUpperCase());
			holder.txtLower.setText(fontArrayName[position]);
			holder.txtNumber.setText("1234567890");
			// Position 0 is shown in the system default typeface instead of being loaded from its
			// asset file.
			if (position == 0) {
				holder.txtName.setTypeface(Typeface.DEFAULT);
				holder.txtLower.setTypeface(Typeface.DEFAULT);
				holder.txtNumber.setTypeface(Typeface.DEFAULT);
			} else {
				// A Typeface is created from the asset file three times per bind, once for each
				// text view.
				holder.txtName.setTypeface(Typeface.createFromAsset(
						getResources().getAssets(), fontArray[position]));
				holder.txtLower.setTypeface(Typeface.createFromAsset(
						getResources().getAssets(), fontArray[position]));
				holder.txtNumber.setTypeface(Typeface.createFromAsset(
						getResources().getAssets(), fontArray[position]));
			}
			// Sets a fresh listener on every bind so that it captures the current position; a
			// recycled row therefore always sends its newest font. It builds the same intent and
			// store fallback as the grid's item click handler.
			holder.mainLay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (appInstalledOrNot(getString(R.string.app_call))) {
						Intent intent = getActivity().getPackageManager()
								.getLaunchIntentForPackage(
										getString(R.string.app_call));
						intent.setAction(Intent.ACTION_SEND);
						intent.putExtra(Intent.EXTRA_TEXT,
								getActivity().getPackageName() + "," + fontArray[position] + ",2");
						intent.setType("text/plain");
						startActivity(intent);
					} else {
						String appName = getString(R.string.app_call);
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id=" + appName)));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											+ appName)));
						}
					}
				}
			});
			return convertView;
		}

		/**
		 * imageTrue and image1 are declared but never assigned in getView.
		 */
		private class ViewHolder {
			TextView txtName, txtLower, txtNumber;
			ImageView imageTrue, image1;
			LinearLayout mainLay;
		}
	}
}
