package com.pribenex.mvp.view.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.imageviewer.imageviewer.ImageViewerActivity;
import com.pribenex.base.view.activity.fragment.fragmentation.ISupportFragment;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.mvp.model.entity.event.BaseEvent;
import com.pribenex.mvp.view.base.TitleBarLayout;
import com.pribenex.mvp.view.base.fragment.FragmentStack;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.user.activity.LoginActivity;
import com.pribenex.mvp.view.user.fragment.FragmentNewLogin;
import com.pribenex.ugc.view.UgcPublishFloatView;
import com.pribenex.utils.Utils;
import com.pribenex.utils.commonDialog.AlertDialog;
import com.pribenex.utils.commonDialog.AlertDialogWhite;
import com.pribenex.utils.commonDialog.BaseDialog;
import com.pribenex.utils.lebo.LeboControlManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Base of the app's screens (MVPArms style): the presenter is injected in setupActivityComponent,
 * the layout comes from initView (the whole screen) or initContentView (content under a title bar
 * whose back button calls onTitleBack), views are bound with ButterKnife and initData runs last.
 * <p>
 * A screen can hold a page stack (loadRootFragment, see FragmentStack); back goes to the visible
 * page first, then pops pages, then leaves the screen. It also offers the app-wide helpers the
 * pages use: the login entry points, the common alert dialogs and the floating cast and publish
 * views.
 */
