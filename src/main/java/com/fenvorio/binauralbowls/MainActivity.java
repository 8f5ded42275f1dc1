/*
 * Runs a screen of seven coloured buttons, each of which toggles a looping bowl sound, a shaking
 * bowl image and a matching background colour, plus a button that opens a dialog for choosing one
 * of five looping frequency tracks or none. Bowl audio lives in the static player Mpp and the
 * frequency track in MyMp, so both can play together. Before any new track is created, the old
 * player is freed through releaseBowlPlayer or releaseFrequencyPlayer. The seven static flags
 * Sound1 to Sound7 record which bowl is on, and every bowl handler rewrites all seven. Every press
 * first plays a short click from a SoundPool, and back frees both players before finishing.
 */
package com.fenvorio.binauralbowls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;




public class MainActivity extends Activity {
	public static AudioManager audio;
	public static SoundPool sp;
	/**
	 * soundIDclick holds the id that sp.load returns for the click sound. Sound1 to Sound5 are 0/1
	 * flags, and a 1 marks the bowl that is sounding.
	 */
	public static int soundIDclick,Sound1,Sound2,Sound3,Sound4,Sound5;
	/**
	 * Sound6 and Sound7 are the same kind of 0/1 flag as Sound1 to Sound5. After any bowl handler
	 * runs, at most one of the seven flags is 1.
	 */
	public static int Sound6,Sound7;
	/**
	 * Mpp plays the looping bowl sound and MyMp the looping frequency track, and both can sound at
	 * once. They are static so the static helpers releaseBowlPlayer and releaseFrequencyPlayer
	 * can reach them.
	 */
	public static MediaPlayer Mpp,MyMp;
	/**
	 * A single Animation instance is shared by all seven bowls. It is started only on the bowl
	 * being shown, and every other bowl has clearAnimation called so it stops shaking.
	 */
	public static Animation vibration ; 
	/**
	 * The background is swapped to the chosen bowl's colour drawable, or to no_color when a bowl
	 * is switched off.
	 */
	public RelativeLayout layoutX;
	/**
	 * C1x to C7x are the bowl buttons. A MULTIPLY filter with Color.GRAY darkens the pressed one,
	 * while -1 (opaque white) multiplies each channel by one and leaves an image unchanged. btFreq
	 * opens the frequency dialog.
	 */
	ImageView C1x,C2x,C3x,C4x,C5x,C6x,C7x,btFreq;
	/**
	 * bo1 to bo7 are the bowl images. At most one is visible at a time, namely the one whose flag
	 * is 1.
	 */
	ImageView bo1,bo2,bo3,bo4,bo5,bo6,bo7;
	/**
	 * Shows the chosen frequency label, for example "10[Hz]" after an Alpha press, and is emptied
	 * when no frequency is chosen.
	 */
	public TextView tv;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);


		C1x=findViewById(R.id.imageViewC1);
		C2x=findViewById(R.id.imageViewC2);
		C3x=findViewById(R.id.imageViewC3);
		C4x=findViewById(R.id.imageViewC4);
		C5x=findViewById(R.id.imageViewC5);
		C6x=findViewById(R.id.imageViewC6);
		C7x=findViewById(R.id.imageViewC7);
		btFreq=findViewById(R.id.imageViewFreq);
		layoutX=findViewById(R.id.LinearLayout111);
		tv=findViewById(R.id.textViewHz);

		// Each bowl image starts hidden. The static Sound flags are not read here, so a bowl whose
		// flag is still 1 from an earlier instance stays hidden, and its first press takes the
		// switch-off branch.
		bo1=findViewById(R.id.imageViewBowl1);bo1.setVisibility(View.INVISIBLE);
		bo2=findViewById(R.id.imageViewBowl2);bo2.setVisibility(View.INVISIBLE);
		bo3=findViewById(R.id.imageViewBowl3);bo3.setVisibility(View.INVISIBLE);
		bo4=findViewById(R.id.imageViewBowl4);bo4.setVisibility(View.INVISIBLE);
		bo5=findViewById(R.id.imageViewBowl5);bo5.setVisibility(View.INVISIBLE);
		bo6=findViewById(R.id.imageViewBowl6);bo6.setVisibility(View.INVISIBLE);
		bo7=findViewById(R.id.imageViewBowl7);bo7.setVisibility(View.INVISIBLE);



		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// A player left by an earlier instance (after rotation or recreation) is kept, so the
		// buttons and back still reach it; otherwise MyMp and Mpp start as idle players.
		if(MyMp==null){MyMp = new MediaPlayer();MyMp.setLooping(true);}
		// A maximum of one stream means at most one click plays at a time. Clicks go to the music
		// stream at the default quality of 0.
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// Loading is asynchronous, so a play call made before the sample has loaded produces no
		// sound.
		soundIDclick = sp.load(this, R.raw.click, 1);
		vibration=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.v1);
		if(Mpp==null){Mpp=new MediaPlayer();Mpp.setLooping(true);}


		// A new dialog and new listeners are built on every press. Each inner listener captures
		// this press's dialogFreq, so it cancels only the dialog it belongs to.
		btFreq.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Plays the click once, with loop set to 0, at 0.3 volume on both channels,
				// priority 0 and normal rate 1. Every handler in this file opens with this same
				// call.
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

				final Dialog dialogFreq = new Dialog(MainActivity.this);
				// The transparent window background lets only the dialog layout's own drawing
				// show.
				dialogFreq.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				// The window feature has to be requested before setContentView, because Android
				// refuses feature requests once content has been added.
				dialogFreq.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogFreq.setContentView(R.layout.my_freq_dialog);
				// While cancelable, back closes the dialog without touching MyMp, so the current
				// track keeps playing.
				dialogFreq.setCancelable(true);

				ImageView btDelta,btTheta,btAlpha,btBeta,btGamma,btNoFreq;
				btDelta=dialogFreq.findViewById(R.id.imageViewDelta);
				btTheta=dialogFreq.findViewById(R.id.imageViewTheta);
				btAlpha=dialogFreq.findViewById(R.id.imageViewAlpha);
				btBeta=dialogFreq.findViewById(R.id.imageViewBeta);
				btGamma=dialogFreq.findViewById(R.id.imageViewGamma);
				btNoFreq=dialogFreq.findViewById(R.id.imageViewNoFreq);


				btNoFreq.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
						// Clearing the label keeps tv in step with the released track.
						tv.setText("");
						releaseFrequencyPlayer();
						// releaseFrequencyPlayer has nulled MyMp. A fresh idle player stands in until a
						// track is chosen.
						MyMp=new MediaPlayer();
						dialogFreq.cancel();
					}
				});
				// Delta and the four choices after it share one order: click, label, free the old
				// track, create the new one, set volume and looping, start, close, toast. Freeing
				// before creating is what keeps just one frequency track playing.
				btDelta.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
						tv.setText("2.5[Hz]");
						releaseFrequencyPlayer();
						// MediaPlayer.create returns a player that is already prepared, which is
						// why start follows without a prepare call.
						MyMp = MediaPlayer.create(MainActivity.this, R.raw.delta_2_5);
						// The frequency track sits at 0.9, slightly under the bowl player's 1.0,
						// because the two loops sound together.
						MyMp.setVolume(0.9f, 0.9f);
						// Each create yields a new instance, so looping must be set again here
						// even though the onCreate player had it.
						MyMp.setLooping(true);
						MyMp.start();
						dialogFreq.cancel();
						// LENGTH_LONG keeps the headphone hint up longer than the default short
						// toast.
						Toast.makeText(MainActivity.this, "For best experience, use headphones !", Toast.LENGTH_LONG).show();
					}
				});
				// Theta runs the Delta sequence with its own label and raw track.
				btTheta.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
						tv.setText("5[Hz]");
						releaseFrequencyPlayer();
						MyMp = MediaPlayer.create(MainActivity.this, R.raw.mid_theta_5);
						MyMp.setVolume(0.9f, 0.9f);
						MyMp.setLooping(true);
						MyMp.start();
						dialogFreq.cancel();
						Toast.makeText(MainActivity.this, "For best experience, use headphones !", Toast.LENGTH_LONG).show();
					}
				});
				// Alpha follows the Delta sequence and shows "10[Hz]".
				btAlpha.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
						tv.setText("10[Hz]");
						releaseFrequencyPlayer();
						MyMp = MediaPlayer.create(MainActivity.this, R.raw.mid_alpha_10);
						MyMp.setVolume(0.9f, 0.9f);
						MyMp.setLooping(true);
						MyMp.start();
						dialogFreq.cancel();
						Toast.makeText(MainActivity.this, "For best experience, use headphones !", Toast.LENGTH_LONG).show();
					}
				});
				// Beta follows the Delta sequence with the 20 Hz label and its own track.
				btBeta.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
						tv.setText("20[Hz]");
						releaseFrequencyPlayer();
						MyMp = MediaPlayer.create(MainActivity.this, R.raw.mid_beta_20);
						MyMp.setVolume(0.9f, 0.9f);
						MyMp.setLooping(true);
						MyMp.start();
						dialogFreq.cancel();
						Toast.makeText(MainActivity.this, "For best experience, use headphones !", Toast.LENGTH_LONG).show();
					}
				});
				// Gamma follows the Delta sequence with the 40 Hz label and the gamma40 track.
				btGamma.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
						tv.setText("40[Hz]");
						releaseFrequencyPlayer();
						MyMp = MediaPlayer.create(MainActivity.this, R.raw.gamma40);
						MyMp.setVolume(0.9f, 0.9f);
						MyMp.setLooping(true);
						MyMp.start();
						dialogFreq.cancel();
						Toast.makeText(MainActivity.this, "For best experience, use headphones !", Toast.LENGTH_LONG).show();
					}
				});
				// The dialog is shown only after all six listeners are attached.
				dialogFreq.show();
			}
		});
		// Each press toggles bowl 1. For example, with bowl 3 playing, a C1x press finds Sound1 at
		// 0, frees go3, starts go1 and sets Sound1=1 and Sound3=0. A second C1x press finds Sound1
		// at 1 and switches everything off.
		C1x.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// Releasing first, in both branches, means whichever bowl was playing stops before
				// anything else changes.
				releaseBowlPlayer();
				if(Sound1==0){
					layoutX.setBackgroundResource(R.drawable.my_red);
					// Only the pressed button is darkened, and the other six are reset to white in
					// case one of them had been pressed earlier.
					C1x.setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
					C2x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C3x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C4x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C5x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C6x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C7x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);

					// Only bowl 1 is shown. The other six are hidden, whichever of them was
					// visible before.
					bo1.setVisibility(View.VISIBLE);   
					bo2.setVisibility(View.INVISIBLE); 
					bo3.setVisibility(View.INVISIBLE);
					bo4.setVisibility(View.INVISIBLE);
					bo5.setVisibility(View.INVISIBLE);
					bo6.setVisibility(View.INVISIBLE);
					bo7.setVisibility(View.INVISIBLE);

					// The shared animation moves to bo1, and clearAnimation stops it on any bowl
					// that was still shaking.
					bo1.startAnimation(vibration);
					bo2.clearAnimation();
					bo3.clearAnimation();
					bo4.clearAnimation();
					bo5.clearAnimation();
					bo6.clearAnimation();
					bo7.clearAnimation();




					// Mpp is null at this point after the release above, and create gives it the
					// prepared go1 loop.
					Mpp = MediaPlayer.create(MainActivity.this, R.raw.go1);
					Mpp.setVolume(1f, 1f);
					Mpp.setLooping(true);
					Mpp.start();
					// All seven flags are rewritten, so the next press on any button reads a
					// consistent state.
					Sound1=1;Sound2=0;Sound3=0;Sound4=0;Sound5=0;
					Sound6=0;
					Sound7=0;
				}
				else if(Sound1==1){
					// Only C1x needs its filter reset, because a Sound1 value of 1 means C1x is
					// the single darkened button.
					C1x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					layoutX.setBackgroundResource(R.drawable.no_color);
					// The releaseBowlPlayer call at the top of this handler has just released and nulled Mpp,
					// and the releaseBowlPlayer below frees this fresh idle player as well.
					Mpp=new MediaPlayer();
					releaseBowlPlayer();
					// Every bowl is hidden and stopped, which leaves the screen in its starting
					// state.
					bo1.setVisibility(View.INVISIBLE);
					bo2.setVisibility(View.INVISIBLE);
					bo3.setVisibility(View.INVISIBLE);
					bo4.setVisibility(View.INVISIBLE);
					bo5.setVisibility(View.INVISIBLE);
					bo6.setVisibility(View.INVISIBLE);
					bo7.setVisibility(View.INVISIBLE);
					bo1.clearAnimation();
					bo2.clearAnimation();
					bo3.clearAnimation();
					bo4.clearAnimation();
					bo5.clearAnimation();
					bo6.clearAnimation();
					bo7.clearAnimation();
					// All flags return to 0, so the next press on any button takes its switch-on
					// branch.
					Sound1=0;Sound2=0;Sound3=0;Sound4=0;Sound5=0;
					Sound6=0;
					Sound7=0;
				}
			}
		});
		// Same toggle as C1x, using the orange background, bowl bo2, track go2 and flag Sound2.
		C2x.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				releaseBowlPlayer();
				if(Sound2==0){
					layoutX.setBackgroundResource(R.drawable.my_orange);
					C1x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C2x.setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
					C3x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C4x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C5x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C6x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C7x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);



					bo1.setVisibility(View.INVISIBLE);
					bo2.setVisibility(View.VISIBLE);
					bo3.setVisibility(View.INVISIBLE);
					bo4.setVisibility(View.INVISIBLE);
					bo5.setVisibility(View.INVISIBLE);
					bo6.setVisibility(View.INVISIBLE);
					bo7.setVisibility(View.INVISIBLE);

					bo1.clearAnimation();
					bo2.startAnimation(vibration);
					bo3.clearAnimation();
					bo4.clearAnimation();
					bo5.clearAnimation();
					bo6.clearAnimation();
					bo7.clearAnimation();







					// This is the only place go2 is started, and it happens only when Sound2 was 0
					// on entry.
					Mpp = MediaPlayer.create(MainActivity.this, R.raw.go2);
					Mpp.setVolume(1f, 1f);
					Mpp.setLooping(true);
					Mpp.start();
					Sound1=0;Sound2=1;Sound3=0;Sound4=0;Sound5=0;
					Sound6=0;
					Sound7=0;
				}
				else if(Sound2==1){
					// Switching off resets only C2x's filter, as it was the one darkened.
					C2x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					layoutX.setBackgroundResource(R.drawable.no_color);
					Mpp=new MediaPlayer();
					releaseBowlPlayer();


					bo1.setVisibility(View.INVISIBLE);
					bo2.setVisibility(View.INVISIBLE);
					bo3.setVisibility(View.INVISIBLE);
					bo4.setVisibility(View.INVISIBLE);
					bo5.setVisibility(View.INVISIBLE);
					bo6.setVisibility(View.INVISIBLE);
					bo7.setVisibility(View.INVISIBLE);

					bo1.clearAnimation();
					bo2.clearAnimation();
					bo3.clearAnimation();
					bo4.clearAnimation();
					bo5.clearAnimation();
					bo6.clearAnimation();
					bo7.clearAnimation();





					Sound1=0;Sound2=0;Sound3=0;Sound4=0;Sound5=0;
					Sound6=0;
					Sound7=0;
				}
			}
		});
		// Same toggle as C1x, using the yellow background, bowl bo3, track go3 and flag Sound3.
		C3x.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				releaseBowlPlayer();
				if(Sound3==0){
					layoutX.setBackgroundResource(R.drawable.my_yellow);
					C1x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C2x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C3x.setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
					C4x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C5x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C6x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C7x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);


					bo1.setVisibility(View.INVISIBLE);
					bo2.setVisibility(View.INVISIBLE);
					bo3.setVisibility(View.VISIBLE);
					bo4.setVisibility(View.INVISIBLE);
					bo5.setVisibility(View.INVISIBLE);
					bo6.setVisibility(View.INVISIBLE);
					bo7.setVisibility(View.INVISIBLE);
					bo1.clearAnimation();
					bo2.clearAnimation();
					bo3.startAnimation(vibration);
					bo4.clearAnimation();
					bo5.clearAnimation();
					bo6.clearAnimation();
					bo7.clearAnimation();



					// go3 replaces the null Mpp left by the release at the top of this handler.
					Mpp = MediaPlayer.create(MainActivity.this, R.raw.go3);
					Mpp.setVolume(1f, 1f);
					Mpp.setLooping(true);
					Mpp.start();
					Sound1=0;Sound2=0;Sound3=1;Sound4=0;Sound5=0;
					Sound6=0;
					Sound7=0;
				}
				else if(Sound3==1){
					C3x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					layoutX.setBackgroundResource(R.drawable.no_color);
					Mpp=new MediaPlayer();
					releaseBowlPlayer();
					bo1.setVisibility(View.INVISIBLE);
					bo2.setVisibility(View.INVISIBLE);
					bo3.setVisibility(View.INVISIBLE);
					bo4.setVisibility(View.INVISIBLE);
					bo5.setVisibility(View.INVISIBLE);
					bo6.setVisibility(View.INVISIBLE);
					bo7.setVisibility(View.INVISIBLE);
					bo1.clearAnimation();
					bo2.clearAnimation();
					bo3.clearAnimation();
					bo4.clearAnimation();
					bo5.clearAnimation();
					bo6.clearAnimation();
					bo7.clearAnimation();
					Sound1=0;Sound2=0;Sound3=0;Sound4=0;Sound5=0;
					Sound6=0;
					Sound7=0;
				}
			}
		});
		// Same toggle as C1x, using the green background, bowl bo4, track go4 and flag Sound4.
		C4x.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				releaseBowlPlayer();
				if(Sound4==0){

					layoutX.setBackgroundResource(R.drawable.my_green);
					C1x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C2x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C3x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C4x.setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
					C5x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C6x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C7x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);


					bo1.setVisibility(View.INVISIBLE);
					bo2.setVisibility(View.INVISIBLE);
					bo3.setVisibility(View.INVISIBLE);
					bo4.setVisibility(View.VISIBLE);
					bo5.setVisibility(View.INVISIBLE);
					bo6.setVisibility(View.INVISIBLE);
					bo7.setVisibility(View.INVISIBLE);
					bo1.clearAnimation();
					bo2.clearAnimation();
					bo3.clearAnimation();
					bo4.startAnimation(vibration);
					bo5.clearAnimation();
					bo6.clearAnimation();
					bo7.clearAnimation();


					// go4 is created only on the switch-on path, when Sound4 was 0.
					Mpp = MediaPlayer.create(MainActivity.this, R.raw.go4);
					Mpp.setVolume(1f, 1f);
					Mpp.setLooping(true);
					Mpp.start();
					Sound1=0;Sound2=0;Sound3=0;Sound4=1;Sound5=0;
					Sound6=0;
					Sound7=0;
				}
				else if(Sound4==1){
					C4x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					layoutX.setBackgroundResource(R.drawable.no_color);
					Mpp=new MediaPlayer();
					releaseBowlPlayer();
					bo1.setVisibility(View.INVISIBLE);
					bo2.setVisibility(View.INVISIBLE);
					bo3.setVisibility(View.INVISIBLE);
					bo4.setVisibility(View.INVISIBLE);
					bo5.setVisibility(View.INVISIBLE);
					bo6.setVisibility(View.INVISIBLE);
					bo7.setVisibility(View.INVISIBLE);
					bo1.clearAnimation();
					bo2.clearAnimation();
					bo3.clearAnimation();
					bo4.clearAnimation();
					bo5.clearAnimation();
					bo6.clearAnimation();
					bo7.clearAnimation();
					Sound1=0;Sound2=0;Sound3=0;Sound4=0;Sound5=0;
					Sound6=0;
					Sound7=0;
				}
			}
		});
		// Same toggle as C1x, using the blue background, bowl bo5, track go5 and flag Sound5.
		C5x.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				releaseBowlPlayer();
				if(Sound5==0){

					layoutX.setBackgroundResource(R.drawable.my_blue);
					C1x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C2x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C3x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C4x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C5x.setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
					C6x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C7x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);

					bo1.setVisibility(View.INVISIBLE);
					bo2.setVisibility(View.INVISIBLE);
					bo3.setVisibility(View.INVISIBLE);
					bo4.setVisibility(View.INVISIBLE);
					bo5.setVisibility(View.VISIBLE);
					bo6.setVisibility(View.INVISIBLE);
					bo7.setVisibility(View.INVISIBLE);
					bo1.clearAnimation();
					bo2.clearAnimation();
					bo3.clearAnimation();
					bo4.clearAnimation();
					bo5.startAnimation(vibration);
					bo6.clearAnimation();
					bo7.clearAnimation();
					// go5 starts after the visuals are set, and the flags are updated right after
					// it.
					Mpp = MediaPlayer.create(MainActivity.this, R.raw.go5);
					Mpp.setVolume(1f, 1f);
					Mpp.setLooping(true);
					Mpp.start();
					Sound1=0;Sound2=0;Sound3=0;Sound4=0;Sound5=1;
					Sound6=0;
					Sound7=0;
				}
				else if(Sound5==1){
					C5x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					layoutX.setBackgroundResource(R.drawable.no_color);
					Mpp=new MediaPlayer();
					releaseBowlPlayer();
					bo1.setVisibility(View.INVISIBLE);
					bo2.setVisibility(View.INVISIBLE);
					bo3.setVisibility(View.INVISIBLE);
					bo4.setVisibility(View.INVISIBLE);
					bo5.setVisibility(View.INVISIBLE);
					bo6.setVisibility(View.INVISIBLE);
					bo7.setVisibility(View.INVISIBLE);
					bo1.clearAnimation();
					bo2.clearAnimation();
					bo3.clearAnimation();
					bo4.clearAnimation();
					bo5.clearAnimation();
					bo6.clearAnimation();
					bo7.clearAnimation();
					Sound1=0;Sound2=0;Sound3=0;Sound4=0;Sound5=0;
					Sound6=0;
					Sound7=0;
				}
			}
		});
		// Same toggle as C1x, using the purple background, bowl bo6, track go6 and flag Sound6.
		C6x.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				releaseBowlPlayer();
				if(Sound6==0){

					layoutX.setBackgroundResource(R.drawable.my_purple);
					C1x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C2x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C3x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C4x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C5x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C6x.setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
					C7x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);




					bo1.setVisibility(View.INVISIBLE);
					bo2.setVisibility(View.INVISIBLE);
					bo3.setVisibility(View.INVISIBLE);
					bo4.setVisibility(View.INVISIBLE);
					bo5.setVisibility(View.INVISIBLE);
					bo6.setVisibility(View.VISIBLE);
					bo7.setVisibility(View.INVISIBLE);
					bo1.clearAnimation();
					bo2.clearAnimation();
					bo3.clearAnimation();
					bo4.clearAnimation();
					bo5.clearAnimation();
					bo6.startAnimation(vibration);
					bo7.clearAnimation();
					// go6 becomes the single bowl track, since any earlier bowl was freed on
					// entry.
					Mpp = MediaPlayer.create(MainActivity.this, R.raw.go6);
					Mpp.setVolume(1f, 1f);
					Mpp.setLooping(true);
					Mpp.start();
					Sound1=0;Sound2=0;Sound3=0;Sound4=0;Sound5=0;
					Sound6=1;
					Sound7=0;
				}
				else if(Sound6==1){
					C6x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					layoutX.setBackgroundResource(R.drawable.no_color);
					Mpp=new MediaPlayer();
					releaseBowlPlayer();
					bo1.setVisibility(View.INVISIBLE);
					bo2.setVisibility(View.INVISIBLE);
					bo3.setVisibility(View.INVISIBLE);
					bo4.setVisibility(View.INVISIBLE);
					bo5.setVisibility(View.INVISIBLE);
					bo6.setVisibility(View.INVISIBLE);
					bo7.setVisibility(View.INVISIBLE);
					bo1.clearAnimation();
					bo2.clearAnimation();
					bo3.clearAnimation();
					bo4.clearAnimation();
					bo5.clearAnimation();
					bo6.clearAnimation();
					bo7.clearAnimation();
					Sound1=0;Sound2=0;Sound3=0;Sound4=0;Sound5=0;
					Sound6=0;
					Sound7=0;
				}
			}
		});
		// Same toggle as C1x, using the violet background, bowl bo7, track go7 and flag Sound7.
		C7x.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				releaseBowlPlayer();
				if(Sound7==0){

					layoutX.setBackgroundResource(R.drawable.my_violet);
					C1x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C2x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C3x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C4x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C5x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C6x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					C7x.setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);



					bo1.setVisibility(View.INVISIBLE);
					bo2.setVisibility(View.INVISIBLE);
					bo3.setVisibility(View.INVISIBLE);
					bo4.setVisibility(View.INVISIBLE);
					bo5.setVisibility(View.INVISIBLE);
					bo6.setVisibility(View.INVISIBLE);
					bo7.setVisibility(View.VISIBLE);
					bo1.clearAnimation();
					bo2.clearAnimation();
					bo3.clearAnimation();
					bo4.clearAnimation();
					bo5.clearAnimation();
					bo6.clearAnimation();
					bo7.startAnimation(vibration);
					// go7 replaces whichever bowl track was freed at the start of this handler.
					Mpp = MediaPlayer.create(MainActivity.this, R.raw.go7);
					Mpp.setVolume(1f, 1f);
					Mpp.setLooping(true);
					Mpp.start();
					Sound1=0;Sound2=0;Sound3=0;Sound4=0;Sound5=0;
					Sound6=0;
					Sound7=1;
				}
				else if(Sound7==1){
					// Switching off bowl 7 resets C7x alone and clears the background.
					C7x.setColorFilter(-1, android.graphics.PorterDuff.Mode.MULTIPLY);
					layoutX.setBackgroundResource(R.drawable.no_color);
					Mpp=new MediaPlayer();
					releaseBowlPlayer();

					bo1.setVisibility(View.INVISIBLE);
					bo2.setVisibility(View.INVISIBLE);
					bo3.setVisibility(View.INVISIBLE);
					bo4.setVisibility(View.INVISIBLE);
					bo5.setVisibility(View.INVISIBLE);
					bo6.setVisibility(View.INVISIBLE);
					bo7.setVisibility(View.INVISIBLE);
					bo1.clearAnimation();
					bo2.clearAnimation();
					bo3.clearAnimation();
					bo4.clearAnimation();
					bo5.clearAnimation();
					bo6.clearAnimation();
					bo7.clearAnimation();
					Sound1=0;Sound2=0;Sound3=0;Sound4=0;Sound5=0;
					Sound6=0;
					Sound7=0;

				}
			}
		});
	}
	/**
	 * Finishes the activity without the two player releases that onBackPressed performs first.
	 */
	public void onFinish() {
		finish();
	}
	/**
	 * Both static players are freed before finishing, since they are not tied to this activity's
	 * lifetime and would otherwise keep sounding.
	 */
	@Override
	public void onBackPressed() {
		releaseBowlPlayer();
		releaseFrequencyPlayer();
		finish();
	}

	@Override
	protected void onDestroy() {
		// A new pool is made on each create, so this one is freed here.
		sp.release();
		super.onDestroy();
	}



	/**
	 * Stops the bowl player if it is playing and frees it, idle or not. After a release Mpp is
	 * null until a caller gives it a new instance; a null Mpp is left as it is.
	 */
	public static void releaseBowlPlayer(){
		// An IllegalStateException from any call inside is caught and ignored. If it is thrown
		// before the last step, Mpp keeps its old reference instead of becoming null.
		try {
			if(Mpp!=null){
				// stop is called only while playing, because stop on an idle player such as a bare
				// new MediaPlayer() is an invalid state change.
				if(Mpp.isPlaying()) Mpp.stop();
				// reset returns the player to idle before release frees its native resources.
				Mpp.reset();
				Mpp.release();
				Mpp=null;
			}
		} catch (IllegalStateException e) {}

	}


	/**
	 * Same contract as releaseBowlPlayer, applied to the frequency track in MyMp: it is freed, playing or
	 * idle, then stays null until reassigned.
	 */
	public static void releaseFrequencyPlayer(){
		// Any IllegalStateException is swallowed in the same way, and MyMp is nulled only when all
		// three calls succeed.
		try {
			if(MyMp!=null){
				if(MyMp.isPlaying()) MyMp.stop();
				MyMp.reset();
				MyMp.release();
				MyMp=null;
			}
		} catch (IllegalStateException e) {}

	}


}
