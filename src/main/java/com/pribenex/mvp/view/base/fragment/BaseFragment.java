package com.pribenex.mvp.view.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.fragment.fragmentation.ISupportFragment;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.mvp.view.base.TitleBarLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Base of the app's pages and of the fragments nested in them. A page lives in the activity's page
 * stack (see FragmentStack): start/startForResult put a page on top, pop/popTo take pages off, and
 * a page started for a result hands setFragmentResult's values to its starter's onFragmentResult
 * when it is popped.
 * <p>
 * The layout comes from initView (the whole page) or from initContentView (the page content under
 * a title bar with a back button, see setTitle). Views are bound with ButterKnife, the presenter is
 * injected in setupDaggerComponent/setupFragmentComponent, and initData runs once the view exists.
 * resume() and pause() follow what the user sees: they also run when a page is covered by another
 * page or uncovered again.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements ISupportFragment,
        FragmentLifecycleable {

    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * Launch modes of start(ISupportFragment, int).
     */
    public static final int STANDARD = 0;
    public static final int SINGLETOP = 1;
    public static final int SINGLETASK = 2;

    @Inject
    @Nullable
    protected P mPresenter;

    protected Context mContext;

    private Unbinder mUnbinder;
    private TitleBarLayout mTitleBarLayout;

    /**
     * The page's view, set once it is created.
     */
    protected View rootView;
    private Bundle mSavedInstanceState;

    /**
     * True while the page is not visible to the user after having been visible (see pause()).
     */
    protected boolean isPaused;

    private boolean mComponentReady;
    private boolean mDataReady;
    private boolean mLazyInitDone;
    private boolean mSupportVisible;
    private final List<Runnable> mTasksOnResume = new ArrayList<>();

    private Fragment mResultTarget;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;
    private boolean mResultSent;

    @NonNull
    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    // region set-up hooks

    /**
     * Builds the Dagger component of this page and injects it. Either this or
     * setupFragmentComponent is overridden; both run once, when the first view has been created
     * and bound (before onInitView and initData).
     */
    public void setupDaggerComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * Same as setupDaggerComponent.
     */
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * The layout of the whole page, or 0 to use initContentView.
     */
    protected int initView() {
        return 0;
    }

    /**
     * The layout of the page content shown under a title bar, or 0 for none.
     */
    protected int initContentView() {
        return 0;
    }

    /**
     * Runs once the view is created and bound.
     */
    protected void initData() {
    }

    /**
     * Same as initData, with the page's view; runs right after initData().
     */
    protected void initData(@Nullable View view) {
    }

    /**
     * True for a page whose title bar (see initContentView) is dark, with a light title and back
     * button; by default the title bar is light.
     */
    protected boolean titleBakThemeIsDark() {
        return false;
    }

    /**
     * True when initData should wait until the page's enter transition is over.
     */
    protected boolean lazyToAnimationEnd() {
        return false;
    }

    /**
     * Registers the page with the event bus from onCreate to onDestroy.
     */
    public boolean useEventBus() {
        return false;
    }

    /**
     * True for pages that show the shared globe of the activity behind them; while such a page is on
     * top the globe is shown, under any other page it is hidden.
     */
    protected boolean hasEarth() {
        return false;
    }

    /**
     * Sets the status bar for this page each time the page becomes visible. By default the status
     * bar stays as it is (the first page sets it in initData).
     */
    protected void initStatusBar() {
    }

    /**
     * Runs on the created (and bound) view before initData.
     */
    protected void onInitView(View view) {
    }

    /**
     * Runs once the page's enter transition is over, just before initData when the page waits
     * for it (lazyToAnimationEnd).
     */
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Runs the first time the page is visible to the user.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Runs each time the page becomes visible to the user, after resume().
     */
    protected void onFragmentResume() {
    }

    /**
     * Called by pagers when they bring this page into view.
     */
    public void onShow() {
    }

    /**
     * The page became visible to the user.
     */
    protected void resume() {
        if (getParentFragment() == null) {
            initStatusBar();
            applyEarthVisibility();
        }
    }

    /**
     * The page stopped being visible to the user.
     */
    protected void pause() {
    }

    /**
     * The title bar's back button was tapped; return true when handled, otherwise the page is
     * popped.
     */
    protected boolean onTitleBackPressed() {
        return false;
    }

    // endregion

    // region lifecycle

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = initView();
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        int contentId = initContentView();
        if (contentId != 0) {
            mTitleBarLayout = new TitleBarLayout(inflater.getContext()).setContent(contentId);
            if (titleBakThemeIsDark()) {
                mTitleBarLayout.setDarkTheme();
            }
            mTitleBarLayout.setOnBackClickListener(v -> {
                if (!onTitleBackPressed()) {
                    pop();
                }
            });
            return mTitleBarLayout;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        mSavedInstanceState = savedInstanceState;
        mUnbinder = ButterKnife.bind(this, view);
        // The component is built once, after binding: a page's module may be handed a bound view
        // (FragmentAddress gives its list view to StoryComponent).
        if (!mComponentReady) {
            mComponentReady = true;
            AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(requireContext());
            setupDaggerComponent(appComponent);
            setupFragmentComponent(appComponent);
        }
        onInitView(view);
        if (lazyToAnimationEnd()) {
            // No enter animation runs here, so the transition is over once this frame is drawn.
            view.post(this::runInitData);
        } else {
            runInitData();
        }
    }

    private void runInitData() {
        if (mDataReady || getView() == null) {
            return;
        }
        mDataReady = true;
        onEnterAnimationEnd(mSavedInstanceState);
        initData();
        initData(getView());
        updateSupportVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            updateSupportVisible();
        }
    }

    @Override
    public void onDestroyView() {
        if (mSupportVisible) {
            mSupportVisible = false;
            pause();
        }
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            try {
                mUnbinder.unbind();
            } catch (IllegalStateException ignored) {
                // Already unbound by the page itself.
            }
        }
        mUnbinder = null;
        mTitleBarLayout = null;
        rootView = null;
        mDataReady = false;
        mTasksOnResume.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBusManager.getInstance().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
        if (isRemoving()) {
            deliverResult();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    // endregion

    // region visibility

    /**
     * Visible: resumed, not hidden, shown by its pager and inside a visible parent. Changes run
     * resume()/pause() and are passed on to the nested fragments.
     */
    private void updateSupportVisible() {
        boolean visible = mDataReady && isResumed() && !isHidden() && getUserVisibleHint() && isParentVisible();
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            isPaused = false;
            resume();
            onFragmentResume();
            runTasksOnResume();
        } else {
            isPaused = true;
            pause();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment) {
                    ((BaseFragment<?>) child).updateSupportVisible();
                }
            }
        }
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof BaseFragment) {
            return ((BaseFragment<?>) parent).mSupportVisible;
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    /**
     * Runs the task now when the user sees this page, otherwise the next time the page becomes
     * visible (see resume()); tasks still waiting when the view is destroyed are dropped.
     */
    protected void postOnResume(Runnable task) {
        if (task == null) {
            return;
        }
        if (mSupportVisible) {
            task.run();
        } else {
            mTasksOnResume.add(task);
        }
    }

    private void runTasksOnResume() {
        while (mSupportVisible && !mTasksOnResume.isEmpty()) {
            mTasksOnResume.remove(0).run();
        }
    }

    /**
     * Whether the user sees this page now.
     */
    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    /**
     * Shows the activity's globe and the space behind it when this page has one (hasEarth), hides
     * them otherwise. Pages call it again when what they show changes without a visibility change
     * (a tab switch).
     */
    public void applyEarthVisibility() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View earth = activity.findViewById(R.id.earth_view);
        if (earth != null) {
            int visibility = hasEarth() ? View.VISIBLE : View.INVISIBLE;
            if (earth.getVisibility() != visibility) {
                earth.setVisibility(visibility);
                activity.findViewById(R.id.earth_space).setVisibility(visibility);
            }
        }
    }

    // endregion

    // region page stack

    /**
     * Puts a page on top of the stack this fragment's page is in.
     */
    public void start(ISupportFragment toFragment) {
        FragmentStack.start(this, (Fragment) toFragment, FragmentStack.NO_REQUEST);
    }

    /**
     * Like start, with a launch mode: STANDARD, SINGLETOP (a page of the same class on top gets
     * the new arguments through onNewBundle instead) or SINGLETASK (the newest page of the same
     * class in the stack comes back to the top, getting the new arguments).
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentStack.start(this, (Fragment) toFragment, FragmentStack.NO_REQUEST, launchMode);
    }

    /**
     * A start in launch mode SINGLETOP or SINGLETASK came back to this page with these arguments.
     */
    public void onNewBundle(@Nullable Bundle args) {
    }

    /**
     * Like start; when the started page is popped this fragment gets onFragmentResult with the
     * request code and what the page gave to setFragmentResult (RESULT_CANCELED if nothing).
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        FragmentStack.start(this, (Fragment) toFragment, requestCode);
    }

    /**
     * Puts a page in the place of this one.
     */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        FragmentStack.replace(this, (Fragment) toFragment, addToBackStack);
    }

    /**
     * Removes this fragment's page (and anything above it) from the stack.
     */
    public void pop() {
        FragmentStack.pop(this);
    }

    /**
     * Pops the pages above the newest page of class targetFragmentClass, and that one too when
     * includeTargetFragment.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.popTo(this, targetFragmentClass, includeTargetFragment);
    }

    /**
     * Pops every started page, back to the first page of the stack.
     */
    public void popToHome() {
        Fragment page = FragmentStack.pageOf(this);
        if (page != null && page.isAdded() && !FragmentStack.laterIfStateSaved(page, this::popToHome)) {
            FragmentStack.popToRoot(page.getParentFragmentManager());
        }
    }

    /**
     * Back on the stack of the given fragment's page: true when it held a started page, which is
     * then popped; false when only the first page is left.
     */
    public static boolean isInBackStack(BaseFragment<?> fragment) {
        if (fragment == null) {
            return false;
        }
        Fragment page = FragmentStack.pageOf(fragment);
        if (page == null || !page.isAdded()) {
            return false;
        }
        FragmentManager fm = page.getParentFragmentManager();
        if (fm.getBackStackEntryCount() == 0) {
            return false;
        }
        fm.popBackStack();
        return true;
    }

    /**
     * The result handed to the starter when this page is popped.
     */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void popWithResult(int resultCode) {
        popWithResult(resultCode, null);
    }

    public void popWithResult(int resultCode, Bundle bundle) {
        setFragmentResult(resultCode, bundle);
        pop();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    void setResultTarget(Fragment target) {
        mResultTarget = target;
    }

    private void deliverResult() {
        Bundle args = getArguments();
        int requestCode = args == null ? FragmentStack.NO_REQUEST
                : args.getInt(FragmentStack.ARG_REQUEST_CODE, FragmentStack.NO_REQUEST);
        final Fragment target = mResultTarget;
        mResultTarget = null;
        if (mResultSent || requestCode == FragmentStack.NO_REQUEST || !(target instanceof ISupportFragment)) {
            return;
        }
        mResultSent = true;
        final int resultCode = mResultCode;
        final Bundle data = mResultData;
        // After the pop has finished, so the starter is shown again when it hears of the result.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target.isAdded()) {
                ((ISupportFragment) target).onFragmentResult(requestCode, resultCode, data);
            }
        });
    }

    // endregion

    // region page helpers

    public void setTitle(CharSequence title) {
        if (mTitleBarLayout != null) {
            mTitleBarLayout.setTitle(title);
        }
    }

    public void hideTitleBar() {
        if (mTitleBarLayout != null) {
            mTitleBarLayout.hideTitleBar();
        }
    }

    /**
     * The text menu at the right of the title bar (its text view has the id R.id.tv_menu), or null
     * for a page without title bar. It is hidden until the page shows it.
     */
    public View getBtn_title_menu_text() {
        return mTitleBarLayout != null ? mTitleBarLayout.getMenuView() : null;
    }

    /**
     * Shows the app's progress dialog with the message, until dismissProgress.
     */
    public void displayProgress(String message) {
        Context context = mContext != null ? mContext : getContext();
        if (context != null) {
            CustomProgressDialog.show(context, message);
        }
    }

    public void dismissProgress() {
        CustomProgressDialog.close();
    }

    public void showMessage(@NonNull String message) {
        Context context = mContext != null ? mContext : getContext();
        if (context != null) {
            ToastMaster.showToast(context, message);
        }
    }

    // endregion
}
