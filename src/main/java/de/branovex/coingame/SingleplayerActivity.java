/*
 * Runs a single-player coin-taking game on an Android screen: four rows of seven coin views, where
 * the player and the computer take turns removing one or more coins from a single row. onCreate
 * binds the coin views, reads the level from the launching intent and removes surplus coins to
 * form that level's start position. A player move is built by tapping coins and confirmed with the
 * OK button, while a computer move is scheduled through Handler_Denkzeit: setSpieler posts
 * setComputerAktive after 1500 ms, and the chosen coins are removed by auswahl_entfernen 1000 ms
 * later. Both kinds of move end in auswahl_entfernen, which marks a death coin once few coins
 * remain, decides the winner and switches AktiverSpieler. When a winner is known, GewinnActivity
 * is opened after 500 ms.
 */
package de.branovex.coingame;

import static de.branovex.coingame.StartseiteActivity.COMPUTER;
import static de.branovex.coingame.StartseiteActivity.SPIELER;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lorrator.AdController;
import com.lorrator.AdListener;

import java.util.Random;

public class SingleplayerActivity extends Activity implements View.OnClickListener
{

	/**
	 * One array of coin views per row, filled in onCreate so that index i holds the view whose ID
	 * sits at index i of the matching IDCoin_Zeile array; every board query walks these four
	 * arrays.
	 */
	Viewcoin[]Coin_Zeile_1;
	Viewcoin[]Coin_Zeile_2;
	Viewcoin[]Coin_Zeile_3;
	Viewcoin[]Coin_Zeile_4;
	
    /**
     * Either SPIELER or COMPUTER; blocks taps during the computer's turn, decides who wins in
     * pruefe_Gewinner and auswahl_entfernen, and is passed to setAuswaehlt.
     */
    public int AktiverSpieler;
    /**
     * Read from the "WelchesLevel" intent extra, defaulting to 1, and passed on to GewinnActivity
     * so the result screen knows the level.
     */
    public int intWelchesLevel;
	int[]IDCoin_Alle={
			R.id.coin_1_1,R.id.coin_1_2,R.id.coin_1_3,R.id.coin_1_4,R.id.coin_1_5,R.id.coin_1_6,R.id.coin_1_7,
			R.id.coin_2_1,R.id.coin_2_2,R.id.coin_2_3,R.id.coin_2_4,R.id.coin_2_5,R.id.coin_2_6,R.id.coin_2_7,
			R.id.coin_3_1,R.id.coin_3_2,R.id.coin_3_3,R.id.coin_3_4,R.id.coin_3_5,R.id.coin_3_6,R.id.coin_3_7};
	
	int[]IDCoin_Zeile_1={R.id.coin_1_1,R.id.coin_1_2,R.id.coin_1_3,R.id.coin_1_4,R.id.coin_1_5,R.id.coin_1_6,R.id.coin_1_7};
	int[]IDCoin_Zeile_2={R.id.coin_2_1,R.id.coin_2_2,R.id.coin_2_3,R.id.coin_2_4,R.id.coin_2_5,R.id.coin_2_6,R.id.coin_2_7};
	int[]IDCoin_Zeile_3={R.id.coin_3_1,R.id.coin_3_2,R.id.coin_3_3,R.id.coin_3_4,R.id.coin_3_5,R.id.coin_3_6,R.id.coin_3_7};
	int[]IDCoin_Zeile_4={R.id.coin_4_1,R.id.coin_4_2,R.id.coin_4_3,R.id.coin_4_4,R.id.coin_4_5,R.id.coin_4_6,R.id.coin_4_7};
	
	/**
	 * Only indices 1 to 4 are read, one per board row; onCreate overwrites them per level and
	 * Starte_Spiel_Neu reuses them to rebuild the same start position.
	 */
	int []Anzahl_der_Muenzen_bei_start_in_Zeile={1,1,1,1,1,1};
	/**
	 * Number of visible coins at or below which setTodesmuenze marks a death coin; it stays 0
	 * until the last line of onCreate sets it to 2.
	 */
	int Wenn_kommt_die_Todesmuenze;
	/**
	 * Negative sentinels accepted by setWaehleMunzen in place of a coin count, so they cannot
	 * clash with a real count of zero or more: ALLE takes the whole row and ALLE_BIS_AUF_EINE
	 * leaves one coin.
	 */
	final int ALLE=-111;
	final int ALLE_BIS_AUF_EINE=-222;
	
	ImageButton ImageButton_OK_Spieler_1,ImageButton_optionen;
	
	/**
	 * Kept so that Starte_Spiel_Neu gives the first move to the same side as the original start.
	 */
	int Welcher_Spieler_hat_begonnen;
	
	/**
	 * A single handler carries both delayed computer steps, so onDestroy and Starte_Spiel_Neu can
	 * cancel any pending step with two removeCallbacks calls.
	 */
	Handler Handler_Denkzeit;
	Runnable Runnable_auswahl_entfernen, Runnable_setComputerAktive;
	/**
	 * Set by setGewinner; once true, auswahl_entfernen neither checks for a winner again nor hands
	 * the turn over.
	 */
	boolean Gewinner_ermittelt=false;
	
	private AdController ad;
	
