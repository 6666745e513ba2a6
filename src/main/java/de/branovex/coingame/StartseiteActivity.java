/*
 * Home screen of the coin game. It restores the round count, play mode and won levels from a
 * private preferences file, shows them as coins, level thumbnails and mode panels, and writes
 * every change straight back with commit. The round count can be changed with wrapping plus and
 * minus buttons or by tapping a coin, and the mode with two arrow buttons or a dialog. The play
 * button runs two chained flip animations and then opens MainActivity. A level tap runs a zoom
 * animation and then opens SingleplayerActivity with the level number. Fullscreen is re-applied on
 * resume, after an ad closes and after the dialog is dismissed.
 */
package de.branovex.coingame;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrator.AdController;
import com.lorrator.AdListener;

import java.util.Arrays;

public class StartseiteActivity extends Activity implements View.OnClickListener {

	// SHAREDPREIFERENCES
	public static final String SPEICHER_NAME = "Einstellungen";

	public static final String KEY_intAnzahl_an_Runden = "Anzahl_an_Runden";
	public static final String KEY_intModus_Single_Multi = "intModus_Single_Multi";
	public static final String KEY_intGewonnene_Level = "intGewonnene_Level";
	public static final String KEY_intPunkte_Spieler_1 = "intPunkte_Spieler_1";
	public static final String KEY_intPunkte_Spieler_2 = "intPunkte_Spieler_2";
	public static final String KEY_AktiverSpieler = "AktiverSpieler";
	/**
	 * Also used as the Intent extra key that carries the chosen level number, 1 to 12, to
	 * SingleplayerActivity.
	 */
	public static final String KEY_WelchesLevel = "WelchesLevel";

	// SPEICHERVARIABLEN
	public int intAnzahl_an_Runden;
	/**
	 * Holds MULTIPLAYER or SINGLEPLAYER; the arrow buttons and the dialog change it before calling
	 * setModus_Single_Multi, which persists it.
	 */
	public int intModus_Single_Multi;
	public int intGewonnene_Level;

	/**
	 * Int codes stored in preferences; setModus_Single_Multi only changes the views for
	 * MULTIPLAYER and SINGLEPLAYER.
	 */
	public static final int MULTIPLAYER = -23;
	public static final int SINGLEPLAYER = 22;
	public static final int COMPUTER = -55;
	public static final int SPIELER = 44;
	public static final int SPIELER_1 = 22;
	public static final int SPIELER_2 = -33;

	LinearLayout LinearLayout_Singleplayer_Multiplayert;
	ImageButton ImageButton_Singleplayer_Multiplayer_links;
	ImageButton ImageButton_Singleplayer_Multiplayer_rechts;

	ImageButton imageButton_Runden_plus;
	ImageButton imageButton_Runden_minus;

	ImageButton imageButton_play;
	ImageButton imageButton_einstellungen;
	ImageButton imageButton_schliessen;
	TextView TextView_Runden;

	/**
	 * Matches the seven round coins; the minus button wraps to it.
	 */
	public static final int MAXTIMALEN_RUNDEN = 7;
	ImageView ImageView_pirat;

	/**
	 * Filled in onCreate in the same order as IDCoin_runden and IDLevel, so an index means the
	 * same view in both arrays.
	 */
	ImageView[] coin_runden;
	ImageView[] Level;

	private AdController ad;

	// RUNDEN COINS
	Integer[] IDCoin_runden = { R.id.Startseite_coin_runden_1,
			R.id.Startseite_coin_runden_2, R.id.Startseite_coin_runden_3,
			R.id.Startseite_coin_runden_4, R.id.Startseite_coin_runden_5,
			R.id.Startseite_coin_runden_6, R.id.Startseite_coin_runden_7 };

