/*
 * Runs a timed training session of boxing rounds separated by rests, counting down on screen and
 * playing a sound for each phase. onCreate reads the round count, minutes per round, rest seconds
 * and two end-of-round options from the launching intent, then starts a 30-second intro countdown.
 * Each phase is one MyCounter. When a phase finishes, onFinish picks the next phase from the
 * shared flags and counters and puts a new counter in the timer field. onTick updates the clock
 * and calls out random strikes with matching audio. The one MediaPlayer field is released and
 * recreated for each new sound, and is released when the screen closes.
 */
package com.mivivan.MMATrainerFree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

public class Rounds extends Activity {
	
	//Variable Declaration
	MediaPlayer mp=null;
	/**
	 * The counter now running. Every phase and every resume assigns a new one here, so back, quit,
	 * onDestroy and pause always cancel the current phase.
	 */
	MyCounter timer;
	TextView tv;
	TextView wordDisplay;
	TextView rnd;
	Button resumeButton;
	int currentRound = 0;
	/**
	 * The round number being shown. onFinish increments it at its end every time, so branches that
	 * only insert a bell or a rest decrement it first to leave it unchanged. Once the last boxing
	 * round starts it equals round + 1, which is how onTick spots the final round and onFinish
	 * spots the end.
	 */
	int runningRound = 1;
	int round,minute,second;
	/**
	 * tenSec comes from the end-round option and thirtySec from the end-workout option.
	 */
	boolean tenSec=false,thirtySec=false,endRound;
	/**
	 * rest means a rest is due after the current round. bell means a 5-second bell countdown is
	 * running, during which the clock text is cleared. burn lets a burnout fire only once per
	 * round.
	 */
	boolean rest=false, burn=false, boxing=false, bell=false;
	boolean roundStart=true;
	boolean isPaused=false;
	/**
	 * Time left at the latest tick; resume restarts from it.
	 */
	long timeInMiliSec;
	private Context context = this;
	/**
	 * Index order must match the sound switch in onTick: entries 0 to 19 here pair with cases 0 to
	 * 19 there.
	 */
	String [] punch = {
			"Jab",
			"Cross",
			"Lead Hook",
			"Rear Hook",
			"Lead Uppercut",
			"Rear Uppercut",
			"Lead Body Hook", 
			"Rear Body Hook",
			"Double Jab", 
			"Lead Elbow",
			"Rear Elbow",
			"Lead Elbow Uppercut",
			"Rear Elbow Uppercut",
			"Lead Knee", 
			"Rear Knee",
			"Lead Leg",
			"Rear Leg",
			"Clinch",
			"Shot",
			"Sprawl"
			};
	//Variable Declaration Ends
	
	
	@SuppressLint("ParserError")
	private AdView myAdView;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.round);
        //Landscape on large screens, portrait otherwise
        if (isScreenLarge()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
        Point size = getScreenSize();
    	int y=size.y;
    	
    	//Retrieve the incoming values from workout.java
        Bundle b =  getIntent().getExtras();
        // With the default of 0 rounds, the intro's onFinish goes straight to the end, since
        // runningRound 1 already exceeds 0.
        round = b.getInt("round", 0); 
        minute = b.getInt("minute", 0);
        second = b.getInt("second", 0);
        // Workout sends these options as the strings "true" or "false", so they are parsed here; a
        // missing extra parses to false.
        endRound=Boolean.parseBoolean(b.getString("endRound"));
        boolean endWorkout=Boolean.parseBoolean(b.getString("endWorkout"));
        
        if(endRound)
        	tenSec=true;
        if(endWorkout)
        	thirtySec=true;
        
        resumeButton = (Button)findViewById(R.id.resumeButton);
        rnd=(TextView)findViewById(R.id.roundNo);
        tv= (TextView)findViewById(R.id.elapsedTime);
        wordDisplay  = (TextView)findViewById(R.id.boxingPunches);
        wordDisplay.setText("");
        
        //Round 1 : Introductory beeps : 30 secs
        mp=MediaPlayer.create(this, R.raw.intro);
    	mp.start();
    	
    	tv.setText("");
    	// The 30-second intro phase; its onFinish starts the first round's bell countdown.
    	timer = new MyCounter(30000,1000);
    	rnd.setText("Round 1");
    	//Setting up the background color of the time
    	RelativeLayout timer_bg = (RelativeLayout) findViewById(R.id.timer_bg);
    	timer_bg.setBackgroundResource(R.drawable.timer_bg_red);
    	timer.start();
    	
    	
    	  //Initializing  and invoking  Ad object in a try - catch
        try{
        	// Create the adView
      	  	myAdView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
      	  	int h;
    		// Banner height in pixels is picked from screen height. For example, a 600-pixel-tall
    		// screen gets 50, a 350-pixel one gets 37, and anything under 300 gets 75 again.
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
      			// Index 0 places the banner above the rest of the layout.
      			rootView.addView(myAdView, 0, layoutParams);
      			
      		
      			// Initiate a (empty)Ad request.
      			AdRequest re=new AdRequest();
      			re.setGender(AdRequest.Gender.UNKNOWN);
      			// Load Ad.
      			myAdView.loadAd(re);
        }catch(Exception e){
      	  // Any failure creating or loading the ad is printed and ignored, and the timer has
      	  // already started, so the workout still runs.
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
  	
  	//To go back to Workouts.java ( the previous screen )
	public void back(View v){
		mp.release();
		timer.cancel();
		this.finish();
	}
	
	//To stop the workout and close this screen
	public void quit(View v){
		mp.release();
		timer.cancel();
		finish();
	}
	
	//Leaving the screen any other way, such as the system back key, stops the workout too
	@Override
	protected void onDestroy(){
		// Cancelling here keeps pending onFinish calls from starting new phases after the screen
		// is gone.
		mp.release();
		timer.cancel();
		super.onDestroy();
	}
		
	//Resume button will work as a pause button and pauses the screen, while if resume if clicked again, 
	//then it resumes it again. 
	public void resume(View v){
		// Pausing cancels the counter. Resuming builds a fresh counter from timeInMiliSec, the
		// time left at the last tick.
		if(isPaused){
			resumeButton.setText("PAUSE");
			timer=new MyCounter(timeInMiliSec,1000);
			timer.start();
			isPaused=false;
		}
		else{
			isPaused=true;
			resumeButton.setText("RESUME");
			timer.cancel();
		}
	}
	
	//To open the More screen
	public void more(View view){
		 Intent i=new Intent(this,More.class); 
		 startActivity(i);
	}
	
	//The whole counter and rounds algorithm
	public class MyCounter extends CountDownTimer
	{
		public MyCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
	
		@Override
		public void onFinish() {
			// Phase order for each round is a 5-second bell countdown, then the boxing round of
			// minute minutes, then, if another round follows, a 5-second bell and a rest of second
			// seconds. Example with round 2: intro, bell, Round 1, bell, rest, bell, Round 2.
			// After Round 2 runningRound is 3, so the else branch ends the workout and no rest
			// follows the last round.
			if(runningRound<=round){
				currentRound++;
				boxing = false;
				// rest is set only when a boxing round starts, so this branch runs once after each
				// round. With second 0 the rest is skipped.
				if(rest && second >0 ){
					//Changing the time to Red as its Rest time
					RelativeLayout timer_bg = (RelativeLayout) findViewById(R.id.timer_bg);
			    	timer_bg.setBackgroundResource(R.drawable.timer_bg_red);
					// The first pass runs the bell countdown. The second pass, with bell already
					// set, starts the rest itself.
					if(!bell){
						bell=true;
						tv.setText("00:00");
						wordDisplay.setText("");
						rounds(0,5000);
						// These decrements offset the increment of currentRound above and of
						// runningRound at the end, so a bell or rest phase does not advance the
						// round number.
						runningRound--;
						currentRound--;
					}
					else{
						mp.release();
						mp=MediaPlayer.create(context,R.raw.rest_start);//play rest start sound 
						mp.start();
						wordDisplay.setText("");
						rounds(0,second*1000);
						rest = false;
						runningRound--;
						currentRound--;
						bell=false;
					}
				}
				else{
					//Changing the time background back as we are Back to the Round Mode
					RelativeLayout timer_bg = (RelativeLayout) findViewById(R.id.timer_bg);
					timer_bg.setBackgroundResource(R.drawable.timer_bg);
					rnd.setText("Round "+String.valueOf(runningRound));
					// roundStart is cleared during the bell countdown, so the start sound plays
					// when the bell phase begins and not again when boxing starts.
					if(roundStart){
						mp.release();
						mp=MediaPlayer.create(context,R.raw.round_start);//play round start sound 
						mp.start();
					}
					if(!bell){
							bell=true;
							roundStart=false;
							wordDisplay.setText("");
							tv.setText("00:00");
							rounds(0,5000);
							runningRound--;
							currentRound--;
					}
					else{
						// Starting the boxing phase arms the rest, burnout and bell flags for what
						// follows. runningRound is not decremented here, so it advances to the
						// next round number.
						boxing=true;
						rounds(1,minute*60000);
						rest = true;
						burn = true;
						bell = false;
						roundStart = true;
						if(endRound) {
							tenSec=true;
							burn = true;
						}
					}
				}
			}//round
			else{
				mp.release();
				// The screen closes while this plays, so it releases itself when it ends.
				MediaPlayer greatJob=MediaPlayer.create(context,R.raw.great_job);
				greatJob.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer player) {
						player.release();
					}
				});
				greatJob.start();
				tv.setText("00:00");
				timer.cancel();
				finish();
			}
			runningRound++;
		}
		
		public void rounds(int rnds, long milliseconds){
			// Replacing the shared timer field lets later cancel and pause calls reach this phase.
			timer=new MyCounter(milliseconds,1000);
			timer.start();
		}
	
		@Override
		public void onTick(long millisUntilFinished) {
			int value;
			timeInMiliSec=millisUntilFinished;
			// Whole seconds left, rounded down: 59500 ms gives 59, shown as 00:59.
			int tsec = (int) (millisUntilFinished / 1000);
			if(!bell)
				tv.setText(String.format("%02d", tsec/60)+":"+String.format("%02d", tsec%60));
			//Burnout for the last 30 seconds of the final round
			if(thirtySec && tsec < 30 && runningRound-1 == round && burn){
				RelativeLayout timer_bg = (RelativeLayout) findViewById(R.id.timer_bg);
		    	timer_bg.setBackgroundResource(R.drawable.timer_bg_yellow);
				mp.release();
				mp=MediaPlayer.create(context,R.raw.burnout);
				mp.start();
				wordDisplay.setText("");
				burn=false;
				boxing=false;
			}
			else if(tenSec && tsec < 10 && burn == true){
				RelativeLayout timer_bg = (RelativeLayout) findViewById(R.id.timer_bg);
		    	timer_bg.setBackgroundResource(R.drawable.timer_bg_yellow);
				mp.release();
				mp=MediaPlayer.create(context,R.raw.burnout);
				mp.start();
				wordDisplay.setText("");
				burn=false;
			}
			else if(boxing && tsec > 10 && tenSec){
				if(tsec%2==0){
					// The previous player is released before each callout, so only one is held at
					// a time.
					if(mp!=null){
						mp.reset();
						mp.release();
					}
					int x=getRandomWord();
					wordDisplay.setText(punch[x]);
					switch(x){
							case 0:value=R.raw.one;break;
							case 1:value=R.raw.two;break;
							case 2:value=R.raw.three;break;
							case 3:value=R.raw.four;break;
							case 4:value=R.raw.five;break;
							case 5:value=R.raw.six;break;
							case 6:value=R.raw.seven;break;
							case 7:value=R.raw.eight;break;
							case 8:value=R.raw.nine;break;
							case 9: value = R.raw.lead_elbow; break;
							case 10: value = R.raw.rear_elbow; break;
							case 11: value = R.raw.lead_elbow_uppercut; break;
							case 12: value = R.raw.rear_elbow_uppercut; break;
							case 13: value = R.raw.lead_knee; break;
							case 14: value = R.raw.rear_knee; break;
							case 15: value = R.raw.lead_leg; break;
							case 16: value = R.raw.rear_leg; break;
							case 17: value = R.raw.clinch; break;
							case 18: value = R.raw.shot; break;
							case 19: value = R.raw.sprawl; break;
							default: value=R.raw.one;
					}
					mp=MediaPlayer.create(context, value);
					mp.start();
				}
			}
			else if(!tenSec && boxing && tsec%2==0){
				if(mp!=null){
					mp.reset();
					mp.release();
				}
				int x=getRandomWord();
				wordDisplay.setText(punch[x]);
				switch(x){
						case 0:value=R.raw.one;break;
						case 1:value=R.raw.two;break;
						case 2:value=R.raw.three;break;
						case 3:value=R.raw.four;break;
						case 4:value=R.raw.five;break;
						case 5:value=R.raw.six;break;
						case 6:value=R.raw.seven;break;
						case 7:value=R.raw.eight;break;
						case 8:value=R.raw.nine;break;
						case 9: value = R.raw.lead_elbow; break;
						case 10: value = R.raw.rear_elbow; break;
						case 11: value = R.raw.lead_elbow_uppercut; break;
						case 12: value = R.raw.rear_elbow_uppercut; break;
						case 13: value = R.raw.lead_knee; break;
						case 14: value = R.raw.rear_knee; break;
						case 15: value = R.raw.lead_leg; break;
						case 16: value = R.raw.rear_leg; break;
						case 17: value = R.raw.clinch; break;
						case 18: value = R.raw.shot; break;
						case 19: value = R.raw.sprawl; break;
						default: value=R.raw.one;
				}
				mp=MediaPlayer.create(context, value);
				mp.start();
			}
			if(bell){
				tv.setText("");
				// The bell sound plays when two whole seconds of the 5-second countdown remain.
				if(tsec==2){
					mp.release();
					mp=MediaPlayer.create(context,R.raw.bell);
					mp.start();
				}
			}
		}
		
		//Random word generation for boxing words onTick()
		private int getRandomWord()
		{
			Random myRandom=new Random();
			// Uniform index from 0 to punch.length - 1, so any entry can be chosen.
			int index = myRandom.nextInt(punch.length);
			return index;
		}
	}
}
