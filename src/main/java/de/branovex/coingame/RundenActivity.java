/*
 * Shows the match score between rounds of a two-player game and moves the match forward. onCreate
 * reads the target round count and both saved scores from the "Einstellungen" preferences and
 * shows the old scores as coins. It then adds and saves a point for the round winner named by the
 * "AktiverSpieler" extra, and slides in the new coin. When either score reaches the target, the
 * leader's table blinks, both stored scores reset to zero, and after three seconds GewinnActivity
 * opens with the winner code. Otherwise the continue button returns to MainActivity, sometimes
 * showing a cached ad first.
 */
package de.branovex.coingame;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.lorrator.AdController;
import com.lorrator.AdListener;

public class RundenActivity extends Activity {

	/**
	 * Created in onCreate and released in onDestroy; the continue click asks it to show an ad only
	 * when one is cached and none has loaded yet.
	 */
	private AdController ad;
	/**
	 * Winner code handed to GewinnActivity: -33 for player 1, 22 for player 2, and it stays 0 when
	 * the final scores are equal.
	 */
	public int Spieler_der_gewonnen_hat;
	SharedPreferences			shared;
	public int intPunkte_Spieler_1;
	public int intPunkte_Spieler_2;
	public int intAnzahl_an_Runden;
	/**
	 * Scores as read from preferences before this round's point is added; setAlten_Punktestand
	 * shows exactly these, so the new coin can be animated apart from them.
	 */
	public int intAlte_Punkte_Spieler_1;
	public int intAlte_Punkte_Spieler_2;
	
	ImageButton ImageButton_weiter;
	
	TableLayout	TableLayout_Spieler_1;
	TableLayout	TableLayout_Spieler_2;
	

	ImageView 	coin_Spiler_1[]; 
	/**
	 * Coin view ids in score order: a score of n shows the first n views of the array.
	 */
	int	IDCoin_Spiler_1[]=new int[] 
			{R.id.Runden_Spieler_1_1,	R.id.Runden_Spieler_1_2	,R.id.Runden_Spieler_1_3,
			R.id.Runden_Spieler_1_4,R.id.Runden_Spieler_1_5,R.id.Runden_Spieler_1_6,
			R.id.Runden_Spieler_1_7,R.id.Runden_Spieler_1_8};
	
