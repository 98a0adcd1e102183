/*
 * Gives this abstract fragment base one lifecycle event subject, exposed through
 * FragmentLifecycleable for Rx streams bound to the fragment's lifecycle.
 */
package com.cyletec.librxutils.fragment;

import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.pribenex.base.view.activity.fragment.BaseActivityFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseRxFragment extends BaseActivityFragment implements FragmentLifecycleable {

    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }
}
