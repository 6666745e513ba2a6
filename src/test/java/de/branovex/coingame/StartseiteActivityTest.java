/*
 * Drives the start screen: the round counter and its row of round coins, the single/two-player
 * switch and its dialog, the close button, the level buttons and the play coin. State that
 * outlives the activity, such as the round count, the mode and the highest won level, is seeded
 * into or read from the Einstellungen prefs that Play exposes. Navigation is checked through the
 * next started activity, after the looper has been idled past any delay.
 */
package de.branovex.coingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartseiteActivityTest {

    private StartseiteActivity start() {
        return Robolectric.buildActivity(StartseiteActivity.class).setup().get();
    }

    private static String rounds(StartseiteActivity a) {
        return ((TextView) a.findViewById(R.id.Startseite_TextView_Runden)).getText().toString();
    }

    @Test
    public void roundsWrapWithinOneToSevenAndAreKept() {
        StartseiteActivity a = start();
        // With nothing stored, the counter starts at 3 and 3 round coins are shown.
        assertEquals("3", rounds(a));
        assertEquals(3, a.getAngezeigte_coins());

        // Four presses take the count from 3 to 7, and a fifth wraps it to 1. Each change is
        // written to prefs at once.
        for (int i = 0; i < 4; i++) {
            Play.click(a, R.id.Startseite_imageButton_Runden_plus);
        }
        assertEquals("7", rounds(a));
        Play.click(a, R.id.Startseite_imageButton_Runden_plus);
        assertEquals("1", rounds(a));
        assertEquals(1, a.getAngezeigte_coins());
        assertEquals(1, Play.prefs().getInt("Anzahl_an_Runden", 0));

        // Minus at 1 wraps the count to 7.
        Play.click(a, R.id.Startseite_imageButton_Runden_minus);
        assertEquals("7", rounds(a));
        assertEquals(7, Play.prefs().getInt("Anzahl_an_Runden", 0));

        // A tapped round coin goes away and counts one round less.
        Play.click(a, R.id.Startseite_coin_runden_4);
        // Starting from 7, tapping coin 4 gives 6, the same result as one minus press.
        assertEquals("6", rounds(a));
        assertEquals(6, Play.prefs().getInt("Anzahl_an_Runden", 0));

        // The kept count is what the next start shows.
        assertEquals("6", rounds(start()));
    }

    @Test
    public void modeToggleIsStoredAndTheDialogSwitchesBack() {
        StartseiteActivity a = start();
        View single = a.findViewById(R.id.Startseite_RelativeLayout_Singleplayer);
        // By default the single-player layout is gone.
        assertEquals(View.GONE, single.getVisibility());

        // The right arrow stores SINGLEPLAYER and swaps which of the two layouts is visible.
        Play.click(a, R.id.Startseite_imageButton_Singleplayer_Multiplayer_rechts);
        assertEquals(StartseiteActivity.SINGLEPLAYER, Play.prefs().getInt("intModus_Single_Multi", 0));
        assertEquals(View.VISIBLE, single.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.Startseite_RelativeLayout_Multiplayer).getVisibility());

        // Tapping the mode row opens a dialog. Choosing its two-player entry closes the dialog,
        // stores MULTIPLAYER and hides the single-player layout again.
        Play.click(a, R.id.Startseite_LinearLayout_Singleplayer_Multiplayer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Play.press(R.id.Single_Multie_LinearLayout_Spieler_1_Spieler_2);
        assertFalse(dialog.isShowing());
        assertEquals(StartseiteActivity.MULTIPLAYER, Play.prefs().getInt("intModus_Single_Multi", 0));
        assertEquals(View.GONE, single.getVisibility());
    }

    @Test
    public void closeButtonEndsTheApp() {
        StartseiteActivity a = start();
        Play.click(a, R.id.Startseite_imageButton_schliessen);
        assertTrue(a.isFinishing());
    }

    @Test
    public void onlyWonLevelsOpenTheSingleGameWithTheirNumber() {
        // Levels are won up to 2, so level 2's button is enabled and level 3's is not.
        Play.prefs().edit().putInt("intGewonnene_Level", 2)
                .putInt("intModus_Single_Multi", StartseiteActivity.SINGLEPLAYER).commit();
        StartseiteActivity a = start();
        assertTrue(a.findViewById(R.id.Startseite_level_2).isEnabled());
        assertFalse(a.findViewById(R.id.Startseite_level_3).isEnabled());

        Play.click(a, R.id.Startseite_level_2);
        // The level opens after a delay, so 1000 ms are idled before the check.
        Play.idle(1000);
        Intent next = Play.started(a, SingleplayerActivity.class);
        assertEquals(2, next.getIntExtra("WelchesLevel", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void playFlipsTheCoinAndOpensTheTwoPlayerGame() {
        StartseiteActivity a = start();
        ImageButton play = a.findViewById(R.id.Startseite_imageButton_play);
        // At 350 ms the play button already shows the death-coin image. By 700 ms MainActivity has
        // been started and the start screen is finishing.
        Play.click(a, R.id.Startseite_imageButton_play);

        Play.idle(350);
        assertEquals(R.drawable.ic_coin_death, shadowOf(play.getDrawable()).getCreatedFromResId());

        Play.idle(350);
        Play.started(a, MainActivity.class);
        assertTrue(a.isFinishing());
    }
}
