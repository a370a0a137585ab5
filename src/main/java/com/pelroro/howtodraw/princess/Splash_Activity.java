package com.pelroro.howtodraw.princess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash_Activity extends Activity {
	
	protected boolean active = true;
	protected int splashTime = 2000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slpash_activity);
		
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Waits in 100 ms steps up to splashTime (2000 ms); clearing active (when the
					// splash is destroyed) ends the wait early and opens nothing.
					while (active && (waited < splashTime)) {
						sleep(100);
						if (active) {
							waited += 100;
						}
					}
				} catch (Exception e) {
					e.toString();
				} finally {
					if (active) {
						Intent int1 = new Intent(getApplicationContext(),
								MainActivity.class);
						startActivity(int1);
						finish();
					}
				}

			}
		};
		splashThread.start();

	}

	@Override
	protected void onDestroy() {
		active = false;
		super.onDestroy();
	}

}
