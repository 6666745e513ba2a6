package de.branovex.coingame;

import static de.branovex.coingame.StartseiteActivity.COMPUTER;
import static de.branovex.coingame.StartseiteActivity.SPIELER;
import static de.branovex.coingame.StartseiteActivity.SPIELER_1;
import static de.branovex.coingame.StartseiteActivity.SPIELER_2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GewinnActivity extends Activity {
	
	TextView TextView_Spieler_1, TextView_Spieler_2, TextView_Spieler_Gewonnen, TextView_Spieler_Verloren;
	LinearLayout LinearLayout_Spieler1_vs_Spieler2;
	LinearLayout LinearLayout_Spieler_vs_Computer;
	RelativeLayout RelativeLayout_main;
	ImageButton ImageButton_home;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gewinn);
		
		//ANDROID Bildschirm bleibt immer an
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		SetFullscreen();
		
		
		TextView_Spieler_1 		= (TextView) 		findViewById(R.id.Gewinn_TextView_Spieler_1);
		TextView_Spieler_2 		= (TextView) 		findViewById(R.id.Gewinn_TextView_Spieler_2);
		
		LinearLayout_Spieler1_vs_Spieler2 	= (LinearLayout) 		findViewById(R.id.Gewinn_LinearLayout_Spieler1_vs_Spieler2);
		LinearLayout_Spieler_vs_Computer 	= (LinearLayout) 		findViewById(R.id.Gewinn_LinearLayout_Spieler_vs_Computer);
		
		RelativeLayout_main		= (RelativeLayout) 	findViewById(R.id.Gewinn_RelativeLayout_main);
		
		TextView_Spieler_Gewonnen 		= (TextView) 		findViewById(R.id.Gewinn_TextView_Spieler_Gewonnen);
		TextView_Spieler_Verloren 		= (TextView) 		findViewById(R.id.Gewinn_TextView_Spieler_Verloren);
		
		
		SharedPreferences settings = getSharedPreferences("Einstellungen", MODE_PRIVATE);
		int intGewonnene_Level = settings.getInt("intGewonnene_Level", 1);
		
		
		// Intent holen
		Intent intent = getIntent();
		int Spieler_der_gewonnen_hat = intent.getIntExtra("AktiverSpieler", 0);
		int intWelchesLevel 		 = intent.getIntExtra("WelchesLevel", 1);
		
		
		
		
		// Spieler 1 hat gewonnen
		if (Spieler_der_gewonnen_hat == SPIELER_1) {
			LinearLayout_Spieler1_vs_Spieler2.setVisibility(View.VISIBLE);
			LinearLayout_Spieler_vs_Computer.setVisibility(View.GONE);
			
			TextView_Spieler_1.setVisibility(View.VISIBLE);
			TextView_Spieler_2.setVisibility(View.GONE);
			
			TextView_Spieler_Verloren.setVisibility(View.GONE);
			TextView_Spieler_Gewonnen.setVisibility(View.GONE);
			
			RelativeLayout_main.setBackgroundResource(R.drawable.win_1);
		}
		
		
		// Spieler 2 hat gewonnen
		if (Spieler_der_gewonnen_hat == SPIELER_2) {
			LinearLayout_Spieler1_vs_Spieler2.setVisibility(View.VISIBLE);
			LinearLayout_Spieler_vs_Computer.setVisibility(View.GONE);
			
			TextView_Spieler_1.setVisibility(View.GONE);
			TextView_Spieler_2.setVisibility(View.VISIBLE);
			
			TextView_Spieler_Verloren.setVisibility(View.GONE);
			TextView_Spieler_Gewonnen.setVisibility(View.GONE);
			
			RelativeLayout_main.setBackgroundResource(R.drawable.win_1);
		}
		
		
		
		// Computer hat gewonnen
		if (Spieler_der_gewonnen_hat == COMPUTER) {
			LinearLayout_Spieler1_vs_Spieler2.setVisibility(View.GONE);
			LinearLayout_Spieler_vs_Computer.setVisibility(View.VISIBLE);
			
			TextView_Spieler_1.setVisibility(View.GONE);
			TextView_Spieler_2.setVisibility(View.GONE);
			
			TextView_Spieler_Verloren.setVisibility(View.VISIBLE);
			TextView_Spieler_Gewonnen.setVisibility(View.GONE);
			
			RelativeLayout_main.setBackgroundResource(R.drawable.win_2);
		}
		
		
		
		// Spieler hat gewonnen
		if (Spieler_der_gewonnen_hat == SPIELER) {
			LinearLayout_Spieler1_vs_Spieler2.setVisibility(View.GONE);
			LinearLayout_Spieler_vs_Computer.setVisibility(View.VISIBLE);
			
			TextView_Spieler_1.setVisibility(View.GONE);
			TextView_Spieler_2.setVisibility(View.GONE);
			
			TextView_Spieler_Verloren.setVisibility(View.GONE);
			TextView_Spieler_Gewonnen.setVisibility(View.VISIBLE);
			
			RelativeLayout_main.setBackgroundResource(R.drawable.win_1);
			
			if (intWelchesLevel+1 > intGewonnene_Level) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("intGewonnene_Level", intWelchesLevel+1);
				editor.commit();
			}
		}
		
		
		
		// niemand hat gewonnen
		if (Spieler_der_gewonnen_hat == 0) {
			LinearLayout_Spieler1_vs_Spieler2.setVisibility(View.GONE);
			LinearLayout_Spieler_vs_Computer.setVisibility(View.GONE);
			
			TextView_Spieler_1.setVisibility(View.GONE);
			TextView_Spieler_2.setVisibility(View.GONE);
			
			TextView_Spieler_Verloren.setVisibility(View.GONE);
			TextView_Spieler_Gewonnen.setVisibility(View.GONE);
			
			RelativeLayout_main.setBackgroundResource(R.drawable.win_2);
		}
		
		
		
		ImageButton_home = (ImageButton) findViewById(R.id.Gewinn_ImageButton_home);
		ImageButton_home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(GewinnActivity.this, StartseiteActivity.class);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                finish();
			}
		});
		
		
		RelativeLayout_main.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(GewinnActivity.this, StartseiteActivity.class);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
				finish();
			}
		});
		
	}
	
	
	
	
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void SetFullscreen() {
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			View v = getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | 
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
					View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | 
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE | 
					View.SYSTEM_UI_FLAG_FULLSCREEN | 
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}
	
	
	
	
	
	public void onBackPressed() {
        Intent myIntent = new Intent(this, StartseiteActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        finish();
    }
}
