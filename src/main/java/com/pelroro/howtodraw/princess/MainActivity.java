/*
 * Main screen that lists the drawing tutorials, with one native-ad row slotted at a random
 * position, and opens the drawing screen for a chosen tutorial. A watched reward video starts an
 * ad-free period through AdFree. After that, no new reward video is requested on the same day of
 * year. While the period runs, native and reward loads are skipped. onResume restarts both loads,
 * and the ad callbacks update the ad row and the ad-free button.
 */
package com.pelroro.howtodraw.princess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class MainActivity extends Activity {

	/**
	 * Set by setNative; while it is true, loadNativeAd requests no further native ad.
	 */
	public boolean hasNative = false;

	Calendar cal;

	NativeStartapp natives;
	RewardAdmob rewardAd;
	SharedPreferences sharedPreferences;
	/**
	 * Index of the ad row in ListArray; tutorial rows at or after it sit one index above their
	 * tutorial number.
	 */
	public int nativePos;
	Random gen;
	List_Item advert;

	Image_Arrays iArray;
	ListView listView, lsvmain;
	/**
	 * Rows in display order: the 11 tutorials plus the ad placeholder, 12 in all.
	 */
	ArrayList<List_Item> ListArray = new ArrayList<List_Item>();
	List_Adapter listadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);

		cal = Calendar.getInstance();

		InterstitialAdmob.startCicle(this);

		natives = new NativeStartapp(this);

		rewardAd = new RewardAdmob(this);
		rewardAd.setOnEventListener(rewardListener);

		iArray = new Image_Arrays();

		lsvmain = findViewById(R.id.listView_main);

		gen = new Random();
		// With 11 items this is nextInt(6)+3, so the ad row lands at index 3 to 8 and is never
		// first or last.
		nativePos = gen.nextInt(iArray.items.length-5)+3;

		for(int i=0; i< iArray.items.length; i++) {
			// Adding the placeholder just before item i puts it exactly at index nativePos.
			if(i==nativePos) {
				advert = new List_Item(this);
				ListArray.add(advert);
			}
			// The description is the step count, such as "9 Steps", and the icon is looked up by
			// name, so the first item uses icon1.
			List_Item item = new List_Item(this, iArray.tutorials[i]+" Steps", iArray.items[i], getResources().getIdentifier(  "icon"+(i+1) , "drawable", getPackageName()));
			ListArray.add(item);
		}

		listadapter = new List_Adapter(this, this, R.layout.list_item, ListArray);

		lsvmain.setAdapter(listadapter);

		lsvmain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
				// Maps the list row back to its tutorial index; with nativePos 4, row 6 becomes 5.
				// curPosition must be set here before itemClicked reads it.
				if(position>=nativePos) curPosition = position-1;
				else curPosition = position;
				itemClicked(position);
			}
		});

		ImageButton freeadbtn = findViewById(R.id.adfreeBtn);
		freeadbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing when no reward video is ready.
				if (rewardAd.isLoaded()) {
					rewardAd.show();
				}
			}
		});
	}

	public void setNative(boolean show){
		// Copies the current native ad, if one has arrived, into the placeholder row. The flag
		// only decides whether loadNativeAd asks for another.
		if(natives.getNative() != null) {
			advert.setTitle(natives.getNative().getTitle());
			advert.setBitmap(natives.getNative().getImageBitmap());
		}
		hasNative = show;
		listadapter.notifyDataSetChanged();
	}

	public void setNativeItem(){
		// getChildAt counts only the visible rows, so the list index is offset by the first
		// visible row; null means the ad row is off screen.
		View v = lsvmain.getChildAt( nativePos - lsvmain.getFirstVisiblePosition());
		if(v != null) {
			ImageView image = v.findViewById(R.id.item_image);
			// Assumes a native ad has already been received.
			image.setImageBitmap(natives.getNative().getImageBitmap());
			TextView title = v.findViewById(R.id.item_title);
			title.setText(natives.getNative().getTitle());
		}
		ImageButton adfreeBtn = findViewById(R.id.adfreeBtn);
		adfreeBtn.setVisibility(rewardAd.isLoaded() ? View.VISIBLE : View.GONE);
	}

	private void loadNativeAd() {
		// Nothing is requested during the ad-free period or while the ad row is already filled.
		if(!AdFree.isTrue(this)) {
			if (!hasNative) natives.createNew(
					new NativeStartapp.OnEventListener() {
						@Override
						public void onAdReceived(Bitmap bmp, String title) {
							Log.i("","nativez show");
							// Counts the impression for the just-received ad before it is put into
							// the list.
							natives.getNative().sendImpression(MainActivity.this);
							setNative(true);
						}

						@Override
						public void onAdFailed() {
						}
			});
		}
	}

	private void loadRewardAd(){
		// Loads only when no video is ready, no ad-free period runs and no reward was earned on
		// cal's day of year. cal is read once in onCreate, so a day change is seen only by a newly
		// created activity.
		if (!rewardAd.isLoaded() && !AdFree.isTrue(this)) {
			int daytime = sharedPreferences.getInt("dayOfYear", 0);
			if(daytime!=cal.get(Calendar.DAY_OF_YEAR)) {
				rewardAd.loadAd(getResources().getString(R.string.admob_reward));
			}
		}
	}

	private RewardAdmob.OnEventListener rewardListener = new RewardAdmob.OnEventListener() {
		public void onRewarded() {
			AdFree.setFree(true);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Stores today's day so loadRewardAd skips loading until the day of year differs.
			editor.putInt("dayOfYear", cal.get(Calendar.DAY_OF_YEAR));
			editor.commit();
			ImageButton adfreeBtn = findViewById(R.id.adfreeBtn);
			adfreeBtn.setVisibility(rewardAd.isLoaded() ? View.VISIBLE : View.GONE);
			// Keeps the current ad in the row but clears hasNative, so a later loadNativeAd may
			// request again once the period ends.
			setNative(false);
		}

		@Override
		public void onRewardedVideoAdClosed() {
			// Both close and load failure retry through loadRewardAd, so its checks decide whether
			// another load is queued.
			loadRewardAd();
		}

		@Override
		public void onRewardedVideoAdFailedToLoad() {
			loadRewardAd();
		}

		@Override
		public void onRewardedVideoAdLoaded() {
			ImageButton adfreeBtn = findViewById(R.id.adfreeBtn);
			adfreeBtn.setVisibility(rewardAd.isLoaded() ? View.VISIBLE : View.GONE);
		}
	};

	int curPosition;
	
	void itemClicked(int pos) {
		if(pos==nativePos) {
			// The ad row only forwards a click when an ad with an image is present; otherwise the
			// tap does nothing.
			if(natives.getNative()!=null && natives.getNative().getImageBitmap()!=null) {
				natives.getNative().sendClick(this);
			}
		}else{
		Intent intentnew = new Intent(getApplicationContext(),
				Drawing_Activity.class);
		// Num carries the tutorial index from curPosition, not the list row.
		intentnew.putExtra("Num", curPosition);
		startActivity(intentnew);}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(getString(R.string.app_name));
			alert.setIcon(R.drawable.ic_launcher);
			alert.setMessage("Would you Quit and Rate this app, please?");
			alert.setPositiveButton("Just Quit",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							finish();
						}
					});
			alert.setNegativeButton("Rate App",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String appName = getPackageName();
							try {
								// Tries the store app first; if no activity handles the market
								// URI, the catch opens the store web page instead. Either way the
								// activity finishes.
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("market://details?id="
												+ appName)));
								finish();
							} catch (ActivityNotFoundException anfe) {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id="
												+ appName)));
								finish();
							}
						}
					});
			alert.show();
			// Consuming back means the screen closes only through the dialog buttons.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onResume() {
		loadRewardAd();
		loadNativeAd();
		rewardAd.onResume();
		super.onResume();
	}

	public void onPause() {
		rewardAd.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		rewardAd.onDestroy();
		super.onDestroy();
	}

}
