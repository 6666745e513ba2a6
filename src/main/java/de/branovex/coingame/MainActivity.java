/*
 * Runs one round of a two-player coin-taking game on four rows of seven coin views. onCreate wires
 * the coins and buttons, picks a random starting player and a random number of coins per row, and
 * draws a visible-coin threshold. A player taps coins in a single row and presses their OK button.
 * onClick then calls auswahl_entfernen, which removes the selected coins and may declare a winner,
 * then hands the turn to the other player through setSpieler. Last it calls setTodesmuenze, which
 * plants one hidden losing coin once few enough coins remain. A decided round moves on to
 * RundenActivity after a short delay.
 */
package de.branovex.coingame;

import static de.branovex.coingame.StartseiteActivity.SPIELER_1;
import static de.branovex.coingame.StartseiteActivity.SPIELER_2;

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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Resource ids of the coin views in rows 1 to 3, in row order.
	 */
	int[] IDCoin_Alle = {R.id.coin_1_1, R.id.coin_1_2, R.id.coin_1_3,
			R.id.coin_1_4, R.id.coin_1_5, R.id.coin_1_6, R.id.coin_1_7,
			R.id.coin_2_1, R.id.coin_2_2, R.id.coin_2_3, R.id.coin_2_4,
			R.id.coin_2_5, R.id.coin_2_6, R.id.coin_2_7, R.id.coin_3_1,
			R.id.coin_3_2, R.id.coin_3_3, R.id.coin_3_4, R.id.coin_3_5,
			R.id.coin_3_6, R.id.coin_3_7};

	/**
	 * Each IDCoin_Zeile array gives, in display order, the ids that onCreate resolves into the
	 * Coin_Zeile array at the same index.
	 */
	int[] IDCoin_Zeile_1 = {R.id.coin_1_1, R.id.coin_1_2, R.id.coin_1_3,
			R.id.coin_1_4, R.id.coin_1_5, R.id.coin_1_6, R.id.coin_1_7};

	int[] IDCoin_Zeile_2 = {R.id.coin_2_1, R.id.coin_2_2, R.id.coin_2_3,
			R.id.coin_2_4, R.id.coin_2_5, R.id.coin_2_6, R.id.coin_2_7};

	int[] IDCoin_Zeile_3 = {R.id.coin_3_1, R.id.coin_3_2, R.id.coin_3_3,
			R.id.coin_3_4, R.id.coin_3_5, R.id.coin_3_6, R.id.coin_3_7};

	int[] IDCoin_Zeile_4 = {R.id.coin_4_1, R.id.coin_4_2, R.id.coin_4_3,
			R.id.coin_4_4, R.id.coin_4_5, R.id.coin_4_6, R.id.coin_4_7};

	/**
	 * Slots 1 to 4 hold the starting coin counts of rows 1 to 4. onCreate fills them with random
	 * values, and Starte_Spiel_Neu reuses them, so a restart rebuilds the same layout.
	 */
	int[] Anzahl_der_Muenzen_bei_start_in_Zeile = {1, 1, 1, 1, 1, 1};
	
	/**
	 * Coin views of each row, parallel to the matching IDCoin_Zeile array; null until onCreate
	 * runs.
	 */
	Viewcoin[] Coin_Zeile_1;
	Viewcoin[] Coin_Zeile_2;
	Viewcoin[] Coin_Zeile_3;
	Viewcoin[] Coin_Zeile_4;
	
	ImageButton ImageButton_OK_Spieler_1;
	ImageButton ImageButton_OK_Spieler_2;
	ImageButton ImageButton_optionen;
	
	/**
	 * Player whose turn it is, as SPIELER_1 or SPIELER_2; set only through setSpieler.
	 */
	public int AktiverSpieler;
	/**
	 * Once the number of visible coins falls to this value or below, setTodesmuenze starts
	 * planting the losing coin.
	 */
	int Wenn_kommt_die_Todesmuenze;
	/**
	 * Remembered so that a restart from the pause dialog gives the first turn to the same player.
	 */
	int Welcher_Spieler_hat_begonnen;
	
	// ######################## STANDARD ################
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Keeps the display awake while a round is open, so it does not dim between turns.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		SetFullscreen();
		
		Coin_Zeile_1 = new Viewcoin[IDCoin_Zeile_1.length];
		Coin_Zeile_2 = new Viewcoin[IDCoin_Zeile_2.length];
		Coin_Zeile_3 = new Viewcoin[IDCoin_Zeile_3.length];
		Coin_Zeile_4 = new Viewcoin[IDCoin_Zeile_4.length];

		for (int i = 0; i < IDCoin_Zeile_1.length; i++) {
			Coin_Zeile_1[i] = (Viewcoin) findViewById(IDCoin_Zeile_1[i]);
			Coin_Zeile_1[i].setOnClickListener(this);
		}
		for (int i = 0; i < IDCoin_Zeile_2.length; i++) {
			Coin_Zeile_2[i] = (Viewcoin) findViewById(IDCoin_Zeile_2[i]);
			Coin_Zeile_2[i].setOnClickListener(this);
		}
		for (int i = 0; i < IDCoin_Zeile_3.length; i++) {
			Coin_Zeile_3[i] = (Viewcoin) findViewById(IDCoin_Zeile_3[i]);
			Coin_Zeile_3[i].setOnClickListener(this);
		}
		for (int i = 0; i < IDCoin_Zeile_4.length; i++) {
			Coin_Zeile_4[i] = (Viewcoin) findViewById(IDCoin_Zeile_4[i]);
			Coin_Zeile_4[i].setOnClickListener(this);
		}

		ImageButton_OK_Spieler_2 = (ImageButton) findViewById(R.id.ImageButton_OK_Spieler_2);
		ImageButton_OK_Spieler_2.setOnClickListener(this);
		ImageButton_OK_Spieler_1 = (ImageButton) findViewById(R.id.ImageButton_OK_Spieler_1);
		ImageButton_OK_Spieler_1.setOnClickListener(this);
		ImageButton_optionen = (ImageButton) findViewById(R.id.ImageButton_optionen);
		ImageButton_optionen.setOnClickListener(this);
		
		// Coin sizes depend on the table's measured height, so SetCoinSize defers the work until
		// after layout.
		SetCoinSize();
		
		// A transparent WebView with JavaScript enabled loads a small inline HTML page that pulls
		// in a remote banner script.
		WebView Banner = (WebView) findViewById(R.id.WebView);
        Banner.getSettings().setJavaScriptEnabled(true);
        Banner.setBackgroundColor(0);
        String html = "<html><body style='margin:0;padding:0;'>"+
        "<script type='text/javascript' src='http://ad.leadboltads.net/show_app_ad.js?section_id=YOUR_SECTION_ID'></script>"+
        "</body></html>";
        Banner.loadData(html, "text/html", "utf-8");

        // getZufallszahl(0, 1) returns 0 or 1 with equal chance, so either player may start.
        if (getZufallszahl(0, 1)==1) {
			setSpieler(SPIELER_1);
			Welcher_Spieler_hat_begonnen = SPIELER_1;
		} else {
			setSpieler(SPIELER_2);
			Welcher_Spieler_hat_begonnen = SPIELER_2;
		}
		
		// Rows 1 to 3 always keep at least one coin, while row 4 may start empty; each row has at
		// most 7 coins.
		Anzahl_der_Muenzen_bei_start_in_Zeile[1] = getZufallszahl(1, IDCoin_Zeile_1.length);
		Anzahl_der_Muenzen_bei_start_in_Zeile[2] = getZufallszahl(1, IDCoin_Zeile_2.length);
		Anzahl_der_Muenzen_bei_start_in_Zeile[3] = getZufallszahl(1, IDCoin_Zeile_3.length);
		Anzahl_der_Muenzen_bei_start_in_Zeile[4] = getZufallszahl(0, IDCoin_Zeile_4.length);
		
		set_coin_anordung(Anzahl_der_Muenzen_bei_start_in_Zeile[1], Anzahl_der_Muenzen_bei_start_in_Zeile[2], Anzahl_der_Muenzen_bei_start_in_Zeile[3], Anzahl_der_Muenzen_bei_start_in_Zeile[4]);
		// The total is at least 3, because rows 1 to 3 each hold one coin or more. So the upper
		// bound is at least 2; for example, 3 visible coins give getZufallszahl(1, 2), which is 1
		// or 2.
		Wenn_kommt_die_Todesmuenze = getZufallszahl(1, (getAnzahl_sichtbaren_coins()-1));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the immersive flags each time the activity returns to the foreground.
		SetFullscreen();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The back key opens the pause dialog instead of leaving the round.
	 */
	public void onBackPressed() {
		Zeige_pause_Dialog();
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean wert = false;
		// The menu key is consumed here to open the pause dialog; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			Zeige_pause_Dialog();
			wert = true;
		} else {
			wert = super.onKeyUp(keyCode, event);
		}
		return wert;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// The order matters here. auswahl_entfernen judges the move while AktiverSpieler is still
		// the player who made it. setSpieler then passes the turn, and setTodesmuenze counts the
		// coins left after the removal.
		case R.id.ImageButton_OK_Spieler_2:
			auswahl_entfernen();
			setSpieler(SPIELER_1);
			setTodesmuenze();
			break;
		case R.id.ImageButton_OK_Spieler_1:
			auswahl_entfernen();
			setSpieler(SPIELER_2);
			setTodesmuenze();
			break;
		case R.id.ImageButton_optionen:
			Zeige_pause_Dialog();
			break;
		default:
			// Any id not matched above is treated as a coin. A tap toggles its selection only if
			// the coin lies in the row already holding a selection, or if nothing is selected yet,
			// so one move never spans two rows.
			if(((Viewcoin)v).getZeile()==getZeile_der_Ausgewaehlten()){
				if (((Viewcoin)v).getAuswaehlt()) {((Viewcoin)v).setAuswaehlt(false, AktiverSpieler);} else {((Viewcoin)v).setAuswaehlt(true, AktiverSpieler);}
			}else if(getZeile_der_Ausgewaehlten()==0){
				if (((Viewcoin)v).getAuswaehlt()) {((Viewcoin)v).setAuswaehlt(false, AktiverSpieler);} else {((Viewcoin)v).setAuswaehlt(true, AktiverSpieler);}
			}
			
			// The OK buttons are enabled only while at least one coin is selected, so an empty
			// move cannot be confirmed.
			if (getZeile_der_Ausgewaehlten()!=0){
				ImageButton_OK_Spieler_2.setEnabled(true);
				ImageButton_OK_Spieler_1.setEnabled(true);
			}else{
				ImageButton_OK_Spieler_2.setEnabled(false);
				ImageButton_OK_Spieler_1.setEnabled(false);
			}
			
			break;
		}
	}
	
	// ######################## AUSWAHL ################
	public void auswahl_aufheben(){
		int x = 0;for(int i : IDCoin_Zeile_1){Coin_Zeile_1[x].setAuswaehlt(false, AktiverSpieler);x++;}
		x = 0;for(int i : IDCoin_Zeile_2){Coin_Zeile_2[x].setAuswaehlt(false, AktiverSpieler);x++;}
		x = 0;for(int i : IDCoin_Zeile_3){Coin_Zeile_3[x].setAuswaehlt(false, AktiverSpieler);x++;}
		x = 0;for(int i : IDCoin_Zeile_4){Coin_Zeile_4[x].setAuswaehlt(false, AktiverSpieler);x++;}
	}
	
	public void auswahl_entfernen(){
		// Set when a selected coin is the losing one, so the coin-count check below does not name
		// a second winner for the same move.
		boolean Gewinner_ermittelt = false;
		
		for(int x=0;x<IDCoin_Zeile_1.length;x++){
			// Taking the losing coin makes the mover lose, so the opponent of AktiverSpieler wins.
			// The coin is still removed by the next line.
			if(Coin_Zeile_1[x].getAuswaehlt() & Coin_Zeile_1[x].getTodescoin()){
				if (AktiverSpieler==SPIELER_1)	{setGewinner(SPIELER_2);}
				if (AktiverSpieler==SPIELER_2){setGewinner(SPIELER_1);}
				Gewinner_ermittelt = true;
			}
			if (Coin_Zeile_1[x].getAuswaehlt()) {Coin_Zeile_1[x].setEntfernt(true, true);}
		}
		for(int x=0;x<IDCoin_Zeile_2.length;x++){
			if(Coin_Zeile_2[x].getAuswaehlt() & Coin_Zeile_2[x].getTodescoin()){
				if (AktiverSpieler==SPIELER_1)	{setGewinner(SPIELER_2);}
				if (AktiverSpieler==SPIELER_2){setGewinner(SPIELER_1);}
				Gewinner_ermittelt = true;
			}
			if (Coin_Zeile_2[x].getAuswaehlt()) {Coin_Zeile_2[x].setEntfernt(true, true);}
		}
		for(int x=0;x<IDCoin_Zeile_3.length;x++){
			if(Coin_Zeile_3[x].getAuswaehlt() & Coin_Zeile_3[x].getTodescoin()){
				if (AktiverSpieler==SPIELER_1)	{setGewinner(SPIELER_2);}
				if (AktiverSpieler==SPIELER_2){setGewinner(SPIELER_1);}
				Gewinner_ermittelt = true;
			}
			if (Coin_Zeile_3[x].getAuswaehlt()) {Coin_Zeile_3[x].setEntfernt(true, true);}
		}
		for(int x=0;x<IDCoin_Zeile_4.length;x++){
			if(Coin_Zeile_4[x].getAuswaehlt() & Coin_Zeile_4[x].getTodescoin()){
				if (AktiverSpieler==SPIELER_1)	{setGewinner(SPIELER_2);}
				if (AktiverSpieler==SPIELER_2){setGewinner(SPIELER_1);}
				Gewinner_ermittelt = true;
			}
			if (Coin_Zeile_4[x].getAuswaehlt()) {Coin_Zeile_4[x].setEntfernt(true, true);}
		}
		
		if (!Gewinner_ermittelt) {
			pruefe_Gewinner();			
		}
	}

	// ######################## SPIELER ################
	public void setSpieler(int Spieler){
		// The views are looked up on every call rather than cached in fields.
		TextView TextView_Spieler_1 = (TextView) findViewById(R.id.TextView_Spieler_1);
		TextView TextView_Spieler_2 = (TextView) findViewById(R.id.TextView_Spieler_2);
		LinearLayout LinearLayout_OK_Spieler_1 = (LinearLayout) findViewById(R.id.LinearLayout_OK_Spieler_1);
		LinearLayout LinearLayout_OK_Spieler_2 = (LinearLayout) findViewById(R.id.LinearLayout_OK_Spieler_2);
		
		// Enables the OK buttons from the current selection, so a fresh turn starts with them
		// disabled.
		if (getZeile_der_Ausgewaehlten()!=0){
			ImageButton_OK_Spieler_2.setEnabled(true);
			ImageButton_OK_Spieler_1.setEnabled(true);
		}else{
			ImageButton_OK_Spieler_2.setEnabled(false);
			ImageButton_OK_Spieler_1.setEnabled(false);
		}
		
		// The inactive player's OK area is made INVISIBLE, which keeps its space in the layout,
		// while their label is made GONE. A value that is neither constant changes no views, yet
		// is still stored below.
		if (Spieler==SPIELER_1) {
			TextView_Spieler_1.setVisibility(View.VISIBLE);
			TextView_Spieler_2.setVisibility(View.GONE);
			LinearLayout_OK_Spieler_1.setVisibility(View.VISIBLE);
			LinearLayout_OK_Spieler_2.setVisibility(View.INVISIBLE);
		}
		if (Spieler==SPIELER_2) {
			TextView_Spieler_1.setVisibility(View.GONE);
			TextView_Spieler_2.setVisibility(View.VISIBLE);
			LinearLayout_OK_Spieler_1.setVisibility(View.INVISIBLE);
			LinearLayout_OK_Spieler_2.setVisibility(View.VISIBLE);
		}
		
		AktiverSpieler = Spieler;
	}

	// ######################## GETs / SETS ################
	public int getZeile_der_Ausgewaehlten(){
		// Returns the highest row number holding a selected coin, or 0 if none is selected. Since
		// onClick limits a selection to one row, this is that row.
		int Zeile = 0;
		
		for(int x=0;x<IDCoin_Zeile_1.length;x++){if (Coin_Zeile_1[x].getAuswaehlt()) {Zeile = 1;}}
		for(int x=0;x<IDCoin_Zeile_2.length;x++){if (Coin_Zeile_2[x].getAuswaehlt()) {Zeile = 2;}}
		for(int x=0;x<IDCoin_Zeile_3.length;x++){if (Coin_Zeile_3[x].getAuswaehlt()) {Zeile = 3;}}
		for(int x=0;x<IDCoin_Zeile_4.length;x++){if (Coin_Zeile_4[x].getAuswaehlt()) {Zeile = 4;}}
		
		return Zeile;
	}
	
	// ######################## GEWINNER ################
	public void pruefe_Gewinner(){
		// The player who took the last coin loses; with exactly one coin left, the player who just
		// moved wins. This relies on AktiverSpieler still naming the mover when called from
		// auswahl_entfernen.
		if (getAnzahl_sichtbaren_coins()==0) {
			if (AktiverSpieler==SPIELER_1)	{setGewinner(SPIELER_2);}
			if (AktiverSpieler==SPIELER_2){setGewinner(SPIELER_1);}
		}
		if (getAnzahl_sichtbaren_coins()==1) {setGewinner(AktiverSpieler);}	
	}
	
	/**
	 * The switch to the next screen is delayed by 500 ms on a Handler of the calling thread, so
	 * the caller's remaining steps (setSpieler, setTodesmuenze) still run first.
	 */
	public void setGewinner(final int Spieler_der_gewonnen_hat) {
		Handler handlerTimer = new Handler();
		handlerTimer.postDelayed(new Runnable() {
			@Override
			public void run() {
				final Intent myIntent = new Intent(MainActivity.this,
						RundenActivity.class);
				// The winner is passed under the key "AktiverSpieler"; CLEAR_TOP and finish()
				// leave no copy of this round on the back stack.
				myIntent.putExtra("AktiverSpieler", Spieler_der_gewonnen_hat);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
				finish();
			}
		}, 500);

	}
	
	// ######################## TODESMUENZE ################
	public void setTodesmuenze(){
		// Does nothing until the visible count reaches the threshold. After that, every confirmed
		// move re-checks, but a coin is planted only while no coin carries the losing flag.
		if (getAnzahl_sichtbaren_coins()<=Wenn_kommt_die_Todesmuenze) {
			// Holds up to 40 references, more than the 28 coin views across the four rows, so the
			// index cannot overflow.
			Viewcoin[] verfügbare_Coin = new Viewcoin[40];
			int Anzahl = 0;
			boolean Todesmuenze_vorhanden = false;
			
			for(int x=0;x<IDCoin_Zeile_1.length;x++){
				if (!Coin_Zeile_1[x].getTodescoin()) {
					if (!Coin_Zeile_1[x].getEntfernt()) {
						verfügbare_Coin[Anzahl] = Coin_Zeile_1[x];
						Anzahl = Anzahl+1;
					}
				}else{Todesmuenze_vorhanden = true;}
			}
			for(int x=0;x<IDCoin_Zeile_2.length;x++){
				if (!Coin_Zeile_2[x].getTodescoin()) {
					if (!Coin_Zeile_2[x].getEntfernt()) {
						verfügbare_Coin[Anzahl] = Coin_Zeile_2[x];
						Anzahl = Anzahl+1;
					}
				}else{Todesmuenze_vorhanden = true;}
			}
			for(int x=0;x<IDCoin_Zeile_3.length;x++){
				if (!Coin_Zeile_3[x].getTodescoin()) {
					if (!Coin_Zeile_3[x].getEntfernt()) {
						verfügbare_Coin[Anzahl] = Coin_Zeile_3[x];
						Anzahl = Anzahl+1;
					}
				}else{Todesmuenze_vorhanden = true;}
			}
			for(int x=0;x<IDCoin_Zeile_4.length;x++){
				if (!Coin_Zeile_4[x].getTodescoin()) {
					if (!Coin_Zeile_4[x].getEntfernt()) {
						verfügbare_Coin[Anzahl] = Coin_Zeile_4[x];
						Anzahl = Anzahl+1;
					}
				}else{Todesmuenze_vorhanden = true;}
			}
			
			if ((!Todesmuenze_vorhanden) & (Anzahl>0)) {
				// Picks one of the Anzahl collected coins uniformly, since getZufallszahl(0,
				// Anzahl - 1) covers indices 0 to Anzahl-1.
				verfügbare_Coin[getZufallszahl(0, (Anzahl-1))].setTodescoin(true);
			}
		}
	}

	// ######################## COIN_Anzahl ################
	public int getAnzahl_sichtbaren_coins(){
		// A coin counts as visible whenever getEntfernt() is false, whatever its selection or
		// losing flag.
		int sichtbare_coins_zeile_1 = 0;
		int sichtbare_coins_zeile_2 = 0;
		int sichtbare_coins_zeile_3 = 0;
		int sichtbare_coins_zeile_4 = 0;
		
		for(int x=0;x<IDCoin_Zeile_1.length;x++){if (!Coin_Zeile_1[x].getEntfernt()) {sichtbare_coins_zeile_1= sichtbare_coins_zeile_1+1;}}
		for(int x=0;x<IDCoin_Zeile_2.length;x++){if (!Coin_Zeile_2[x].getEntfernt()) {sichtbare_coins_zeile_2= sichtbare_coins_zeile_2+1;}}
		for(int x=0;x<IDCoin_Zeile_3.length;x++){if (!Coin_Zeile_3[x].getEntfernt()) {sichtbare_coins_zeile_3= sichtbare_coins_zeile_3+1;}}
		for(int x=0;x<IDCoin_Zeile_4.length;x++){if (!Coin_Zeile_4[x].getEntfernt()) {sichtbare_coins_zeile_4= sichtbare_coins_zeile_4+1;}}
		
		return sichtbare_coins_zeile_1+sichtbare_coins_zeile_2+sichtbare_coins_zeile_3+sichtbare_coins_zeile_4;
	}
	
	public void set_coin_anordung(int zeile_1, int zeile_2, int zeile_3, int zeile_4){
		// Negative counts are turned positive before use.
		if (zeile_1<0) {zeile_1 = zeile_1*-1;}
		if (zeile_2<0) {zeile_2 = zeile_2*-1;}
		if (zeile_3<0) {zeile_3 = zeile_3*-1;}
		if (zeile_4<0) {zeile_4 = zeile_4*-1;}
		
		int Verfuegbare_Cion_Zeile_1 = IDCoin_Zeile_1.length;
		int Verfuegbare_Cion_Zeile_2 = IDCoin_Zeile_2.length;
		int Verfuegbare_Cion_Zeile_3 = IDCoin_Zeile_3.length;
		int Verfuegbare_Cion_Zeile_4 = IDCoin_Zeile_4.length;
		
		// Hides the leading coins of each row, so the visible ones are the last in the row. For
		// example, a count of 3 in a 7-coin row hides indices 0 to 3 and leaves 4 to 6.
		int anzahl_der_zu_entfernede_cion__Zeile_1 = Verfuegbare_Cion_Zeile_1-zeile_1;
		int anzahl_der_zu_entfernede_cion__Zeile_2 = Verfuegbare_Cion_Zeile_2-zeile_2;
		int anzahl_der_zu_entfernede_cion__Zeile_3 = Verfuegbare_Cion_Zeile_3-zeile_3;
		int anzahl_der_zu_entfernede_cion__Zeile_4 = Verfuegbare_Cion_Zeile_4-zeile_4;
		
		// A count larger than the row length hides nothing, and the whole row stays visible.
		if (zeile_1>Verfuegbare_Cion_Zeile_1) {anzahl_der_zu_entfernede_cion__Zeile_1 = 0;}
		if (zeile_2>Verfuegbare_Cion_Zeile_2) {anzahl_der_zu_entfernede_cion__Zeile_2 = 0;}
		if (zeile_3>Verfuegbare_Cion_Zeile_3) {anzahl_der_zu_entfernede_cion__Zeile_3 = 0;}
		if (zeile_4>Verfuegbare_Cion_Zeile_4) {anzahl_der_zu_entfernede_cion__Zeile_4 = 0;}
		
		for(int x=0;x<anzahl_der_zu_entfernede_cion__Zeile_1;x++){Coin_Zeile_1[x].setEntfernt(true, false);}
		for(int x=0;x<anzahl_der_zu_entfernede_cion__Zeile_2;x++){Coin_Zeile_2[x].setEntfernt(true, false);}
		for(int x=0;x<anzahl_der_zu_entfernede_cion__Zeile_3;x++){Coin_Zeile_3[x].setEntfernt(true, false);}
		for(int x=0;x<anzahl_der_zu_entfernede_cion__Zeile_4;x++){Coin_Zeile_4[x].setEntfernt(true, false);}
	}
	
	// ######################## Optionen / Pausiere ################
	public void Zeige_pause_Dialog() {

		// Builds a new dialog on every call, so each opening registers fresh listeners.
		final Dialog mDialog = new Dialog(this, R.style.CustomDialog);
		mDialog.setContentView(R.layout.dialog_pause);
		// Reapplies the immersive flags after the dialog closes.
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				SetFullscreen();
			}
		});
		
		Button Pause_Button_home = (Button) mDialog.findViewById(R.id.Pause_Button_home);
		Pause_Button_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both leaving buttons reset the two stored scores in the private "Einstellungen"
				// preferences to 0 before the round ends.
				SharedPreferences shared = getSharedPreferences("Einstellungen", MODE_PRIVATE);
				SharedPreferences.Editor edit = shared.edit();
				edit.putInt("intPunkte_Spieler_1", 0);
				edit.putInt("intPunkte_Spieler_2", 0);
				edit.commit();
				
				// Returns to the start screen and clears the activities above it, then closes this
				// round.
				final Intent myIntent = new Intent(MainActivity.this, StartseiteActivity.class);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
				finish();
				mDialog.dismiss();
			}
		});
		
		Button Pause_Button_beenden = (Button) mDialog.findViewById(R.id.Pause_Button_beenden);
		Pause_Button_beenden.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences shared = getSharedPreferences("Einstellungen", MODE_PRIVATE);
				SharedPreferences.Editor edit = shared.edit();
				edit.putInt("intPunkte_Spieler_1", 0);
				edit.putInt("intPunkte_Spieler_2", 0);
				edit.commit();
				
				finish();
				mDialog.dismiss();
			}
		});
		
		Button Pause_Button_neustart = (Button) mDialog.findViewById(R.id.Pause_Button_neustart);
		Pause_Button_neustart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Restarts the round in place, without creating a new activity.
				Starte_Spiel_Neu();
				mDialog.dismiss();
			}
		});		
		
		mDialog.show();
	}
	
	public void Starte_Spiel_Neu() {
		// Makes every coin visible again and clears every losing flag before set_coin_anordung
		// hides the same leading coins as at the start.
		for(int x=0;x<IDCoin_Zeile_1.length;x++){
			Coin_Zeile_1[x].setEntfernt(false, false);
			Coin_Zeile_1[x].setTodescoin(false);
		}
		for(int x=0;x<IDCoin_Zeile_2.length;x++){
			Coin_Zeile_2[x].setEntfernt(false, false);
			Coin_Zeile_2[x].setTodescoin(false);
		}
		for(int x=0;x<IDCoin_Zeile_3.length;x++){
			Coin_Zeile_3[x].setEntfernt(false, false);
			Coin_Zeile_3[x].setTodescoin(false);
		}
		for(int x=0;x<IDCoin_Zeile_4.length;x++){
			Coin_Zeile_4[x].setEntfernt(false, false);
			Coin_Zeile_4[x].setTodescoin(false);
		}
		
		// The threshold in Wenn_kommt_die_Todesmuenze is not redrawn, so the losing coin appears
		// at the same count as before.
		set_coin_anordung(Anzahl_der_Muenzen_bei_start_in_Zeile[1], Anzahl_der_Muenzen_bei_start_in_Zeile[2], Anzahl_der_Muenzen_bei_start_in_Zeile[3], Anzahl_der_Muenzen_bei_start_in_Zeile[4]);
		setSpieler(Welcher_Spieler_hat_begonnen);	
	}
		
	// ######################## ZUFALL ################		
	public static int getZufallszahl(int von, int bis){return  (int) (Math.random()*(bis+1-von)+von);}
	
	// ######################## COINSIZE ################	
	public void SetCoinSize() {
		// The table's height is 0 until layout has run, so sizing waits for the first global
		// layout pass.
		final TableLayout TableLayout_cions = (TableLayout) findViewById(R.id.TableLayout_cions);

		TableLayout_cions.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@SuppressLint("NewApi")
							@Override
							public void onGlobalLayout() {
								int Höhe = TableLayout_cions.getHeight();

								int Zeilen = 4;
								// Each coin becomes a square of a quarter of the table height
								// minus 10 pixels; a height of 810 gives 202 - 10 = 192.
								int Groesse = Höhe / Zeilen - 10;

								for (int x = 0; x < IDCoin_Zeile_1.length; x++) {
									Coin_Zeile_1[x].getLayoutParams().height = Groesse;
									Coin_Zeile_1[x].getLayoutParams().width = Groesse;
								}
								for (int x = 0; x < IDCoin_Zeile_2.length; x++) {
									Coin_Zeile_2[x].getLayoutParams().height = Groesse;
									Coin_Zeile_2[x].getLayoutParams().width = Groesse;
								}
								for (int x = 0; x < IDCoin_Zeile_3.length; x++) {
									Coin_Zeile_3[x].getLayoutParams().height = Groesse;
									Coin_Zeile_3[x].getLayoutParams().width = Groesse;
								}
								for (int x = 0; x < IDCoin_Zeile_4.length; x++) {
									Coin_Zeile_4[x].getLayoutParams().height = Groesse;
									Coin_Zeile_4[x].getLayoutParams().width = Groesse;
								}

								// The listener removes itself after its first run, so the sizes
								// are set once. Its own layout changes then cannot trigger it
								// again; API 16 and later use the newer removal method.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
									TableLayout_cions.getViewTreeObserver()
											.removeOnGlobalLayoutListener(this);
								} else {
									TableLayout_cions.getViewTreeObserver()
											.removeGlobalOnLayoutListener(this);
								}
							}
						});
	}
	
	// ############################# BILDSCHIRMHOEHE ############################	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	@SuppressWarnings("deprecation")
	public int getScreenHeight() {
		// Returns the height of the default display in pixels.
		int Bildschirm_Höhe = 0;
		Display display = getWindowManager().getDefaultDisplay();

		// Display.getSize is only used above API 13. Older versions read the deprecated getHeight.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			Bildschirm_Höhe = size.y;
		}else{
			Bildschirm_Höhe = display.getHeight();
		}
				
		return Bildschirm_Höhe;
	}
	
	// ######################## FULLSCREEN ################
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void SetFullscreen() {
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;
		// Below API 19 nothing is changed. From API 19 on, the sticky immersive flags hide the
		// status and navigation bars, and a swipe brings them back only briefly.
		if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}
	

}
