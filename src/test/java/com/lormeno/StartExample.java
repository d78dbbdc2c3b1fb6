package com.lormeno;

import android.app.Activity;

import com.lormeno.user.AccountTestSupport;

import org.junit.Test;

/**
 * Starts the program under Robolectric against the stand-in server and prints the screen it reaches:
 * mvn -B test -Dtest=StartExample [-Dlormeno.user=13800000000]
 * With lormeno.user, that user first logs in by SMS code through the login screen, then the program starts again
 * with the stored user.
 */
public class StartExample extends AccountTestSupport {

    @Test
    public void start() {
        String user = System.getProperty("lormeno.user");
        Activity screen;
        // Without lormeno.user, the program runs from its launcher through the splash.
        if (user == null) {
            screen = startProgram();
        } else {
            logIn(user);
            screen = restart();
        }
        // Nothing is asserted; the run fails only when a step fails or times out.
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts:  " + texts(screen.getWindow().getDecorView()));
    }
}
