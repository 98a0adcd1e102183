/*
 * Builds FeedBackComponent instances. A caller gets a Builder from builder(), sets both the
 * AppComponent and the View in any order, then calls build(). build() throws IllegalStateException
 * naming whichever value is still missing, checking AppComponent first.
 */
package com.pribenex.di.component;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.mvp.contract.FeedBackContract;

import dagger.internal.Preconditions;

public final class DaggerFeedBackComponent implements FeedBackComponent {
  private DaggerFeedBackComponent(Builder builder) {
  }

  public static FeedBackComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FeedBackComponent.Builder {
    private FeedBackContract.View view;

    private AppComponent appComponent;

    @Override
    public FeedBackComponent build() {
      // Missing values are caught here rather than in the setters, because a setter may simply not
      // have been called yet. The setters themselves reject null through checkNotNull.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(FeedBackContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedBackComponent(this);
    }

    @Override
    public Builder view(FeedBackContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
