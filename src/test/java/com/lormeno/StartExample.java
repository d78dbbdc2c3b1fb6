package com.lormeno;

import android.app.Activity;

import org.junit.Test;

/**
 * Starts the program under Robolectric against the stand-in server and prints the screen it reaches:
 * mvn -B test -Dtest=StartExample
 */
public class StartExample extends AppTestCase {

    @Test
    public void start() {
        Activity screen = startProgram();
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts:  " + texts(screen.getWindow().getDecorView()));
    }
}
