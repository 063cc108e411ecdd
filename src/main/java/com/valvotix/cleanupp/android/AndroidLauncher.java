/*
 * Runs the libGDX game on Android in a full-screen, title-less window with a banner ad laid over
 * it. onCreate gets the game view from a new OdaniTemizle via initializeForView, starts an AdMob
 * banner loading, puts both in one RelativeLayout and makes that layout the activity's content.
 */
package com.valvotix.cleanupp.android;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valvotix.cleanupp.OdaniTemizle;

public class AndroidLauncher extends AndroidApplication {
    @Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		
		RelativeLayout layout = new RelativeLayout(this);
		// Window features must be requested before setContentView below, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		 // initializeForView hands back the game's View instead of installing it, so it can share
		 // a layout with the ad.
		 View gameView = initializeForView(new OdaniTemizle(), config);

		      // Create the adView
	        AdView adv = new AdView(this);
	        adv.setAdSize(AdSize.SMART_BANNER);
	        adv.setAdUnitId("YOUR_AD_UNIT_ID");

	        // Create an ad request.
	        AdRequest adRequest = new AdRequest.Builder().build();

	        // Start loading the ad.
	        adv.loadAd(adRequest);

	        // Add the game view, then the AdView centered at the top.

		layout.addView(gameView);
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The banner is added after the game view, so RelativeLayout draws it on top; wrap-content
        // params keep it to its own size.
        layout.addView(adv,adParams);

        setContentView(layout);

	}
}
