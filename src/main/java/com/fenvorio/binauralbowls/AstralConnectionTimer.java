/*
 * Lets the user pick a session length for AstralConnection and opens it, while showing a banner
 * and preloading an interstitial ad. onCreate wires every button. Each duration button and Play
 * first re-checks the network, and only when online writes a value to the public static
 * minutesAstralConnection, tints the buttons to mark the choice and starts AstralConnection. The
 * interstitial listener raises two flags that the menu button reads before it shows the ad and
 * closes the screen. The click SoundPool is a static field used by every handler; onCreate creates
 * it and onDestroy releases it.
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

public class AstralConnectionTimer extends Activity {
    public ImageView btn15;
    public ImageView btn30;
    public ImageView btn60;
    public ImageView btnBuy;
    public ImageView btnPlay;
    public ConnectivityManager ConnectionManager;
    private InterstitialAd interstitialAd;
    private AdView adView;
    public int internet = 0;
    public ImageView menuBtn;
    public NetworkInfo networkInfo;
    private final String TAG = AstralConnectionTimer.class.getSimpleName();
    /**
     * Static, so each onCreate replaces whatever pool an earlier instance left here, and onDestroy
     * releases whichever pool was assigned last.
     */
    public static SoundPool sp;
    public static int soundIDclick;
    /**
     * Set to 1 by the listener's onError and never cleared, so once an error is reported the menu
     * button never shows the interstitial for this instance.
     */
    public int FAN_Error = 0;
    /**
     * Set to 1 only in onAdLoaded; together with FAN_Error it gates interstitialAd.show() in the
     * menu handler.
     */
    public int FAN_Loaded = 0;
    /**
     * Public static, so the last value written outlives this activity. It starts at 1000, Play
     * writes 1000 again, and the duration buttons write 15, 30 and 61.
     */
    public static int minutesAstralConnection = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astral_connection_timer);
        // Only one stream may play at a time, so a quick second tap can cut off a click that is
        // still sounding.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // load runs asynchronously, so a tap made before loading finishes may play nothing; every
        // handler passes this id to play.
        soundIDclick = sp.load(this, R.raw.click, 1);
        this.btnPlay = findViewById(R.id.imageViewPlay);
        this.menuBtn = findViewById(R.id.imageViewMenu);
        this.btn15 = findViewById(R.id.imageViewM15);
        this.btn30 = findViewById(R.id.imageViewM30);
        this.btn60 = findViewById(R.id.imageViewM60);
        this.btnBuy = findViewById(R.id.imageViewPurchase);
        // INVISIBLE hides the purchase button but keeps its space in the layout, so
        // the other buttons do not shift.
        if (MeditationSelection.unlocked1 == 1) {
            this.btnBuy.setVisibility(View.INVISIBLE);
        }
        // The Audience Network SDK is initialized before either ad object is built or loaded.
        AudienceNetworkAds.initialize(this);
        this.interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Only onError and onAdLoaded change state, by setting the two flags; the other callbacks
        // only log.
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                Log.e(AstralConnectionTimer.this.TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                Log.e(AstralConnectionTimer.this.TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.e(AstralConnectionTimer.this.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                AstralConnectionTimer.this.FAN_Error = 1;
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.d(AstralConnectionTimer.this.TAG, "Interstitial ad is loaded and ready to be displayed!");
                AstralConnectionTimer.this.FAN_Loaded = 1;
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.d(AstralConnectionTimer.this.TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d(AstralConnectionTimer.this.TAG, "Interstitial ad impression logged!");
            }
        });
        // Loading is asynchronous: FAN_Loaded stays 0 until onAdLoaded runs, so a menu tap before
        // then closes the screen without an ad.
        this.interstitialAd.loadAd();
        this.ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, hence the null test
        // before isConnected.
        this.networkInfo = this.ConnectionManager.getActiveNetworkInfo();
        // This check only warns; the screen still works, and each button repeats the check when
        // tapped.
        if (this.networkInfo == null || !this.networkInfo.isConnected()) {
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
        }
        // A banner 250 dp high is attached to banner_container and then loaded.
        this.adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        ((RelativeLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.loadAd();
        this.btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Volume 0.3 on both channels, priority 0, no loop and normal rate 1.0; every
                // handler in this file opens with the same call.
                AstralConnectionTimer.sp.play(AstralConnectionTimer.soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                // Connectivity is read fresh on every tap instead of reusing the onCreate result,
                // so a network lost after launch is caught here.
                AstralConnectionTimer.this.networkInfo = AstralConnectionTimer.this.ConnectionManager.getActiveNetworkInfo();
                if (AstralConnectionTimer.this.networkInfo == null || !AstralConnectionTimer.this.networkInfo.isConnected()) {
                    Toast.makeText(AstralConnectionTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                    // Returning here leaves minutesAstralConnection, the tints and the current
                    // screen unchanged.
                    return;
                }
                // Example: tapping this button stores 15 before AstralConnection is started, so
                // the value is already set when that activity is created.
                AstralConnectionTimer.minutesAstralConnection = 15;
                // Multiplying by white leaves an image
                // unchanged, so exactly one duration button ends up tinted red as the selection.
                AstralConnectionTimer.this.btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                // MULTIPLY scales each channel by the filter colour over 255. A white pixel
                // (255,255,255) under red (255,0,0) becomes (255,0,0), and under white it stays
                // (255,255,255).
                AstralConnectionTimer.this.btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                AstralConnectionTimer.this.btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                // The Intent is built on the application context but started through this
                // activity, so AstralConnection opens on top and this screen stays beneath it.
                AstralConnectionTimer.this.startActivity(new Intent(AstralConnectionTimer.this.getApplicationContext(), AstralConnection.class));
            }
        });
        this.btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AstralConnectionTimer.sp.play(AstralConnectionTimer.soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                AstralConnectionTimer.this.networkInfo = AstralConnectionTimer.this.ConnectionManager.getActiveNetworkInfo();
                if (AstralConnectionTimer.this.networkInfo == null || !AstralConnectionTimer.this.networkInfo.isConnected()) {
                    Toast.makeText(AstralConnectionTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                    return;
                }
                AstralConnectionTimer.minutesAstralConnection = 30;
                AstralConnectionTimer.this.btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                AstralConnectionTimer.this.btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                AstralConnectionTimer.this.btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                AstralConnectionTimer.this.startActivity(new Intent(AstralConnectionTimer.this.getApplicationContext(), AstralConnection.class));
            }
        });
        this.btn60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AstralConnectionTimer.sp.play(AstralConnectionTimer.soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                AstralConnectionTimer.this.networkInfo = AstralConnectionTimer.this.ConnectionManager.getActiveNetworkInfo();
                if (AstralConnectionTimer.this.networkInfo == null || !AstralConnectionTimer.this.networkInfo.isConnected()) {
                    Toast.makeText(AstralConnectionTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                    return;
                }
                // This button writes 61 and moves the red tint to btn60.
                AstralConnectionTimer.minutesAstralConnection = 61;
                AstralConnectionTimer.this.btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                AstralConnectionTimer.this.btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                AstralConnectionTimer.this.btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                AstralConnectionTimer.this.startActivity(new Intent(AstralConnectionTimer.this.getApplicationContext(), AstralConnection.class));
            }
        });
        this.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AstralConnectionTimer.sp.play(AstralConnectionTimer.soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                AstralConnectionTimer.this.networkInfo = AstralConnectionTimer.this.ConnectionManager.getActiveNetworkInfo();
                if (AstralConnectionTimer.this.networkInfo == null || !AstralConnectionTimer.this.networkInfo.isConnected()) {
                    Toast.makeText(AstralConnectionTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                    return;
                }
                // Play writes the starting value 1000 again and sets all three tints to white, so
                // no duration is marked as chosen.
                AstralConnectionTimer.minutesAstralConnection = 1000;
                AstralConnectionTimer.this.btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                AstralConnectionTimer.this.btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                AstralConnectionTimer.this.btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                AstralConnectionTimer.this.startActivity(new Intent(AstralConnectionTimer.this.getApplicationContext(), AstralConnection.class));
            }
        });
        this.menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AstralConnectionTimer.sp.play(AstralConnectionTimer.soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                // The ad is shown only if it loaded and no error was reported. finish() runs
                // either way, so this screen closes behind the interstitial.
                if (AstralConnectionTimer.this.FAN_Error == 0 && AstralConnectionTimer.this.FAN_Loaded == 1) {
                    AstralConnectionTimer.this.interstitialAd.show();
                }
                AstralConnectionTimer.this.finish();
            }
        });
        // Only plays the click and closes the screen, with no network or ad check.
        this.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AstralConnectionTimer.sp.play(AstralConnectionTimer.soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                AstralConnectionTimer.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without the interstitial check that the menu button makes.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both ad objects are destroyed before the SoundPool is released and before
        // super.onDestroy runs.
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        // Releases the static pool; onCreate must run again and build a new one before any handler
        // can play a click.
        sp.release();
        super.onDestroy();
    }
}
