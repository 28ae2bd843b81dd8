/*
 * Robolectric tests that build each screen activity, click its navigation buttons and check which
 * activity each click starts. They also check layout facts: the first child of rootViewGroup is
 * the AdView banner, the back button is hidden on the main screen, and the requested orientation
 * and banner height follow the screen configuration. The two helpers are shared by every test: one
 * checks the intent a click started, the other checks that back finishes the screen.
 */
package com.mivivan.MMATrainerFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	// Clicks the button and checks that it starts the given screen.
	private static void assertOpens(Activity activity, int buttonId, Class<?> screen) {
		activity.findViewById(buttonId).performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so back-to-back calls
		// each see only the intent their own click started. If the click starts nothing, the
		// result is null and getComponent throws instead of the assertion failing.
		assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private static void assertBackFinishes(Activity activity) {
		activity.findViewById(R.id.backButton).performClick();
		// isFinishing is true once finish() has run; the activity is not destroyed here.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void mainScreenOpensWithBannerFirstAndItsButtonsOpenTheirScreens() {
		// The paused executor holds the AsyncTask work MainActivity queues, so it runs only at
		// runAll; the override must come before the activity is built.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Run as the README's start command with the apps server up, the start-up message shows
		// once its request has run.
		background.runAll();
		// runAll ran the background part on this thread; idling the main looper then delivers its
		// result, which may show the dialog.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		// Null when there is no server or too short a message; this test only prints the title and
		// never fails on it.
		if (message != null)
			System.out.println("Start-up message: " + shadowOf(message).getTitle());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.backButton).getVisibility());
		// The cast assumes rootViewGroup is a LinearLayout; index 0 shows that the banner sits
		// ahead of all other content.
		View banner = ((LinearLayout) main.findViewById(R.id.rootViewGroup)).getChildAt(0);
		assertTrue(banner instanceof AdView);
		// The default screen is 470 pixels high, which takes the 50 pixel banner.
		assertEquals(50, banner.getLayoutParams().height);
		// Portrait on the default configuration, unlike the large one tested at the end, which
		// asks for landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
		assertOpens(main, R.id.tutorialButton, Tutorial.class);
		assertOpens(main, R.id.definationsButton, Definations.class);
		assertOpens(main, R.id.workout, Workout.class);
		assertOpens(main, R.id.moreButton, More.class);
	}

	@Test
	public void definitionsShowEachStrikeNameInBoldAndNavigate() {
		Definations definitions = Robolectric.buildActivity(Definations.class).setup().get();
		TextView cross = definitions.findViewById(R.id.cross);
		// The range 0 to 7 covers "Cross -", which is seven characters; [0] throws if no StyleSpan
		// is there.
		StyleSpan bold = ((Spanned) cross.getText()).getSpans(0, 7, StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		// The span end must be exactly 7, so the bold covers the name and dash and nothing after
		// them.
		assertEquals("Cross -", cross.getText().subSequence(0, ((Spanned) cross.getText()).getSpanEnd(bold)).toString());
		assertTrue(((LinearLayout) definitions.findViewById(R.id.rootViewGroup)).getChildAt(0) instanceof AdView);
		assertOpens(definitions, R.id.tutorialButton, Tutorial.class);
		assertOpens(definitions, R.id.workout, Workout.class);
		assertOpens(definitions, R.id.moreButton, More.class);
		assertBackFinishes(definitions);
	}

	@Test
	public void tutorialButtonsNavigate() {
		Tutorial tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
		assertOpens(tutorial, R.id.definationsButton, Definations.class);
		assertOpens(tutorial, R.id.workout, Workout.class);
		assertOpens(tutorial, R.id.moreButton, More.class);
		assertBackFinishes(tutorial);
	}

	@Test
	public void moreLoadsTheAppsPageWithJavaScript() {
		More more = Robolectric.buildActivity(More.class).setup().get();
		WebView apps = more.findViewById(R.id.app_list);
		assertTrue(apps.getSettings().getJavaScriptEnabled());
		// The shadow only records the URL and loads nothing; app_id 30 is the same id whose
		// message StartupMessageTest serves.
		assertEquals("http://admin.apps.example/system/1.0/php/more_screen.php?app_id=30", shadowOf(apps).getLastLoadedUrl());
		assertBackFinishes(more);
	}

	@Test
	@Config(qualifiers = "w480dp-h854dp-large")
	public void largeScreensTurnLandscapeAndTallOnesTakeTheTallBanner() {
		Tutorial tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, tutorial.getRequestedOrientation());
		assertEquals(75, ((LinearLayout) tutorial.findViewById(R.id.rootViewGroup)).getChildAt(0).getLayoutParams().height);
	}
}
