/*
 * Builds the home screen: it starts a background request for a server message, sets the
 * orientation, hides the back button and inserts a banner ad scaled to the screen height. Public
 * click handlers open the other screens. The server reply is a caret-separated string that
 * onPostExecute turns into an alert dialog with up to three buttons, each of which passes its
 * paired action string to action(). The network work runs on an AsyncTask, so onCreate carries on
 * without waiting, and the dialog is built on the UI thread only after the reply arrives.
 */
package com.mivivan.MMATrainerFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivity extends Activity {
	private ImageButton backButton;
	private AdView myAdView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		//Checking message in the background, so that the screen opens without waiting for the server
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... none) {
				// A new client is made for each request, and the finally block shuts its
				// connection manager down whether the request succeeds or throws.
				HttpClient httpclient = new DefaultHttpClient();
				String URL="http://admin.apps.example/system/1.0/php/nag_message.php?app_id=30";
				HttpGet httpget = new HttpGet(URL);
				try {
					// Any failure is swallowed and falls through to return an empty string, which
					// onPostExecute treats as no message.
					final HttpResponse response = httpclient.execute(httpget); 
					if(response!=null){
						InputStream is = response.getEntity().getContent();	
						// The whole body is read here, on the background thread, before finally
						// shuts the connection down.
						return convertStreamToString(is);
					}
				} catch (ClientProtocolException e) {} 
				catch (IOException e) {}
				catch (Exception e) {}
				finally {
					httpclient.getConnectionManager().shutdown();
				}
				return "";
			}

			@Override
			protected void onPostExecute(String str) {
				final String msg[];
				// The isFinishing check stops a dialog from being shown for a screen the user has
				// already left while the request was running.
				if(str!="" && !isFinishing()){	
					// Message format: title^message^caption^action[^caption^action...]
					msg=str.split("\\^");
					// The caret is escaped because split takes a regular expression. split also
					// drops trailing empty fields, so T^M^OK^ gives three parts.
					int total=msg.length;
					// Fewer than three parts means there is no title, message and caption, so
					// nothing is shown. For T^M^OK^more, total is 4: title T, message M and a
					// positive button OK whose action is more. With only three parts the action is
					// empty and the button just closes the dialog.
					if(total>=3){
						AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
						alertDialog.setTitle(msg[0]);
						alertDialog.setMessage(msg[1]);
						alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, msg[2], new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								action(msg[2], msg.length > 3 ? msg[3] : "");
							}
						});
						// A fifth field adds a negative button, and its action comes from the
						// sixth field when there is one.
						if(total>=5){
							alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, msg[4], new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									action(msg[4], msg.length > 5 ? msg[5] : "");
								}
								
							});
						}
						// A seventh field adds a neutral button; fields after the eighth are
						// ignored.
						if(total>=7){
							alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, msg[6], new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									action(msg[6], msg.length > 7 ? msg[7] : "");
								}
								
							});
						}
						alertDialog.show();
						
						
					}
				}
			}
		}.execute();
		//if screen size is large than make layout fit for landscape mode 
		if(isScreenLarge())
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		  
  	    else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		       
		 //get height
		Point size = getScreenSize();				
		int height = size.y;	
		
		//The back button is not needed on the main screen, so hide it
	    backButton = (ImageButton) findViewById(R.id.backButton);		    	
		// INVISIBLE rather than GONE keeps the button's space in the layout.
		backButton.setVisibility(View.INVISIBLE);	
		
		// The ad uses the same height steps as the other screens; for example, a display 600
		// pixels high gets an ad 50 high. Any ad failure is printed and the screen carries on.
		try {
			//Adding ad as the first child of the root layout
			myAdView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");	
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
	
	

	public void tutorial(View v) {
		Intent myIntent = new Intent(this, Tutorial.class);
		startActivity(myIntent);
	}

	public void definations(View v) {
		Intent myIntent = new Intent(this, Definations.class);
		startActivity(myIntent);

	}

	public void workout(View v) {
		Intent myIntent = new Intent(this, Workout.class);
		
		startActivity(myIntent);
	}

	public void more(View v) {
		Intent myIntent = new Intent(this, More.class);
		startActivity(myIntent);
	}
	
	private String convertStreamToString(InputStream is) {
		// Joins all lines without their line breaks, so a multi-line reply becomes one string
		// before it is split. A read error returns whatever was gathered so far.
		StringBuilder total = new StringBuilder();
	    BufferedReader rd = new BufferedReader (new InputStreamReader(is));
	    String line;
	    try {
			while ((line = rd.readLine()) != null) {
			  total.append(line);
			}
	    }
	    catch (Exception e) {
	    }
	    return total.toString();
	}
	private void action(String caption, String action){
		// An action containing http anywhere is opened as a URI by a viewing activity. Otherwise
		// only more, in any letter case, opens More, and other values do nothing.
		if(action.contains("http")){
			Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(action));
			startActivity(intent);
		}
		else if(action.equalsIgnoreCase("more")){
			Intent myIntent = new Intent(this, More.class);
			startActivity(myIntent);			
		}
	}
	
}
