/* Stand-in for MVPArms' FragmentLifecycleable (library not served): a Lifecycleable of FragmentEvent. */
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
