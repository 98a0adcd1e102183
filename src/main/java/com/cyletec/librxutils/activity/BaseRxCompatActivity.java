/*
 * Gives this AppCompat activity base one lifecycle event subject, exposed through
 * ActivityLifecycleable for Rx streams bound to the activity's lifecycle.
 */
package com.cyletec.librxutils.activity;

import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.pribenex.base.view.activity.BaseAppCompatActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class BaseRxCompatActivity extends BaseAppCompatActivity implements ActivityLifecycleable {

    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }
}
