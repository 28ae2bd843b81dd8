/*
 * Shows a screen of move descriptions in which the opening characters of each description are made
 * bold, then inserts a banner ad whose height follows the screen height. onCreate does all the
 * work in one pass: it sets the layout, fixes the orientation by screen size class, styles
 * nineteen text views and adds the ad. Only the ad step is guarded, so a failure there still
 * leaves the screen usable. The public methods taking a View have the signature Android requires
 * for click handlers named in a layout; three of them open other screens and one closes this one.
 */
package com.mivivan.MMATrainerFree;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Definations extends Activity {
	private AdView myAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.defination);
		// if screen size is large than make layout fit for landscape mode
		if (isScreenLarge())
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// get height
		Point size = getScreenSize();
		// The height is used only to choose the ad height further down.
		int height = size.y;

		// setting the bold style for the text
		StyleSpan b = new StyleSpan(Typeface.BOLD);

		// Each getText() result is cast to Spannable, so the layout must give these views
		// spannable text. Otherwise the cast throws ClassCastException outside the try block and
		// onCreate fails.
		TextView Jab = (TextView) findViewById(R.id.jab);
		Spannable span = (Spannable) Jab.getText();
		// The end index counts characters from the start, so the first 5 characters of this text
		// turn bold. An end beyond the text length makes setSpan throw. With INCLUSIVE_INCLUSIVE,
		// text later inserted at either edge of the span is also bold.
		span.setSpan(b, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		// The same StyleSpan object b is attached to every view's text; only the end index
		// differs, for example 11 characters here.
		TextView Double_jab = (TextView) findViewById(R.id.double_jab);
		span = (Spannable) Double_jab.getText();
		span.setSpan(b, 0, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Cross = (TextView) findViewById(R.id.cross);
		span = (Spannable) Cross.getText();
		span.setSpan(b, 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Left_Hook = (TextView) findViewById(R.id.left_hook);
		span = (Spannable) Left_Hook.getText();
		span.setSpan(b, 0, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Left_Body_Hook = (TextView) findViewById(R.id.left_body_hook);
		span = (Spannable) Left_Body_Hook.getText();
		span.setSpan(b, 0, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Left_Uppercut = (TextView) findViewById(R.id.left_uppercut);
		span = (Spannable) Left_Uppercut.getText();
		span.setSpan(b, 0, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Right_Body_Hook = (TextView) findViewById(R.id.right_body_hook);
		span = (Spannable) Right_Body_Hook.getText();
		span.setSpan(b, 0, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Right_Hook = (TextView) findViewById(R.id.right_hook);
		span = (Spannable) Right_Hook.getText();
		span.setSpan(b, 0, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Right_Uppercut = (TextView) findViewById(R.id.right_uppercut);
		span = (Spannable) Right_Uppercut.getText();
		span.setSpan(b, 0, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Lead_Elbow = (TextView) findViewById(R.id.Lead_Elbow);
		span = (Spannable) Lead_Elbow.getText();
		span.setSpan(b, 0, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Rear_Elbow = (TextView) findViewById(R.id.Rear_Elbow);
		span = (Spannable) Rear_Elbow.getText();
		span.setSpan(b, 0, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Lead_Elbow_Uppercut = (TextView) findViewById(R.id.Lead_Elbow_Uppercut);
		span = (Spannable) Lead_Elbow_Uppercut.getText();
		span.setSpan(b, 0, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Rear_Elbow_Uppercut = (TextView) findViewById(R.id.Rear_Elbow_Uppercut);
		span = (Spannable) Rear_Elbow_Uppercut.getText();
		span.setSpan(b, 0, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Lead_Knee = (TextView) findViewById(R.id.Lead_Knee);
		span = (Spannable) Lead_Knee.getText();
		span.setSpan(b, 0, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Rear_Knee = (TextView) findViewById(R.id.Rear_Knee);
		span = (Spannable) Rear_Knee.getText();
		span.setSpan(b, 0, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Lead_Leg = (TextView) findViewById(R.id.Lead_Leg);
		span = (Spannable) Lead_Leg.getText();
		span.setSpan(b, 0, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Rear_Leg = (TextView) findViewById(R.id.Rear_Leg);
		span = (Spannable) Rear_Leg.getText();
		span.setSpan(b, 0, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		TextView Clinch = (TextView) findViewById(R.id.Clinch);
		span = (Spannable) Clinch.getText();
		span.setSpan(b, 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		// This is the last styled view, so a new move added to the layout needs its own lookup and
		// end index here.
		TextView Shot = (TextView) findViewById(R.id.Shot);
		span = (Spannable) Shot.getText();
		span.setSpan(b, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// Ad creation, sizing and loading all sit in one try, so a missing root layout or an ad
		// failure only prints the exception and the screen stays without an ad.
		try {
			// Adding ad as the first child of the root layout
			myAdView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
			// The screen height picks the ad height in steps: 1000 gives 75, 600 gives 50 and 350
			// gives 37. Anything below 300 falls to the else branch and also gets 75.
			int adHeight = 75;
			if (height >= 800) {
				adHeight = 75;
			} else if (height >= 433 && height < 800) {
				adHeight = 50;
			} else if (height >= 300 && height < 433) {
				adHeight = 37;
			} else {
				adHeight = 75;
			}
			LinearLayout rootViewGroup = (LinearLayout) findViewById(R.id.rootViewGroup);
			// The width is fixed at 480 whatever the measured screen width is.
			android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					480, adHeight);

			// Index 0 puts the ad before all existing children of the root.
			rootViewGroup
					.addView(myAdView, 0, lp);

			// Initiate a generic request to load it with an ad
			AdRequest re = new AdRequest();
			re.setGender(AdRequest.Gender.UNKNOWN);

			myAdView.loadAd(re);
		} catch (Exception e) {
			System.out.println("Except " + e);
		}
	}

	// Getting screen size width and height
	private Point getScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		// Packs the default display's width and height in pixels into a Point; onCreate uses only
		// y.
		Point size = new Point(display.getWidth(), display.getHeight());
		return size;
	}

	public boolean isScreenLarge() {
		// Masks out the size bits of screenLayout. Only the LARGE class matches, so XLARGE and all
		// smaller sizes get portrait.
		return ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	}

	public void tutorial(View v) {

		// Starts Tutorial on top of this screen without finishing it, so going back returns here.
		Intent myIntent = new Intent(this, Tutorial.class);

		startActivity(myIntent);
	}

	public void back(View v) {

		// Closes this screen and returns to whichever screen started it.
		this.finish();

	}

	public void more(View v) {

		Intent myIntent = new Intent(this, More.class);

		startActivity(myIntent);
	}

	public void workout(View v) {
		Intent myIntent = new Intent(this, Workout.class);

		startActivity(myIntent);
	}
}