	ImageView 	coin_Spiler_2[]; 
	int	IDCoin_Spiler_2[]=new int[] 
			{R.id.Runden_Spieler_2_1,R.id.Runden_Spieler_2_2,R.id.Runden_Spieler_2_3,
			R.id.Runden_Spieler_2_4,R.id.Runden_Spieler_2_5,R.id.Runden_Spieler_2_6,
			R.id.Runden_Spieler_2_7,R.id.Runden_Spieler_2_8};
	
	
	/**
	 * Set by the ad listener callbacks; the continue click reads both to choose between showing an
	 * ad and returning to the menu.
	 */
	private Boolean adLoaded = false;
	private Boolean adCached = false;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_runden);	
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
		SetFullscreen();
		
		ad = new AdController(this, "YOUR_AD_APP_ID", new AdListener() {

			@Override
			public void onAdLoaded() {
				adLoaded = true;
			}
			
			@Override
			public void onAdFailed() {}
			
			public void onAdCompleted() {}
			
			public void onAdProgress() {}
			
			@Override
			public void onAdCached() {
				adCached = true;
			}

			@Override
			public void onAdClosed() {
				// Reapplies the immersive flags once the ad screen has closed.
				SetFullscreen();
			}

			public void onAdAlreadyCompleted() {}

			@Override
			public void onAdClicked() {}

			public void onAdPaused() {}

			public void onAdResumed() {}
		});
		// Caching starts at once so an ad can be ready by the time continue is pressed; onAdCached
		// then sets adCached.
		ad.loadAdToCache();
		
		shared = getSharedPreferences("Einstellungen",MODE_PRIVATE);
	    // The target score is 3 when the setting was never stored.
	    intAnzahl_an_Runden = shared.getInt("Anzahl_an_Runden",3);
	    intAlte_Punkte_Spieler_1 = shared.getInt("intPunkte_Spieler_1",0);
	    intAlte_Punkte_Spieler_2 = shared.getInt("intPunkte_Spieler_2",0);
	    intPunkte_Spieler_1=intAlte_Punkte_Spieler_1;
	    intPunkte_Spieler_2=intAlte_Punkte_Spieler_2;
	    
	    
	    ImageButton_weiter =(ImageButton) findViewById(R.id.Runden_imageButton_weiter);	
    	TableLayout_Spieler_1 =(TableLayout) findViewById(R.id.Runden_TableLayout_Spieler_1);
    	TableLayout_Spieler_2 =(TableLayout) findViewById(R.id.Runden_TableLayout_Spieler_2);
		 
    	// Every coin starts GONE, and setNeuen_Punktestand relies on that state to tell which
    	// coins are new.
    	coin_Spiler_1 = new ImageView[IDCoin_Spiler_1.length];
    	for (int i=0;i<IDCoin_Spiler_1.length;i++){
    		coin_Spiler_1[i] = (ImageView)findViewById(IDCoin_Spiler_1[i]);
    		coin_Spiler_1[i].setVisibility(View.GONE);
    	}
	    coin_Spiler_2 = new ImageView[IDCoin_Spiler_2.length];
    	for (int i=0;i<IDCoin_Spiler_2.length;i++){
    		coin_Spiler_2[i] = (ImageView)findViewById(IDCoin_Spiler_2[i]);
    		coin_Spiler_2[i].setVisibility(View.GONE);
    	}
    	
    	
	
        // Old scores are drawn first so that only the coin for this round's point is animated
        // below.
        setAlten_Punktestand();
        
        /*
        * Welcher Spieler hat gewonnen
        * -33 		:Spieler 1
        * +22 		: Spieler 2
        */
       
    	// A recreated screen (savedInstanceState set) has its point stored already and counts none.
    	int Spieler_der_diese_runde_gewonnen_hat = savedInstanceState != null ? 0 : this.getIntent().getIntExtra("AktiverSpieler", 0);
    	if(Spieler_der_diese_runde_gewonnen_hat==+22){
    		intPunkte_Spieler_2=intPunkte_Spieler_2+1;
    		// commit writes synchronously, so the new score is stored before the screen can be
    		// left.
    		SharedPreferences.Editor edit = shared.edit();
    		edit.putInt("intPunkte_Spieler_2", intPunkte_Spieler_2);
    		edit.commit();
    		setNeuen_Punktestand();
    	}
    
    	if(Spieler_der_diese_runde_gewonnen_hat==-33){
    		intPunkte_Spieler_1=intPunkte_Spieler_1+1;
    		SharedPreferences.Editor edit = shared.edit();
    		edit.putInt("intPunkte_Spieler_1", intPunkte_Spieler_1);
    		edit.commit();
    		setNeuen_Punktestand();
    	}
    
    	// Example: with a target of 3, player 1 had 2 and wins this round, so 3 >= 3 and the match
    	// ends here.
    	if (intPunkte_Spieler_1>=intAnzahl_an_Runden || intPunkte_Spieler_2>=intAnzahl_an_Runden){
    		Animation animation;
    		// Fades fully out and back in every 200 ms without end, making the winner's table
    		// blink until the delayed task clears it.
    		animation = new AlphaAnimation(1, 0);
    	    animation.setDuration(200);
    	    animation.setInterpolator(new LinearInterpolator());
    	    animation.setRepeatCount(Animation.INFINITE);
    	    animation.setRepeatMode(Animation.REVERSE);
    		// Hiding continue leaves the delayed switch to GewinnActivity as the only way out.
    		ImageButton_weiter.setVisibility(View.INVISIBLE);
    		if (intPunkte_Spieler_1 > intPunkte_Spieler_2){
    			Spieler_der_gewonnen_hat = -33;
    			TableLayout_Spieler_1.startAnimation(animation);
    		}
    		if (intPunkte_Spieler_2 > intPunkte_Spieler_1){
    			Spieler_der_gewonnen_hat = 22;
    			TableLayout_Spieler_2.startAnimation(animation);
    		}
    	    // Stored scores reset immediately so the next match starts at zero; the winner code is
    	    // already fixed above.
    	    intPunkte_Spieler_1=0;
    	    intPunkte_Spieler_2=0;
    		SharedPreferences.Editor edit = shared.edit();
    		edit.putInt("intPunkte_Spieler_1", intPunkte_Spieler_1);
    		edit.putInt("intPunkte_Spieler_2", intPunkte_Spieler_2);
    		edit.commit();
    		
    		
    		Handler h = new Handler();
    		h.postDelayed(new Runnable(){
    			@Override
    			public void run(){
    				Intent myIntent = new Intent(RundenActivity.this, GewinnActivity.class);
    				myIntent.putExtra("AktiverSpieler", Spieler_der_gewonnen_hat);
    				// CLEAR_TOP removes activities above an existing GewinnActivity in the task
    				// instead of stacking another one.
    				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				RundenActivity.this.startActivity(myIntent);
    				TableLayout_Spieler_1.clearAnimation();
    				TableLayout_Spieler_2.clearAnimation();
    				RundenActivity.this.finish();
    			}
    		}, 3000);
    	}
		
		
		ImageButton_weiter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows an ad only when none has loaded yet, one is cached, the device is online
				// and getZufallszahl(0,1) returns more than zero; any other case opens the menu.
				if(!adLoaded && ad != null && MainActivity.getZufallszahl(0,1)>0 && isOnline() && adCached){
					ad.loadAd();
				}
				else{
					Intent myIntent = new Intent(RundenActivity.this, MainActivity.class);
					RundenActivity.this.startActivity(myIntent);
					RundenActivity.this.finish();
				}
			}
		});
	}
	
	@Override
	public void onBackPressed(){
		//nothing on button back pressed
	}
	
	@Override
	public void onDestroy(){
		ad.destroyAd();
		super.onDestroy();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Reapplied on every resume because returning from another screen can bring the system
		// bars back.
		SetFullscreen();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) public void SetFullscreen(){
		// Limited to API levels above Jelly Bean MR2, since IMMERSIVE_STICKY only exists from
		// KitKat on; older devices keep their normal bars.
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR2){
			getWindow().getDecorView().setSystemUiVisibility(
					 View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					|  View.SYSTEM_UI_FLAG_FULLSCREEN 
    				 );
		}
	}
	
    public void setAlten_Punktestand(){
    	for (int i=0;i<intAlte_Punkte_Spieler_1;i++){
    		coin_Spiler_1[i].setVisibility(View.VISIBLE);
    	}
    	for (int i=0;i<intAlte_Punkte_Spieler_2;i++){
    		coin_Spiler_2[i].setVisibility(View.VISIBLE);
    	}
    }
    
    public void setNeuen_Punktestand(){
    	// One animation instance is shared by every new coin of both players, so they slide in
    	// together.
    	Animation anim_up = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
    	for (int i=0;i<intPunkte_Spieler_1;i++){
			// Coins still GONE were not shown by setAlten_Punktestand, so only newly won coins
			// animate; for example, old score 1 and new score 2 animates index 1 only.
			if (coin_Spiler_1[i].getVisibility()==View.GONE){
				coin_Spiler_1[i].setVisibility(View.VISIBLE);
				coin_Spiler_1[i].startAnimation(anim_up);
			}else{
				coin_Spiler_1[i].setVisibility(View.VISIBLE);
			}
    	}
    	for (int i=0;i<intPunkte_Spieler_2;i++){
    		if (coin_Spiler_2[i].getVisibility()==View.GONE){
    			coin_Spiler_2[i].setVisibility(View.VISIBLE);
    			coin_Spiler_2[i].startAnimation(anim_up);
    		}else{
    			coin_Spiler_2[i].setVisibility(View.VISIBLE);
    		}
    	}
    }
    
	public boolean isOnline(){
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // True while a network is connected or connecting, false when there is no active network.
	    return netInfo != null && netInfo.isConnectedOrConnecting();
	}
}
