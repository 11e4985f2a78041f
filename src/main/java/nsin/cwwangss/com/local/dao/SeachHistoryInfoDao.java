/*
 * Maps SeachHistoryInfo objects to rows of a three-column SQLite table through greenDAO, with the
 * Long id as primary key. createTable and dropTable build or remove the table. The two bindValues
 * overloads copy an entity's fields into an insert or update statement. The readEntity overloads
 * and readKey rebuild values from a cursor row, starting at a given column offset. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity, so the caller's object
 * then carries its key.
 */
package nsin.cwwangss.com.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nsin.cwwangss.com.local.table.SeachHistoryInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEACH_HISTORY_INFO": search history, one row per keyword.
 */
public class SeachHistoryInfoDao extends AbstractDao<SeachHistoryInfo, Long> {

    /**
     * Table name shared by the DDL in createTable and dropTable.
     */
    public static final String TABLENAME = "SEACH_HISTORY_INFO";

    /**
     * Properties of entity SeachHistoryInfo, usable in query conditions.
     */
    public static class Properties {
        /**
         * The ordinals 0, 1 and 2 equal the statement bind indexes minus one and the column
         * offsets added in readEntity and readKey, so all of these must change together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
    }

    public SeachHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TIME\" TEXT);"); // 2: time
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SeachHistoryInfo entity) {
        // Clearing first stops a reused statement from keeping an earlier entity's value in a slot
        // this entity leaves unbound. An unbound parameter is NULL in SQLite, so with a null id
        // the AUTOINCREMENT column picks the next id on insert.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SeachHistoryInfo entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the
        // two must keep the same index order.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's id column; a NULL id comes back as null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SeachHistoryInfo readEntity(Cursor cursor, int offset) {
        // Reads columns offset, offset+1 and offset+2, so a query that places other columns first
        // passes the index where this table's columns begin.
        return new SeachHistoryInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // time
        );
    }

    @Override
    public void readEntity(Cursor cursor, SeachHistoryInfo entity, int offset) {
        // Fills an existing entity in place instead of allocating a new one, using the same column
        // layout as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SeachHistoryInfo entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it lets later update or delete calls
        // find this entity by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SeachHistoryInfo entity) {
        // A null entity yields a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SeachHistoryInfo entity) {
        // Unlike getKey, this needs a non-null entity; an entity that has not been inserted yet,
        // whose id is null, reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows may be updated in place by their key.
        return true;
    }

}
