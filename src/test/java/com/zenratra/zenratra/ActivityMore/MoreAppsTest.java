/*
 * Checks the more-apps screen end to end: with isMoreApp on, the launcher opens More_Activity,
 * whose list shows two apps from the backend. One package is made resolvable through Robolectric's
 * package manager, so the test can see that an installed app's row launches it, that an
 * uninstalled app's install button opens its store page, and that the start button moves on to
 * DashBord and finishes the screen.
 */
package com.zenratra.zenratra.ActivityMore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.zenratra.zenratra.AppTest;
import com.zenratra.zenratra.DashBord;
import com.zenratra.zenratra.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreAppsTest extends AppTest {

    @Test
    public void moreAppsAreListedLaunchedOrBrowsedAndLeadToDashBord() throws Exception {
        // Turns on the config flag that makes the launcher open More_Activity instead of DashBord.
        backend.data.getJSONObject("config").put("isMoreApp", "1");
        // com.example.run is installed, com.example.yoga is not
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.run");
        ResolveInfo run = new ResolveInfo();
        run.activityInfo = new ActivityInfo();
        run.activityInfo.packageName = "com.example.run";
        run.activityInfo.name = "com.example.run.Main";
        More_Activity more = Robolectric.buildActivity(More_Activity.class, launch()).setup().get();
        // Registered before the list loads, so the later row click can resolve a launch intent for
        // com.example.run.
        shadowOf(more.getPackageManager()).addResolveInfoForIntent(launcher, run);
        ListView list = more.findViewById(R.id.lv_more);
        // Waits for the asynchronous answer to fill both rows.
        waitFor(() -> list.getChildCount() == 2);

        assertEquals("Yoga Guide", ((TextView) list.getChildAt(0).findViewById(R.id.appnm)).getText().toString());
        list.getChildAt(0).findViewById(R.id.btn_install).performClick();
        Intent browse = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.yoga", browse.getDataString());

        list.getChildAt(1).findViewById(R.id.linmore).performClick();
        assertEquals("com.example.run.Main", shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        more.findViewById(R.id.btn_start).performClick();
        assertEquals(DashBord.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        assertTrue(more.isFinishing());
    }
}
