/*
 * Offers one timed choice and a Play button for ChakrasSinging, with its own banner and
 * interstitial placements loaded while the screen is open. Each button checks the network when
 * tapped, and only when online writes the public static minutesChakrasSinging, updates the tint on
 * btn30 and starts ChakrasSinging. The interstitial listener's error and loaded flags decide
 * whether the menu button shows the ad before the screen closes. The click SoundPool is static,
 * built in onCreate and released in onDestroy, so handlers may only use it between those two
 * calls.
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

public class ChakrasSingingTimer extends Activity {
    public ImageView btn30;
    public ImageView btnPlay;
    public ConnectivityManager ConnectionManager;
    private InterstitialAd interstitialAd;
    private AdView adView;
    public int internet = 0;
    public ImageView menuBtn;
    public NetworkInfo networkInfo;
    private final String TAG = ChakrasSingingTimer.class.getSimpleName();
    /**
     * Static, so each onCreate replaces it, and onDestroy releases the pool assigned last.
     */
    public static SoundPool sp;
    public static int soundIDclick;
    /**
     * Set to 1 on a load error and never reset, so no interstitial is shown afterwards in this
     * instance.
     */
    public int FAN_Error = 0;
    public int FAN_Loaded = 0;
    /**
     * Public static, so the value outlives this screen; it starts at 1000, btn30 writes 32 and
     * Play writes 1000 again.
     */
    public static int minutesChakrasSinging = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakras_singing_timer);
        // One stream only, so a quick second click may cut off the first; a tap before the
        // asynchronous load completes may be silent.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.click, 1);
        this.menuBtn = findViewById(R.id.imageViewMenu);
        this.btn30 = findViewById(R.id.imageViewM30);
        this.btnPlay = findViewById(R.id.imageViewPlay);
        // The SDK is initialized before either ad object is built.
        AudienceNetworkAds.initialize(this);
        // Uses its own interstitial placement id, separate from the other timer screens.
        this.interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID_2");
        this.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                Log.e(ChakrasSingingTimer.this.TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                Log.e(ChakrasSingingTimer.this.TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.e(ChakrasSingingTimer.this.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                ChakrasSingingTimer.this.FAN_Error = 1;
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.d(ChakrasSingingTimer.this.TAG, "Interstitial ad is loaded and ready to be displayed!");
                ChakrasSingingTimer.this.FAN_Loaded = 1;
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.d(ChakrasSingingTimer.this.TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d(ChakrasSingingTimer.this.TAG, "Interstitial ad impression logged!");
            }
        });
        // The load is asynchronous; until onAdLoaded sets FAN_Loaded, the menu button closes the
        // screen without an ad.
        this.interstitialAd.loadAd();
        this.ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no default network, so it is tested before isConnected.
        this.networkInfo = this.ConnectionManager.getActiveNetworkInfo();
        if (this.networkInfo == null || !this.networkInfo.isConnected()) {
            // Only warns; the screen stays usable and each tap checks again.
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
        }
        // A separate banner placement id, 250 dp high, added to banner_container and then loaded.
        this.adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID_2", AdSize.RECTANGLE_HEIGHT_250);
        ((RelativeLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.loadAd();
        this.btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click at volume 0.3 on both channels, priority 0, no loop, normal rate.
                ChakrasSingingTimer.sp.play(ChakrasSingingTimer.soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                // The check is repeated here so that a network dropped after launch stops the tap.
                ChakrasSingingTimer.this.networkInfo = ChakrasSingingTimer.this.ConnectionManager.getActiveNetworkInfo();
                if (ChakrasSingingTimer.this.networkInfo == null || !ChakrasSingingTimer.this.networkInfo.isConnected()) {
                    Toast.makeText(ChakrasSingingTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                    // Nothing is stored or tinted, and no screen opens.
                    return;
                }
                // This button writes 32, which is in place before ChakrasSinging starts.
                ChakrasSingingTimer.minutesChakrasSinging = 32;
                // The red tint marks the selection. Play clears it with white,
                // which leaves the image unchanged.
                ChakrasSingingTimer.this.btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                // Launched through this activity, so this screen stays under ChakrasSinging.
                ChakrasSingingTimer.this.startActivity(new Intent(ChakrasSingingTimer.this.getApplicationContext(), ChakrasSinging.class));
            }
        });
        this.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChakrasSingingTimer.sp.play(ChakrasSingingTimer.soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                ChakrasSingingTimer.this.networkInfo = ChakrasSingingTimer.this.ConnectionManager.getActiveNetworkInfo();
                if (ChakrasSingingTimer.this.networkInfo == null || !ChakrasSingingTimer.this.networkInfo.isConnected()) {
                    Toast.makeText(ChakrasSingingTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                    return;
                }
                ChakrasSingingTimer.minutesChakrasSinging = 1000;
                // Multiplying by white (255,255,255) keeps every pixel as it is, which drops the
                // red left by btn30.
                ChakrasSingingTimer.this.btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                ChakrasSingingTimer.this.startActivity(new Intent(ChakrasSingingTimer.this.getApplicationContext(), ChakrasSinging.class));
            }
        });
        this.menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChakrasSingingTimer.sp.play(ChakrasSingingTimer.soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                // The ad appears only if it loaded and no error came; finish() runs in both cases.
                if (ChakrasSingingTimer.this.FAN_Error == 0 && ChakrasSingingTimer.this.FAN_Loaded == 1) {
                    ChakrasSingingTimer.this.interstitialAd.show();
                }
                ChakrasSingingTimer.this.finish();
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
        // Ads are destroyed first, then the pool is released, then super.onDestroy runs.
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        // The static pool is unusable after this until the next onCreate creates a new one.
        sp.release();
        super.onDestroy();
    }
}
