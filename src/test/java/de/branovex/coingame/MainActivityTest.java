/*
 * Plays the two-player game on fixed boards and checks the move rules, the death coin and the
 * pause dialog. Each test builds MainActivity, overwrites its start rows and starting player, and
 * restarts the game so that these values take effect. Clicks go through Play, which idles the main
 * looper after each one. The players are coded 22 and -33, and the winner of a finished round is
 * passed on to RundenActivity.
 */
package de.branovex.coingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The two-player game on a known board: coins per row 1..4 and the player who begins. */
    private static MainActivity game(int starter, int... rows) {
        // setup() has already dealt a default board. The fields written next only count once
        // Starte_Spiel_Neu rebuilds the board.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The row array is 1-based: slot 0 is left alone, and rows[0..3] go to slots 1..4. For
        // example, game(22, 2, 1, 0, 0) puts two coins in row 1 and one in row 2.
        System.arraycopy(rows, 0, m.Anzahl_der_Muenzen_bei_start_in_Zeile, 1, 4);
        m.Welcher_Spieler_hat_begonnen = starter;
        m.Starte_Spiel_Neu();
        return m;
    }

    private static Viewcoin coin(MainActivity m, int id) {
        return m.findViewById(id);
    }

    @Test
    public void playersTakeFromOneRowAndWhoLeavesTheLastCoinWinsTheRound() {
        MainActivity m = game(22, 2, 1, 0, 0);
        m.Wenn_kommt_die_Todesmuenze = 0;
        assertEquals(3, m.getAnzahl_sichtbaren_coins());
        // No coin has been chosen yet, so player 1's confirm button is disabled.
        assertFalse(m.findViewById(R.id.ImageButton_OK_Spieler_1).isEnabled());

        // As these ids show, rows fill from coin 7 downward. Two coins in row 1 are coin_1_6 and
        // coin_1_7, and the one coin in row 2 is coin_2_7.
        Play.click(m, R.id.coin_1_6);
        Play.click(m, R.id.coin_2_7);
        assertTrue(coin(m, R.id.coin_1_6).getAuswaehlt());
        assertFalse("a second row is not chosen", coin(m, R.id.coin_2_7).getAuswaehlt());
        assertTrue(m.findViewById(R.id.ImageButton_OK_Spieler_1).isEnabled());

        // Confirming removes the chosen coin and passes the turn to -33, whose label becomes
        // visible.
        Play.click(m, R.id.ImageButton_OK_Spieler_1);
        assertTrue(coin(m, R.id.coin_1_6).getEntfernt());
        assertEquals(-33, m.AktiverSpieler);
        assertEquals(View.VISIBLE, m.findViewById(R.id.TextView_Spieler_2).getVisibility());

        // Player 2 takes coin_1_7, which leaves only coin_2_7. The player who left it, -33, is
        // then passed to RundenActivity as the winner.
        Play.click(m, R.id.coin_1_7);
        Play.click(m, R.id.ImageButton_OK_Spieler_2);
        // The round screen opens after a delay, so the looper clock is moved 500 ms ahead before
        // the check.
        Play.idle(500);
        Intent next = Play.started(m, RundenActivity.class);
        assertEquals(-33, next.getIntExtra("AktiverSpieler", 0));
        assertTrue(m.isFinishing());
    }

    @Test
    public void selectingTheSameCoinAgainTakesTheChoiceBack() {
        MainActivity m = game(-33, 3, 0, 0, 0);
        Play.click(m, R.id.coin_1_7);
        Play.click(m, R.id.coin_1_7);
        assertFalse(coin(m, R.id.coin_1_7).getAuswaehlt());
        assertFalse(m.findViewById(R.id.ImageButton_OK_Spieler_2).isEnabled());
    }

    @Test
    public void whoTakesTheDeathCoinLoses() {
        // This board has three single-coin rows. After player 1 takes row 1 and 700 ms pass, one
        // of the two remaining coins is marked as the death coin and drawn with ic_coin_death.
        MainActivity m = game(22, 1, 1, 1, 0);
        m.Wenn_kommt_die_Todesmuenze = 28;
        Play.click(m, R.id.coin_1_7);
        Play.click(m, R.id.ImageButton_OK_Spieler_1);
        Play.idle(700);

        // Which of the two coins becomes the death coin is not fixed, so the test uses whichever
        // one reports it.
        Viewcoin death = coin(m, R.id.coin_2_7).getTodescoin() ? coin(m, R.id.coin_2_7) : coin(m, R.id.coin_3_7);
        assertTrue(death.getTodescoin());
        assertEquals(R.drawable.ic_coin_death, shadowOf(death.getDrawable()).getCreatedFromResId());

        Play.click(m, death.getId());
        Play.click(m, R.id.ImageButton_OK_Spieler_2);
        Play.idle(500);
        // Player 2 took the death coin, so the round goes to 22.
        assertEquals(22, Play.started(m, RundenActivity.class).getIntExtra("AktiverSpieler", 0));
    }

    @Test
    public void pauseDialogRestartsQuitsAndGoesHome() {
        // The scores are seeded with nonzero values so that the effect of restart and quit on them
        // can be seen.
        Play.prefs().edit().putInt("intPunkte_Spieler_1", 2).putInt("intPunkte_Spieler_2", 1).commit();
        MainActivity m = game(-33, 2, 2, 0, 0);
        Play.click(m, R.id.coin_1_7);
        Play.click(m, R.id.ImageButton_OK_Spieler_2);

        Play.click(m, R.id.ImageButton_optionen);
        Dialog pause = ShadowDialog.getLatestDialog();
        // Restart closes the dialog and puts back the 2 + 2 board with all 4 coins. It gives the
        // turn back to the starting player -33 and leaves the stored scores unchanged.
        Play.press(R.id.Pause_Button_neustart);
        assertFalse(pause.isShowing());
        assertEquals(4, m.getAnzahl_sichtbaren_coins());
        assertEquals(-33, m.AktiverSpieler);
        assertEquals(2, Play.prefs().getInt("intPunkte_Spieler_1", 0));

        Play.click(m, R.id.ImageButton_optionen);
        // Quit finishes the game and sets both stored scores to 0.
        Play.press(R.id.Pause_Button_beenden);
        assertTrue(m.isFinishing());
        assertEquals(0, Play.prefs().getInt("intPunkte_Spieler_1", -1));
        assertEquals(0, Play.prefs().getInt("intPunkte_Spieler_2", -1));

        // Home is checked on a fresh game because the first activity is already finishing.
        MainActivity home = game(22, 1, 1, 0, 0);
        Play.click(home, R.id.ImageButton_optionen);
        Play.press(R.id.Pause_Button_home);
        Play.started(home, StartseiteActivity.class);
        assertTrue(home.isFinishing());
    }
}
