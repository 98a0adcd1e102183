/*
 * Maps LatLngAddress objects to rows of the LAT_LNG_ADDRESS table for greenDAO. It creates and
 * drops the table, binds an entity's seven values into insert and update statements, and turns
 * cursor rows back into entities. The column ordinals 0 to 6 in Properties, the CREATE statement,
 * the bind indexes 1 to 7 and the cursor offsets all follow one order. Adding or moving a column
 * therefore means changing all of them together.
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
 * DAO for table "LAT_LNG_ADDRESS".
*/
public class LatLngAddressDao extends AbstractDao<LatLngAddress, Long> {

    public static final String TABLENAME = "LAT_LNG_ADDRESS";

    /**
     * Properties of entity LatLngAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal and the last is the SQL column name.
         * Id is the primary key and is stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, double.class, "longitude", false, "LONGITUDE");
        public final static Property Nation = new Property(3, String.class, "nation", false, "NATION");
        public final static Property Province = new Property(4, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(5, String.class, "city", false, "CITY");
        public final static Property Address = new Property(6, String.class, "address", false, "ADDRESS");
    }


    public LatLngAddressDao(DaoConfig config) {
        super(config);
    }
    
    public LatLngAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, both the table statement and the index statement are skipped
        // if the object already exists, so this can run on an existing database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on (LATITUDE, LONGITUDE) makes a plain insert of a pair that is already
        // stored fail. insertOrReplace instead deletes the old row and inserts the new one, which
        // gets a fresh id when its own id is null.
        db.execSQL("CREATE TABLE " + constraint + "\"LAT_LNG_ADDRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LATITUDE\" REAL NOT NULL ," + // 1: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 2: longitude
                "\"NATION\" TEXT," + // 3: nation
                "\"PROVINCE\" TEXT," + // 4: province
                "\"CITY\" TEXT," + // 5: city
                "\"ADDRESS\" TEXT);"); // 6: address
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LAT_LNG_ADDRESS_LATITUDE_LONGITUDE ON \"LAT_LNG_ADDRESS\"" +
                " (\"LATITUDE\" ASC,\"LONGITUDE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also drops its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAT_LNG_ADDRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LatLngAddress entity) {
        // The statement is reused and null fields skip their bind. Without clearBindings, a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT key
            // on insert.
            stmt.bindLong(1, id);
        }
        // The primitive doubles are always bound, which matches the NOT NULL REAL columns.
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
 
        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(4, nation);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(5, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LatLngAddress entity) {
        // This overload does the same binding for the plain Android statement type. The two
        // overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
 
        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(4, nation);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(5, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id. The offset shifts every read when this entity's columns do not
        // start at column 0 of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LatLngAddress readEntity(Cursor cursor, int offset) {
        // Text columns map NULL to null explicitly. The REAL columns are read directly because NOT
        // NULL guarantees them a value.
        LatLngAddress entity = new LatLngAddress( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // latitude
            cursor.getDouble(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nation
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // province
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // address
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LatLngAddress entity, int offset) {
        // Refills an existing object in place, using the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.getDouble(offset + 2));
        entity.setNation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProvince(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LatLngAddress entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's id, so later updates and deletes
        // can find the row. For example, the first row of a fresh table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LatLngAddress entity) {
        // A null entity yields null here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LatLngAddress entity) {
        // An entity counts as stored once it has an id, which updateKeyAfterInsert sets.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