	/**
	 * Builds the board in a fixed order: views and listeners first, then the handler and
	 * runnables, because setSpieler uses Handler_Denkzeit when the computer starts; then the level
	 * layout, and last the death-coin threshold.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_singleplayer);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		SetFullscreen();
		
        // Coins mit Leben füllen
        Coin_Zeile_1=new Viewcoin[IDCoin_Zeile_1.length];
        Coin_Zeile_2=new Viewcoin[IDCoin_Zeile_2.length];
        Coin_Zeile_3=new Viewcoin[IDCoin_Zeile_3.length];
        Coin_Zeile_4=new Viewcoin[IDCoin_Zeile_4.length];
		
        int i;
        // Each coin gets this activity as its click listener, so onClick's default branch receives
        // every coin tap.
        for(i=0;i<IDCoin_Zeile_1.length;i++)
        {
        	Coin_Zeile_1[i]=(Viewcoin) findViewById(IDCoin_Zeile_1[i]);
        	
        	Coin_Zeile_1[i].setOnClickListener(this);
        }
        
        for(i=0;i<IDCoin_Zeile_2.length;i++)
        {
        	Coin_Zeile_2[i]=(Viewcoin) findViewById(IDCoin_Zeile_2[i]);
        	
        	Coin_Zeile_2[i].setOnClickListener(this);
        }
        
        for(i=0;i<IDCoin_Zeile_3.length;i++)
        {
        	Coin_Zeile_3[i]=(Viewcoin) findViewById(IDCoin_Zeile_3[i]);
        	
        	Coin_Zeile_3[i].setOnClickListener(this);
        }
        
        for(i=0;i<IDCoin_Zeile_4.length;i++)
        {
        	Coin_Zeile_4[i]=(Viewcoin) findViewById(IDCoin_Zeile_4[i]);
        	
        	Coin_Zeile_4[i].setOnClickListener(this);
        }
        
 
		// OK-Button Spieler
  		ImageButton_OK_Spieler_1 = (ImageButton) findViewById(R.id.Singleplayer_ImageButton_OK_Spieler);
  		ImageButton_OK_Spieler_1.setOnClickListener(this);
  		
		// Button Optionen
  		ImageButton_optionen = (ImageButton) findViewById(R.id.Singleplayer_ImageButton_optionen);
  		ImageButton_optionen.setOnClickListener(this);  		
				
  		// Coin sizes can only be computed after the table has been laid out, so this only
  		// registers a listener that runs after the first layout.
  		SetCoinSize();
  		
  		// Werbung
  		ad = new AdController(this, "YOUR_APP_ID", new AdListener() {
			
			@Override
			public void onAdFailed() {
			}
			
			public void onAdCompleted() {
			}
			
			@Override
			public void onAdCached() {
				// As soon as the cache callback fires, loadAd is called.
				ad.loadAd();
			}
			
			@Override
			public void onAdClosed() {
				// Fullscreen flags are set again once the ad closes.
				SetFullscreen();
			}
			
			@Override
			public void onAdClicked() {
			}

			@Override
			public void onAdLoaded() {
			}

			public void onAdProgress() {
			}

			public void onAdAlreadyCompleted() {
			}

			public void onAdPaused() {
			}

			public void onAdResumed() {
			}
		});
  		
  		// Ad caching is requested only when this random value is positive.
  		if (MainActivity.getZufallszahl(0, 2)>0) {
  			ad.loadAdToCache();
  		}
		
		// The two runnables are created once and kept in fields, so removeCallbacks can find
		// exactly these instances later.
		Handler_Denkzeit=new Handler();
		Runnable_auswahl_entfernen =new Runnable()
		{
			@Override
			public void run()
			{
				auswahl_entfernen();
			}
		};
		
		Runnable_setComputerAktive =new Runnable()
		{
			@Override
			public void run()
			{
				setComputerAktive();
			}
		};		
		
		///////////////////////////////////////////////////////////////////////////////////////////////
		//  Anzahl der Muennzen fuer das ausgewaehlte Level aus dem Intent auslesen
		///////////////////////////////////////////////////////////////////////////////////////////////
		intWelchesLevel=getIntent().getIntExtra("WelchesLevel", 1);
		// Every case lets the player move first; the default case repeats level 12, so any unknown
		// level number gets the largest board.
		switch (intWelchesLevel)
		{
		case 1:
			setSpieler(SPIELER); Welcher_Spieler_hat_begonnen=SPIELER;
			// Values are coins left per row; set_coin_anordung turns them into removals. For level
			// 1, row 1 keeps all 7 coins and rows 2 to 4 are emptied.
			Anzahl_der_Muenzen_bei_start_in_Zeile[1]=7;Anzahl_der_Muenzen_bei_start_in_Zeile[2]=0;Anzahl_der_Muenzen_bei_start_in_Zeile[3]=0;Anzahl_der_Muenzen_bei_start_in_Zeile[4]=0;
			break;
		case 2:
			setSpieler(SPIELER); Welcher_Spieler_hat_begonnen=SPIELER;
			Anzahl_der_Muenzen_bei_start_in_Zeile[1]=1;Anzahl_der_Muenzen_bei_start_in_Zeile[2]=4;Anzahl_der_Muenzen_bei_start_in_Zeile[3]=1;Anzahl_der_Muenzen_bei_start_in_Zeile[4]=0;
			break;
		case 3:
			setSpieler(SPIELER); Welcher_Spieler_hat_begonnen=SPIELER;
			Anzahl_der_Muenzen_bei_start_in_Zeile[1]=1;Anzahl_der_Muenzen_bei_start_in_Zeile[2]=1;Anzahl_der_Muenzen_bei_start_in_Zeile[3]=1;Anzahl_der_Muenzen_bei_start_in_Zeile[4]=5;
			break;
		case 4:
			setSpieler(SPIELER); Welcher_Spieler_hat_begonnen=SPIELER;
			Anzahl_der_Muenzen_bei_start_in_Zeile[1]=1;Anzahl_der_Muenzen_bei_start_in_Zeile[2]=3;Anzahl_der_Muenzen_bei_start_in_Zeile[3]=3;Anzahl_der_Muenzen_bei_start_in_Zeile[4]=0;
			break;
		case 5:
			setSpieler(SPIELER); Welcher_Spieler_hat_begonnen=SPIELER;
			Anzahl_der_Muenzen_bei_start_in_Zeile[1]=3;Anzahl_der_Muenzen_bei_start_in_Zeile[2]=3;Anzahl_der_Muenzen_bei_start_in_Zeile[3]=3;Anzahl_der_Muenzen_bei_start_in_Zeile[4]=0;
			break;
		case 6:
			setSpieler(SPIELER); Welcher_Spieler_hat_begonnen=SPIELER;
			Anzahl_der_Muenzen_bei_start_in_Zeile[1]=1;Anzahl_der_Muenzen_bei_start_in_Zeile[2]=3;Anzahl_der_Muenzen_bei_start_in_Zeile[3]=1;Anzahl_der_Muenzen_bei_start_in_Zeile[4]=4;
			break;
		case 7:
			setSpieler(SPIELER); Welcher_Spieler_hat_begonnen=SPIELER;
			Anzahl_der_Muenzen_bei_start_in_Zeile[1]=2;Anzahl_der_Muenzen_bei_start_in_Zeile[2]=4;Anzahl_der_Muenzen_bei_start_in_Zeile[3]=5;Anzahl_der_Muenzen_bei_start_in_Zeile[4]=0;
			break;
		case 8:
			setSpieler(SPIELER); Welcher_Spieler_hat_begonnen=SPIELER;
			Anzahl_der_Muenzen_bei_start_in_Zeile[1]=7;Anzahl_der_Muenzen_bei_start_in_Zeile[2]=5;Anzahl_der_Muenzen_bei_start_in_Zeile[3]=4;Anzahl_der_Muenzen_bei_start_in_Zeile[4]=0;
			break;
		case 9:
			setSpieler(SPIELER); Welcher_Spieler_hat_begonnen=SPIELER;
			Anzahl_der_Muenzen_bei_start_in_Zeile[1]=2;Anzahl_der_Muenzen_bei_start_in_Zeile[2]=4;Anzahl_der_Muenzen_bei_start_in_Zeile[3]=6;Anzahl_der_Muenzen_bei_start_in_Zeile[4]=1;
			break;
		case 10:
			setSpieler(SPIELER); Welcher_Spieler_hat_begonnen=SPIELER;
			Anzahl_der_Muenzen_bei_start_in_Zeile[1]=5;Anzahl_der_Muenzen_bei_start_in_Zeile[2]=7;Anzahl_der_Muenzen_bei_start_in_Zeile[3]=6;Anzahl_der_Muenzen_bei_start_in_Zeile[4]=3;
			break;
		case 11:
			setSpieler(SPIELER); Welcher_Spieler_hat_begonnen=SPIELER;
			Anzahl_der_Muenzen_bei_start_in_Zeile[1]=7;Anzahl_der_Muenzen_bei_start_in_Zeile[2]=7;Anzahl_der_Muenzen_bei_start_in_Zeile[3]=7;Anzahl_der_Muenzen_bei_start_in_Zeile[4]=0;
			break;
		case 12:
			setSpieler(SPIELER); Welcher_Spieler_hat_begonnen=SPIELER;
			Anzahl_der_Muenzen_bei_start_in_Zeile[1]=7;Anzahl_der_Muenzen_bei_start_in_Zeile[2]=7;Anzahl_der_Muenzen_bei_start_in_Zeile[3]=7;Anzahl_der_Muenzen_bei_start_in_Zeile[4]=6;
			break;
		default:
			setSpieler(SPIELER); Welcher_Spieler_hat_begonnen=SPIELER;
			Anzahl_der_Muenzen_bei_start_in_Zeile[1]=7;Anzahl_der_Muenzen_bei_start_in_Zeile[2]=7;Anzahl_der_Muenzen_bei_start_in_Zeile[3]=7;Anzahl_der_Muenzen_bei_start_in_Zeile[4]=6;
			break;
		}
		
		///////////////////////////////////////////////////////////////////////////////////////////////
		//  Todemunze einsetzen
		///////////////////////////////////////////////////////////////////////////////////////////////
		set_coin_anordung(Anzahl_der_Muenzen_bei_start_in_Zeile[1],Anzahl_der_Muenzen_bei_start_in_Zeile[2],Anzahl_der_Muenzen_bei_start_in_Zeile[3],Anzahl_der_Muenzen_bei_start_in_Zeile[4]);
		// Set after the board is built; setTodesmuenze is first called from auswahl_entfernen,
		// after the first move.
		Wenn_kommt_die_Todesmuenze=2;
	}
	
	/**
	 * Fullscreen flags are set again on each return to the foreground.
	 */
	@Override
	public void onResume() {
	    super.onResume();
	    
	    SetFullscreen();
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	}
	
