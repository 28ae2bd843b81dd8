/*
 * Runs MainActivity against a local AppsServer to check the start-up message. The message is
 * '^'-separated: title, text, then a label and an action for each of the positive, negative and
 * neutral buttons. Order per test: @Before holds AsyncTask work, serve writes the message and
 * starts the server, start builds the screen and only then runs the request, and @After stops the
 * server. With no server, or fewer fields, no dialog appears.
 */
package com.mivivan.MMATrainerFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import appsserver.AppsServer;

import com.google.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartupMessageTest {
	/**
	 * A new folder for each test, deleted afterwards, so one test's message never reaches another.
	 */
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	private HttpServer server;
	/**
	 * JUnit makes a new instance per test, so each test has its own paused executor.
	 */
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void holdBackgroundWork() {
		// Must run before the activity is built, or the request would not be held until runAll.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	// Serves the message for app 30 on port 80, where the hosts file sends admin.apps.example.
	private void serve(String message) throws IOException {
		// The folder is named after the script and the file after the app id, matching
		// AppsServer's <data>/<script>/<app_id> lookup. newFolder throws if the folder exists, so
		// serve can be called only once per test.
		Files.write(data.newFolder("nag_message.php").toPath().resolve("30"), message.getBytes(StandardCharsets.UTF_8));
		server = AppsServer.start(80, data.getRoot().toPath());
	}

	@After
	public void stopServer() {
		// Null when the test never called serve.
		if (server != null)
			server.stop(0);
	}

	// The screen is up before the message is asked for; then the request runs and its answer comes back.
	private MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(((LinearLayout) main.findViewById(R.id.rootViewGroup)).getChildAt(0) instanceof AdView);
		// Checking before runAll proves the dialog comes from the background request and not from
		// setup.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		background.runAll();
		// runAll runs the request on the test thread; idling then delivers its result to the main
		// thread, where the dialog is shown.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The dialog's button click reaches its listener through a message on the main looper, so
		// idling is needed before the result can be seen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void messageShowsADialogWhoseButtonsRunTheirActions() throws IOException {
		// Eight fields: Site opens the URL, Apps has the action "more", and Later has "none".
		serve("Hello^Try our site^Site^http://example.org/apps^Apps^more^Later^none");
		MainActivity main = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hello", shadowOf(dialog).getTitle().toString());
		assertEquals("Try our site", shadowOf(dialog).getMessage().toString());
		assertEquals("Site", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Apps", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent view = shadowOf(main).getNextStartedActivity();
		// A URL action becomes an ACTION_VIEW intent carrying that URL as its data.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.org/apps", view.getDataString());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		// The "more" action opens the More screen.
		assertEquals(More.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noServerOrAShortMessageShowsNoDialogAndTheMainScreenOpens() throws IOException {
		// No server is running yet, so the request fails and no dialog is shown.
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Two fields hold only a title and a text, with no buttons, and give no dialog.
		serve("Hello^Try our site");
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
