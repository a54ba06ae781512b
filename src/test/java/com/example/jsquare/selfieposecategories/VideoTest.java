/*
 * Robolectric tests of the video list, its ad rows, the rule that sends every third tap through
 * the interstitial, and playback. The list is fetched from the service named by the "videos.api"
 * system property; with no override the tests get six named videos, and they point the property
 * elsewhere for an empty list or for a body served by a local HttpServer. The activity's static
 * videos and videolist1 lists are read alongside the adapter, at the same positions, to match each
 * row with its entry.
 */
package com.example.jsquare.selfieposecategories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class VideoTest extends AppTest {
    @Test
    public void videoListShowsEachVideoWithAdRowsAndATapPlaysIt() throws Exception {
        launchWithAds();
        Video_list_Activity screen = openList();
        RecyclerView list = screen.findViewById(R.id.gridview_imagetext1);
        // Six videos plus ad rows at every fourth position, 0 and 4, make eight.
        waitFor("ad rows", () -> list.getAdapter().getItemCount() == 8);
        Set<String> names = new HashSet<>();
        for (int position = 0; position < 8; position++) {
            boolean ad = position % 4 == 0;
            assertEquals(ad ? 1 : 0, list.getAdapter().getItemViewType(position));
            // The videos list holds the string "ads" at each ad position, in step with the
            // adapter's view types.
            assertEquals(ad, "ads".equals(Video_list_Activity.videos.get(position)));
            if (!ad) {
                names.add(((TextView) row(screen, list, position).findViewById(R.id.myvidsname)).getText().toString());
            }
        }
        // Compared as a set, since the order of the videos is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("Sunrise Dance", "Rain Song", "City Lights", "Morning Walk", "Old Friends", "Festival Night")), names);
        View spinner = row(screen, list, 1).findViewById(R.id.myprog);
        // The row's spinner is hidden once its thumbnail has loaded.
        waitFor("the thumbnail", () -> spinner.getVisibility() == View.GONE);

        row(screen, list, 6).findViewById(R.id.gridview_image).performClick();
        // This is the first tap of the test, so it starts the player at once even with an
        // interstitial loaded.
        assertNotNull("no interstitial on a first tap", startedAtOnce());
        Intent play = nextStarted();
        assertEquals(6, play.getIntExtra("position", -1));
        VideoView video = open(play).findViewById(R.id.video);
        // videolist1 is indexed by adapter position with ads counted, so entry 6 gives the URL the
        // player must load.
        String expected = ((JSONObject) Video_list_Activity.videolist1.get(6)).getString("Video");
        assertEquals(expected, shadowOf(video).getVideoURIString());

        screen.findViewById(R.id.favourits).performClick();
        assertEquals(Video_favourite_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void everyThirdTapGoesThroughTheInterstitialWhenOneIsLoaded() {
        launchWithAds();
        Video_list_Activity screen = openList();
        RecyclerView list = screen.findViewById(R.id.gridview_imagetext1);
        waitFor("ad rows", () -> list.getAdapter().getItemCount() == 8);
        // The tap count runs on across both rounds: with ads on, taps one to three reach the
        // interstitial on the third; with ads off, the sixth tap still opens directly.
        for (boolean adsOn : new boolean[] {true, false}) {
            MainActivity.ads = adsOn;
            for (int position : new int[] {1, 2, 3}) {
                row(screen, list, position).findViewById(R.id.gridview_image).performClick();
                // startedAtOnce is null only when the interstitial came first, which here is
                // position 3 in the ads-on round.
                assertEquals("through the interstitial", position == 3 && adsOn, startedAtOnce() == null);
                assertEquals(position, nextStarted().getIntExtra("position", -1));
            }
        }
    }

    @Test
    public void aListThatCannotBeFetchedLeavesTheScreenEmptyAfterOneThatCould() {
        RecyclerView fetched = openList().findViewById(R.id.gridview_imagetext1);
        // Ads were never launched, so the six videos come with no ad rows.
        assertEquals(6, fetched.getAdapter().getItemCount());
        // Points the fetch at loopback port 1, where the test expects no answer; the new screen
        // must then list nothing, not the six from before.
        System.setProperty("videos.api", "http://127.0.0.1:1/videos");
        Video_list_Activity screen = openList();
        RecyclerView list = screen.findViewById(R.id.gridview_imagetext1);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aVideoWithoutANameIsListedWithoutOne() throws Exception {
        // Two videos, the second without a "Name".
        byte[] body = ("{\"array\": [{\"Video\": \"a.mp4\", \"Name\": \"Rain Song\", \"Image\": \"" + server.url("pictures/red.png")
                + "\"}, {\"Video\": \"b.mp4\", \"Image\": \"" + server.url("pictures/blue.png") + "\"}]}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, read back below for the property.
        HttpServer videos = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        videos.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        videos.start();
        try {
            System.setProperty("videos.api", "http://127.0.0.1:" + videos.getAddress().getPort() + "/");
            Video_list_Activity screen = openList();
            RecyclerView list = screen.findViewById(R.id.gridview_imagetext1);
            // The nameless one ends the list, so it is listed alone or after the other.
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                // optString returns "" when "Name" is absent, so the nameless row must show empty
                // text.
                String name = ((JSONObject) Video_list_Activity.videolist1.get(position)).optString("Name");
                assertEquals(name, ((TextView) row(screen, list, position).findViewById(R.id.myvidsname)).getText().toString());
            }
        } finally {
            // Runs even when an assertion fails, and stop(0) does not wait for open exchanges.
            videos.stop(0);
        }
    }

    private static Video_list_Activity openList() {
        Video_list_Activity screen = (Video_list_Activity) open(new Intent(RuntimeEnvironment.getApplication(), Video_list_Activity.class));
        RecyclerView list = screen.findViewById(R.id.gridview_imagetext1);
        // The adapter is set only after the fetch completes, so the helper waits for it before
        // returning the screen.
        waitFor("the list", () -> list.getAdapter() != null);
        assertNotNull(screen.hud);
        return screen;
    }
}
