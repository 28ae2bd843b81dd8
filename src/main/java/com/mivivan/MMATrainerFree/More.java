/*
 * Shows a web view of apps loaded from a server page with JavaScript enabled, under a banner ad
 * sized by the screen height, and closes when back is pressed. onCreate sets the layout,
 * orientation, web content and ad in that order. Only the ad step is guarded, so a failure there
 * still leaves the list showing.
 */
package com.mivivan.MMATrainerFree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class More extends Activity {
	@SuppressLint("SetJavaScriptEnabled")
	private AdView myAdView;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		//if screen size is large than make layout fit for landscape mode 
		if(isScreenLarge())
	  		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		  
	    else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		     
		 //get height
		Point size = getScreenSize();				
		int height = size.y;	
		
		//Webview to show all the app list from server
		WebView moreApps=(WebView)findViewById(R.id.app_list);
		WebSettings webSettings = moreApps.getSettings();
        // JavaScript must be on for the page's scripts to run. loadUrl returns at once and the
        // page loads in the background while onCreate continues.
        webSettings.setJavaScriptEnabled(true);
	
		moreApps.loadUrl("http://admin.apps.example/system/1.0/php/more_screen.php?app_id=30");
		    	
        try {
					
			//Adding the ad as the first child of the root layout
			myAdView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");	
			// The height steps match the other screens: 700 gives 50, 320 gives 37, and below 300
			// falls back to 75.
			int adHeight = 75;			
			if(height >= 800 ){
				adHeight=75;
			}
			else if(height >= 433 && height < 800){
				adHeight=50;
			}
			else if(height >= 300 && height < 433){
				adHeight=37;
			}
			else{				  
				adHeight=75;
			}
			// A root that is missing or not a LinearLayout throws inside the try, so only the ad
			// is lost.
			LinearLayout rootViewGroup = (LinearLayout) findViewById(R.id.rootViewGroup);
			android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					480, adHeight);
			
			rootViewGroup.addView(myAdView, 0,
					lp);
				     
			// Initiate a generic request to load it with an ad
			AdRequest re = new AdRequest(); 
			re.setGender(AdRequest.Gender.UNKNOWN);
			
			myAdView.loadAd(re);
		} catch (Exception e) {
			System.out.println("Except " + e);
		}

	
	}
	//Getting screen size width and height
	private Point getScreenSize(){
		Display display = getWindowManager().getDefaultDisplay();
		Point size =  new Point(display.getWidth(), display.getHeight());
		return size;
	}
	
	 public boolean isScreenLarge() {	    
	        return ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
	                == Configuration.SCREENLAYOUT_SIZE_LARGE);
	 }

	 public void back(View v) {

			// Closes this screen and returns to the one that opened it.
			this.finish();

		}
}
