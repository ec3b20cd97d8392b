package com.tx.app.txapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.tx.app.txapp.activity.GuideActivity;
import com.tx.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the backend stand-in with sample content, then the app as a launcher
 * does, grants the permissions it asks for, lets the splash time pass and follows every activity it starts,
 * printing each screen reached with its visible texts. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStub backend = AppRunner.startBackend();
        backend.seedSample();
        try {
            AppRunner.grantPermissions();
            Intent intent = AppRunner.app().getPackageManager().getLaunchIntentForPackage(AppRunner.app().getPackageName());
            for (int screens = 0; intent != null && screens < 10; screens++) {
                Activity activity = AppRunner.start(intent);
                AppRunner.pass(3000);
                System.out.println("== " + activity.getClass().getSimpleName());
                for (String text : AppRunner.texts(activity)) {
                    System.out.println("   " + text);
                }
                intent = AppRunner.nextStarted(activity);
                if (intent == null && activity instanceof GuideActivity) {
                    // the guide waits for the user: page to its end and press its start button
                    ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    activity.findViewById(R.id.tv_start).performClick();
                    AppRunner.settle();
                    intent = AppRunner.nextStarted(activity);
                }
            }
        } finally {
            backend.stop();
        }
    }
}
