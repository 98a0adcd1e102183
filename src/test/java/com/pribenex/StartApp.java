package com.pribenex;

import android.app.Activity;

import org.junit.Test;

/**
 * The start command (README): {@code mvn -q test -Dtest=StartApp}. Starts the backend stand-in on
 * a free localhost port with the records of backend-data/, points the app at it, launches the
 * manifest's LAUNCHER activity under Robolectric with the real Application, runs the main looper
 * past the splash, accepts the privacy consent when it is asked for, follows an activity the app
 * starts on its own (the start advert) until it closes, and prints what the screen shows.
 * <p>
 * Named so that the normal test run (classes named *Test, Test*, *Tests, *TestCase) leaves it out.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + backend.baseUrl() + " with the records of " + DATA_DIR.getAbsolutePath());
        Activity main = launch();
        System.out.println("== after the splash");
        System.out.print(describeScreen(main));
        if (acceptPrivacy()) {
            System.out.println("== privacy consent shown: tapped its agree button");
        }
        Activity other = followStartedActivity(main);
        if (other != null) {
            System.out.println("== the app started " + other.getClass().getName());
            System.out.print(describeScreen(other));
            idleUntil(other::isFinishing, 15_000);
            System.out.println("== " + other.getClass().getSimpleName() + (other.isFinishing() ? " closed" : " still open"));
        }
        idleFor(1000);
        System.out.println("== screen");
        System.out.print(describeScreen(main));
    }
}
