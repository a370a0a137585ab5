/*
 * Shows one drawing tutorial a step at a time. The Num extra picks the name and the step count
 * from Image_Arrays. The previous and next buttons move step within 1 to that count, and every
 * click redraws through showStep. The back key finishes the activity only once InterstitialAdmob
 * reports either no ad or a closed ad.
 */
package com.pelroro.howtodraw.princess;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class Drawing_Activity extends Activity {

	int num, step = 1;
	Image_Arrays iArray = new Image_Arrays();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView, because Android rejects
		// feature requests once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawing_activity);

		// Num is the 0-based index into Image_Arrays.
		num = getIntent().getIntExtra("Num", 0);
		((TextView) findViewById(R.id.drawing_name)).setText(iArray.items[num]);

		findViewById(R.id.prevBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (step > 1) step--;
				showStep();
			}
		});
		findViewById(R.id.nextBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At the last step a click leaves step where it is but still redraws, so eleven
				// clicks on an 11-step tutorial stop at 11.
				if (step < iArray.tutorials[num]) step++;
				showStep();
			}
		});
		showStep();
	}

	/**
	 * For example, num 10 and step 3 load the drawable step11_3.
	 */
	void showStep() {
		// Step images are drawables named step<item>_<step>, both counted from 1.
		((ImageView) findViewById(R.id.drawing_image)).setImageResource(getResources().getIdentifier(
				"step" + (num + 1) + "_" + step, "drawable", getPackageName()));
		((TextView) findViewById(R.id.drawing_step)).setText("Step " + step + " / " + iArray.tutorials[num]);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			InterstitialAdmob.show(new InterstitialAdmob.OnEventListener() {
				@Override
				public void noAd() {
					finish();
				}

				@Override
				public void onAdClosed() {
					finish();
				}
			});
			// Returning true consumes the back key, so the default finish does not run before the
			// ad callback.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
