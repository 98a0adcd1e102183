/*
 * Builds one DAO per entity from the master's config map and registers each DAO under its entity
 * class. Each DAO gets a clone of its config, so the identity scope set here belongs to this
 * session alone.
 */
package com.pribenex.mvp.model.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

// Written in greenDAO's generated form for the greendao 3.3 runtime.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig watchDurationDaoConfig;
    private final DaoConfig latLngAddressDaoConfig;

    private final WatchDurationDao watchDurationDao;
    private final LatLngAddressDao latLngAddressDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched. initIdentityScope with the given
        // type decides how this session caches loaded entities by key.
        watchDurationDaoConfig = daoConfigMap.get(WatchDurationDao.class).clone();
        watchDurationDaoConfig.initIdentityScope(type);

        latLngAddressDaoConfig = daoConfigMap.get(LatLngAddressDao.class).clone();
        latLngAddressDaoConfig.initIdentityScope(type);

        // The DAOs are created only after their configs have identity scopes, because each DAO
        // takes its scope from the config it is given.
        watchDurationDao = new WatchDurationDao(watchDurationDaoConfig, this);
        latLngAddressDao = new LatLngAddressDao(latLngAddressDaoConfig, this);

        registerDao(WatchDuration.class, watchDurationDao);
        registerDao(LatLngAddress.class, latLngAddressDao);
    }
    
    /**
     * Empties both identity caches, so later loads read the rows again from the database. The
     * tables themselves are not touched.
     */
    public void clear() {
        watchDurationDaoConfig.clearIdentityScope();
        latLngAddressDaoConfig.clearIdentityScope();
    }

    public WatchDurationDao getWatchDurationDao() {
        return watchDurationDao;
    }

    public LatLngAddressDao getLatLngAddressDao() {
        return latLngAddressDao;
    }

}
