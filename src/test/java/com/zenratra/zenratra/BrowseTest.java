/*
 * Walks the app as a user does, from the launcher to categories, subcategories, exercises and one
 * exercise's detail. Each helper builds on the previous screen's tap, so every intent carries
 * exactly what the real screen passes on. The tests check rows, titles and extras at each level,
 * the static ids left in AppConstant, the connection toast on a broken or unreachable answer, that
 * a screen turned mid-load lists each row once, and the detail screen's steps, info dialog and
 * finish.
 */
package com.zenratra.zenratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The walk from the categories down to one exercise, each screen opened as the one before opens it. */
public class BrowseTest extends AppTest {

    /**
     * Taps the first category's image and returns the intent without starting it, so each test
     * decides how to open SubList.
     */
    private static Intent subList() throws InterruptedException {
        return tap(open(DashBord.class, launch()), 0, R.id.img_main_list);
    }

    /**
     * Builds on subList, so the subcategory screen gets the category chosen there.
     */
    private static Intent exercises() throws InterruptedException {
        return tap(open(SubList.class, subList()), 0, R.id.img_sub_list);
    }

    /**
     * Exercise rows are tapped on their text view, not on an image as on the two levels above.
     */
    private static Home_Activity exercise(int row) throws InterruptedException {
        return Robolectric.buildActivity(Home_Activity.class, tap(open(SubToSubList.class, exercises()), row,
                R.id.txt_sub_to_sub)).setup().get();
    }

    @Test
    public void categoriesAreListedAndOpenSubList() throws Exception {
        DashBord dashBord = open(DashBord.class, launch());
        assertEquals(2, ((RecyclerView) dashBord.findViewById(R.id.Rv_DescLst)).getAdapter().getItemCount());

        // Besides the title extra, the tap records the category id in the static
        // AppConstant.Cat_id, compared below as text.
        Intent intent = tap(dashBord, 1, R.id.img_main_list);
        assertEquals(SubList.class.getName(), intent.getComponent().getClassName());
        assertEquals("Legs", intent.getStringExtra("Tital_mains"));
        assertEquals("2", AppConstant.Cat_id);
    }

    @Test
    public void subcategoriesOfTheCategoryOpenTheirExercises() throws Exception {
        SubList subList = open(SubList.class, subList());
        assertEquals("Abs", ((TextView) subList.findViewById(R.id.txt_tital)).getText().toString());
        assertEquals(2, ((RecyclerView) subList.findViewById(R.id.Rv_DescLst)).getAdapter().getItemCount());

        // As on the level above, the tap stores the subcategory id in the static
        // AppConstant.sub_cat_id.
        Intent intent = tap(subList, 1, R.id.img_sub_list);
        assertEquals(SubToSubList.class.getName(), intent.getComponent().getClassName());
        assertEquals("Abs Advanced", intent.getStringExtra("Tital_mains"));
        assertEquals("12", AppConstant.sub_cat_id);
    }

    @Test
    public void badOrFailedSubListAnswerToastsConnection() throws Exception {
        Intent intent = subList();
        // Removing a required key makes the parser throw, which gives the same toast as the
        // network failure checked next.
        backend.data.getJSONArray("subcategories").getJSONObject(0).remove("icon");
        Robolectric.buildActivity(SubList.class, intent).setup();
        waitFor(() -> "Check Inter Net Connection..!".equals(ShadowToast.getTextOfLatestToast()));

        // Reset so that the second wait cannot pass on the first toast.
        ShadowToast.reset();
        // With the backend stopped, the request ends in Volley's error listener instead of the
        // parser.
        backend.stop();
        Robolectric.buildActivity(SubList.class, intent).setup();
        waitFor(() -> "Check Inter Net Connection..!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Turns the screen while its first request is still unanswered, then waits for the list. */
    private static RecyclerView rotated(Class<? extends Activity> screen, Intent intent) throws Exception {
        // create and then recreate destroy the first screen before its request is answered, so two
        // requests are in flight at once.
        RecyclerView list = Robolectric.buildActivity(screen, intent).create().recreate().get()
                .findViewById(R.id.Rv_DescLst);
        waitFor(() -> list.getChildCount() > 0);
        // The extra sleep and idle give a late second answer time to arrive, so a doubled list
        // would show in the count.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void turningTheScreenWhileListsLoadShowsEachEntryOnce() throws Exception {
        assertEquals(2, rotated(SubList.class, subList()).getAdapter().getItemCount());
        assertEquals(2, rotated(SubToSubList.class, exercises()).getAdapter().getItemCount());
    }

    @Test
    public void exercisesOfTheSubcategoryOpenTheDetail() throws Exception {
        SubToSubList list = open(SubToSubList.class, exercises());
        RecyclerView rows = list.findViewById(R.id.Rv_DescLst);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Each exercise row is a bare TextView, so the item view itself is read.
        assertEquals("Plank", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView).getText().toString());

        Intent intent = tap(list, 0, R.id.txt_sub_to_sub);
        assertEquals(Home_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Crunches", intent.getStringExtra("name"));
        // The info extra keeps the backslash and n as two characters; the detail screen shows them
        // as line breaks, as exerciseDetailShowsStepsAndInfo checks.
        assertEquals("Keep your neck relaxed.\\nBreathe out as you lift.", intent.getStringExtra("info"));
        assertTrue(intent.getStringExtra("img").endsWith("/img/crunches.gif"));
    }

    @Test
    public void exerciseDetailShowsStepsAndInfo() throws Exception {
        Home_Activity home = exercise(0);
        assertEquals("Crunches", ((TextView) home.findViewById(R.id.txt_tital)).getText().toString());
        // The steps arrive as a JSON object's text; each value lands on its own line, with a line
        // break after the last one as well.
        assertEquals("Lie on your back with knees bent.\nLift your shoulders off the floor.\nLower slowly.\n",
                ((TextView) home.findViewById(R.id.txt_step)).getText().toString());
        // The image loads asynchronously, so the test waits until the view holds a drawable.
        waitFor(() -> ((ImageView) home.findViewById(R.id.gif_view)).getDrawable() != null);

        home.findViewById(R.id.info).performClick();
        assertEquals("Keep your neck relaxed.\nBreathe out as you lift.", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.input_mail)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        home.findViewById(R.id.didit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void shortInfoToastsAndStepsThatAreNoObjectShowNone() throws Exception {
        // A plain string in steps is not a JSON object, so the detail screen shows no steps
        // instead of failing.
        backend.data.getJSONArray("exercises").getJSONObject(1).put("steps", "Hold still");
        Home_Activity home = exercise(1);
        assertEquals("", ((TextView) home.findViewById(R.id.txt_step)).getText().toString());

        // This exercise's info is too short for the dialog, so a toast appears instead.
        home.findViewById(R.id.info).performClick();
        assertEquals("No Details Found .....!", ShadowToast.getTextOfLatestToast());
    }
}
