/*
 * Plays single-player levels against the computer. The human, coded 44, confirms a move; the
 * computer, coded -55, selects its coins after a delay and removes them after a second delay. Each
 * level number gives a fixed start board, read back through getAnzahlMuenzen, so the computer's
 * reply can be checked against the xor of the row counts. The tests also cover how a level ends in
 * GewinnActivity with the winner and level, and what the pause dialog's restart, quit and home
 * buttons do to a pending computer move and to the stored scores.
 */
package de.branovex.coingame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingleplayerActivityTest {

    private static final int OK = R.id.Singleplayer_ImageButton_OK_Spieler;

    private static SingleplayerActivity level(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleplayerActivity.class)
                .putExtra("WelchesLevel", level);
        return Robolectric.buildActivity(SingleplayerActivity.class, intent).setup().get();
    }

    private static int[] rows(SingleplayerActivity s) {
        // Returns the coin counts of rows 1 to 4 in order; level 7 starts as {2, 4, 5, 0}.
        return new int[] {s.getAnzahlMuenzen(1), s.getAnzahlMuenzen(2), s.getAnzahlMuenzen(3), s.getAnzahlMuenzen(4)};
    }

    /** The human takes these coins and confirms. */
    private static void take(SingleplayerActivity s, int... ids) {
        // Each click idles the looper, so every selection is in place before the confirm.
        for (int id : ids) Play.click(s, id);
        Play.click(s, OK);
    }

    @Test
    public void theComputerMovesAfterItsDelayAndLeavesNoWinningMove() {
        SingleplayerActivity s = level(7);
        assertArrayEquals(new int[] {2, 4, 5, 0}, rows(s));
        // Taking one coin from row 3 leaves 2, 4 and 4. Their xor is 2 ^ 4 ^ 4 = 2, which is not
        // 0, so the computer has a move that brings it back to 0.
        take(s, R.id.coin_3_7);
        assertEquals(-55, s.AktiverSpieler);
        // While the computer is thinking, the human's confirm row is made invisible.
        assertEquals(View.INVISIBLE, s.findViewById(R.id.Singleplayer_LinearLayout_OK_Spieler).getVisibility());

        // This click comes during the computer's turn.
        Play.click(s, R.id.coin_2_7);
        assertFalse("clicks wait for the computer", ((Viewcoin) s.findViewById(R.id.coin_2_7)).getAuswaehlt());
        // After 1500 ms the computer has selected coin_1_7 but not yet removed it. The next 1000
        // ms complete its move and give the turn back to 44.
        Play.idle(1500);
        assertTrue(((Viewcoin) s.findViewById(R.id.coin_1_7)).getAuswaehlt());
        Play.idle(1000);
        assertArrayEquals("2 ^ 4 ^ 4 is only made 0 by taking row 1", new int[] {0, 4, 4, 0}, rows(s));
        assertEquals(44, s.AktiverSpieler);
    }

    @Test
    public void theLevelEndsWithTheWinnerAndTheLevel() {
        // Level 1 is a single row of seven coins. The human takes six and leaves only coin_1_7 for
        // the computer, so the human, 44, wins.
        SingleplayerActivity s = level(1);
        take(s, R.id.coin_1_1, R.id.coin_1_2, R.id.coin_1_3, R.id.coin_1_4, R.id.coin_1_5, R.id.coin_1_6);
        assertTrue("the last coin is the death coin", ((Viewcoin) s.findViewById(R.id.coin_1_7)).getTodescoin());
        Play.idle(500);
        Intent won = Play.started(s, GewinnActivity.class);
        assertEquals(44, won.getIntExtra("AktiverSpieler", 0));
        assertEquals(1, won.getIntExtra("WelchesLevel", 0));

        s = level(1);
        // After five coins are taken, two remain. Once the computer's turn has passed within 3000
        // ms, -55 is sent as the winner.
        take(s, R.id.coin_1_1, R.id.coin_1_2, R.id.coin_1_3, R.id.coin_1_4, R.id.coin_1_5);
        Play.idle(3000);
        assertEquals("the computer leaves the death coin", -55,
                Play.started(s, GewinnActivity.class).getIntExtra("AktiverSpieler", 0));

        s = level(2);
        // On level 2, the human takes coins 5 to 7 of row 2. The computer's reply leaves two
        // coins, one of which is the death coin, at either coin_2_4 or coin_3_7.
        take(s, R.id.coin_2_5, R.id.coin_2_6, R.id.coin_2_7);
        Play.idle(2500);
        Viewcoin death = s.findViewById(R.id.coin_2_4);
        if (!death.getTodescoin()) death = s.findViewById(R.id.coin_3_7);
        assertEquals(2, s.getAnzahl_sichtbaren_coins());
        // The human confirms the death coin, and the level ends after 500 ms.
        take(s, death.getId());
        Play.idle(500);
        assertEquals("who takes the death coin loses", -55,
                Play.started(s, GewinnActivity.class).getIntExtra("AktiverSpieler", 0));
    }

    @Test
    public void pauseRestartCancelsTheComputersMoveAndQuitAndHomeResetTheScores() {
        // The scores are seeded so that the dialog buttons that reset them can be seen.
        Play.prefs().edit().putInt("intPunkte_Spieler_1", 2).putInt("intPunkte_Spieler_2", 1).commit();
        SingleplayerActivity s = level(7);
        take(s, R.id.coin_3_7);
        Play.click(s, R.id.Singleplayer_ImageButton_optionen);
        // Restart is pressed during the computer's delay. 3000 ms later the board is still level
        // 7's start and the turn is 44's, so the pending computer move never ran, and the scores
        // are kept.
        Play.press(R.id.Pause_Button_neustart);
        Play.idle(3000);
        assertArrayEquals(new int[] {2, 4, 5, 0}, rows(s));
        assertEquals(44, s.AktiverSpieler);
        assertEquals(2, Play.prefs().getInt("intPunkte_Spieler_1", 0));

        Play.click(s, R.id.Singleplayer_ImageButton_optionen);
        // Quit finishes the activity and clears player 1's score.
        Play.press(R.id.Pause_Button_beenden);
        assertTrue(s.isFinishing());
        assertEquals(0, Play.prefs().getInt("intPunkte_Spieler_1", -1));

        // Player 2's score is seeded again so that home can be shown to clear it as well.
        Play.prefs().edit().putInt("intPunkte_Spieler_2", 1).commit();
        s = level(3);
        Play.click(s, R.id.Singleplayer_ImageButton_optionen);
        Play.press(R.id.Pause_Button_home);
        Play.started(s, StartseiteActivity.class);
        assertTrue(s.isFinishing());
        assertEquals(0, Play.prefs().getInt("intPunkte_Spieler_2", -1));
    }
}
