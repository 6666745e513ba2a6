package de.branovex.coingame;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        StartseiteActivity a = Robolectric.buildActivity(StartseiteActivity.class).setup().get();
        assertEquals("3", ((TextView) a.findViewById(R.id.Startseite_TextView_Runden)).getText().toString());
    }
}
