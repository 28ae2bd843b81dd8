/*
 * Tests the Workout setup screen and the timed Rounds screen on Robolectric's paused main looper,
 * where time moves only through idleFor. The second counts in the comments are therefore sums of
 * the idleFor calls. start picks the rounds and the two end options, clicks start and builds
 * Rounds from the intent Workout sent, so the extras flow through as in the app. The tests read
 * Rounds' fields mp and punch directly and check that each player is released once its sound has
 * played.
 */
package com.mivivan.MMATrainerFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

	@Before
	public void soundsHaveALength() {
		// Every sound source gets a 500 ms length and no preparation delay, so each sound finishes
		// within the second after it starts.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	private static void idleFor(int seconds) {
		// Advances the fake clock and runs every task that falls due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	// Sets up the given rounds of one minute with 10 s rest on Workout and starts them as the app does.
	private static ActivityController<Rounds> start(int rounds, boolean endRound, boolean endWorkout) {
		// Spinner index is rounds minus one, as the setup test shows (index 2 gives 3). The minute
		// and seconds spinners stay at their defaults: one minute and 10 s.
		Workout workout = Robolectric.buildActivity(Workout.class).setup().get();
		((Spinner) workout.findViewById(R.id.round_no)).setSelection(rounds - 1);
		((CheckBox) workout.findViewById(R.id.endRoundWith)).setChecked(endRound);
		((CheckBox) workout.findViewById(R.id.endWorkout)).setChecked(endWorkout);
		workout.findViewById(R.id.startRoundButton).performClick();
		// Returns the controller rather than the activity so a test can drive its lifecycle.
		return Robolectric.buildActivity(Rounds.class, shadowOf(workout).getNextStartedActivity()).setup();
	}

	private static String text(Rounds rounds, int id) {
		return ((TextView) rounds.findViewById(id)).getText().toString();
	}

	private static void assertReleased(MediaPlayer player) {
		// END is the state a player reaches after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	private static int background(Rounds rounds) {
		// Gives the drawable resource the timer background was loaded from, so the colour can be
		// compared by resource id.
		return shadowOf(rounds.findViewById(R.id.timer_bg).getBackground()).getCreatedFromResId();
	}

	@Test
	public void setupToastsTheSelectionAndHandsAllFiveValuesToRounds() {
		Workout workout = Robolectric.buildActivity(Workout.class).setup().get();
		((Spinner) workout.findViewById(R.id.round_no)).setSelection(2);
		// The selection listener, and so the toast, runs only once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Number of round is 3", ShadowToast.getTextOfLatestToast());
		((Spinner) workout.findViewById(R.id.minutes)).setSelection(4);
		((Spinner) workout.findViewById(R.id.seconds)).setSelection(20);
		((CheckBox) workout.findViewById(R.id.endWorkout)).setChecked(true);
		workout.findViewById(R.id.startRoundButton).performClick();

		Intent rounds = shadowOf(workout).getNextStartedActivity();
		assertEquals(Rounds.class.getName(), rounds.getComponent().getClassName());
		Bundle values = rounds.getExtras();
		assertEquals(3, values.getInt("round"));
		// Index 4 gives 5 minutes and index 20 gives 30 seconds.
		assertEquals(5, values.getInt("minute"));
		assertEquals(30, values.getInt("second"));
		// Both options travel as the strings "true" or "false", not booleans, so getBoolean would
		// read them as false.
		assertEquals("false", values.getString("endRound"));
		assertEquals("true", values.getString("endWorkout"));
	}

	@Test
	public void twoRoundsRunThroughIntroBellRoundRestAndFinalBurnout() {
		Rounds rounds = start(2, false, true).get();
		assertEquals("Round 1", text(rounds, R.id.roundNo));
		// The intro countdown has run a little during setup, so any value from 00:20 to 00:39 is
		// allowed.
		assertTrue(text(rounds, R.id.elapsedTime).matches("00:[23][0-9]"));
		// Each sound replaces mp, so the player is kept before idling to check later that it was
		// released.
		MediaPlayer intro = rounds.mp;
		idleFor(31); // intro 30 s, then the round's start sound
		assertReleased(intro);
		MediaPlayer roundStart = rounds.mp;
		idleFor(9); // the bell at 33 s, then 5 s into round 1
		assertReleased(roundStart);
		assertEquals("Round 1", text(rounds, R.id.roundNo));
		// The round counts down from 60 s, so 5 s in it shows 00:55; the pattern allows for how
		// far into the second the clock is.
		assertTrue(text(rounds, R.id.elapsedTime).matches("00:5[0-9]"));
		assertTrue(Arrays.asList(rounds.punch).contains(text(rounds, R.id.boxingPunches)));
		assertEquals(R.drawable.timer_bg, background(rounds));
		idleFor(62); // round 1 ends at 95 s, its bell at 100 s; 2 s into the rest
		// 2 s into the 10 s rest the countdown reads 00:08; rest uses the red background and
		// clears the punch text.
		assertTrue(text(rounds, R.id.elapsedTime).matches("00:0[0-9]"));
		assertEquals(R.drawable.timer_bg_red, background(rounds));
		assertEquals("", text(rounds, R.id.boxingPunches));
		idleFor(43); // rest ends at 110 s, round 2 starts at 115 s; a word at 30 s left
		MediaPlayer word = rounds.mp;
		idleFor(5); // the burnout cue at 29 s left; 25 s left
		assertReleased(word);
		assertEquals("Round 2", text(rounds, R.id.roundNo));
		assertTrue(text(rounds, R.id.elapsedTime).matches("00:2[0-9]"));
		// With endWorkout set, the last round turns yellow once the burnout cue plays.
		assertEquals(R.drawable.timer_bg_yellow, background(rounds));
		idleFor(30);
		// 25 s were left, so 30 more seconds end the last round and the screen finishes.
		assertTrue(rounds.isFinishing());
	}

	@Test
	public void withTheTenSecondBoxEachRoundsLastTenSecondsTurnYellow() {
		Rounds rounds = start(2, true, false).get();
		// 40 s is 5 s into round 1: plain background.
		idleFor(40);
		assertEquals(R.drawable.timer_bg, background(rounds));
		idleFor(48); // 7 s left of round 1
		assertEquals(R.drawable.timer_bg_yellow, background(rounds));
		// 120 s in total: round 1 ends at 95 s, its bell is at 100 s, rest ends at 110 s and round
		// 2 starts at 115 s, so this is 5 s into round 2 and the background is plain again.
		idleFor(32); // 5 s into round 2
		assertEquals(R.drawable.timer_bg, background(rounds));
		// 168 s is 7 s before round 2 ends, inside its last ten seconds.
		idleFor(48);
		assertEquals(R.drawable.timer_bg_yellow, background(rounds));
	}

	@Test
	public void pauseStopsTheTimeResumeGoesOnAndQuitBackOrLeavingStopIt() {
		Rounds rounds = start(1, false, false).get();
		idleFor(40);
		Button pause = rounds.findViewById(R.id.resumeButton);
		pause.performClick();
		assertEquals("RESUME", pause.getText().toString());
		// 40 s is 5 s into the one-minute round, so pausing freezes the clock at 00:55.
		assertEquals("00:55", text(rounds, R.id.elapsedTime));
		idleFor(10);
		assertEquals("00:55", text(rounds, R.id.elapsedTime));
		pause.performClick();
		assertEquals("PAUSE", pause.getText().toString());
		idleFor(5);
		// Resumed for 5 s, the clock drops from 00:55 to 00:50, so the paused time was not
		// counted.
		assertEquals("00:50", text(rounds, R.id.elapsedTime));

		rounds.findViewById(R.id.moreButton).performClick();
		assertEquals(More.class.getName(), shadowOf(rounds).getNextStartedActivity().getComponent().getClassName());
		rounds.findViewById(R.id.quitButton).performClick();
		assertTrue(rounds.isFinishing());
		assertReleased(rounds.mp);
		idleFor(10);
		// After quit the clock stays at 00:50, so quitting also stops the countdown.
		assertEquals("00:50", text(rounds, R.id.elapsedTime));

		Rounds other = start(1, false, false).get();
		idleFor(40);
		other.findViewById(R.id.backButton).performClick();
		assertTrue(other.isFinishing());

		// The system back key or the system closes the screen mid-workout
		ActivityController<Rounds> left = start(1, false, false);
		idleFor(40);
		// Pausing, stopping and destroying mid-round must stop the countdown and release the
		// player, as the next checks show.
		left.pause().stop().destroy();
		idleFor(10);
		assertEquals("00:55", text(left.get(), R.id.elapsedTime));
		assertReleased(left.get().mp);
	}
}
