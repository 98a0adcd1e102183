/* Stand-in for BasePopup 2.x's BaseLazyPopupWindow (the served BasePopup 3.1.0 dropped it): a
 * BasePopupWindow (3.1.0) whose content view comes from the 2.x-style onCreateContentView(),
 * created lazily, right before the popup is first shown, so subclass fields set after super(...)
 * are ready. Also keeps the 2.x animation helper getTranslateVerticalAnimation. */
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.Fragment;

public abstract class BaseLazyPopupWindow extends BasePopupWindow {

    private boolean contentCreated;

    public BaseLazyPopupWindow(Context context) {
        super(context);
    }

    public BaseLazyPopupWindow(Context context, int width, int height) {
        super(context, width, height);
    }

    public BaseLazyPopupWindow(Fragment fragment) {
        super(fragment);
    }

    public BaseLazyPopupWindow(Dialog dialog) {
        super(dialog);
    }

    /** Builds the popup's content; called once, before the first show. */
    public abstract View onCreateContentView();

    /** Creates the content view now if it has not been created yet. */
    protected void ensureContentView() {
        if (!contentCreated) {
            contentCreated = true;
            setContentView(onCreateContentView());
        }
    }

    @Override
    public void showPopupWindow() {
        ensureContentView();
        super.showPopupWindow();
    }

    @Override
    public void showPopupWindow(int gravity) {
        ensureContentView();
        super.showPopupWindow(gravity);
    }

    @Override
    public void showPopupWindow(View anchorView) {
        ensureContentView();
        super.showPopupWindow(anchorView);
    }

    @Override
    public void showPopupWindow(int x, int y) {
        ensureContentView();
        super.showPopupWindow(x, y);
    }

    /** A vertical slide from fromY to toY pixels over durationMillis. */
    protected Animation getTranslateVerticalAnimation(int fromY, int toY, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(durationMillis);
        return animation;
    }
}
