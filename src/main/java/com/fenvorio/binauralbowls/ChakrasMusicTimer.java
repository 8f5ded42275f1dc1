/*
 * Offers a single timed choice and a Play button for ChakrasMusic, with a banner and an
 * interstitial ad loaded while the screen is open. After an online check at tap time, both buttons
 * write the public static minutesChakrasMusic, set the tint on btn60 and start ChakrasMusic. The
 * interstitial listener sets FAN_Error or FAN_Loaded, and the menu button reads both before it
 * shows the ad and closes the screen. The static click SoundPool is built in onCreate and released
 * in onDestroy, so handlers may only use it between those two calls.
 */
package com.fenvorio.binauralbowls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class ChakrasMusicTimer extends Activity {
    public ImageView btn60;
    public ImageView btnPlay;
    public ConnectivityManager ConnectionManager;
    private InterstitialAd interstitialAd;
    private AdView adView;
    public int internet = 0;
    public ImageView menuBtn;
    public NetworkInfo networkInfo;
    private final String TAG = ChakrasMusicTimer.class.getSimpleName();
    /**
     * Static, so each onCreate replaces the pool, and onDestroy releases the one assigned last.
     */
    public static SoundPool sp;
    public static int soundIDclick;
    /**
     * Set to 1 on a load error and never reset, which blocks the interstitial for the rest of this
     * instance's life.
     */
    public int FAN_Error = 0;
    public int FAN_Loaded = 0;
    /**
     * Public static, so the chosen value outlives this screen; it starts at 1000, btn60 writes 61
     * and Play writes 1000 again.
     */
    public static int minutesChakrasMusic = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakras_music_timer);
        // A single stream, so a new click may stop one still playing; load finishes
        // asynchronously, and a tap before that may play nothing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.click, 1);
        this.menuBtn = findViewById(R.id.imageViewMenu);
        this.btn60 = findViewById(R.id.imageViewM60);
        this.btnPlay = findViewById(R.id.imageViewPlay);
        // The SDK is initialized before the interstitial and the banner are created.
        AudienceNetworkAds.initialize(this);
        this.interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                Log.e(ChakrasMusicTimer.this.TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                Log.e(ChakrasMusicTimer.this.TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.e(ChakrasMusicTimer.this.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                ChakrasMusicTimer.this.FAN_Error = 1;
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.d(ChakrasMusicTimer.this.TAG, "Interstitial ad is loaded and ready to be displayed!");
                ChakrasMusicTimer.this.FAN_Loaded = 1;
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.d(ChakrasMusicTimer.this.TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d(ChakrasMusicTimer.this.TAG, "Interstitial ad impression logged!");
            }
        });
        // FAN_Loaded turns 1 only when the asynchronous load completes, so until then the menu
        // button closes the screen without an ad.
        this.interstitialAd.loadAd();
        this.ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null means there is no default network, so the null test must come before isConnected.
        this.networkInfo = this.ConnectionManager.getActiveNetworkInfo();
        if (this.networkInfo == null || !this.networkInfo.isConnected()) {
            // Only a warning; the buttons still respond and check again on every tap.
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
        }
        // Rectangle banner 250 dp high, added to banner_container and then loaded.
        this.adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        ((RelativeLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.loadAd();
        this.btn60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click at volume 0.3 on both channels, priority 0, no loop, normal rate.
                ChakrasMusicTimer.sp.play(ChakrasMusicTimer.soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                // The network is queried again here, so a loss after onCreate is still caught.
                ChakrasMusicTimer.this.networkInfo = ChakrasMusicTimer.this.ConnectionManager.getActiveNetworkInfo();
                if (ChakrasMusicTimer.this.networkInfo == null || !ChakrasMusicTimer.this.networkInfo.isConnected()) {
                    Toast.makeText(ChakrasMusicTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                    // Leaves minutesChakrasMusic and the tint as they were, and opens nothing.
                    return;
                }
                // Example: this tap stores 61 before ChakrasMusic is started.
                ChakrasMusicTimer.minutesChakrasMusic = 61;
                // The red multiply tint marks this button as selected. Play
                // resets it with white, which leaves the image unchanged.
                ChakrasMusicTimer.this.btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                // Started through this activity, so ChakrasMusic opens on top and this screen
                // stays beneath it.
                ChakrasMusicTimer.this.startActivity(new Intent(ChakrasMusicTimer.this.getApplicationContext(), ChakrasMusic.class));
            }
        });
        this.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChakrasMusicTimer.sp.play(ChakrasMusicTimer.soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                ChakrasMusicTimer.this.networkInfo = ChakrasMusicTimer.this.ConnectionManager.getActiveNetworkInfo();
                if (ChakrasMusicTimer.this.networkInfo == null || !ChakrasMusicTimer.this.networkInfo.isConnected()) {
                    Toast.makeText(ChakrasMusicTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                    return;
                }
                // Writes 1000 again, the same value the field starts with.
                ChakrasMusicTimer.minutesChakrasMusic = 1000;
                // MULTIPLY by white (255,255,255) leaves each pixel unchanged, which removes the
                // red left by btn60.
                ChakrasMusicTimer.this.btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                ChakrasMusicTimer.this.startActivity(new Intent(ChakrasMusicTimer.this.getApplicationContext(), ChakrasMusic.class));
            }
        });
        this.menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChakrasMusicTimer.sp.play(ChakrasMusicTimer.soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                // Both flags must agree: loaded, and no error reported. finish() follows whether
                // or not the ad appears.
                if (ChakrasMusicTimer.this.FAN_Error == 0 && ChakrasMusicTimer.this.FAN_Loaded == 1) {
                    ChakrasMusicTimer.this.interstitialAd.show();
                }
                ChakrasMusicTimer.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without the ad check made by the menu button.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both ads are destroyed, then the SoundPool is released, then super.onDestroy runs.
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        // After this the static pool cannot play, until onCreate builds a new one.
        sp.release();
        super.onDestroy();
    }
}
