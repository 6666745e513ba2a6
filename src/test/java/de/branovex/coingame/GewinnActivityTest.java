/*
 * Builds GewinnActivity from a winner code and a level number, then checks which result texts it
 * shows, where its home button leads, and how a result moves the stored highest won level in the
 * shared prefs. The codes used are -33, shown as player 2, 44, a human single-player win, and -55,
 * a loss to the computer.
 */
package de.branovex.coingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GewinnActivityTest {

    /**
     * setup() runs the full lifecycle, so the activity has already acted on both extras, prefs
     * write included, by the time it is returned.
     */
    private static GewinnActivity winner(int player, int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GewinnActivity.class)
                .putExtra("AktiverSpieler", player).putExtra("WelchesLevel", level);
        return Robolectric.buildActivity(GewinnActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheWinnerAndHomeOpensTheStartScreen() {
        GewinnActivity g = winner(-33, 1);
        assertEquals(View.VISIBLE, g.findViewById(R.id.Gewinn_TextView_Spieler_2).getVisibility());
        assertEquals(View.GONE, g.findViewById(R.id.Gewinn_TextView_Spieler_1).getVisibility());
        // A two-player result hides the player-against-computer layout.
        assertEquals(View.GONE, g.findViewById(R.id.Gewinn_LinearLayout_Spieler_vs_Computer).getVisibility());

        Play.click(g, R.id.Gewinn_ImageButton_home);
        Play.started(g, StartseiteActivity.class);
        assertTrue(g.isFinishing());
    }

    @Test
    public void aHumanWinUnlocksTheNextLevelOnceAndALossNone() {
        Play.prefs().edit().putInt("intGewonnene_Level", 3).commit();
        GewinnActivity g = winner(44, 3);
        assertEquals(View.VISIBLE, g.findViewById(R.id.Gewinn_TextView_Spieler_Gewonnen).getVisibility());
        // Winning level 3 while 3 is stored raises the stored value to 4.
        assertEquals(4, Play.prefs().getInt("intGewonnene_Level", 0));

        // The activity returned here is discarded; only its prefs write matters.
        winner(44, 2);
        assertEquals("an older level does not lock the newer ones", 4, Play.prefs().getInt("intGewonnene_Level", 0));

        g = winner(-55, 4);
        assertEquals(View.VISIBLE, g.findViewById(R.id.Gewinn_TextView_Spieler_Verloren).getVisibility());
        // Losing level 4 leaves the value at 4, so a loss never unlocks a level.
        assertEquals(4, Play.prefs().getInt("intGewonnene_Level", 0));
    }
}
