/*
 * Plays one URL from the shared Video_list_Activity.videos list, chosen by the intent's position.
 */
package com.example.jsquare.selfieposecategories;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

/** Plays the video at extra "position" of Video_list_Activity.videos. */
public class VideoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Without the extra, the first video plays; the index must lie within videos.
        int position = getIntent().getIntExtra("position", 0);
        VideoView videoView = findViewById(R.id.video);
        videoView.setVideoURI(Uri.parse(Video_list_Activity.videos.get(position)));
        videoView.start();
    }
}
