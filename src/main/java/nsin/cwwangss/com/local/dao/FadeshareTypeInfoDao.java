/*
 * greenDAO mapping between FadeshareTypeInfo objects and the three-column FADESHARE_TYPE_INFO
 * table. The static createTable and dropTable are driven from outside this class; the instance
 * methods serve the base class on each insert, update and load. On a write, bindValues copies id,
 * type and name into the statement. On a read, readEntity turns a cursor row back into an object.
 * After an insert, updateKeyAfterInsert hands the generated id to the entity. The column list in
 * the DDL, the Property ordinals and the bind and read indexes describe one layout and must change
 * together.
 */
package nsin.cwwangss.com.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nsin.cwwangss.com.local.table.FadeshareTypeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FADESHARE_TYPE_INFO": the basic share types from app start.
 */
public class FadeshareTypeInfoDao extends AbstractDao<FadeshareTypeInfo, Long> {

    public static final String TABLENAME = "FADESHARE_TYPE_INFO";

    /**
     * Properties of entity FadeshareTypeInfo, usable in query conditions.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public FadeshareTypeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order fixes every index used below: _id, TYPE and NAME are bound as 1, 2 and 3
        // and read at offset+0, offset+1 and offset+2.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"NAME\" TEXT);"); // 2: name
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FadeshareTypeInfo entity) {
        // Clears the values left from the last entity, so a field skipped as null really becomes
        // NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String type = entity.getType();
        // A null type or name is not bound and so is stored as NULL, and readEntity turns it back
        // into null.
        if (type != null) {
            stmt.bindString(2, type);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FadeshareTypeInfo entity) {
        // Same binding for a raw Android SQLiteStatement; any change to the overload above must be
        // repeated here.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FadeshareTypeInfo readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through its three-argument constructor in column order: id, type,
        // name.
        return new FadeshareTypeInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
    }

    @Override
    public void readEntity(Cursor cursor, FadeshareTypeInfo entity, int offset) {
        // Overwrites every field of the given entity, setting a field to null where its column is
        // NULL, instead of allocating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(FadeshareTypeInfo entity, long rowId) {
        // Stores the row id SQLite assigned, so the in-memory object and its row share one key
        // from here on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FadeshareTypeInfo entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FadeshareTypeInfo entity) {
        // Assumes a non-null entity; a null id means the entity has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
