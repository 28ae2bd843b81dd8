/*
 * Lets the user choose the number of rounds, minutes per round, rest seconds and two end-of-round
 * options, then starts Rounds with those values. onCreate fills the three spinners and registers
 * this activity as their selection listener, which shows a toast for each selection. It also adds
 * a banner ad sized from the screen height. startRound reads the current spinner and checkbox
 * values only when it is called, so the extras reflect what is shown at that moment.
 */
package com.mivivan.MMATrainerFree;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Workout extends Activity implements AdapterView.OnItemSelectedListener {
	

	private AdView myAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.workouts);
        //Landscape on large screens, portrait otherwise
        if (isScreenLarge()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
        Point size = getScreenSize();
    	int y=size.y;
    	 //Initialization of Spinners
        Spinner round_no =(Spinner)findViewById(R.id.round_no);
        // Round counts come from the rounds array resource. startRound parses the selected entry
        // as an integer, so entries must be plain numbers or Integer.parseInt throws
        // NumberFormatException.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.rounds,android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        round_no.setAdapter(adapter);
        
        // Minutes run from 1 to 60 and rest seconds from 10 to 60, so Rounds always gets a round
        // of at least one minute and a rest of at least ten seconds.
        Integer [] minutes_per_round = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60};
        Integer [] seconds_between_rounds = {10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60};
        Spinner minutes = (Spinner)findViewById(R.id.minutes);  
        ArrayAdapter <Integer>  spinnerArrayAdapter = new ArrayAdapter<Integer>(this,android.R.layout.simple_spinner_item, minutes_per_round);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minutes.setAdapter(spinnerArrayAdapter);
        Spinner seconds = (Spinner)findViewById(R.id.seconds);  
        ArrayAdapter <Integer>  spinnerArrayAdapt = new ArrayAdapter<Integer>(this,android.R.layout.simple_spinner_item, seconds_between_rounds);
        spinnerArrayAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        seconds.setAdapter(spinnerArrayAdapt);
        // The same listener serves all three spinners, and onItemSelected does not check which one
        // changed.
        round_no.setOnItemSelectedListener(this);
        minutes.setOnItemSelectedListener(this);
        seconds.setOnItemSelectedListener(this);
       
        //Initializing  and invoking  Ad object in a try - catch
        try{
        	// Create the adView
      	  	myAdView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
      	  	int h;
    		// 800 or more gives 75, 433 to 799 gives 50, 300 to 432 gives 37, and below 300 gives
    		// 75.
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
      			rootView.addView(myAdView, 0, layoutParams);
      			
      		
      			// Initiate a (empty)Ad request.
      			AdRequest re=new AdRequest();
      			re.setGender(AdRequest.Gender.UNKNOWN);
      			// Load Ad.
      			myAdView.loadAd(re);
        }catch(Exception e){
      	  // Ad failures are printed and ignored so the form still works.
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
  	    return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
  	}
  	
    //To go back to the previous screen
	public void back(View view){
		finish();
	}
	
	//To go to Rounds.java Screen
	public void startRound(View view){
		Intent i=new Intent(this,Rounds.class); 
		Bundle b =  new Bundle();
		Spinner round_no, minutes,seconds;
		CheckBox endRound,  endWorkout;
		round_no=(Spinner)findViewById(R.id.round_no);  
		minutes=(Spinner)findViewById(R.id.minutes);  
		seconds=(Spinner)findViewById(R.id.seconds);  
		endRound=(CheckBox)findViewById(R.id.endRoundWith);  
		endWorkout=(CheckBox)findViewById(R.id.endWorkout); 
		// The checkbox states become the strings "true" or "false" by concatenation. Rounds reads
		// them with getString and Boolean.parseBoolean, so both sides must keep the string type.
		i.putExtra("endRound",""+endRound.isChecked());
		i.putExtra("endWorkout",""+endWorkout.isChecked());
		// These ints go into a separate Bundle that putExtras merges into the intent, and Rounds
		// reads them with getInt. Example: choosing 3, 2 and 30 gives round 3, minute 2 and second
		// 30, which means three two-minute rounds with 30-second rests.
		b.putInt("round", Integer.parseInt(round_no.getSelectedItem().toString())); 
		b.putInt("minute", Integer.parseInt(minutes.getSelectedItem().toString()));
		b.putInt("second", Integer.parseInt(seconds.getSelectedItem().toString()));
		i.putExtras(b);
		startActivity(i);
	}
	 public void more(View view){
		 Intent i=new Intent(this,More.class); 
		 startActivity(i);
	 }
	 @Override 
	 public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) { 
		 // The message prefix is the same whichever spinner changed; only the selected item text
		 // differs.
		 Toast.makeText(parent.getContext(), 
				 "Number of round is " + 
				 parent.getItemAtPosition(pos).toString(), 
				 Toast.LENGTH_LONG).show();
	 }
	 
	 @Override public void onNothingSelected(AdapterView<?> arg0) { 
	 }
}
