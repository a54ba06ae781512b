/*
 * Robolectric tests of the picture grid, the favourites screen and the full-size picture screen,
 * each opened by an intent that carries a JSON array of picture URLs from the shared test server.
 * Each URL names one of five colours and carries its grid index, so a test can tell which picture
 * a view shows by comparing its drawable with the matching entry of RGB. Favourites are checked
 * both on screen and in the "fvrit" shared preferences under "user", and save writes that same set
 * before a favourites screen opens. Ad behaviour is chosen per test, either by launchWithAds or by
 * setting MainActivity.ads to false.
 */
package com.example.jsquare.selfieposecategories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class PicturesTest extends AppTest {
    /**
     * Index i names picture i in url(i), and the same index picks its expected colour in RGB, so
     * the two arrays must stay in step and equal in length.
     */
    private static final String[] COLOURS = {"red", "green", "blue", "yellow", "purple"};
    /**
     * Expected pixel colours of the pictures, in COLOURS order; drawables on screen and decoded
     * saved files are compared against these.
     */
    private static final int[] RGB = {Color.rgb(220, 40, 40), Color.rgb(40, 170, 60), Color.rgb(40, 80, 220),
            Color.rgb(240, 210, 40), Color.rgb(140, 50, 180)};

    @Test
    public void gridShowsEachPictureAndATapOpensItFullSizeThroughTheInterstitial() {
        launchWithAds();
        MainPageActivity grid = openGrid("2");
        RecyclerView list = grid.findViewById(R.id.pictures);
        // Five pictures plus two ad rows make seven; the count reaches seven only once the ad rows
        // are in, so the test polls rather than asserting at once.
        waitFor("ad rows", () -> list.getAdapter().getItemCount() == 7);
        // Rows: ad, red, green, blue, ad, yellow, purple.
        assertEquals(1, list.getAdapter().getItemViewType(4));
        // Each pair is a row position and a colour index: row 1 holds red (picture 0) and row 6
        // holds purple (picture 4), because the ad rows at 0 and 4 shift every picture after them.
        for (int[] row : new int[][] {{1, 0}, {6, 4}}) {
            ImageView image = row(grid, list, row[0]).findViewById(R.id.gridview_image);
            // The image arrives later, so the check polls until the drawable shows the expected
            // colour.
            waitFor("picture " + row[0], () -> shows(image.getDrawable(), RGB[row[1]]));
        }

        // With an interstitial loaded, a tap shows the ad first; a null from startedAtOnce
        // followed by nextStarted is how the test sees the details screen start only afterwards.
        row(grid, list, 6).findViewById(R.id.gridview_image).performClick();
        assertNull("the interstitial first", startedAtOnce());
        Intent details = nextStarted();
        // The "pos" extra is the adapter row with ad rows counted, so the purple picture is 6, not
        // 4.
        assertEquals(6, details.getIntExtra("pos", -1));
        ImageView full = open(details).findViewById(R.id.picture);
        waitFor("the full-size purple picture", () -> shows(full.getDrawable(), RGB[4]));
    }

    @Test
    public void withAdsOffOrNoInterstitialATapOpensThePictureDirectly() {
        // With ads off, the tapped row's position goes straight into "pos" of the started details
        // screen.
        MainActivity.ads = false;
        MainPageActivity grid = openGrid("1");
        RecyclerView list = grid.findViewById(R.id.pictures);
        row(grid, list, 2).findViewById(R.id.gridview_image).performClick();
        assertEquals(2, nextStarted().getIntExtra("pos", -1));

        launchWithAds();
        // show() on a loaded interstitial unloads it and posts one task that reports it displayed
        // and then dismissed.
        MainActivity.interstitialAd.show();
        shadowOf(Looper.getMainLooper()).runOneTask(); // shown and dismissed: reloading
        // Any reload started by the dismissal is only posted and not yet run, so no interstitial
        // is loaded and this tap opens the picture at once.
        row(grid, list, 1).findViewById(R.id.gridview_image).performClick();
        assertEquals(1, startedAtOnce().getIntExtra("pos", -1));
    }

    @Test
    public void favouriteMarksAndUnmarksAPictureAndTheMarkStays() {
        MainPageActivity grid = openGrid("2");
        RecyclerView list = grid.findViewById(R.id.pictures);
        View like = row(grid, list, 1).findViewById(R.id.gridview_sher);
        // The heart drawable marks a picture not yet liked and fillshar a liked one; shows
        // compares by colour through colorOf.
        assertTrue(shows(like.getBackground(), colorOf(R.drawable.heart)));
        like.performClick();
        row(grid, list, 3).findViewById(R.id.gridview_sher).performClick();
        assertTrue(shows(like.getBackground(), colorOf(R.drawable.fillshar)));
        // The saved set holds full URLs, grid query included, so it must equal exactly url(1) and
        // url(3).
        assertEquals(new HashSet<>(Arrays.asList(url(1), url(3))), favourites());

        grid.finish();
        // Finishing and reopening the grid checks that the marks are read back from preferences,
        // not kept in the old activity.
        grid = openGrid("2");
        list = grid.findViewById(R.id.pictures);
        like = row(grid, list, 1).findViewById(R.id.gridview_sher);
        assertTrue(shows(like.getBackground(), colorOf(R.drawable.fillshar)));
        // Row 2 was never liked, so it must still show the plain heart.
        assertTrue(shows(row(grid, list, 2).findViewById(R.id.gridview_sher).getBackground(), colorOf(R.drawable.heart)));
        like.performClick();
        assertTrue(shows(like.getBackground(), colorOf(R.drawable.heart)));
        // Unliking row 1 removes only its URL, leaving url(3).
        assertEquals(new HashSet<>(Arrays.asList(url(3))), favourites());
    }

    @Test
    public void downloadSavesThePictureOrSaysItFailed() throws Exception {
        // Only read permission is granted, so the later check shows the download asks for write
        // permission itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainPageActivity grid = openGrid("2");
        RecyclerView list = grid.findViewById(R.id.pictures);
        row(grid, list, 2).findViewById(R.id.gridview_download).performClick();
        assertAsksToWrite(grid);
        assertEquals("Image Saved", toast());
        // Picture 2 is blue, so the single file written under "Destiny Images" must decode to
        // RGB[2], sampled at pixel (5, 5).
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Destiny Images").listFiles();
        assertEquals(1, saved.length);
        assertEquals(RGB[2], BitmapFactory.decodeStream(new FileInputStream(saved[0])).getPixel(5, 5));

        // A one-picture grid whose URL the test expects the server not to serve, so its download
        // must end in the error toast.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), MainPageActivity.class)
                .putExtra("Array", new JSONArray().put(server.url("pictures/none.png")).toString()).putExtra("status", "2");
        Activity broken = open(missing);
        row(broken, (RecyclerView) broken.findViewById(R.id.pictures), 0).findViewById(R.id.gridview_download).performClick();
        assertEquals("Error occured. Please try again later.", toast());
    }

    @Test
    public void favouritesButtonOpensTheFavouritesDirectlyOrThroughTheInterstitial() {
        MainActivity.ads = false;
        MainPageActivity grid = openGrid("2");
        grid.findViewById(R.id.favourites).performClick();
        assertEquals(Video_favourite_Activity.class.getName(), startedAtOnce().getComponent().getClassName());
        // nextStarted is called here to take that start off before the second half of the test.
        nextStarted();

        launchWithAds();
        grid.findViewById(R.id.favourites).performClick();
        assertNull(startedAtOnce());
        // Now an interstitial is loaded, so nothing starts at once and the favourites screen
        // follows the ad.
        assertEquals(Video_favourite_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void favouritesScreenShowsTheSavedOnesWhoseButtonsWork() {
        // Two favourites are seeded before the screen opens, so the empty message (R.id.data) must
        // be hidden and two entries listed.
        save(url(0), url(2));
        Video_favourite_Activity screen = (Video_favourite_Activity) open(new Intent(RuntimeEnvironment.getApplication(), Video_favourite_Activity.class));
        assertEquals(View.GONE, screen.findViewById(R.id.data).getVisibility());
        GridView grid = screen.findViewById(R.id.gridview_imagetext);
        // GridView children exist only after layout, so layOut runs before counting them.
        layOut(screen);
        assertEquals(2, grid.getChildCount());
        assertTrue(shows(grid.getChildAt(0).findViewById(R.id.gridview_sher).getBackground(), colorOf(R.drawable.fillshar)));

        MainActivity.ads = false;
        // Ads are off, so tapping child 1 starts the details screen directly with "pos" 1.
        grid.getChildAt(1).findViewById(R.id.gridview_image).performClick();
        Intent details = nextStarted();
        assertEquals(1, details.getIntExtra("pos", -1));
        // A preferences string set has no fixed order, so the test reads which URL ended up second
        // from fvrtimgid and expects red if it is url(0), otherwise blue.
        String second = Video_favourite_Activity.fvrtimgid.get(1);
        ImageView full = open(details).findViewById(R.id.picture);
        waitFor("the full-size favourite", () -> shows(full.getDrawable(), RGB[second.equals(url(0)) ? 0 : 2]));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        grid.getChildAt(1).findViewById(R.id.gridview_download).performClick();
        assertAsksToWrite(screen);
        assertEquals("Image Saved", toast());

        // Unliking child 0 removes it from screen and preferences, leaving one child after
        // relayout and only the second URL saved.
        grid.getChildAt(0).findViewById(R.id.gridview_sher).performClick();
        layOut(screen);
        assertEquals(1, grid.getChildCount());
        assertEquals(new HashSet<>(Arrays.asList(second)), favourites());
    }

    @Test
    public void aFavouriteOpensThroughTheInterstitialWhenOneIsLoaded() {
        launchWithAds();
        // One favourite, url(4), is seeded with an interstitial loaded, so the tap must pass
        // through the ad before starting fvdetails with "pos" 0.
        save(url(4));
        Video_favourite_Activity screen = (Video_favourite_Activity) open(new Intent(RuntimeEnvironment.getApplication(), Video_favourite_Activity.class));
        GridView grid = screen.findViewById(R.id.gridview_imagetext);
        layOut(screen);
        grid.getChildAt(0).findViewById(R.id.gridview_image).performClick();
        assertNull(startedAtOnce());
        Intent details = nextStarted();
        assertEquals(fvdetails.class.getName(), details.getComponent().getClassName());
        assertEquals(0, details.getIntExtra("pos", -1));
    }

    @Test
    public void withoutFavouritesTheScreenSaysSoUntilSomeAreSaved() {
        // Built with no favourites saved, so the empty message shows and the adapter has nothing.
        ActivityController<Video_favourite_Activity> controller = Robolectric.buildActivity(Video_favourite_Activity.class).setup();
        Activity screen = controller.get();
        GridView grid = screen.findViewById(R.id.gridview_imagetext);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.data).getVisibility());
        assertEquals(0, grid.getAdapter().getCount());

        // Left and come back to with none, then with one saved meanwhile.
        controller.pause().stop().restart().start().resume();
        // Coming back with still none saved must keep the message.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.data).getVisibility());
        controller.pause().stop();
        // Saving while the screen is stopped checks that it rereads favourites on restart, hiding
        // the message and showing one child.
        save(url(1));
        controller.restart().start().resume();
        assertEquals(View.GONE, screen.findViewById(R.id.data).getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        layOut(screen);
        assertEquals(1, grid.getChildCount());
    }

    /** The download asked for the right to write the picture, not only to read. */
    private static void assertAsksToWrite(Activity screen) {
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    private static String url(int i) {
        // Each URL carries its index as a query, for example url(2) is pictures/blue.png?grid=2 on
        // the test server.
        return server.url("pictures/" + COLOURS[i] + ".png?grid=" + i);
    }

    private static MainPageActivity openGrid(String status) {
        JSONArray urls = new JSONArray();
        for (int i = 0; i < COLOURS.length; i++) {
            urls.put(url(i));
        }
        // Opens the grid with all five URLs in COLOURS order and the given "status" extra.
        return (MainPageActivity) open(new Intent(RuntimeEnvironment.getApplication(), MainPageActivity.class)
                .putExtra("Array", urls.toString()).putExtra("status", status));
    }

    private static Set<String> favourites() {
        // Null when nothing has been saved, since null is the default passed.
        return RuntimeEnvironment.getApplication().getSharedPreferences("fvrit", Context.MODE_PRIVATE).getStringSet("user", null);
    }

    private static void save(String... urls) {
        // Replaces the whole saved set, so any earlier favourites are dropped.
        RuntimeEnvironment.getApplication().getSharedPreferences("fvrit", Context.MODE_PRIVATE).edit()
                .putStringSet("user", new HashSet<>(Arrays.asList(urls))).apply();
    }

    private static String toast() {
        // Resetting first means only a toast shown after this call counts, so one from an earlier
        // step cannot satisfy the wait; this relies on the toast arriving after the click returns.
        ShadowToast.reset();
        waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
