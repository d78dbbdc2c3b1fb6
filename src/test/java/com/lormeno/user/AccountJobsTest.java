package com.lormeno.user;

import android.app.Activity;

import com.lormeno.AppTestCase;
import com.lormeno.MainActivity;

import org.junit.Test;

import unnamed.UserStore;

import static org.junit.Assert.assertEquals;

public class AccountJobsTest extends AppTestCase {

    @Test
    public void smsLogin_storesTheUserAndOpensMainActivity() {
        Activity main = logIn("13800000000");
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("13800000000", UserStore.Holder2.getInstance().getUserInfo().getData().getMobile());
    }
}
