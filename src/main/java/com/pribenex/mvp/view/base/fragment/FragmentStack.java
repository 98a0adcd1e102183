package com.pribenex.mvp.view.base.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pribenex.base.view.activity.fragment.fragmentation.ISupportFragment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The page stack of an activity: pages are fragments in one container of the activity's fragment
 * manager. A started page is added on top of the container (the one below is hidden) as a back
 * stack entry of its own, named after its class; popping an entry brings the page below back.
 * A fragment nested in a page (a pager page, a panel) works on the stack of the page it sits in.
 */
public final class FragmentStack {

    /**
     * Argument keys the stack puts into the bundle of a started page.
     */
    static final String ARG_ENTRY = "support:entry";
    static final String ARG_REQUEST_CODE = "support:request_code";

    /**
     * Request code of a page started without startForResult.
     */
    static final int NO_REQUEST = Integer.MIN_VALUE;

    private static final String ENTRY_SEPARATOR = "#";
    private static final AtomicInteger sEntryCount = new AtomicInteger();

    private FragmentStack() {
    }

    /**
     * Puts the first page into the container; it has no back stack entry, so back on it leaves the
     * activity.
     */
    public static void loadRoot(FragmentManager fm, int containerId, Fragment root) {
        fm.beginTransaction()
                .add(containerId, root, root.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Like start(from, to, requestCode) for a launch mode: BaseFragment.STANDARD always adds
     * {@code to}; SINGLETOP gives the arguments of {@code to} to the top page instead when that
     * page is of the same class; SINGLETASK does so for the newest page of that class in the stack,
     * popping the pages above it.
     */
    static void start(Fragment from, Fragment to, int requestCode, int launchMode) {
        if (launchMode == BaseFragment.SINGLETOP || launchMode == BaseFragment.SINGLETASK) {
            Fragment page = pageOf(from);
            if (page != null && page.isAdded()) {
                FragmentManager fm = page.getParentFragmentManager();
                Fragment top = top(fm, page.getId());
                Fragment existing = null;
                if (top != null && top.getClass() == to.getClass()) {
                    existing = top;
                } else if (launchMode == BaseFragment.SINGLETASK) {
                    existing = newestOfClass(fm, page.getId(), to.getClass());
                }
                if (existing != null) {
                    if (existing != top) {
                        String entry = entryOf(existing);
                        if (entry != null) {
                            fm.popBackStack(entry, 0);
                        } else {
                            popToRoot(fm);
                        }
                    }
                    if (existing instanceof BaseFragment) {
                        ((BaseFragment<?>) existing).onNewBundle(to.getArguments());
                    }
                    return;
                }
            }
        }
        start(from, to, requestCode);
    }

    /**
     * Adds {@code to} on top of the stack that {@code from} belongs to. With a request code other
     * than NO_REQUEST, {@code from} gets onFragmentResult once {@code to} is popped.
     */
    static void start(Fragment from, Fragment to, int requestCode) {
        Fragment page = pageOf(from);
        if (page == null || !page.isAdded() || page.getId() == 0) {
            throw new IllegalStateException(from.getClass().getSimpleName()
                    + " is not in a page stack and can't start " + to.getClass().getSimpleName());
        }
        FragmentManager fm = page.getParentFragmentManager();
        int containerId = page.getId();
        String entry = to.getClass().getName() + ENTRY_SEPARATOR + sEntryCount.incrementAndGet();

        Bundle args = to.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(ARG_ENTRY, entry);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        to.setArguments(args);
        if (to instanceof BaseFragment) {
            ((BaseFragment<?>) to).setResultTarget(requestCode == NO_REQUEST ? null : from);
        }

        // Reordering lets a pop of several pages go straight to the page that ends on top, without
        // showing the pages in between on the way.
        FragmentTransaction transaction = fm.beginTransaction().setReorderingAllowed(true);
        Fragment current = top(fm, containerId);
        transaction.add(containerId, to, entry);
        putInContainerOf(page, to);
        if (current != null && current != to) {
            transaction.hide(current);
        }
        transaction.addToBackStack(entry);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Puts {@code to} in the place of {@code from} in its container.
     */
    static void replace(Fragment from, Fragment to, boolean addToBackStack) {
        FragmentManager fm = from.getParentFragmentManager();
        String entry = to.getClass().getName() + ENTRY_SEPARATOR + sEntryCount.incrementAndGet();
        Bundle args = to.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        if (addToBackStack) {
            args.putString(ARG_ENTRY, entry);
        }
        to.setArguments(args);
        FragmentTransaction transaction = fm.beginTransaction()
                .remove(from)
                .add(from.getId(), to, entry);
        if (addToBackStack) {
            transaction.addToBackStack(entry);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the page of {@code fragment}, and any page above it. The first page of the stack
     * stays: popping it takes the top page off, as Fragmentation's pop() does.
     */
    static void pop(Fragment fragment) {
        Fragment page = pageOf(fragment);
        if (page == null || !page.isAdded() || laterIfStateSaved(page, () -> pop(fragment))) {
            return;
        }
        FragmentManager fm = page.getParentFragmentManager();
        String entry = entryOf(page);
        if (entry != null && indexOfEntry(fm, entry) >= 0) {
            fm.popBackStack(entry, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (entry == null && fm.getBackStackEntryCount() > 0) {
            // The first page holds no entry: its pop() takes the top page off its stack (callers
            // close a started page through MainActivity.getBaseFragment().pop()).
            fm.popBackStack();
        }
    }

    /**
     * Pops the pages above the newest page of class {@code target}, and that page too when
     * {@code includeTarget}. When the target is the first page, all started pages go.
     */
    static void popTo(Fragment fragment, Class<?> target, boolean includeTarget) {
        Fragment page = pageOf(fragment);
        if (page == null || !page.isAdded() || laterIfStateSaved(page, () -> popTo(fragment, target, includeTarget))) {
            return;
        }
        FragmentManager fm = page.getParentFragmentManager();
        String prefix = target.getName() + ENTRY_SEPARATOR;
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            String name = fm.getBackStackEntryAt(i).getName();
            if (name != null && name.startsWith(prefix)) {
                fm.popBackStack(name, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        // Not a started page: the first page of the container, below all entries.
        if (!includeTarget && fm.getBackStackEntryCount() > 0) {
            Fragment root = rootOf(fm, page.getId());
            if (root != null && target.isInstance(root)) {
                popToRoot(fm);
            }
        }
    }

    /**
     * Pops every started page, leaving the first one.
     */
    static void popToRoot(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * While the state of the page's fragment manager is saved (another activity in front) no pop
     * can be committed: {@code pop} then runs when the page's activity resumes, as Fragmentation
     * runs the pops it held back, and true is returned.
     */
    static boolean laterIfStateSaved(Fragment page, Runnable pop) {
        if (!page.getParentFragmentManager().isStateSaved()) {
            return false;
        }
        page.requireActivity().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    owner.getLifecycle().removeObserver(this);
                    pop.run();
                }
            }
        });
        return true;
    }

    /**
     * Makes a started page go into the container view its starter's page is in. Left to the
     * container id, the fragment manager takes the first view of the window with that id, which
     * may sit in a globe marker (story_marker_item holds an fl_container too).
     */
    private static void putInContainerOf(Fragment page, Fragment to) {
        if (page.getView() == null) {
            return;
        }
        try {
            Field container = Fragment.class.getDeclaredField("mContainer");
            container.setAccessible(true);
            container.set(to, page.getView().getParent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The top page of a container: the last added fragment there that is not hidden.
     */
    @Nullable
    public static Fragment top(FragmentManager fm, int containerId) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getId() == containerId && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return fm.findFragmentById(containerId);
    }

    /**
     * The newest page of the class in the container: the last started one, or the first page.
     */
    @Nullable
    private static Fragment newestOfClass(FragmentManager fm, int containerId, Class<?> cls) {
        String prefix = cls.getName() + ENTRY_SEPARATOR;
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            String name = fm.getBackStackEntryAt(i).getName();
            if (name != null && name.startsWith(prefix)) {
                Fragment f = fm.findFragmentByTag(name);
                if (f != null) {
                    return f;
                }
            }
        }
        Fragment root = rootOf(fm, containerId);
        return root != null && root.getClass() == cls ? root : null;
    }

    @Nullable
    private static Fragment rootOf(FragmentManager fm, int containerId) {
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getId() == containerId && entryOf(f) == null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Offers a back press to the visible fragments nested in {@code fragment} (innermost first) and
     * then to {@code fragment} itself; true when one of them consumed it.
     */
    public static boolean dispatchBackPressed(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isHidden()) {
            return false;
        }
        List<Fragment> children = fragment.getChildFragmentManager().getFragments();
        for (int i = children.size() - 1; i >= 0; i--) {
            Fragment child = children.get(i);
            if (child != null && child.isResumed() && !child.isHidden() && child.getUserVisibleHint()
                    && dispatchBackPressed(child)) {
                return true;
            }
        }
        return fragment instanceof ISupportFragment && ((ISupportFragment) fragment).onBackPressedSupport();
    }

    /**
     * The page a fragment belongs to: itself, or the outermost fragment it is nested in.
     */
    static Fragment pageOf(Fragment fragment) {
        Fragment page = fragment;
        while (page != null && page.getParentFragment() != null) {
            page = page.getParentFragment();
        }
        return page;
    }

    @Nullable
    static String entryOf(Fragment fragment) {
        Bundle args = fragment.getArguments();
        return args == null ? null : args.getString(ARG_ENTRY);
    }

    private static int indexOfEntry(FragmentManager fm, String entry) {
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (entry.equals(fm.getBackStackEntryAt(i).getName())) {
                return i;
            }
        }
        return -1;
    }
}
