/*
 * Lets the user pick a session length before opening the AcrossTheSky screen, while loading a
 * banner and an interstitial ad. onCreate wires everything: a one-stream SoundPool for tap clicks,
 * an interstitial whose listener records load success or failure in two int flags, a banner placed
 * in banner_container, and the click handlers. Each duration handler rechecks connectivity, stores
 * the chosen length in a static field, tints the chosen button red and starts AcrossTheSky;
 * without a connection it only shows a toast. The menu handler reads the ad flags to decide
 * whether to show the interstitial before closing.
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

public class AcrossTheSkyTimer extends Activity {
    /**
     * Static, so the pool belongs to the class rather than to one instance; it is created in
     * onCreate and released in onDestroy.
     */
    public static SoundPool sp;
    /**
     * Sound ID returned by load and passed to every play call for the click.
     */
    public static int soundIDclick;
    public NetworkInfo networkInfo;
    public ConnectivityManager ConnectionManager;
    public int internet = 0;
    /**
     * Static, so the value outlives this activity and can be read from other classes; the duration
     * handlers set 15, 30 or 60, and btnPlay sets 1000, the same as this initial value.
     */
    public static int minutesAcrossTheSky = 1000;
    public ImageView btn15,btn30,btn60, btnPlay,menuBtn;
    private InterstitialAd interstitialAd;
    private final String TAG = AcrossTheSkyTimer.class.getSimpleName();
    /**
     * Ad state flags, each 0 or 1, written only by the interstitial listener callbacks and never
     * reset, so after any load error the menu never shows the interstitial in this instance.
     */
    public int FAN_Error = 0, FAN_Loaded = 0;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.across_the_sky_timer);
        // maxStreams is 1, so at most one click plays at a time; the last argument is srcQuality.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
        // Loading runs in the background, so a tap right after create may play nothing.
        soundIDclick = sp.load(this,R.raw.click,1);


        menuBtn = findViewById(R.id.imageViewMenu);
        btn15 = findViewById(R.id.imageViewM15);
        btn30 = findViewById(R.id.imageViewM30);
        btn60 = findViewById(R.id.imageViewM60);
        btnPlay = findViewById(R.id.imageViewPlay);

        // The ads SDK is initialised before any ad object below is created or loaded.
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(AcrossTheSkyTimer.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // The listener is attached before loadAd so that the load result reaches the flags.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                FAN_Error = 1;
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                FAN_Loaded = 1;
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
        // Loads asynchronously; the flags change later in the listener callbacks, and the menu
        // handler reads them only at tap time.
        interstitialAd.loadAd();

        // Create a ConnectionManager Object.
        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // This check only warns: the screen still builds and both ads still request loading. Each
        // duration handler repeats the check at tap time because the connection can change in
        // between.
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        if(networkInfo == null || !networkInfo.isConnected()){
            Toast.makeText(this,"Network Not Available", Toast.LENGTH_LONG).show();
        }


        // The banner is created in code and added to banner_container before its load starts.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);

        RelativeLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView);
        adView.loadAd();

        btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Volume 0.3 on left and right, priority 0, loop 0 (play once), rate 1 (normal
                // speed); every handler on this screen uses the same call.
                sp.play(soundIDclick,0.3f,0.3f,0, 0,1);

                // The network is queried again, and the shared networkInfo field is overwritten
                // with the fresh result.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnected()){
                    minutesAcrossTheSky = 15;
                    // MULTIPLY with RED tints the picked button; MULTIPLY with WHITE leaves a
                    // button's colours unchanged, which clears any earlier pick on the other two.
                    // Example: tapping 15 and then 30 turns 15 back to its normal look and 30 red.
                    btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                    // No extras are attached, so the chosen length travels only through the static
                    // field set above.
                    Intent intent = new Intent(getApplicationContext(), AcrossTheSky.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(AcrossTheSkyTimer.this,"Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });


        btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick,0.3f,0.3f,0, 0,1);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnected()){
                    // Same flow as the 15-minute handler, with 30 stored and only btn30 tinted.
                    minutesAcrossTheSky = 30;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Intent intent = new Intent(getApplicationContext(), AcrossTheSky.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(AcrossTheSkyTimer.this,"Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });

        btn60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick,0.3f,0.3f,0, 0,1);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnected()){
                    // Same flow, with 60 stored and only btn60 tinted.
                    minutesAcrossTheSky = 60;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    Intent intent = new Intent(getApplicationContext(), AcrossTheSky.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(AcrossTheSkyTimer.this,"Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });

        btn60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick,0.3f,0.3f,0, 0,1);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnected()){
                    minutesAcrossTheSky = 60;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    Intent intent = new Intent(getApplicationContext(), AcrossTheSky.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(AcrossTheSkyTimer.this,"Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick,0.3f,0.3f,0, 0,1);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnected()){
                    // Play resets the length to 1000 and clears the tint on all three duration
                    // buttons, then opens the same screen.
                    minutesAcrossTheSky = 1000;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Intent intent = new Intent(getApplicationContext(), AcrossTheSky.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(AcrossTheSkyTimer.this,"Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });

        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick,0.3f,0.3f,0, 0,1);
                // Shows the interstitial only when it loaded and no error was ever reported;
                // either way the activity then finishes. Example: Error 0 and Loaded 1 show the
                // ad, while Error 1 and Loaded 1 skip it.
                if (FAN_Error == 0 && FAN_Loaded == 1){
                    interstitialAd.show(); }
                finish();
            }
        });

    }

    /**
     * Finishes without calling super, returning to whatever activity is below in the task.
     */
    @Override
    public void onBackPressed(){
        finish();
    }


    @Override
    protected void onDestroy() {
        // The ad views and the click pool are released before super.onDestroy.
        if (adView != null) adView.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
        // Frees the pool's native resources, including the loaded click sound.
        sp.release();
        super.onDestroy();
    }
}
