package listeners;

import android.view.animation.Animation;

import com.vallaria.alquran.AllahNames.Tasbeeh_new;

/**
 * Watches the drop ball's fade on the tasbeeh screen. When the fade ends, the next touch may
 * count again.
 */
public class BallFadeListener implements Animation.AnimationListener {

    public final Tasbeeh_new tasbeeh;

    public BallFadeListener(Tasbeeh_new tasbeeh) {
        this.tasbeeh = tasbeeh;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        tasbeeh.delayedTap = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
