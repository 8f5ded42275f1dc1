/*
 * Promo screen for another app that plays a click on every tap. Tapping the promo layout opens
 * that app's store listing. Both the close icon and the back button start MainActivity and finish
 * this screen, so leaving always lands on MainActivity rather than on whatever was below. The
 * click pool is made in onCreate and released in onDestroy.
 */
package com.fenvorio.binauralbowls;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Ad_binaural_chakras extends Activity {

    ImageView X;
    RelativeLayout lay;
    public static SoundPool sp;
    public static int soundIDclick;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_binaural_chakras);

        //Cargar el sonido
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
        soundIDclick = sp.load(this,R.raw.click,1);

        lay =  findViewById(R.id.lay);
        X= findViewById(R.id.imageViewX);

        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick,0.3f,0.3f,0, 0,1);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.secondapp")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.secondapp")));
                }
            }
        });

        X.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick,0.3f,0.3f,0, 0,1);
                // Same exit as onBackPressed below: MainActivity starts first, then finish removes
                // this screen from the back stack.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A new pool is made on each create, so this one is freed here.
        sp.release();
        super.onDestroy();
    }

}
