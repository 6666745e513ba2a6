/*
 * Represents one coin of a grid of four rows by seven columns as an image button that tracks three
 * flags: selected, removed and death coin. Selecting colours the background by player, while
 * deselecting restores the pressed-state selector. Removing hides the coin, optionally after a
 * slide-out, and always deselects it. Marking a death coin chains two 3D flips that swap the image
 * while the coin is edge-on. The row is derived from the view id.
 */
package de.branovex.coingame;

import static de.branovex.coingame.StartseiteActivity.COMPUTER;
import static de.branovex.coingame.StartseiteActivity.SPIELER;
import static de.branovex.coingame.StartseiteActivity.SPIELER_1;
import static de.branovex.coingame.StartseiteActivity.SPIELER_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

public class Viewcoin extends ImageButton {

    private boolean mAuswaehlt = false;
    private boolean mTodescoin = false;
    /**
     * Has no initializer, so it starts false; the slide-out callback reads it when the animation
     * ends, not when it starts.
     */
    private boolean mEntfernt;

    public Viewcoin(Context context) {
        super(context);
    }

    public Viewcoin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Viewcoin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * When Selectet is false, Spieler is ignored and the pressed-state selector is restored.
     */
    public void setAuswaehlt(boolean Selectet, int Spieler) {
        // View.findViewById checks the view itself first, so this yields this button when its id
        // matches.
        ImageButton coin = findViewById(getId());
        if (Selectet) {
            // Both SPIELER and SPIELER_1 give the player 1 colour. Any other value leaves the
            // background unchanged, but the selection flag is still stored.
            if (Spieler == SPIELER)
                coin.setBackgroundResource(R.color.Farbe_Spieler_1);
            if (Spieler == SPIELER_1)
                coin.setBackgroundResource(R.color.Farbe_Spieler_1);
            if (Spieler == SPIELER_2)
                coin.setBackgroundResource(R.color.Farbe_Spieler_2);
            if (Spieler == COMPUTER)
                coin.setBackgroundResource(R.color.Farbe_Computer);
        } else
            coin.setBackgroundResource(R.drawable.press_imagebutton_selector);
        mAuswaehlt = Selectet;
    }

    public boolean getAuswaehlt() {
        return mAuswaehlt;
    }

    /**
     * When AnimationEIN is true, the coin stays visible until the slide-out ends; otherwise it
     * disappears at once.
     */
    public void setEntfernt(boolean Entfernt, boolean AnimationEIN) {
        Animation AnimationOUTEinklappen = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);
        ImageButton coin = findViewById(getId());
        AnimationOUTEinklappen.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the coin only after the slide-out has finished, so the animation plays
                // before the view leaves the layout, unless it was restored meanwhile.
                if (mEntfernt)
                    coin.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (Entfernt) {
            if (AnimationEIN)
                coin.startAnimation(AnimationOUTEinklappen);
            else
                coin.setVisibility(View.GONE);
            // Deselects so a removed coin keeps no player colour; 0 is unused because Selectet is
            // false.
            setAuswaehlt(false, 0);
        } else {
            coin.setVisibility(View.VISIBLE);
            setAuswaehlt(false, 0);
        }
        // Set after the animation starts, so the end callback sees the latest call. For example,
        // setEntfernt(true, true) followed by setEntfernt(false, false) before the end leaves the
        // coin visible.
        mEntfernt = Entfernt;
    }

    public boolean getEntfernt() {
        return mEntfernt;
    }

    public void setTodescoin(boolean Todescoin) {
        ImageButton coin = findViewById(getId());
        // The pivot comes from the current size, so an unmeasured button of width 0 turns around
        // its left edge.
        final float centerX = coin.getWidth() / 2.0f;
        final float centerY = coin.getHeight() / 2.0f;

        // Turns from 90 to 0 degrees, bringing the coin from edge-on back to face-on.
        final Flip3dAnimation Rotation_raus = new Flip3dAnimation(90f, 0f, centerX, centerY);
        Rotation_raus.setDuration(300);
        // Fill-after keeps the final angle, so the coin stays edge-on between the two flips
        // instead of snapping back.
        Rotation_raus.setFillAfter(true);
        Rotation_raus.setInterpolator(new AccelerateInterpolator());

        // Turns from 0 to -90 degrees, so the coin ends edge-on and the image swap is not seen.
        // The two flips take 600 ms in total.
        final Flip3dAnimation Rotation_rein = new Flip3dAnimation(0f, -90f, centerX, centerY);
        Rotation_rein.setDuration(300);
        Rotation_rein.setFillAfter(true);
        Rotation_rein.setInterpolator(new AccelerateInterpolator());

        // Swap the image while the coin is edge-on, then flip it back into view
        Rotation_rein.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coin.setImageResource(R.drawable.ic_coin_death);
                coin.startAnimation(Rotation_raus);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Only true animates, and the flag is stored immediately, before the new image appears;
        // false swaps back to the normal image without a flip.
        if (Todescoin)
            coin.startAnimation(Rotation_rein);
        else
            coin.setImageResource(R.drawable.ic_coin);
        mTodescoin = Todescoin;
    }

    public boolean getTodescoin() {
        return mTodescoin;
    }

    /**
     * Returns 1 to 4 for the row whose id table contains this id, or 0 if none does; for example,
     * coin_3_5 gives 3.
     */
    public int getZeile() {
        int[] IDCoin_Zeile_1 =
                {R.id.coin_1_1, R.id.coin_1_2, R.id.coin_1_3, R.id.coin_1_4, R.id.coin_1_5, R.id.coin_1_6, R.id.coin_1_7};
        int[] IDCoin_Zeile_2 =
                {R.id.coin_2_1, R.id.coin_2_2, R.id.coin_2_3, R.id.coin_2_4, R.id.coin_2_5, R.id.coin_2_6, R.id.coin_2_7};
        int[] IDCoin_Zeile_3 =
                {R.id.coin_3_1, R.id.coin_3_2, R.id.coin_3_3, R.id.coin_3_4, R.id.coin_3_5, R.id.coin_3_6, R.id.coin_3_7};
        int[] IDCoin_Zeile_4 =
                {R.id.coin_4_1, R.id.coin_4_2, R.id.coin_4_3, R.id.coin_4_4, R.id.coin_4_5, R.id.coin_4_6, R.id.coin_4_7};
        int Zeile = 0;
        // The loops do not stop early, so if an id appeared in several tables, the last matching
        // row would win.
        for (int id : IDCoin_Zeile_1) {
            if (getId() == id)
                Zeile = 1;
        }
        for (int id : IDCoin_Zeile_2) {
            if (getId() == id)
                Zeile = 2;
        }
        for (int id : IDCoin_Zeile_3) {
            if (getId() == id)
                Zeile = 3;
        }
        for (int id : IDCoin_Zeile_4) {
            if (getId() == id)
                Zeile = 4;
        }
        return Zeile;
    }
}