public abstract class BaseActivity<P extends IPresenter> extends ImageViewerActivity
        implements IView, ActivityLifecycleable {

    /**
     * Answers of the dialog shown when a signed-in account is waiting for deletion.
     */
    public interface UserStateLogoffListener {
        /**
         * The user keeps the deletion: the login does not go on.
         */
        void onUserStateLogoffGoon();

        /**
         * The user takes the deletion back: the login goes on.
         */
        void onUserStateLogoffCancelLogout();
    }

    public static final int REQUEST_CODE_LOGIN = 0x4c47;

    /**
     * The upload progress shown over the main screen while a post is being published; null when
     * nothing is being published.
     */
    public static UgcPublishFloatView publishFloatView;

    /**
     * The floating control shown while a cast to a TV goes on; null when hidden.
     */
    protected View castBtn;

    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    @Inject
    @Nullable
    protected P mPresenter;

    private TitleBarLayout mTitleBarLayout;
    private int mRootContainerId;
    private final List<Runnable> mTasksOnResume = new ArrayList<>();
    private boolean mResumed;

    @NonNull
    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    // region set-up hooks

    /**
     * Builds the Dagger component of this screen and injects it.
     */
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * The layout of the whole screen, or 0 to use initContentView.
     */
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    /**
     * The layout of the screen content shown under a title bar, or 0 for none.
     */
    protected int initContentView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Whether the initContentView layout gets the title bar above it.
     */
    protected boolean useTitleBar() {
        return true;
    }

    /**
     * Whether the status bar shows dark icons (for light screens), used by initStatusBar.
     */
    protected boolean statusBarDark() {
        return true;
    }

    /**
     * Sets up the status bar once the layout is in place.
     */
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(this, statusBarDark());
    }

    /**
     * Registers the screen with the event bus from onCreate to onDestroy.
     */
    public boolean useEventBus() {
        return false;
    }

    // endregion

    // region lifecycle

    /**
     * Run once from BaseAppActivity's onCreate; replaces its set-up with this one.
     */
    @Override
    protected void initActivity(@Nullable Bundle savedInstanceState) {
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        if (useEventBus()) {
            EventBusManager.getInstance().register(this);
        }
        int layoutId = initView(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            int contentId = initContentView(savedInstanceState);
            if (contentId != 0) {
                if (useTitleBar()) {
                    mTitleBarLayout = new TitleBarLayout(this).setContent(contentId);
                    mTitleBarLayout.setTitle(getTitle());
                    mTitleBarLayout.setOnBackClickListener(v -> onTitleBack());
                    setContentView(mTitleBarLayout);
                } else {
                    setContentView(contentId);
                }
                layoutId = contentId;
            }
        }
        if (layoutId != 0) {
            ButterKnife.bind(this);
        }
        initStatusBar();
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        if (!mTasksOnResume.isEmpty()) {
            List<Runnable> tasks = new ArrayList<>(mTasksOnResume);
            mTasksOnResume.clear();
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    @Override
    protected void onPause() {
        mResumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTasksOnResume.clear();
        // Bound views are not unbound: screens release them (the globe, players) after
        // super.onDestroy.
        if (useEventBus()) {
            EventBusManager.getInstance().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    /**
     * Runs the task now when the screen is resumed, otherwise at its next onResume.
     */
    public void postOnResume(Runnable task) {
        if (task == null) {
            return;
        }
        if (mResumed) {
            task.run();
        } else {
            mTasksOnResume.add(task);
        }
    }

    // endregion

    // region title bar, messages

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTitleBarLayout != null) {
            mTitleBarLayout.setTitle(title);
        }
    }

    public void hideTitleBar() {
        if (mTitleBarLayout != null) {
            mTitleBarLayout.hideTitleBar();
        }
    }

    public void showTitleBar() {
        if (mTitleBarLayout != null) {
            mTitleBarLayout.showTitleBar();
        }
    }

    /**
     * The title bar's back button; leaves like the back key.
     */
    protected void onTitleBack() {
        onBackPressedSupport();
    }

    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastMaster.showToast(this, message);
        }
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Shows the app's progress dialog with the message, until dismissProgress.
     */
    public void displayProgress(String message) {
        CustomProgressDialog.show(this, message);
    }

    public void dismissProgress() {
        CustomProgressDialog.close();
    }

    /**
     * A sign-in finished; screens that care override it.
     */
    public void onLoginSuccess() {
    }

    /**
     * App events on the event bus (BaseEvent codes, e.g. 7: a WeChat sign-in code). Screens that
     * use the event bus subscribe by overriding this with @Subscribe.
     */
    public void onGetMessage(BaseEvent event) {
    }

    /**
     * Any other object posted on the event bus (e.g. a BaseResponse telling of a sign-out).
     * Screens subscribe by overriding this with @Subscribe.
     */
    public void onEventBusMsg(Object data) {
    }

    // endregion

    // region page stack

    /**
     * Puts the first page of this screen's page stack into the container.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mRootContainerId = containerId;
        FragmentStack.loadRoot(getSupportFragmentManager(), containerId, (Fragment) toFragment);
    }

    /**
     * Shows a fragment as the screen's only page: in the layout's fl_container when it has one,
     * otherwise over the whole content.
     */
    public void setFragment(Fragment fragment) {
        int containerId = findViewById(R.id.fl_container) != null ? R.id.fl_container : android.R.id.content;
        mRootContainerId = containerId;
        FragmentStack.loadRoot(getSupportFragmentManager(), containerId, fragment);
    }

    /**
     * The page on top of the stack, or null when there is none.
     */
    @Nullable
    public ISupportFragment getTopFragment() {
        if (mRootContainerId == 0) {
            return null;
        }
        Fragment top = FragmentStack.top(getSupportFragmentManager(), mRootContainerId);
        return top instanceof ISupportFragment ? (ISupportFragment) top : null;
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Back: the visible page may take it (onBackPressedSupport), otherwise the top page is popped,
     * and with no page left to pop the screen is left.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (mRootContainerId != 0) {
            Fragment top = FragmentStack.top(fm, mRootContainerId);
            if (FragmentStack.dispatchBackPressed(top)) {
                return;
            }
        }
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return;
        }
        super.onBackPressed();
    }

    // endregion

    // region login

    /**
     * True when a user is signed in; otherwise the sign-in is offered (on the screen in front)
     * and false returned.
     */
    public static boolean checkLogin() {
        return checkLogin(null, false);
    }

    /**
     * Like checkLogin(); isLand is true on landscape pages, which the sign-in page turns back to
     * landscape when it closes.
     */
    public static boolean checkLogin(boolean isLand) {
        return checkLogin(null, isLand);
    }

    /**
     * Like checkLogin(), asking from the given context (or the screen in front when it is none).
     */
    public static boolean checkLogin(@Nullable Context context) {
        return checkLogin(context, false);
    }

    private static boolean checkLogin(@Nullable Context context, boolean isLand) {
        if (Utils.checkLogin()) {
            return true;
        }
        Activity activity = context instanceof Activity ? (Activity) context : currentActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity<?>) activity).requestNewLogin(isLand);
        } else {
            Context from = activity != null ? activity : CustomApplication.getInstance();
            if (from != null) {
                Intent intent = new Intent(from, LoginActivity.class);
                if (!(from instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                from.startActivity(intent);
            }
        }
        return false;
    }

    @Nullable
    private static Activity currentActivity() {
        CustomApplication app = CustomApplication.getInstance();
        if (app == null) {
            return null;
        }
        Activity current = app.getAppComponent().appManager().getCurrentActivity();
        return current != null ? current : app.getAppComponent().appManager().getTopActivity();
    }

    /**
     * Opens the sign-in screen (phone number and code, or WeChat).
     */
    public void requestLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
    }

    /**
     * Opens the sign-in page (one-tap, phone or WeChat) on the main page stack when this is the
     * main screen, otherwise the sign-in screen; isLand turns the screen back to landscape when the
     * page closes.
     */
    public void requestNewLogin(boolean isLand) {
        if (MainActivity.getInstance() == this && MainActivity.getBaseFragment() != null) {
            FragmentNewLogin.start(isLand);
        } else {
            requestLogin();
        }
    }

    /**
     * Sign-in with the phone's own number. The carrier's one-tap check is not available here, so
     * this goes to the phone-number sign-in screen.
     */
    public void requestOneClickLogin(boolean isLand) {
        MSLog.d("one-tap sign-in not available, using phone number sign-in");
        requestLogin();
    }

    /**
     * Closes the one-tap sign-in page when it is open; requestOneClickLogin opens none here.
     */
    public void quitPhoneOneClickLoginPage() {
    }

    // endregion

    // region dialogs

    /**
     * The app's white two-button alert. Either runnable may be null; the dialog closes on a tap.
     */
    public void showCommonAlertWhiteDialog(Activity activity, String title, String message,
                                           String leftText, String rightText,
                                           Runnable onLeft, Runnable onRight) {
        Activity host = alertHost(activity);
        showCommonAlert(host == null ? null : new AlertDialogWhite(host), title, message, leftText, rightText, onLeft, onRight);
    }

    /**
     * The app's dark two-button alert; like showCommonAlertWhiteDialog.
     */
    public void showCommonAlertBlackDialog(Activity activity, String title, String message,
                                           String leftText, String rightText,
                                           Runnable onLeft, Runnable onRight) {
        Activity host = alertHost(activity);
        showCommonAlert(host == null ? null : new AlertDialog(host), title, message, leftText, rightText, onLeft, onRight);
    }

    /**
     * The activity an alert shows on (this one when none is given); null when it is finishing.
     */
    private Activity alertHost(Activity activity) {
        Activity host = activity != null ? activity : this;
        return host.isFinishing() ? null : host;
    }

    /**
     * Fills and shows an AlertDialogWhite or AlertDialog (nothing for null); a tap on either
     * button closes it and then runs that button's runnable.
     */
    private void showCommonAlert(BaseDialog dialog, String title, String message,
                                 String leftText, String rightText,
                                 Runnable onLeft, Runnable onRight) {
        if (dialog == null) {
            return;
        }
        BaseDialog.OnDialogListener listener = new BaseDialog.OnDialogListener() {
            @Override
            public void onLeftLClick() {
                dialog.dismiss();
                if (onLeft != null) {
                    onLeft.run();
                }
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
                if (onRight != null) {
                    onRight.run();
                }
            }
        };
        String titleText = title == null ? "" : title;
        String messageText = message == null ? "" : message;
        if (dialog instanceof AlertDialogWhite) {
            ((AlertDialogWhite) dialog).setTitle(titleText).setMessage(messageText).setLeftBtn(leftText)
                    .setRightBtn(rightText).setOnDialogListener(listener);
        } else {
            ((AlertDialog) dialog).setTitle(titleText).setMessage(messageText).setLeftBtn(leftText)
                    .setRightBtn(rightText).setOnDialogListener(listener);
        }
        dialog.show();
    }

    // endregion

    // region floating views

    /**
     * Creates the floating cast control (shown while a cast goes on after its page closed); a tap
     * ends the cast. Screens add castBtn to their layout.
     */
    public void showCastFloatButton() {
        if (castBtn != null) {
            return;
        }
        TextView button = new TextView(this);
        button.setText("投屏中");
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        button.setGravity(Gravity.CENTER);
        int padding = dp(10);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(16));
        button.setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM);
        params.rightMargin = dp(16);
        params.bottomMargin = dp(120);
        button.setLayoutParams(params);
        button.setOnClickListener(v -> {
            LeboControlManager.getInstance().toCloseCastVideoOnDevice();
            CustomApplication.GlobalInfo.hasCast = false;
            CustomApplication.GlobalInfo.castPlayId = "";
            showMessage("已退出投屏");
            hideCastFloatButton();
        });
        castBtn = button;
    }

    /**
     * Drops the floating cast control; screens remove castBtn from their layout first.
     */
    public void hideCastFloatButton() {
    }

    /**
     * Creates the floating publish progress view; screens add publishFloatView to their layout.
     */
    public void showUgcPublishFloatView() {
        if (publishFloatView != null) {
            return;
        }
        UgcPublishFloatView view = new UgcPublishFloatView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.TOP);
        params.topMargin = dp(90);
        params.rightMargin = dp(12);
        view.setLayoutParams(params);
        publishFloatView = view;
    }

    /**
     * Drops the floating publish view; screens remove publishFloatView from their layout first.
     */
    public void hideUgcPublishFloatView() {
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // endregion
}
