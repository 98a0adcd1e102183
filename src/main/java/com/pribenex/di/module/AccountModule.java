/*
 * Binds AccountContract.Model to AccountModel, so any injection of that interface receives an
 * AccountModel.
 */
package com.pribenex.di.module;

import com.pribenex.mvp.contract.AccountContract;
import com.pribenex.mvp.model.AccountModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AccountModule {

    @Binds
    abstract AccountContract.Model bindUserModel(AccountModel model);
}
