/*
 * Drives the category screens end to end against the server AppTest starts. It covers the six-row
 * Categories list with its ad rows and taps, the back-button exit panel, each Categoriesboyselfie
 * sub-category list, and the MainPageActivity each picture row opens. With MainActivity.ads on, a
 * tap must open nothing until the main looper runs, because the interstitial shows first; with ads
 * off, the screen must open at once.
 */
package com.example.jsquare.selfieposecategories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CategoriesTest extends AppTest {
    /** Each category's sub-categories, in the order they are listed, by their catalogue keys. */
    private static final String[][] SUBCATEGORIES = {
        {"Hd Wallpapers", "daily dark abstract animated natural smoke galaxy building car animal texture love"},
        {"Boys Selfie", "allselfieboys mirrorboys"},
        {"Girls Selfie", "selfiegirl duckfacegirl fishfacegirl kissfacegirl mirrorgirl modelpout sparrowface squinch"},
        {"Boys Photo Pose", "photoposeboys carboy bikeboy bicycleboy modelingboy landscapeboy portraintboys wallphotposeboys"},
        {"Girls Photo Pose", "photoposegirls cargirl bikegirl bicyclegirl modelinggirl landscapegirl portraintgirls wallphotposegirls"},
    };

    @Test
    public void categoriesListsSixCategoriesAndFetchesTheCatalogue() throws Exception {
        Categories categories = openCategories();
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        // These are the expected pictures in list order, compared by the colour at each drawable's
        // middle.
        int[] pictures = {R.drawable.girlsselfie1, R.drawable.vidsstatus, R.drawable.girlspose, R.drawable.darks, R.drawable.boysselfie, R.drawable.boyspose};
        for (int i = 0; i < 6; i++) {
            View row = row(categories, list, i);
            assertEquals(Categories.arrcat[i], ((TextView) row.findViewById(R.id.recipe_label)).getText().toString());
            assertTrue(shows(((ImageView) row.findViewById(R.id.recipe_image)).getDrawable(), colorOf(pictures[i])));
        }
        // The row is held for one second, past the long-press timeout, so the detector's delayed
        // long-press message runs while press idles the looper, and the lift then reports no tap.
        press(categories, list, 2, 1000);
        assertEquals("Long press on position :2", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // cleanStart set every public JSONArray field of Categories to null, so each one must have
        // been filled by the catalogue fetch with at least two entries.
        for (Field field : Categories.class.getFields()) {
            if (field.getType() == JSONArray.class) {
                assertTrue(field.getName(), ((JSONArray) field.get(null)).length() >= 2);
            }
        }
    }

    @Test
    public void eachCategoryRowOpensTheCategoryItShowsWithAdRowsInAndWithAdsFailed() {
        launchWithAds();
        Categories categories = openCategories();
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        // Nine rows are the six categories plus three ad rows, at 0, 3 and 6.
        waitFor("ad rows", () -> list.getAdapter().getItemCount() == 9);
        assertEquals(Arrays.asList(0, 3, 6), adRows(list));

        for (int ad : new int[] {0, 3, 6}) {
            tapRow(categories, list, ad);
            assertNull("ad row " + ad, nextStarted());
        }
        // Each non-ad row is tapped twice: once with an interstitial to go through, and once with
        // ads off.
        for (boolean adsOn : new boolean[] {true, false}) {
            MainActivity.ads = adsOn;
            for (int position : new int[] {1, 2, 4, 5, 7, 8}) {
                tapRow(categories, list, position);
                // The label is read after the tap, from the row that tapRow scrolled into view.
                String label = ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.recipe_label)).getText().toString();
                assertEquals("through the interstitial: " + adsOn, adsOn, startedAtOnce() == null);
                Intent opened = nextStarted();
                // A Video Status row opens the video list; every other row opens
                // Categoriesboyselfie with its label as the category.
                if (label.equals("Video Status")) {
                    assertEquals(Video_list_Activity.class.getName(), opened.getComponent().getClassName());
                } else {
                    assertEquals(Categoriesboyselfie.class.getName(), opened.getComponent().getClassName());
                    assertEquals(label, opened.getStringExtra("category"));
                }
            }
        }
    }

    @Test
    public void backShowsTheExitPanelWhoseYesClosesTheAppAndNoHidesIt() {
        Categories categories = openCategories();
        // Ads are off, so the taps and Yes open their screens at once.
        MainActivity.ads = false;
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        View panel = categories.findViewById(R.id.rlexit);
        assertEquals(View.GONE, panel.getVisibility());

        categories.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Row 1 holds Video Status here, which opens Video_list_Activity once the panel is hidden.
        tapRow(categories, list, 1);
        assertNull("the panel stops taps on the list", nextStarted());
        categories.findViewById(R.id.btnno).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        tapRow(categories, list, 1);
        assertEquals(Video_list_Activity.class.getName(), nextStarted().getComponent().getClassName());

        categories.onBackPressed();
        categories.findViewById(R.id.btnyes).performClick();
        Intent exit = nextStarted();
        assertEquals(Exit.class.getName(), exit.getComponent().getClassName());
        // Exit calls finishAffinity in onCreate, so the screen it opens is already finishing.
        assertTrue(open(exit).isFinishing());
    }

    @Test
    public void yesGoesThroughTheInterstitialWhenOneIsLoaded() {
        launchWithAds();
        Categories categories = openCategories();
        categories.onBackPressed();
        categories.findViewById(R.id.btnyes).performClick();
        assertNull("the interstitial first", startedAtOnce());
        assertEquals(Exit.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void subCategoryRowsOpenTheirPicturesWithAdRowsIn() throws Exception {
        launchWithAds();
        openCategories();
        for (String[] category : SUBCATEGORIES) {
            String[] keys = category[1].split(" ");
            Categoriesboyselfie screen = openSubCategories(category[0]);
            RecyclerView list = screen.findViewById(R.id.gridview);
            // Having more rows than keys means the ad rows have arrived.
            waitFor("ad rows", () -> list.getAdapter().getItemCount() > keys.length);
            // The expected ad positions are the multiples of four below the grown row count.
            // Twelve wallpaper keys grow to 16 rows with ads at 0, 4, 8 and 12. Eight keys grow to
            // 11 rows with ads at 0, 4 and 8. Two selfie keys grow to 3 rows with an ad at 0.
            List<Integer> ads = category[0].equals("Hd Wallpapers") ? Arrays.asList(0, 4, 8, 12)
                    : category[0].equals("Boys Selfie") ? Arrays.asList(0) : Arrays.asList(0, 4, 8);
            assertEquals(category[0], ads, adRows(list));
            // Through the interstitial, then with ads failed.
            for (boolean adsOn : new boolean[] {true, false}) {
                MainActivity.ads = adsOn;
                // shown counts the picture rows tapped so far, so the n-th non-ad row must open
                // the n-th key.
                int shown = 0;
                for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                    if (ads.contains(position)) {
                        continue;
                    }
                    tapRow(screen, list, position);
                    assertEquals(adsOn, startedAtOnce() == null);
                    assertOpens(nextStarted(), category[0], keys[shown++]);
                    assertFalse("no wait left over", dialogTexts(true).contains("Please wait"));
                }
            }
        }
    }

    @Test
    public void aTapWaitsForTheInterstitialStillLoadingThenGoesThroughIt() throws Exception {
        launchWithAds();
        openCategories();
        Categoriesboyselfie screen = openSubCategories("Girls Selfie");
        RecyclerView list = screen.findViewById(R.id.gridview);
        waitFor("ad rows", () -> list.getAdapter().getItemCount() == 11);
        MainActivity.interstitialAd.show();
        // Shown and dismissed: it reloads, and the tap comes before the answer.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Row 7 is the sixth non-ad row of 11, since the ads sit at 0, 4 and 8 and the picture
        // rows are 1, 2, 3, 5, 6 and 7. It therefore maps to keys index 5, modelpout.
        tapRow(screen, list, 7);
        assertNull(nextStarted());
        // Half a second lets the load answer arrive, and the waiting tap then goes through the
        // interstitial to the pictures.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertOpens(nextStarted(), "Girls Selfie", "modelpout");
    }

    /**
     * The key is the name of the first query parameter of the first URL in Array. status is 1 only
     * for Hd Wallpapers and 2 otherwise.
     */
    private static void assertOpens(Intent opened, String category, String key) throws Exception {
        assertEquals(MainPageActivity.class.getName(), opened.getComponent().getClassName());
        String firstUrl = new JSONArray(opened.getStringExtra("Array")).getString(0);
        assertEquals(category, key, Uri.parse(firstUrl).getQueryParameterNames().iterator().next());
        assertEquals(category.equals("Hd Wallpapers") ? "1" : "2", opened.getStringExtra("status"));
    }

    /**
     * Waits until Categories.abs is set and no Please wait dialog is showing.
     */
    private static Categories openCategories() {
        Categories categories = (Categories) open(new Intent(RuntimeEnvironment.getApplication(), Categories.class));
        waitFor("the catalogue", () -> Categories.abs != null && dialogTexts(true).stream().noneMatch("Please wait"::equals));
        return categories;
    }

    private static Categoriesboyselfie openSubCategories(String category) {
        return (Categoriesboyselfie) open(new Intent(RuntimeEnvironment.getApplication(), Categoriesboyselfie.class).putExtra("category", category));
    }

    /**
     * Returns the positions of view type 1, the type RecipeListAdapter gives Ad items.
     */
    private static List<Integer> adRows(RecyclerView list) {
        List<Integer> ads = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 1) {
                ads.add(i);
            }
        }
        return ads;
    }
}
