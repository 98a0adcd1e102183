/*
 * Maps WatchDuration objects to rows of the WATCH_DURATION SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues methods copy an
 * entity into insert or update statement parameters. readKey and both readEntity methods rebuild
 * it from cursor columns, and updateKeyAfterInsert writes the new row id back. All of them rely on
 * one column order, key through type. Property ordinal n is cursor column offset+n and statement
 * parameter n+1, so adding or moving a field means changing every method here together.
 */
package com.pribenex.mvp.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

// Written in greenDAO's generated form for the greendao 3.3 runtime.
/** 
 * DAO for table "WATCH_DURATION".
*/
public class WatchDurationDao extends AbstractDao<WatchDuration, Long> {

    /**
     * Must equal the table name used in the SQL strings of createTable and dropTable.
     */
    public static final String TABLENAME = "WATCH_DURATION";

    /**
     * Properties of entity WatchDuration.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Key is flagged as the primary key; its column is "_id", not "KEY".
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Id = new Property(2, String.class, "id", false, "ID");
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, long.class, "endTime", false, "END_TIME");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
    }


    public WatchDurationDao(DaoConfig config) {
        super(config);
    }
    
    public WatchDurationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing database is harmless; with false,
        // SQLite fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // startTime, endTime and type are NOT NULL because their Java fields are primitives; the
        // three text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCH_DURATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ID\" TEXT," + // 2: id
                "\"START_TIME\" INTEGER NOT NULL ," + // 3: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 4: endTime
                "\"NAME\" TEXT," + // 5: name
                "\"TYPE\" INTEGER NOT NULL );"); // 6: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCH_DURATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WatchDuration entity) {
        // After clearBindings, a parameter this method skips stays unbound, and SQLite treats an
        // unbound parameter as NULL.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 unbound, so AUTOINCREMENT picks a new _id on insert.
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
        // Primitive fields are bound with no null check; an unset time is stored as 0.
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WatchDuration entity) {
        // Same bindings as the DatabaseStatement overload; the two must stay identical or rows
        // would differ by statement type.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than 0, which is what hasKey tests for.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WatchDuration readEntity(Cursor cursor, int offset) {
        // Only the text and key columns are checked with isNull; the NOT NULL columns are read
        // directly.
        WatchDuration entity = new WatchDuration( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
            cursor.getLong(offset + 3), // startTime
            cursor.getLong(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.getInt(offset + 6) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WatchDuration entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor form
        // above.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setEndTime(cursor.getLong(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WatchDuration entity, long rowId) {
        // Gives the entity the row id SQLite assigned, so later updates and deletes by key reach
        // this row.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WatchDuration entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WatchDuration entity) {
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets rows be changed with update(), matched by key.
        return true;
    }
    
}
