/*
 * greenDAO mapping of NewsTypeInfo to a seven-column table. The two bindValues overloads write an
 * entity into a statement, readKey and the two readEntity overloads read a cursor row back, and
 * updateKeyAfterInsert stores the assigned row id. Unlike the photo and share tables, the key has
 * no AUTOINCREMENT and is usually set by the caller, so inserts place rows at chosen keys.
 * Property ordinals, DDL column order, bind index (ordinal + 1) and cursor position (offset +
 * ordinal) must stay aligned.
 */
package nsin.cwwangss.com.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import nsin.cwwangss.com.local.table.NewsTypeInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS_TYPE_INFO": the news channels. Key typeid is the channel's place in the
 * list (set by the channel editor); chanelType 0 = my channels, 1 = other channels.
 */
public class NewsTypeInfoDao extends AbstractDao<NewsTypeInfo, Long> {

    public static final String TABLENAME = "NEWS_TYPE_INFO";

    /**
     * Properties of entity NewsTypeInfo, usable in query conditions.
     */
    public static class Properties {
        /**
         * Typeid (Long key, column _id) and TypeId (String, column TYPE_ID) differ only in case,
         * so pick the right one when building queries.
         */
        public final static Property Typeid = new Property(0, Long.class, "typeid", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property TypeId = new Property(3, String.class, "typeId", false, "TYPE_ID");
        public final static Property ChanelType = new Property(4, int.class, "chanelType", false, "CHANEL_TYPE");
        public final static Property Shield = new Property(5, int.class, "shield", false, "SHIELD");
        public final static Property Server_pos = new Property(6, int.class, "server_pos", false, "SERVER_POS");
    }

    public NewsTypeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without AUTOINCREMENT, _id is SQLite's rowid alias: a set typeid is stored as given, and
        // a null one gets the largest existing key plus one, for example 4 when rows 0 to 3 exist.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: typeid
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE_ID\" TEXT," + // 3: typeId
                "\"CHANEL_TYPE\" INTEGER NOT NULL ," + // 4: chanelType
                "\"SHIELD\" INTEGER NOT NULL ," + // 5: shield
                "\"SERVER_POS\" INTEGER NOT NULL );"); // 6: server_pos
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsTypeInfo entity) {
        // Clears the bindings so nullable String fields skipped below are stored as NULL rather
        // than keeping earlier values.
        stmt.clearBindings();
        Long typeid = entity.getTypeid();
        if (typeid != null) {
            // Binding a set typeid fixes the row key; a plain insert of a second entity with the
            // same typeid violates the primary key, while a replace-style insert overwrites that
            // row.
            stmt.bindLong(1, typeid);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(4, typeId);
        }
        // Primitive ints are always bound, so an int field left at its default 0 is stored as 0,
        // not NULL; chanelType 0 then counts as my channels.
        stmt.bindLong(5, entity.getChanelType());
        stmt.bindLong(6, entity.getShield());
        stmt.bindLong(7, entity.getServer_pos());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsTypeInfo entity) {
        // Mirror of the overload above for a raw Android SQLiteStatement; any new column must be
        // bound in both.
        stmt.clearBindings();
        Long typeid = entity.getTypeid();
        if (typeid != null) {
            stmt.bindLong(1, typeid);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(4, typeId);
        }
        stmt.bindLong(5, entity.getChanelType());
        stmt.bindLong(6, entity.getShield());
        stmt.bindLong(7, entity.getServer_pos());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewsTypeInfo readEntity(Cursor cursor, int offset) {
        // The ints are read without isNull checks, which is sound because their columns are NOT
        // NULL.
        return new NewsTypeInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // typeid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // typeId
                cursor.getInt(offset + 4), // chanelType
                cursor.getInt(offset + 5), // shield
                cursor.getInt(offset + 6) // server_pos
        );
    }

    @Override
    public void readEntity(Cursor cursor, NewsTypeInfo entity, int offset) {
        // Overwrites all seven fields of the given entity in place; nullable ones become null
        // where the column is NULL.
        entity.setTypeid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTypeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChanelType(cursor.getInt(offset + 4));
        entity.setShield(cursor.getInt(offset + 5));
        entity.setServer_pos(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewsTypeInfo entity, long rowId) {
        // After inserting with a null typeid, this is where the entity learns the key SQLite
        // chose.
        entity.setTypeid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsTypeInfo entity) {
        if (entity != null) {
            // Returns null both for a null entity and for one that has no typeid yet.
            return entity.getTypeid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsTypeInfo entity) {
        // Assumes a non-null entity; a null typeid means the entity has no row yet.
        return entity.getTypeid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
