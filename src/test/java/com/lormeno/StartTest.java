/*
 * Starts the program with no stored user and checks that, after the launcher and its splash, it
 * lands on LoginActivity with the phone field and the send-code button present.
 */
package com.lormeno;

import android.app.Activity;

import com.lormeno.user.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTestCase {

    @Test
    public void nobodyLoggedIn_startShowsTheSmsLoginForm() {
        Activity screen = startProgram();
        assertEquals(LoginActivity.class, screen.getClass());
        assertNotNull(screen.findViewById(R.id.input_phone));
        assertNotNull(screen.findViewById(R.id.send_auth_btn));
    }
}
