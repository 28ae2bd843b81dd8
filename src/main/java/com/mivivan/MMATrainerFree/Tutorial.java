package com.mivivan.MMATrainerFree;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Tutorial screen linking to definitions, workout setup and the More screen, with a banner ad at
 * the top.
 */
public class Tutorial extends Activity {
	
	private AdView myAdView;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial); 
        //Landscape on large screens, portrait otherwise
        if (isScreenLarge()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
        Point size = getScreenSize();
    	int y=size.y;
    	
    	 //Initializing  and invoking  Ad object in a try - catch
        try{
        	// Create the adView
      	  	myAdView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
      	  	int h;
    		// Ad height by screen height: 800 and up gives 75, 433 to 799 gives 50, 300 to 432
    		// gives 37, otherwise 75. The width is always 480.
    		if(y>=800)
    			h=75;
    		else if(y>=433)
    			h=50;
    		else if(y>=300)
    			h=37;
    		else
    			h=75;
      	  	LinearLayout rootView = (LinearLayout) findViewById(R.id.rootViewGroup);
      	  	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(480,h);
      			// Index 0 puts the banner above the rest of the root layout.
      			rootView.addView(myAdView, 0, layoutParams);
      			
      		
      			// Initiate a (empty)Ad request.
      			AdRequest re=new AdRequest();
      			re.setGender(AdRequest.Gender.UNKNOWN);
      			// Load Ad.
      			myAdView.loadAd(re);
        }catch(Exception e){
      	  // Ad failures are only logged so the tutorial still opens.
      	  System.out.println("Except "+e);
        }
        
        //Ads Ends Here
    }
    
    //To detect and get the dimensions of the screen
    private Point getScreenSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point(display.getWidth(), display.getHeight());
        return screenSize;
    }
    
    //Whether the device has a large screen
  	public boolean isScreenLarge() {
  	    // Only the LARGE size class matches; xlarge gives false.
  	    return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
  	}
  	
  	public void definations(View view){
  		Intent i=new Intent(this,Definations.class); 
  		startActivity(i);		
  	}
	//To go back to the previous screen
	public void back(View view){
		finish();
	}
	
	//To go to Workout.java Screen
	public void workout(View view)
	{
		Intent i=new Intent(this,Workout.class); 
		startActivity(i);
	}
	
	//To open the More screen
	public void more(View view){
		 Intent i=new Intent(this,More.class); 
		 startActivity(i);
	}
}
