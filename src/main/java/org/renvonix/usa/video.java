/*
 * Reads the stream address from the "hls" extra of the intent that opened this screen, attaches a
 * media controller for playback controls and starts playing as soon as the screen is created.
 */
package org.renvonix.usa;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the stream whose address comes in the "hls" extra.
 */
public class video extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("hls")));
        videoView.start();
    }
}
