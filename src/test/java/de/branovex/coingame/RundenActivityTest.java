/*
 * Builds RundenActivity with the round winner as an extra, then checks how it updates the score
 * prefs and which screen it opens next. A fresh start adds one point, and a start from saved state
 * adds none. When the point brings the scores to the stored Anzahl_an_Runden, both scores are
 * reset to 0 and the winner screen follows after a delay instead of the next game.
 */
package de.branovex.coingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RundenActivityTest {

    private static RundenActivity tally(int roundWinner) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RundenActivity.class)
                .putExtra("AktiverSpieler", roundWinner);
        return Robolectric.buildActivity(RundenActivity.class, intent).setup().get();
    }

    @Test
    public void theRoundPointIsKeptAndTheNextRoundStarts() {
        // A win by 22 adds its point to intPunkte_Spieler_2, so 1 becomes 2. The second round mark
        // is shown and the third stays hidden.
        Play.prefs().edit().putInt("intPunkte_Spieler_2", 1).commit();
        RundenActivity r = tally(22);
        assertEquals(2, Play.prefs().getInt("intPunkte_Spieler_2", 0));
        assertEquals(View.VISIBLE, r.findViewById(R.id.Runden_Spieler_2_2).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.Runden_Spieler_2_3).getVisibility());

        // A second activity built from the same intent but with a saved-state Bundle is a restore,
        // and the score stays at 2.
        Robolectric.buildActivity(RundenActivity.class, r.getIntent()).setup(new Bundle());
        assertEquals(2, Play.prefs().getInt("intPunkte_Spieler_2", 0));

        // r is still the first activity, and its continue button opens the next game.
        Play.click(r, R.id.Runden_imageButton_weiter);
        Play.started(r, MainActivity.class);
        assertTrue(r.isFinishing());
    }

    @Test
    public void reachingTheRoundsEndsTheMatchWithTheWinnerScreen() {
        // Two rounds are needed and each player has 1 point, so the -33 win ends the match.
        Play.prefs().edit().putInt("Anzahl_an_Runden", 2).putInt("intPunkte_Spieler_1", 1)
                .putInt("intPunkte_Spieler_2", 1).commit();
        RundenActivity r = tally(-33);
        assertEquals(0, Play.prefs().getInt("intPunkte_Spieler_1", -1));
        assertEquals(0, Play.prefs().getInt("intPunkte_Spieler_2", -1));
        // No round follows, so the continue button is made invisible.
        assertEquals(View.INVISIBLE, r.findViewById(R.id.Runden_imageButton_weiter).getVisibility());

        // Nothing has been started yet; GewinnActivity opens only within the 3000 ms idled next.
        assertNull(shadowOf(r).getNextStartedActivity());
        Play.idle(3000);
        assertEquals(-33, Play.started(r, GewinnActivity.class).getIntExtra("AktiverSpieler", 0));
        assertTrue(r.isFinishing());
    }
}