	/**
	 * Index plus one is the level number, so the first id is level 1; Integer elements let
	 * Arrays.asList(...).indexOf find a clicked view id.
	 */
	Integer[] IDLevel = { R.id.Startseite_level_1, R.id.Startseite_level_2,
			R.id.Startseite_level_3, R.id.Startseite_level_4,
			R.id.Startseite_level_5, R.id.Startseite_level_6,
			R.id.Startseite_level_7, R.id.Startseite_level_8,
			R.id.Startseite_level_9, R.id.Startseite_level_10,
			R.id.Startseite_level_11, R.id.Startseite_level_12 };

	/**
	 * Finds and wires all views first, because the three setters called at the end read the view
	 * arrays and the round text.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startseite);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		SetFullscreen();

		// Defaults on first start are 3 rounds, MULTIPLAYER and one won level.
		SharedPreferences shared = this.getSharedPreferences(SPEICHER_NAME, MODE_PRIVATE);
		intAnzahl_an_Runden = shared.getInt(KEY_intAnzahl_an_Runden, 3);
		intModus_Single_Multi = shared.getInt(KEY_intModus_Single_Multi,
				MULTIPLAYER);
		intGewonnene_Level = shared.getInt(KEY_intGewonnene_Level, 1);

		coin_runden = new ImageView[IDCoin_runden.length];
		Level = new ImageView[IDLevel.length];
		int i;
		for (i = 0; i < IDCoin_runden.length; i++) {
			coin_runden[i] = (ImageView) (findViewById(IDCoin_runden[i]));
			// Every coin starts hidden so the final setAnzahl_an_runden call reveals exactly the
			// stored count from index 0; 3 shows coins 0, 1 and 2.
			coin_runden[i].setVisibility(View.INVISIBLE);
			coin_runden[i].setOnClickListener(this);
		}
		for (i = 0; i < Level.length; i++) {
			Level[i] = (ImageView) (findViewById(IDLevel[i]));
			Level[i].setOnClickListener(this);
		}

		TextView_Runden = (TextView) findViewById(R.id.Startseite_TextView_Runden);

		LinearLayout_Singleplayer_Multiplayert = (LinearLayout) findViewById(R.id.Startseite_LinearLayout_Singleplayer_Multiplayer);
		ImageButton_Singleplayer_Multiplayer_links = (ImageButton) findViewById(R.id.Startseite_imageButton_Singleplayer_Multiplayer_links);
		ImageButton_Singleplayer_Multiplayer_rechts = (ImageButton) findViewById(R.id.Startseite_imageButton_Singleplayer_Multiplayer_rechts);

		LinearLayout_Singleplayer_Multiplayert
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						Zeige_single_multie();

					}
				});

		ImageButton_Singleplayer_Multiplayer_links
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						// Both arrow buttons run the same toggle, so each press of either one
						// switches to the other mode and persists it.
						if (intModus_Single_Multi == MULTIPLAYER) {
							intModus_Single_Multi = SINGLEPLAYER;

							setModus_Single_Multi(intModus_Single_Multi);
						} else {
							intModus_Single_Multi = MULTIPLAYER;

							setModus_Single_Multi(intModus_Single_Multi);
						}

					}
				});
		ImageButton_Singleplayer_Multiplayer_rechts
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (intModus_Single_Multi == MULTIPLAYER) {
							intModus_Single_Multi = SINGLEPLAYER;

							setModus_Single_Multi(intModus_Single_Multi);
						} else {
							intModus_Single_Multi = MULTIPLAYER;

							setModus_Single_Multi(intModus_Single_Multi);
						}

					}
				});

		imageButton_schliessen = (ImageButton) findViewById(R.id.Startseite_imageButton_schliessen);
		imageButton_schliessen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				finish();
			}
		});
		imageButton_play = (ImageButton) findViewById(R.id.Startseite_imageButton_play);
		imageButton_play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The pivot is taken from the button's size at click time and shared by both
				// flips.
				final float centerX = imageButton_play.getWidth() / 2.0f;
				final float centerY = imageButton_play.getHeight() / 2.0f;
				// Final because the end listener of Rotation_rein starts it, so it must be built
				// before that listener can run.
				final Flip3dAnimation Rotation_raus;
				Flip3dAnimation Rotation_rein;

				// Plays second, after the image swap; when it ends, the game screen is opened.
				Rotation_raus = new Flip3dAnimation(90, 0, centerX, centerY);
				Rotation_raus.setDuration(300);
				Rotation_raus.setFillAfter(true);
				Rotation_raus.setInterpolator(new AccelerateInterpolator());
				Rotation_raus
						.setAnimationListener(new Animation.AnimationListener() {
							public void onAnimationStart(Animation animation) {
							}

							public void onAnimationEnd(Animation animation) {

								Intent myIntent = new Intent(
										StartseiteActivity.this,
										MainActivity.class);
								// CLEAR_TOP together with finish() removes this screen, so going
								// back does not return to it.
								myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(myIntent);
								finish();

							}

							public void onAnimationRepeat(Animation animation) {
							}
						});

				// Plays first; its end listener swaps the image and hands over to Rotation_raus.
				Rotation_rein = new Flip3dAnimation(0, -90, centerX, centerY);
				Rotation_rein.setDuration(300);
				Rotation_rein.setFillAfter(true);
				Rotation_rein.setInterpolator(new AccelerateInterpolator());
				Rotation_rein
						.setAnimationListener(new Animation.AnimationListener() {
							public void onAnimationStart(Animation animation) {
							}

							public void onAnimationEnd(Animation animation) {

								imageButton_play
										.setImageResource(R.drawable.ic_coin_death);
								imageButton_play
										.startAnimation(Rotation_raus);

							}

							public void onAnimationRepeat(Animation animation) {
							}
						});

				imageButton_play.startAnimation(Rotation_rein);

			}
		});

		imageButton_Runden_plus = (ImageButton) findViewById(R.id.Startseite_imageButton_Runden_plus);
		imageButton_Runden_minus = (ImageButton) findViewById(R.id.Startseite_imageButton_Runden_minus);
		imageButton_Runden_plus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reads the current count from the shown text, not the field; below
				// MAXTIMALEN_RUNDEN it adds one (4 becomes 5), and at it the count wraps to 1.
				if (Integer.parseInt(TextView_Runden.getText().toString()) < MAXTIMALEN_RUNDEN) {
					setAnzahl_an_runden(Integer.parseInt(TextView_Runden
							.getText().toString()) + 1);

				} else {
					setAnzahl_an_runden(1);

				}

			}
		});
		imageButton_Runden_minus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Mirror of the plus button: above 1 it subtracts one (4 becomes 3), and at 1 it
				// wraps to the maximum.
				if (Integer.parseInt(TextView_Runden.getText().toString()) > 1) {
					setAnzahl_an_runden(Integer.parseInt(TextView_Runden
							.getText().toString()) - 1);

				} else {
					setAnzahl_an_runden(MAXTIMALEN_RUNDEN);

				}

			}
		});
		ImageView_pirat = (ImageView) findViewById(R.id.Startseite_ImageView_pirat);
		// Of all the callbacks, only onAdCached and onAdClosed do anything.
		ad = new AdController(this, "YOUR_AD_APP_ID", new AdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdFailed() {

			}

			@Override
			public void onAdCached() {
				// Calls loadAd as soon as the cache callback arrives, so a cached ad is not left
				// waiting for another trigger.
				ad.loadAd();
			}

			public void onAdCompleted() {
			}

			@Override
			public void onAdClosed() {
				// Restores immersive mode after the ad is closed.
				SetFullscreen();
			}

			@Override
			public void onAdClicked() {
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
		// Caching is requested only when getZufallszahl(0, 4) returns 0; otherwise nothing here
		// leads to loadAd.
		if (MainActivity.getZufallszahl(0, 4) == 0)
			ad.loadAdToCache();

		// The stored values are applied to the views; setModus_Single_Multi also writes the mode
		// back.
		setGewonnene_Level(intGewonnene_Level);
		setModus_Single_Multi(intModus_Single_Multi);
		setAnzahl_an_runden(intAnzahl_an_Runden);
	}

	/**
	 * Enables the first Gewonnene_Level thumbnails and sets the singleplayer panel's matching
	 * background; 5 enables indexes 0 to 4 and uses level_5.
	 */
	private void setGewonnene_Level(int Gewonnene_Level) {

		RelativeLayout RelativeLayout_Singleplayer = (RelativeLayout) findViewById(R.id.Startseite_RelativeLayout_Singleplayer);

		// Clamps only the local copy to the 12 thumbnails, which keeps the enabling loop in
		// bounds; the field keeps its value.
		if (Gewonnene_Level > 12) {
			Gewonnene_Level = 12;
		}

		int i;
		// All thumbnails are disabled first, so a lower value also turns off levels enabled
		// earlier.
		for (i = 0; i < Level.length; i++) {
			Level[i].setEnabled(false);

		}
		for (i = 0; i < Gewonnene_Level; i++) {
			Level[i].setEnabled(true);

		}

		// A value below 1 matches no case, so no thumbnail is enabled and the background stays
		// unchanged.
		switch (Gewonnene_Level) {
		case 1:
			RelativeLayout_Singleplayer.setBackgroundResource(R.drawable.level_1);
			break;
		case 2:
			RelativeLayout_Singleplayer.setBackgroundResource(R.drawable.level_2);
			break;
		case 3:
			RelativeLayout_Singleplayer.setBackgroundResource(R.drawable.level_3);
			break;
		case 4:
			RelativeLayout_Singleplayer.setBackgroundResource(R.drawable.level_4);
			break;
		case 5:
			RelativeLayout_Singleplayer.setBackgroundResource(R.drawable.level_5);
			break;
		case 6:
			RelativeLayout_Singleplayer.setBackgroundResource(R.drawable.level_6);
			break;
		case 7:
			RelativeLayout_Singleplayer.setBackgroundResource(R.drawable.level_7);
			break;
		case 8:
			RelativeLayout_Singleplayer.setBackgroundResource(R.drawable.level_8);
			break;
		case 9:
			RelativeLayout_Singleplayer.setBackgroundResource(R.drawable.level_9);
			break;
		case 10:
			RelativeLayout_Singleplayer.setBackgroundResource(R.drawable.level_10);
			break;
		case 11:
			RelativeLayout_Singleplayer.setBackgroundResource(R.drawable.level_11);
			break;
		case 12:
			RelativeLayout_Singleplayer.setBackgroundResource(R.drawable.level_12);
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-applies fullscreen each time the screen returns to the front.
		SetFullscreen();
	}

	@Override
	public void onDestroy() {

		// Releases the ad controller before the activity itself is torn down.
		ad.destroyAd();
		super.onDestroy();
	}

	

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void SetFullscreen() {
		// IMMERSIVE MODE
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide
																	// nav bar
							| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	/**
	 * Shows or hides coins one at a time until the visible count equals runden, then updates the
	 * text and saves the value.
	 */
	public void setAnzahl_an_runden(int runden) {

		Animation anim_up = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.anim_up);

		int i;

		// On a decrease, the lowest-index visible coins are hidden first; from coins 0 to 2
		// visible down to 1, coins 0 and 1 are hidden and coin 2 stays visible.
		if (runden < getAngezeigte_coins()) {
			for (i = 0; i < coin_runden.length; i++) {
				if (coin_runden[i].getVisibility() == View.VISIBLE) {

					coin_runden[i].setVisibility(View.INVISIBLE);
					if (getAngezeigte_coins() == runden) {
						break;

					}

				}

			}
		}

		// On an increase, the lowest-index hidden coins are shown with the rise animation; from 3
		// visible up to 5, coins 3 and 4 appear.
		if (runden > getAngezeigte_coins()) {
			for (i = 0; i < coin_runden.length; i++) {
				if (coin_runden[i].getVisibility() != View.VISIBLE) {

					coin_runden[i].setVisibility(View.VISIBLE);
					coin_runden[i].startAnimation(anim_up);
					if (getAngezeigte_coins() == runden) {
						break;

					}

				}

			}
		}

		// This text is what the plus and minus buttons parse, so it must be kept equal to the
		// count.
		TextView_Runden.setText("" + runden);
		intAnzahl_an_Runden = runden;

		SharedPreferences shared = this.getSharedPreferences(SPEICHER_NAME, MODE_PRIVATE);
		Editor edit = shared.edit();
		edit.putInt(KEY_intAnzahl_an_Runden, intAnzahl_an_Runden);
		edit.commit();

	}

	/**
	 * Counts visible coins; this, not the field, is the live count that the loops and coin taps
	 * compare against.
	 */
	public int getAngezeigte_coins() {
		int anzahl = 0;

		int i;
		for (i = 0; i < IDCoin_runden.length; i++) {

			if (coin_runden[i].getVisibility() == View.VISIBLE) {

				anzahl++;

			}
		}

		return anzahl;
	}

	/**
	 * Handles taps on level thumbnails and on round coins, telling them apart by looking up the
	 * view id in each id array.
	 */
	@Override
	public void onClick(final View mView) {
		if (Arrays.asList(IDLevel).indexOf(mView.getId()) >= 0) {

			// The final local Level shadows the Level view array inside this block and the
			// listener, and carries the number, e.g. the third id gives 3.
			final int Level = Arrays.asList(IDLevel).indexOf(mView.getId()) + 1;

			Animation zoom_in = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.zoom_in);

			zoom_in.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {

					// The pirate image is hidden again once the zoom ends, and then the
					// singleplayer screen starts.
					ImageView_pirat.setVisibility(View.GONE);

					Intent myIntent = new Intent(StartseiteActivity.this,
							SingleplayerActivity.class);
					myIntent.putExtra(KEY_WelchesLevel, Level);
					myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent);
					finish();

				}

				public void onAnimationRepeat(Animation animation) {
				}
			});

			ImageView_pirat.setVisibility(View.VISIBLE);
			ImageView_pirat.startAnimation(zoom_in);

		}

		// Tapping a coin hides that one coin, so the count can drop without the minus button.
		if (Arrays.asList(IDCoin_runden).indexOf(mView.getId()) >= 0) {

			// At least one coin always stays, so the count never falls below 1 this way.
			if (getAngezeigte_coins() > 1) {
				mView.setVisibility(View.INVISIBLE);
				// Counted after the hide, so 4 visible coins with one tapped gives 3.
				TextView_Runden.setText("" + getAngezeigte_coins());
				intAnzahl_an_Runden = getAngezeigte_coins();
				SharedPreferences shared = this.getSharedPreferences(
						SPEICHER_NAME, MODE_PRIVATE);
				Editor edit = shared.edit();
				edit.putInt(KEY_intAnzahl_an_Runden, intAnzahl_an_Runden);
				edit.commit();

			}

		}

	}

	/**
	 * Shows the panel and labels of the chosen mode, hides the other mode's, and persists Modus.
	 */
	private void setModus_Single_Multi(int Modus) {
		TextView Startseite_TextView_Singleplayer_1 = (TextView) findViewById(R.id.Startseite_TextView_Singleplayer_1);
		TextView Startseite_TextView_Singleplayer_2 = (TextView) findViewById(R.id.Startseite_TextView_Singleplayer_2);
		TextView Startseite_TextView_Multiplayer_1 = (TextView) findViewById(R.id.Startseite_TextView_Multiplayer_1);
		TextView Startseite_TextView_Multiplayer_2 = (TextView) findViewById(R.id.Startseite_TextView_Multiplayer_2);

		RelativeLayout RelativeLayout_Multiplayer = (RelativeLayout) findViewById(R.id.Startseite_RelativeLayout_Multiplayer);
		RelativeLayout RelativeLayout_Singleplayer = (RelativeLayout) findViewById(R.id.Startseite_RelativeLayout_Singleplayer);

		// Any other value changes no visibility but is still written to preferences below.
		if (Modus == MULTIPLAYER) {

			RelativeLayout_Singleplayer.setVisibility(View.GONE);
			Startseite_TextView_Singleplayer_1.setVisibility(View.GONE);
			Startseite_TextView_Singleplayer_2.setVisibility(View.GONE);

			RelativeLayout_Multiplayer.setVisibility(View.VISIBLE);
			Startseite_TextView_Multiplayer_1.setVisibility(View.VISIBLE);
			Startseite_TextView_Multiplayer_2.setVisibility(View.VISIBLE);

		}
		if (Modus == SINGLEPLAYER) {

			RelativeLayout_Singleplayer.setVisibility(View.VISIBLE);
			Startseite_TextView_Singleplayer_1.setVisibility(View.VISIBLE);
			Startseite_TextView_Singleplayer_2.setVisibility(View.VISIBLE);

			RelativeLayout_Multiplayer.setVisibility(View.GONE);
			Startseite_TextView_Multiplayer_1.setVisibility(View.GONE);
			Startseite_TextView_Multiplayer_2.setVisibility(View.GONE);

		}

		SharedPreferences shared = this.getSharedPreferences(SPEICHER_NAME, MODE_PRIVATE);
		Editor edit = shared.edit();
		edit.putInt(KEY_intModus_Single_Multi, Modus);
		edit.commit();

	}

	/**
	 * Opens a two-option mode dialog with the current mode highlighted; choosing the other option
	 * applies it and closes the dialog.
	 */
	public void Zeige_single_multie() {
		final Dialog mDialog = new Dialog(this, R.style.CustomDialog);
		mDialog.setContentView(R.layout.dialog_single_multie);
        // Dismissing the dialog brings back immersive mode.
        mDialog.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				SetFullscreen();
				
			}
		});
		final LinearLayout SpielerVSSpieler = (LinearLayout) mDialog
				.findViewById(R.id.Single_Multie_LinearLayout_Spieler_1_Spieler_2);
		final LinearLayout SpielerVSComputer = (LinearLayout) mDialog
				.findViewById(R.id.Single_Multie_LinearLayout_Spieler_Computer);

		if (intModus_Single_Multi == MULTIPLAYER) {

			SpielerVSSpieler.setBackgroundResource(R.color.weiss_60);
			SpielerVSComputer.setBackgroundResource(android.R.color.transparent);

		} else {

			SpielerVSComputer.setBackgroundResource(R.color.weiss_60);
			SpielerVSSpieler.setBackgroundResource(android.R.color.transparent);

		}

		SpielerVSSpieler
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Tapping the option that is already active does nothing, and the dialog
						// stays open.
						if (intModus_Single_Multi != MULTIPLAYER) {
							intModus_Single_Multi = MULTIPLAYER;
							SpielerVSSpieler
									.setBackgroundResource(R.color.weiss_60);

							SpielerVSComputer
									.setBackgroundResource(android.R.color.transparent);
							
							setModus_Single_Multi(intModus_Single_Multi);
							mDialog.dismiss();
						}

					}
				});

		SpielerVSComputer
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (intModus_Single_Multi != SINGLEPLAYER) {
							intModus_Single_Multi = SINGLEPLAYER;
							SpielerVSComputer
							.setBackgroundResource(R.color.weiss_60);
							SpielerVSSpieler
							.setBackgroundResource(android.R.color.transparent);
							
							setModus_Single_Multi(intModus_Single_Multi);
							mDialog.dismiss();
						}

					}
				});

		mDialog.show();

	}

}