	/**
	 * Pending computer steps are removed so a queued selection or removal does not run against a
	 * finished activity; the delayed winner runnable uses its own handler and is not removed here.
	 */
	@Override
	public void onDestroy() {
		Handler_Denkzeit.removeCallbacks(Runnable_auswahl_entfernen);
		Handler_Denkzeit.removeCallbacks(Runnable_setComputerAktive);
		
		ad.destroyAd();
		
	    super.onDestroy();
	}

	/**
	 * Back opens the pause dialog instead of closing the activity directly.
	 */
	@Override
	public void onBackPressed()
	{
		Zeige_pause_Dialog();
	}
	
	/**
	 * The menu key also opens the pause dialog; returning true consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
	    if (keyCode == KeyEvent.KEYCODE_MENU)
	    {
	    	Zeige_pause_Dialog();
	    	return true;
	    }
	    return super.onKeyUp(keyCode, event);
	}
	

	    @Override
	    public void onClick(View v)
	    {
	    // Any view other than the two buttons is taken to be a coin and cast to Viewcoin.
	    switch (v.getId() /*to get clicked view id**/)
	      {

	      // Confirms the player's selection through the same removal path the computer uses.
	      case R.id.Singleplayer_ImageButton_OK_Spieler:
	        	auswahl_entfernen();
	            break;
	      case R.id.Singleplayer_ImageButton_optionen:
	    	    Zeige_pause_Dialog();
	            break;
	      default:
	    		///////////////////////////////////////////////////////////////////////////////////////////////
	    		// -55 = Computer
	    		///////////////////////////////////////////////////////////////////////////////////////////////
	    		if (AktiverSpieler!=COMPUTER)
	    		{
		        	// getZeile_der_Ausgewaehlten returns the highest row holding a selected coin,
		        	// or 0 if there is none.
		        	if (((Viewcoin)v).getZeile()==getZeile_der_Ausgewaehlten())
		        	{
		        		// A tap in the row that already holds a selection toggles that coin, so
		        		// the player can add or drop coins within one row.
		        		if(((Viewcoin)v).getAuswaehlt())
		        		{
		        			((Viewcoin)v).setAuswaehlt(false,AktiverSpieler);
		        		}
		        		else
		        		{
		        			((Viewcoin)v).setAuswaehlt(true,AktiverSpieler);
		        		}
		        	}
		        	else
		        	{
		        		// With nothing selected yet, any coin can start a selection; a tap in a
		        		// different row while another row holds a selection is ignored, which
		        		// keeps a move to a single row.
		        		if (getZeile_der_Ausgewaehlten()==0)
		        		{
		        			if (((Viewcoin)v).getAuswaehlt())
			        		{
			        			((Viewcoin)v).setAuswaehlt(false,AktiverSpieler);
			        		}
			        		else
			        		{
			        			((Viewcoin)v).setAuswaehlt(true,AktiverSpieler);
			        		}
		        		}
		        	}
		        	
		        	// OK is enabled only while at least one coin is selected, so an empty move
		        	// cannot be confirmed.
		        	if (getZeile_der_Ausgewaehlten()!=0)
		        	{
		        		ImageButton_OK_Spieler_1.setEnabled(true);
		        	}
		        	else
		        	{
		        		ImageButton_OK_Spieler_1.setEnabled(false);
		        	}
	    		}
	            break;
	      }
	    }
	    
	/**
	 * Ends the current move for whichever side is active. Every selected coin is removed; if one
	 * of them carries the death flag, the side that moved loses at once. Then a death coin may be
	 * placed, the winner checked and the turn handed over.
	 */
	public void auswahl_entfernen()
	{
		for(int i=0;i<IDCoin_Zeile_1.length;i++)
    	{
			// Non-short-circuit & evaluates both getters; the result equals &&.
			if(Coin_Zeile_1[i].getAuswaehlt()&Coin_Zeile_1[i].getTodescoin())
			{
				if(AktiverSpieler==SPIELER)
				{
					setGewinner(COMPUTER);
				}
				if(AktiverSpieler==COMPUTER)
				{
	        		setGewinner(SPIELER);
				}
			}
    		// Removal happens after the death check, so the death flag is read while the coin is
    		// still selected.
    		if(Coin_Zeile_1[i].getAuswaehlt())
    		{
    			Coin_Zeile_1[i].setEntfernt(true,true);
    		}
    	}
		
		for(int i=0;i<IDCoin_Zeile_2.length;i++)
    	{
			if(Coin_Zeile_2[i].getAuswaehlt()&Coin_Zeile_2[i].getTodescoin())
			{
				if(AktiverSpieler==SPIELER)
				{
					setGewinner(COMPUTER);
				}
				if(AktiverSpieler==COMPUTER)
				{
	        		setGewinner(SPIELER);
				}
			}
			
    		if(Coin_Zeile_2[i].getAuswaehlt())
    		{
    			Coin_Zeile_2[i].setEntfernt(true,true);
    		}
    	}
		
		for(int i=0;i<IDCoin_Zeile_3.length;i++)
    	{
			if(Coin_Zeile_3[i].getAuswaehlt()&Coin_Zeile_3[i].getTodescoin())
			{
				if(AktiverSpieler==SPIELER)
				{
					setGewinner(COMPUTER);
				}
				if(AktiverSpieler==COMPUTER)
				{
	        		setGewinner(SPIELER);
				}
			}
			
    		if(Coin_Zeile_3[i].getAuswaehlt())
    		{
    			Coin_Zeile_3[i].setEntfernt(true,true);
    		}
    	}
		
		for(int i=0;i<IDCoin_Zeile_4.length;i++)
    	{
			if(Coin_Zeile_4[i].getAuswaehlt()&Coin_Zeile_4[i].getTodescoin())
			{
				if(AktiverSpieler==SPIELER)
				{
					setGewinner(COMPUTER);
				}
				if(AktiverSpieler==COMPUTER)
				{
	        		setGewinner(SPIELER);
				}
			}
			
    		if(Coin_Zeile_4[i].getAuswaehlt())
    		{
    			Coin_Zeile_4[i].setEntfernt(true,true);
    		}
    	}
		
		// Runs after the removals so the threshold test counts the board left by this move; for
		// example, taking 1 of 3 coins leaves 2 and one of those two gets the death flag.
		setTodesmuenze();
		
		// pruefe_Gewinner runs while AktiverSpieler is still the side that just moved, which is
		// what its win rules rely on.
		if (Gewinner_ermittelt==false)
		{
			pruefe_Gewinner();
		}
		
		// The turn is handed over only if no winner was set; handing it to COMPUTER also schedules
		// the computer's move.
		if (Gewinner_ermittelt==false)
		{
			if(AktiverSpieler==SPIELER)
			{
				setSpieler(COMPUTER);
			}
			else
			{
				setSpieler(SPIELER);
			}
		}
	}
	
	/**
	 * Switches the visible turn indicator and the OK button area to the given side. For COMPUTER
	 * it also posts the computer's move 1500 ms later. AktiverSpieler is assigned last, but the
	 * posted step runs later on the same thread and so sees COMPUTER.
	 */
	public void setSpieler(int Spieler)
	{
		TextView TextView_Spieler_1=(TextView) findViewById(R.id.Singleplayer_TextView_Spieler);
		TextView TextView_Spieler_2=(TextView) findViewById(R.id.Singleplayer_TextView_Computer);
		LinearLayout LinearLayout_OK_Spieler_1=(LinearLayout) findViewById(R.id.Singleplayer_LinearLayout_OK_Spieler);
		
    	// OK Button Spieler: enabled=false wenn keine Muenze = Ausgewaehlt  / enabled=true wenn eine Muenze= Ausgewaehlt
    	if (getZeile_der_Ausgewaehlten()!=0)
    	{
    		ImageButton_OK_Spieler_1.setEnabled(true);
    	}
    	else
    	{
    		ImageButton_OK_Spieler_1.setEnabled(false);
    	}
		
		if(Spieler==SPIELER)
		{
			TextView_Spieler_1.setVisibility(View.VISIBLE);
			TextView_Spieler_2.setVisibility(View.GONE);
			LinearLayout_OK_Spieler_1.setVisibility(View.VISIBLE);
		}
		
		if(Spieler==COMPUTER)
		{
			TextView_Spieler_1.setVisibility(View.GONE);
			TextView_Spieler_2.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the OK area's space, so the layout does not shift
			// while the computer moves.
			LinearLayout_OK_Spieler_1.setVisibility(View.INVISIBLE);
			
			Handler_Denkzeit.postDelayed(Runnable_setComputerAktive, 1500);
		}
		
		AktiverSpieler=Spieler;
	}
	
	/**
	 * Builds a start position from the coins wanted per row by removing coins from index 0 upward,
	 * so the kept coins are the highest indices of each row. Example, level 10 (5, 7, 6, 3): rows
	 * lose 2, 0, 1 and 4 coins, so row 1 keeps indices 2 to 6. Negative counts are made positive
	 * first, and a count above seven removes nothing in that row.
	 */
	public void set_coin_anordung(int zeile_1,int zeile_2,int zeile_3,int zeile_4)
	{
		// eventuelle negative Zahlen "absolut" machen
		if (zeile_1<0)	zeile_1*=-1;
		if (zeile_2<0)	zeile_2*=-1;
		if (zeile_3<0)	zeile_3*=-1;
		if (zeile_4<0)	zeile_4*=-1;
		
		int Verfuegbare_Cion_Zeile_1=IDCoin_Zeile_1.length;
		int Verfuegbare_Cion_Zeile_2=IDCoin_Zeile_2.length;
		int Verfuegbare_Cion_Zeile_3=IDCoin_Zeile_3.length;
		int Verfuegbare_Cion_Zeile_4=IDCoin_Zeile_4.length;
		
		// Coins to remove equals row length minus coins wanted; a negative result leaves its loop
		// at zero runs.
		int anzahl_der_zu_entfernede_cion__Zeile_1=Verfuegbare_Cion_Zeile_1-zeile_1;
		int anzahl_der_zu_entfernede_cion__Zeile_2=Verfuegbare_Cion_Zeile_2-zeile_2;
		int anzahl_der_zu_entfernede_cion__Zeile_3=Verfuegbare_Cion_Zeile_3-zeile_3;
		int anzahl_der_zu_entfernede_cion__Zeile_4=Verfuegbare_Cion_Zeile_4-zeile_4;
		
		if(zeile_1>Verfuegbare_Cion_Zeile_1)
		{
			anzahl_der_zu_entfernede_cion__Zeile_1=0;
		}
		if(zeile_2>Verfuegbare_Cion_Zeile_2)
		{
			anzahl_der_zu_entfernede_cion__Zeile_2=0;
		}
		if(zeile_3>Verfuegbare_Cion_Zeile_3)
		{
			anzahl_der_zu_entfernede_cion__Zeile_3=0;
		}
		if(zeile_3>Verfuegbare_Cion_Zeile_4)
		{
			anzahl_der_zu_entfernede_cion__Zeile_4=0;
		}
		
		for(int i=0;i<anzahl_der_zu_entfernede_cion__Zeile_1;i++)
		{
			Coin_Zeile_1[i].setEntfernt(true,false);
		}
		
		for(int i=0;i<anzahl_der_zu_entfernede_cion__Zeile_2;i++)
		{
			Coin_Zeile_2[i].setEntfernt(true,false);
		}
		
		for(int i=0;i<anzahl_der_zu_entfernede_cion__Zeile_3;i++)
		{
			Coin_Zeile_3[i].setEntfernt(true,false);
		}
				
		for(int i=0;i<anzahl_der_zu_entfernede_cion__Zeile_4;i++)
		{
			Coin_Zeile_4[i].setEntfernt(true,false);
		}
	}
	
	/**
	 * Marks the death coin once the visible total is at or below Wenn_kommt_die_Todesmuenze.
	 * Candidates are visible coins without the flag; if any coin, visible or removed, already
	 * carries the flag, nothing changes, so at most one death coin is marked between resets.
	 */
	public void setTodesmuenze()
	{
		// wenn Anzahl der Muenzen klein genug, Todesmuenze waehlen
		if(getAnzahl_sichtbaren_coins()<=Wenn_kommt_die_Todesmuenze)
		{
			// 40 slots are more than the 28 coins on the board, so Anzahl can never run past the
			// array.
			Viewcoin[] verfügbare_Coin=new Viewcoin[40];
			int Anzahl=0;
			boolean Todesmuenze_vorhanden=false;
			
			for(int i=0;i<IDCoin_Zeile_1.length;i++)
			{
				if(Coin_Zeile_1[i].getTodescoin()==false)
				{
					if(Coin_Zeile_1[i].getEntfernt()==false)
					{
						verfügbare_Coin[Anzahl++]=Coin_Zeile_1[i];
					}
				}
				else
				{
					Todesmuenze_vorhanden=true;
				}
			}
			for(int i=0;i<IDCoin_Zeile_2.length;i++)
			{
				if(Coin_Zeile_2[i].getTodescoin()==false)
				{
					if(Coin_Zeile_2[i].getEntfernt()==false)
					{
						verfügbare_Coin[Anzahl++]=Coin_Zeile_2[i];
					}
				}
				else
				{
					Todesmuenze_vorhanden=true;
				}
			}
			for(int i=0;i<IDCoin_Zeile_3.length;i++)
			{
				if(Coin_Zeile_3[i].getTodescoin()==false)
				{
					if(Coin_Zeile_3[i].getEntfernt()==false)
					{
						verfügbare_Coin[Anzahl++]=Coin_Zeile_3[i];
					}
				}
				else
				{
					Todesmuenze_vorhanden=true;
				}
			}
			for(int i=0;i<IDCoin_Zeile_4.length;i++)
			{
				if(Coin_Zeile_4[i].getTodescoin()==false)
				{
					if(Coin_Zeile_4[i].getEntfernt()==false)
					{
						verfügbare_Coin[Anzahl++]=Coin_Zeile_4[i];
					}
				}
				else
				{
					Todesmuenze_vorhanden=true;
				}
			}
			// With 0 candidates no coin is marked; otherwise getZufallszahl(0, Anzahl-1) picks a
			// slot from 0 to Anzahl-1.
			if((Todesmuenze_vorhanden==false)&(Anzahl>0))
			{
				verfügbare_Coin[getZufallszahl(0,Anzahl-1)].setTodescoin(true);
			}
		}
	}
	
	/**
	 * Rows are scanned from 1 to 4 and each later match overwrites Zeile, so the result is the
	 * highest row with a selected coin, or 0 when none is selected.
	 */
	public int getZeile_der_Ausgewaehlten()
	{
		int Zeile=0;
		for(int i=0;i<IDCoin_Zeile_1.length;i++)
    	{
    		if(Coin_Zeile_1[i].getAuswaehlt())
    		{
    			Zeile=1;
    		}
    	}
		for(int i=0;i<IDCoin_Zeile_2.length;i++)
    	{
    		if(Coin_Zeile_2[i].getAuswaehlt())
    		{
    			Zeile=2;
    		}
    	}
		for(int i=0;i<IDCoin_Zeile_3.length;i++)
    	{
    		if(Coin_Zeile_3[i].getAuswaehlt())
    		{
    			Zeile=3;
    		}
    	}
		for(int i=0;i<IDCoin_Zeile_4.length;i++)
    	{
    		if(Coin_Zeile_4[i].getAuswaehlt())
    		{
    			Zeile=4;
    		}
    	}
		return Zeile;
	}
	
	/**
	 * Counts coins not marked removed across all four rows, including the death coin; this total
	 * drives the death-coin threshold, the win rules and the computer's two-coin case.
	 */
	public int getAnzahl_sichtbaren_coins()
	{
		int sichtbare_coins_zeile_1=0;int sichtbare_coins_zeile_2=0;int sichtbare_coins_zeile_3=0;int sichtbare_coins_zeile_4=0;
		
		for(int i=0;i<IDCoin_Zeile_1.length;i++)
    	{
			if(Coin_Zeile_1[i].getEntfernt()==false)
			{
				sichtbare_coins_zeile_1++;
			}
    	}
		for(int i=0;i<IDCoin_Zeile_2.length;i++)
    	{
			if(Coin_Zeile_2[i].getEntfernt()==false)
			{
				sichtbare_coins_zeile_2++;
			}
    	}
		for(int i=0;i<IDCoin_Zeile_3.length;i++)
    	{
			if(Coin_Zeile_3[i].getEntfernt()==false)
			{
				sichtbare_coins_zeile_3++;
			}
    	}
		for(int i=0;i<IDCoin_Zeile_4.length;i++)
    	{
			if(Coin_Zeile_4[i].getEntfernt()==false)
			{
				sichtbare_coins_zeile_4++;
			}
    	}
		
		return sichtbare_coins_zeile_1+sichtbare_coins_zeile_2+sichtbare_coins_zeile_3+sichtbare_coins_zeile_4;
	}
	
	/**
	 * Chooses the computer's move in a fixed order: the two-coin case, then the end-game table,
	 * then the XOR search, then a random take from the fullest row. Each branch ends by selecting
	 * coins and posting auswahl_entfernen, so the selection shows for 1000 ms before it is
	 * removed.
	 */
	public void setComputerAktive()
	{
		///////////////////////////////////////////////////////////////////////////////////////////////
		// -55 = Computer
		///////////////////////////////////////////////////////////////////////////////////////////////
		
		// Wenn beide Muenzen gleichzeitig ausgewaehlt werden muessen
		if(getAnzahl_sichtbaren_coins()==2)
		{
			// With exactly two visible coins, every visible coin without the death flag is
			// selected. When one of the two carries the flag, only the other is taken, 1 coin is
			// left, and pruefe_Gewinner then gives the win to the computer.
			for(int i=0;i<IDCoin_Zeile_1.length;i++)
	    	{
	    		if((Coin_Zeile_1[i].getEntfernt()==false)&(Coin_Zeile_1[i].getTodescoin()==false))
	    		{
	    			Coin_Zeile_1[i].setAuswaehlt(true,COMPUTER);
	    		}
	    	}
			
			for(int i=0;i<IDCoin_Zeile_2.length;i++)
	    	{
	    		if((Coin_Zeile_2[i].getEntfernt()==false)&(Coin_Zeile_2[i].getTodescoin()==false))
	    		{
	    			Coin_Zeile_2[i].setAuswaehlt(true,COMPUTER);
	    		}
	    	}
			
			for(int i=0;i<IDCoin_Zeile_3.length;i++)
	    	{
	    		if((Coin_Zeile_3[i].getEntfernt()==false)&(Coin_Zeile_3[i].getTodescoin()==false))
	    		{
	    			Coin_Zeile_3[i].setAuswaehlt(true,COMPUTER);
	    		}
	    	}
			
			for(int i=0;i<IDCoin_Zeile_4.length;i++)
	    	{
	    		if((Coin_Zeile_4[i].getEntfernt()==false)&(Coin_Zeile_4[i].getTodescoin()==false))
	    		{
	    			Coin_Zeile_4[i].setAuswaehlt(true,COMPUTER);
	    		}
	    	}			
			Computer_Entferne_gewaehlte_Muenzen();
		}
		else
		{
			// GewinnStrategie
			if (PruefeEndStrategie(getAnzahlReihen(),getAnzahlEinser())==true)
			{
				
			}
			else
			// AnfangsStrategie
				if (PruefeAnfangsStrategie()==true)
			{
				
			}
			else
			// RanDomStrategie
			{
				// Fallback when neither strategy chose a move: take between 1 and all coins of the
				// fullest row, picked at random.
				int Zufalls_Reihe=getReihenMitMeistenMuenzen();
				int Zufalls_Anzahl=getZufallszahl(1, getAnzahlMuenzen(Zufalls_Reihe));
			
				setWaehleMunzen(Zufalls_Reihe, Zufalls_Anzahl);
			}			
		}
	}
	    
    ///////////////////////////////////////////////////////////////////////////////////////////////
 	// EndStrategie
 	///////////////////////////////////////////////////////////////////////////////////////////////
	public boolean PruefeEndStrategie(int Reihen, int Einser)
	{	    	
    	// Matches positions by the number of non-empty rows and of rows holding exactly one coin,
    	// and always acts on the fullest row. Examples: one row of 4 (0 singles, 1 row) leaves 1
    	// coin; 1 + 5 (1 single, 2 rows) takes the 5; 1 + 1 + 4 leaves three single coins; 1 + 1 +
    	// 1 takes the first single, since ties go to the lowest row. Returns false for any other
    	// position.
    	boolean Ergebniss=false;
    	
    	if((Einser==0)&(Reihen==1))
    	{
    		setWaehleMunzen(getReihenMitMeistenMuenzen(),ALLE_BIS_AUF_EINE);
        	Ergebniss = true;
    	}
    	else
    		if((Einser==1)&(Reihen==2))
        	{
    			setWaehleMunzen(getReihenMitMeistenMuenzen(),ALLE);
            	Ergebniss = true;
        	}
    		else
        		if((Einser==2)&(Reihen==3))
            	{
        			setWaehleMunzen(getReihenMitMeistenMuenzen(),ALLE_BIS_AUF_EINE);
                	Ergebniss = true;
            	}
        		else
            		if((Einser==3)&(Reihen==3))
                	{
            			setWaehleMunzen(getReihenMitMeistenMuenzen(),ALLE);
                    	Ergebniss = true;
                	}
            		else
                		if((Einser==3)&(Reihen==4))
                    	{
                			setWaehleMunzen(getReihenMitMeistenMuenzen(),ALLE);
                			Ergebniss = true;
                    	}
                		else
                    		if((Einser==4)&(Reihen==4))
                        	{
                				setWaehleMunzen(getReihenMitMeistenMuenzen(),ALLE);
                				Ergebniss = true;
                	}
	    	return Ergebniss;
	}
	    
 	///////////////////////////////////////////////////////////////////////////////////////////////
  	// AnfangsStrategie
  	///////////////////////////////////////////////////////////////////////////////////////////////
	public boolean PruefeAnfangsStrategie()
	{
		{	
			// Looks for a take that makes the bitwise XOR of the four row counts zero; if the XOR
			// is already zero it returns false and the random move is used.
			boolean loesung_gefunden=false;
	       			        	
        	int [] Anzahl_Reihe= new int [5];

        	Anzahl_Reihe[1]=getAnzahlMuenzen(1);
        	Anzahl_Reihe[2]=getAnzahlMuenzen(2);
        	Anzahl_Reihe[3]=getAnzahlMuenzen(3);
        	Anzahl_Reihe[4]=getAnzahlMuenzen(4);
        	
        	// Rows are tried in random order, so when several rows allow a zeroing take the
        	// computer does not always use the same one.
        	int[] Reihenfolge_der_Pruefung=shuffleArray(new int[]{1,2,3,4});
        	
    		if(getBitSumme(Anzahl_Reihe[1],Anzahl_Reihe[2],Anzahl_Reihe[3],Anzahl_Reihe[4])==false)
    		{
    			for(int k=0;((k<Reihenfolge_der_Pruefung.length)&(loesung_gefunden==false));k++)
    			{
    				// Counts are reloaded for every row tried, because the inner loop below
    				// lowered the previous row's entry.
    				Anzahl_Reihe[1]=getAnzahlMuenzen(1);
    	        	Anzahl_Reihe[2]=getAnzahlMuenzen(2);
    	        	Anzahl_Reihe[3]=getAnzahlMuenzen(3);
    	        	Anzahl_Reihe[4]=getAnzahlMuenzen(4);
    	        	// Lowers the tested row one coin at a time. Example, counts 1, 3, 5, 0 testing
    	        	// row 3: 5 gives XOR 7, 4 gives 6, 3 gives 1, 2 gives 0, so 5 - 2 = 3 coins
    	        	// are taken from row 3.
    	        	for(int i=0;i<getAnzahlMuenzen(Reihenfolge_der_Pruefung[k]);i++)
    				{
    	        		Anzahl_Reihe[Reihenfolge_der_Pruefung[k]]--;
    	        		if(getBitSumme(Anzahl_Reihe[1],Anzahl_Reihe[2],Anzahl_Reihe[3],Anzahl_Reihe[4])==true)
    	        		{
    	        			// setWaehleMunzen only selects coins and schedules their removal, so
    	        			// counts do not change before the break ends the search.
    	        			setWaehleMunzen(Reihenfolge_der_Pruefung[k], getAnzahlMuenzen(Reihenfolge_der_Pruefung[k])-Anzahl_Reihe[Reihenfolge_der_Pruefung[k]]);
    	        			loesung_gefunden=true;
    	        			break;
    	        		}    	        		
    				}
    			}    				    			
    		}
    		
    		return loesung_gefunden;
		}
	}
	    
    /**
     * Example: level 9's counts 2, 4, 6, 1 give 2^4=6, 6^6=0, 0^1=1, so the result is false; 2, 4,
     * 6, 0 give true.
     */
    public boolean getBitSumme(int Reihe_1, int Reihe_2, int Reihe_3, int Reihe_4)
	{
			// bitweises XOR aller Reihen; true, wenn das Ergebnis 0 ist
	  		boolean Ergebniss = false;
	        
	     	if((Reihe_1^Reihe_2^Reihe_3^Reihe_4)==0)
	     		Ergebniss=true;
	        
	        return Ergebniss;
	}
	    
	/**
	 * Selects up to Anzahl visible coins in one row for the computer, then always schedules their
	 * removal, even when no coin was selected, for example for a row number outside 1 to 4. An
	 * Anzahl larger than the visible count simply selects every visible coin.
	 */
	public void setWaehleMunzen(int Reihe, int Anzahl)
	{
		int gewaehlteAnzahl=0;
		
		// The sentinels are resolved against the live count: with 4 coins left, ALLE becomes 4 and
		// ALLE_BIS_AUF_EINE becomes 3.
		if (Anzahl==ALLE)
		Anzahl =getAnzahlMuenzen(Reihe);
		if (Anzahl==ALLE_BIS_AUF_EINE)
			Anzahl =getAnzahlMuenzen(Reihe)-1;
		
		switch (Reihe)
		{
		case 1:
			// Rows 1 and 3 are taken from the right end and rows 2 and 4 from the left; removed
			// coins are skipped and do not count.
			for(int i=IDCoin_Zeile_1.length-1;i>=0;i--)
	    	{
	    		if((gewaehlteAnzahl<Anzahl)&(Coin_Zeile_1[i].getEntfernt()== false))
	    		{
	    			Coin_Zeile_1[i].setAuswaehlt(true,COMPUTER);
	    			gewaehlteAnzahl++;
	    		}
	    	}
			break;
		case 2:
			for(int i=0;i<IDCoin_Zeile_2.length;i++)
	    	{
	    		if((gewaehlteAnzahl<Anzahl)&(Coin_Zeile_2[i].getEntfernt()== false))
	    		{
	    			Coin_Zeile_2[i].setAuswaehlt(true,COMPUTER);
	    			gewaehlteAnzahl++;
	    		}
	    	}
			break;
		case 3:
			for(int i=IDCoin_Zeile_3.length-1;i>=0;i--)
	    	{
	    		if((gewaehlteAnzahl<Anzahl)&(Coin_Zeile_3[i].getEntfernt()== false))
	    		{
	    			Coin_Zeile_3[i].setAuswaehlt(true,COMPUTER);
	    			gewaehlteAnzahl++;
	    		}
	    	}
			break;
		case 4:
			for(int i=0;i<IDCoin_Zeile_4.length;i++)
	    	{
	    		if((gewaehlteAnzahl<Anzahl)&(Coin_Zeile_4[i].getEntfernt()== false))
	    		{
	    			Coin_Zeile_4[i].setAuswaehlt(true,COMPUTER);
	    			gewaehlteAnzahl++;
	    		}
	    	}
			break;
		}
		Computer_Entferne_gewaehlte_Muenzen();
	}

	/**
	 * Counts the visible coins in one row; any row number outside 1 to 4 gives 0.
	 */
	public int getAnzahlMuenzen(int Reihe)
	{
		int AnzahlMuenzen=0;
	    switch (Reihe)
	    {
		    case 1:
		    	for(int i=0;i<IDCoin_Zeile_1.length;i++)
		    	{
		    		if(Coin_Zeile_1[i].getEntfernt()==false)
		    		{
		    			AnzahlMuenzen++;
		    		}
		    	}
		        break;
		    case 2:
		    	for(int i=0;i<IDCoin_Zeile_2.length;i++)
		    	{
		    		if(Coin_Zeile_2[i].getEntfernt()==false)
		    		{
		    			AnzahlMuenzen++;
		    		}
		    	}
		        break;
		    case 3:
		    	for(int i=0;i<IDCoin_Zeile_3.length;i++)
		    	{
		    		if(Coin_Zeile_3[i].getEntfernt()==false)
		    		{
		    			AnzahlMuenzen++;
		    		}
		    	}
		        break;
		    case 4:
		    	for(int i=0;i<IDCoin_Zeile_4.length;i++)
		    	{
		    		if(Coin_Zeile_4[i].getEntfernt()==false)
		    		{
		    			AnzahlMuenzen++;
		    		}
		    	}
		        break;
		    default:
		        AnzahlMuenzen = 0;
	    }
	    return AnzahlMuenzen;
	}

	/**
	 * Returns the row with the most visible coins. Because the comparison is strict, a tie goes to
	 * the lowest row number; for example, counts 3, 5, 5, 0 give row 2. When every row is empty it
	 * returns 0.
	 */
	public int getReihenMitMeistenMuenzen()
	{
		int Anzahl_in_Zeile_ [] = new int [5];

		int groessteAnzahl=0;
		int Reihe_mit_groessteAnzahl=0;

		for(int i=0;i<IDCoin_Zeile_1.length;i++)
    	{
    		if(Coin_Zeile_1[i].getEntfernt()==false)
    		{
    			Anzahl_in_Zeile_[1]++;
    		}
    	}

		for(int i=0;i<IDCoin_Zeile_2.length;i++)
    	{
    		if(Coin_Zeile_2[i].getEntfernt()==false)
    		{
    			Anzahl_in_Zeile_[2]++;
    		}
    	}

		for(int i=0;i<IDCoin_Zeile_3.length;i++)
    	{
    		if(Coin_Zeile_3[i].getEntfernt()==false)
    		{
    			Anzahl_in_Zeile_[3]++;
    		}
    	}

		for(int i=0;i<IDCoin_Zeile_4.length;i++)
    	{
    		if(Coin_Zeile_4[i].getEntfernt()==false)
    		{
    			Anzahl_in_Zeile_[4]++;
    		}
    	}

		for(int i=1;i<Anzahl_in_Zeile_.length;i++)
		{
			if(Anzahl_in_Zeile_[i]>groessteAnzahl)
			{
				groessteAnzahl=Anzahl_in_Zeile_[i];
				Reihe_mit_groessteAnzahl=i;
			}
		}

		return Reihe_mit_groessteAnzahl;
	}
	    
    /**
     * Counts rows holding exactly one visible coin; PruefeEndStrategie uses this together with
     * getAnzahlReihen.
     */
    public int getAnzahlEinser()
	{
		int Reihe_1=0;
		int Reihe_2=0;
		int Reihe_3=0;
		int Reihe_4=0;
		
		int AnzahlEinerReihen=0;

		for(int i=0;i<IDCoin_Zeile_1.length;i++)
    	{
    		if(Coin_Zeile_1[i].getEntfernt()==false)
    		{
    			Reihe_1++;
    		}
    	}

		for(int i=0;i<IDCoin_Zeile_2.length;i++)
    	{
    		if(Coin_Zeile_2[i].getEntfernt()==false)
    		{
    			Reihe_2++;
    		}
    	}

		for(int i=0;i<IDCoin_Zeile_3.length;i++)
    	{
    		if(Coin_Zeile_3[i].getEntfernt()==false)
    		{
    			Reihe_3++;
    		}
    	}

		for(int i=0;i<IDCoin_Zeile_4.length;i++)
    	{
    		if(Coin_Zeile_4[i].getEntfernt()==false)
    		{
    			Reihe_4++;
    		}
    	}

		if(Reihe_1==1)
		{
			AnzahlEinerReihen++;
		}
		if(Reihe_2==1)
		{
			AnzahlEinerReihen++;
		}
		if(Reihe_3==1)
		{
			AnzahlEinerReihen++;
		}
		if(Reihe_4==1)
		{
			AnzahlEinerReihen++;
		}

		return AnzahlEinerReihen;
	}
	    
    /**
     * Counts rows with at least one visible coin.
     */
    public int getAnzahlReihen()
	{
		int Reihe_1=0;
		int Reihe_2=0;
		int Reihe_3=0;
		int Reihe_4=0;

		int AnzahlReihen=0;

		for(int i=0;i<IDCoin_Zeile_1.length;i++)
    	{
    		if(Coin_Zeile_1[i].getEntfernt()==false)
    		{
    			Reihe_1++;
    		}
    	}

		for(int i=0;i<IDCoin_Zeile_2.length;i++)
    	{
    		if(Coin_Zeile_2[i].getEntfernt()==false)
    		{
    			Reihe_2++;
    		}
    	}

		for(int i=0;i<IDCoin_Zeile_3.length;i++)
    	{
    		if(Coin_Zeile_3[i].getEntfernt()==false)
    		{
    			Reihe_3++;
    		}
    	}

		for(int i=0;i<IDCoin_Zeile_4.length;i++)
    	{
    		if(Coin_Zeile_4[i].getEntfernt()==false)
    		{
    			Reihe_4++;
    		}
    	}

		if(Reihe_1>0)
		{
			AnzahlReihen++;
		}
		if(Reihe_2>0)
		{
			AnzahlReihen++;
		}
		if(Reihe_3>0)
		{
			AnzahlReihen++;
		}
		if(Reihe_4>0)
		{
			AnzahlReihen++;
		}

		return AnzahlReihen;
	}
	 
	/**
	 * Removal runs 1000 ms after the selection, through the cancellable runnable, so onDestroy and
	 * Starte_Spiel_Neu can drop a pending computer move.
	 */
	public void Computer_Entferne_gewaehlte_Muenzen()
	{
    	Handler_Denkzeit.postDelayed(Runnable_auswahl_entfernen, 1000);
	}
	
	/**
	 * Called from auswahl_entfernen before the turn switch, so AktiverSpieler is the side that
	 * just moved. With 0 coins left, the mover took the last coin and loses; with 1 coin left, the
	 * opponent must take it and the mover wins. Two or more coins set no winner.
	 */
	public void pruefe_Gewinner()
	{
		///////////////////////////////////////////////////////////////////////////////////////////////
		// * wenn kein Cion mehr sichtbar (entfernt==false) , dann hat der gewonnen, der nicht am Zug ist
		// * wenn nur noch eines sichtbar ist, (ist hoffentlich die Todesmuenze) hat der gewonnen, der am Zug ist
		///////////////////////////////////////////////////////////////////////////////////////////////
		if(getAnzahl_sichtbaren_coins()==0)
		{
			if(AktiverSpieler==SPIELER)
			{
				setGewinner(COMPUTER);
			}
    		if(AktiverSpieler==COMPUTER)
    		{
        		setGewinner(SPIELER);
    		}
		}
		
		if(getAnzahl_sichtbaren_coins()==1)
		{
			setGewinner(AktiverSpieler);
		}		
	}
	
	/**
	 * Locks the result at once through Gewinner_ermittelt and opens GewinnActivity 500 ms later
	 * with the winner and the level, then finishes this activity. The delay uses a new local
	 * Handler, so the removeCallbacks calls on Handler_Denkzeit do not cancel it.
	 */
	public void setGewinner(final int Spieler_der_gewonnen_hat)
	{
		Gewinner_ermittelt=true;
		
		Handler handlerTimer = new Handler();
		handlerTimer.postDelayed(new Runnable(){
       public void run() 
       {
       	//Intent zur GewinnActivity
       	Intent myIntent=new Intent(SingleplayerActivity.this, GewinnActivity.class);
       		myIntent.putExtra("AktiverSpieler", Spieler_der_gewonnen_hat);
       		myIntent.putExtra("WelchesLevel", intWelchesLevel);
   			myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
   			startActivity(myIntent);
       	finish();
       }
      }, 500);
	}

	/**
	 * Opens the pause dialog with three actions: home, quit and restart. Closing the dialog in any
	 * way sets fullscreen again through the dismiss listener.
	 */
	public void Zeige_pause_Dialog()
	{		
		final Dialog mDialog = new Dialog(this,R.style.CustomDialog);
		mDialog.setContentView(R.layout.dialog_pause);

		
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				SetFullscreen();
			}
		});
		
		Button Pause_Button_home=(Button)mDialog.findViewById(R.id.Pause_Button_home);
	        Pause_Button_home.setOnClickListener(new View.OnClickListener()
	        {
	            @Override
	            public void onClick(View v)
	            {
	            	//Alles zurücksetzen -> Zurück auf Startseite
	       		 SharedPreferences shared = getSharedPreferences("Einstellungen", MODE_PRIVATE);
	            	// Both score keys in "Einstellungen" are reset to 0; commit writes
	            	// synchronously before the activity switch.
	            	SharedPreferences.Editor edit = shared.edit();
	            	edit.putInt("intPunkte_Spieler_1", 0);
	            	edit.putInt("intPunkte_Spieler_2", 0);
	            	edit.commit();
	            	
	              	//Intent zur Startseite
					Intent myIntent=new Intent(SingleplayerActivity.this, StartseiteActivity.class);
		       			myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		       		startActivity(myIntent);
					finish();
					mDialog.dismiss();
	            }
	        }
	    );
		
		// Quit also resets both scores, but only finishes this activity, with no explicit screen
		// to go to.
		Button Pause_Button_beenden=(Button)mDialog.findViewById(R.id.Pause_Button_beenden);
        Pause_Button_beenden.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	//Punkte zurücksetzen -> Activity beenden
            	SharedPreferences shared = getSharedPreferences("Einstellungen", MODE_PRIVATE);
            	SharedPreferences.Editor edit = shared.edit();
            	edit.putInt("intPunkte_Spieler_1", 0);
            	edit.putInt("intPunkte_Spieler_2", 0);
            	edit.commit();
            	
				finish();
				mDialog.dismiss();
            }
        }

        );

		
		// Restart rebuilds the board in place without leaving the activity.
		Button Pause_Button_neustart=(Button)mDialog.findViewById(R.id.Pause_Button_neustart);
        Pause_Button_neustart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
              		//Alles zurücksetzen und neu starten
            		Starte_Spiel_Neu();
            	
					mDialog.dismiss();
            }
        }

        );
        
			mDialog.show();
	}
	
	/**
	 * Resets the board to the level's start: all coins visible and no death flags, pending
	 * computer steps cancelled, the start layout removed again, and the starting side restored.
	 * Cancelling must happen before setSpieler, which may post a new computer move that should not
	 * be removed.
	 */
	public void Starte_Spiel_Neu()
	{
		///////////////////////////////////////////////////////////////////////////////////////////////
		//  Alle coins entfernt=false und Alle Tode entfernt
		///////////////////////////////////////////////////////////////////////////////////////////////
		int i; for(i=0;i<IDCoin_Zeile_1.length;i++){Coin_Zeile_1[i].setEntfernt(false,false);Coin_Zeile_1[i].setTodescoin(false);}
		for(i=0;i<IDCoin_Zeile_2.length;i++){Coin_Zeile_2[i].setEntfernt(false,false);Coin_Zeile_2[i].setTodescoin(false);}
		for(i=0;i<IDCoin_Zeile_3.length;i++){Coin_Zeile_3[i].setEntfernt(false,false);Coin_Zeile_3[i].setTodescoin(false);}
		for(i=0;i<IDCoin_Zeile_4.length;i++){Coin_Zeile_4[i].setEntfernt(false,false);Coin_Zeile_4[i].setTodescoin(false);}
		
	  	// Handler 
			Handler_Denkzeit.removeCallbacks(Runnable_auswahl_entfernen);
			// Removing the callbacks keeps a queued computer selection or removal from acting on
			// the fresh board.
			Handler_Denkzeit.removeCallbacks(Runnable_setComputerAktive);
		
	  	///////////////////////////////////////////////////////////////////////////////////////////////
	  	// Muenzen bei Start im Spiel setzen
	  	///////////////////////////////////////////////////////////////////////////////////////////////
	  	set_coin_anordung(Anzahl_der_Muenzen_bei_start_in_Zeile[1],Anzahl_der_Muenzen_bei_start_in_Zeile[2],Anzahl_der_Muenzen_bei_start_in_Zeile[3],Anzahl_der_Muenzen_bei_start_in_Zeile[4]);
	  	
	  	// Spieler setzen
	  	setSpieler(Welcher_Spieler_hat_begonnen);
	}
	
	/**
	 * Sizes every coin as a square once the coin table has its real height, since the height is 0
	 * before the first layout.
	 */
	public void SetCoinSize()
	{		
		final TableLayout TableLayout_cions=(TableLayout) findViewById(R.id.Singleplayer_TableLayout_cions);
		
		ViewTreeObserver vto = TableLayout_cions.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		    @SuppressLint("NewApi")
			@Override
		    public void onGlobalLayout()
		    {
		        int height = TableLayout_cions.getHeight();
				
				int Groesse;
				// Four rows share the height, minus 10 px per coin; for example, a table height of
				// 800 gives 190 px coins.
				Groesse=(height/4)-10;

				for(int i=0;i<IDCoin_Zeile_1.length;i++)
		    	{
		    		Coin_Zeile_1[i].getLayoutParams().height = Groesse;
		    		Coin_Zeile_1[i].getLayoutParams().width = Groesse;
		    	}
				for(int i=0;i<IDCoin_Zeile_2.length;i++)
		    	{
		    		Coin_Zeile_2[i].getLayoutParams().height = Groesse;
		    		Coin_Zeile_2[i].getLayoutParams().width = Groesse;
		    	}
				for(int i=0;i<IDCoin_Zeile_3.length;i++)
		    	{
		    		Coin_Zeile_3[i].getLayoutParams().height = Groesse;
		    		Coin_Zeile_3[i].getLayoutParams().width = Groesse;
		    	}
				for(int i=0;i<IDCoin_Zeile_4.length;i++)
		    	{
		    		Coin_Zeile_4[i].getLayoutParams().height = Groesse;
		    		Coin_Zeile_4[i].getLayoutParams().width = Groesse;
		    	}
		        
		         
		        // Ensure you call it only once :
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		            // removeOnGlobalLayoutListener exists from API 16; older versions only have
		            // the removeGlobalOnLayoutListener name.
		            TableLayout_cions.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		        }
		        else {
		            TableLayout_cions.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		        }
		 
		    }
		});
	}
	
	/**
	 * Returns the default display's height in pixels.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public int getScreenHeight()
	{
		Display display = getWindowManager().getDefaultDisplay();
		 int height;
		  // Display.getSize is used above API 13. Older devices fall back to the legacy getter.
		  if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
		    {
		        Point size = new Point();
		        display.getSize(size);
		        height = size.y;
		    } else
		    {
		        height = display.getHeight();   
		    }
		return height;
	}
	
	/**
	 * Hides the status and navigation bars with sticky immersive mode; it is called again after
	 * resume, after an ad closes and after the pause dialog closes.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void SetFullscreen()
	{
		// Only versions above JELLY_BEAN_MR2 get these flags, and no other mode is set for older
		// versions.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2)
			// for new devices
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
	
	/**
	 * Returns an integer from von to bis inclusive: Math.random() lies in [0, 1), so for (1, 5)
	 * the value lies in [1, 6) and truncates to 1 to 5.
	 */
	public static int getZufallszahl(int von, int bis)
	{
		return (int)(Math.random() * ((bis+1) - von) + von);
	}
	
    // Implementierung des Fisher-Yates shuffle
    public static int[] shuffleArray(int[] ar)
    {
      Random rnd = new Random();
      // The array is permuted in place and the same array is returned; each position i swaps with
      // a random index from 0 to i.
      for (int i = ar.length - 1; i > 0; i--)
      {
        int index = rnd.nextInt(i + 1);
        // Simple swap
        int a = ar[index];
        ar[index] = ar[i];
        ar[i] = a;
      }
      return ar;
    }
}
