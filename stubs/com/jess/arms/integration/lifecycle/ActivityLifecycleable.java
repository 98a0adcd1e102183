/* Stand-in for MVPArms' ActivityLifecycleable (library not served): a Lifecycleable of ActivityEvent. */
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {
}
