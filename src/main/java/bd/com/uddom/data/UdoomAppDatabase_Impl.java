/*
 * Room database implementation for five tables: home banners, API update records, home catalogs,
 * top category entries and cart rows. createOpenHelper wraps a RoomOpenHelper delegate at schema
 * version 11 that creates, drops and validates those tables and writes a schema hash into
 * room_master_table. createInvalidationTracker registers the same five table names for change
 * tracking, and clearAllTables empties them in one transaction. The two DAO getters each lazily
 * create one DAO instance bound to this database, guarded by the same lock.
 */
package bd.com.uddom.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import bd.com.uddom.data.dao.APIDao;
import bd.com.uddom.data.dao.APIDao_Impl;
import bd.com.uddom.data.dao.HomeDao;
import bd.com.uddom.data.dao.HomeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Every column is TEXT NOT NULL, and each table has a single text primary key. The validation
 * below therefore expects notNull true everywhere and primary-key position 1 only on each table's
 * key column.
 */
@SuppressWarnings("unchecked")
public final class UdoomAppDatabase_Impl extends UdoomAppDatabase {
  /**
   * Marked volatile so the unlocked first check in getHomeDao sees a fully constructed instance
   * published by another thread.
   */
  private volatile HomeDao _homeDao;

  /**
   * Volatile for the same double-checked lookup in getAPIDao.
   */
  private volatile APIDao _aPIDao;

  /**
   * The callback carries all schema logic. The factory from the configuration produces the actual
   * SupportSQLiteOpenHelper for the configured database name.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 11 is the schema version handed to RoomOpenHelper together with the create, drop, open and
    // validate steps below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets these statements run without error when a table is already present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeBannerEntity` (`BannerID` TEXT NOT NULL, `BannerImageName` TEXT NOT NULL, `BannerType` TEXT NOT NULL, `BannerUrl` TEXT NOT NULL, `QueryString` TEXT NOT NULL, `Status` TEXT NOT NULL, PRIMARY KEY(`BannerID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `APIUpdatesEntity` (`APIID` TEXT NOT NULL, `Endpoint` TEXT NOT NULL, `Type` TEXT NOT NULL, `CurrentVersion` TEXT NOT NULL, `OldVersion` TEXT NOT NULL, `ForceUpdate` TEXT NOT NULL, PRIMARY KEY(`APIID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeCatalogsEntity` (`ID` TEXT NOT NULL, `Images` TEXT NOT NULL, `Name` TEXT NOT NULL, `Description` TEXT NOT NULL, `StartingPriceBeforeDiscount` TEXT NOT NULL, `DiscountPercentage` TEXT NOT NULL, `StartingPriceAfterDiscount` TEXT NOT NULL, `NoOfProducts` TEXT NOT NULL, `QueryString` TEXT NOT NULL, `CatID` TEXT NOT NULL, `SubCatID` TEXT NOT NULL, `SubSubCatID` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeTopCatSubCatsEntity` (`ID` TEXT NOT NULL, `CatID` TEXT NOT NULL, `SubCatID` TEXT NOT NULL, `SubSubCatID` TEXT NOT NULL, `Icon` TEXT NOT NULL, `QueryString` TEXT NOT NULL, `Name` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // productID alone is the key, so a second row with the same productID conflicts with the
        // first whatever its size or supplier.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CartEntity` (`productID` TEXT NOT NULL, `quantity` TEXT NOT NULL, `size` TEXT NOT NULL, `supplierID` TEXT NOT NULL, `supplierName` TEXT NOT NULL, PRIMARY KEY(`productID`))");
        // The INSERT OR REPLACE overwrites any earlier row with the same id, so the table keeps a
        // single hash row however often creation runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8ce504ebd3b11058411b03180b495d3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps the drops from failing on tables that were never created. The drop order
        // does not matter, since no foreign keys link the tables.
        _db.execSQL("DROP TABLE IF EXISTS `HomeBannerEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `APIUpdatesEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeCatalogsEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `HomeTopCatSubCatsEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CartEntity`");
        // mCallbacks is null when no callbacks were registered. Otherwise each callback learns of
        // the destructive drop after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker initialised before user
        // callbacks run, so callbacks see both in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHomeBannerEntity = new HashMap<String, TableInfo.Column>(6);
        // Arguments are column name, affinity, notNull, primary-key position (1 for the key, 0
        // otherwise) and no default value.
        _columnsHomeBannerEntity.put("BannerID", new TableInfo.Column("BannerID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBannerEntity.put("BannerImageName", new TableInfo.Column("BannerImageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBannerEntity.put("BannerType", new TableInfo.Column("BannerType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBannerEntity.put("BannerUrl", new TableInfo.Column("BannerUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBannerEntity.put("QueryString", new TableInfo.Column("QueryString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeBannerEntity.put("Status", new TableInfo.Column("Status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected on this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeBannerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeBannerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeBannerEntity = new TableInfo("HomeBannerEntity", _columnsHomeBannerEntity, _foreignKeysHomeBannerEntity, _indicesHomeBannerEntity);
        final TableInfo _existingHomeBannerEntity = TableInfo.read(_db, "HomeBannerEntity");
        if (! _infoHomeBannerEntity.equals(_existingHomeBannerEntity)) {
          // The message names the table and its entity class, then prints both schemas so a
          // mismatch can be read column by column.
          return new RoomOpenHelper.ValidationResult(false, "HomeBannerEntity(bd.com.uddom.data.entity.HomeBannerEntity).\n"
                  + " Expected:\n" + _infoHomeBannerEntity + "\n"
                  + " Found:\n" + _existingHomeBannerEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAPIUpdatesEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsAPIUpdatesEntity.put("APIID", new TableInfo.Column("APIID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAPIUpdatesEntity.put("Endpoint", new TableInfo.Column("Endpoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAPIUpdatesEntity.put("Type", new TableInfo.Column("Type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAPIUpdatesEntity.put("CurrentVersion", new TableInfo.Column("CurrentVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAPIUpdatesEntity.put("OldVersion", new TableInfo.Column("OldVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAPIUpdatesEntity.put("ForceUpdate", new TableInfo.Column("ForceUpdate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAPIUpdatesEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAPIUpdatesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAPIUpdatesEntity = new TableInfo("APIUpdatesEntity", _columnsAPIUpdatesEntity, _foreignKeysAPIUpdatesEntity, _indicesAPIUpdatesEntity);
        final TableInfo _existingAPIUpdatesEntity = TableInfo.read(_db, "APIUpdatesEntity");
        if (! _infoAPIUpdatesEntity.equals(_existingAPIUpdatesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "APIUpdatesEntity(bd.com.uddom.data.entity.APIUpdatesEntity).\n"
                  + " Expected:\n" + _infoAPIUpdatesEntity + "\n"
                  + " Found:\n" + _existingAPIUpdatesEntity);
        }
        // Twelve columns, with prices, discount percentage and product count all stored as TEXT
        // rather than numeric types.
        final HashMap<String, TableInfo.Column> _columnsHomeCatalogsEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsHomeCatalogsEntity.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCatalogsEntity.put("Images", new TableInfo.Column("Images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCatalogsEntity.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCatalogsEntity.put("Description", new TableInfo.Column("Description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCatalogsEntity.put("StartingPriceBeforeDiscount", new TableInfo.Column("StartingPriceBeforeDiscount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCatalogsEntity.put("DiscountPercentage", new TableInfo.Column("DiscountPercentage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCatalogsEntity.put("StartingPriceAfterDiscount", new TableInfo.Column("StartingPriceAfterDiscount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCatalogsEntity.put("NoOfProducts", new TableInfo.Column("NoOfProducts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCatalogsEntity.put("QueryString", new TableInfo.Column("QueryString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCatalogsEntity.put("CatID", new TableInfo.Column("CatID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCatalogsEntity.put("SubCatID", new TableInfo.Column("SubCatID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCatalogsEntity.put("SubSubCatID", new TableInfo.Column("SubSubCatID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeCatalogsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeCatalogsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeCatalogsEntity = new TableInfo("HomeCatalogsEntity", _columnsHomeCatalogsEntity, _foreignKeysHomeCatalogsEntity, _indicesHomeCatalogsEntity);
        final TableInfo _existingHomeCatalogsEntity = TableInfo.read(_db, "HomeCatalogsEntity");
        if (! _infoHomeCatalogsEntity.equals(_existingHomeCatalogsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeCatalogsEntity(bd.com.uddom.data.entity.HomeCatalogsEntity).\n"
                  + " Expected:\n" + _infoHomeCatalogsEntity + "\n"
                  + " Found:\n" + _existingHomeCatalogsEntity);
        }
        // Seven columns, keyed on ID, with the three category id levels kept as separate TEXT
        // columns.
        final HashMap<String, TableInfo.Column> _columnsHomeTopCatSubCatsEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsHomeTopCatSubCatsEntity.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeTopCatSubCatsEntity.put("CatID", new TableInfo.Column("CatID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeTopCatSubCatsEntity.put("SubCatID", new TableInfo.Column("SubCatID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeTopCatSubCatsEntity.put("SubSubCatID", new TableInfo.Column("SubSubCatID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeTopCatSubCatsEntity.put("Icon", new TableInfo.Column("Icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeTopCatSubCatsEntity.put("QueryString", new TableInfo.Column("QueryString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeTopCatSubCatsEntity.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeTopCatSubCatsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeTopCatSubCatsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeTopCatSubCatsEntity = new TableInfo("HomeTopCatSubCatsEntity", _columnsHomeTopCatSubCatsEntity, _foreignKeysHomeTopCatSubCatsEntity, _indicesHomeTopCatSubCatsEntity);
        final TableInfo _existingHomeTopCatSubCatsEntity = TableInfo.read(_db, "HomeTopCatSubCatsEntity");
        if (! _infoHomeTopCatSubCatsEntity.equals(_existingHomeTopCatSubCatsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HomeTopCatSubCatsEntity(bd.com.uddom.data.entity.HomeTopCatSubCatsEntity).\n"
                  + " Expected:\n" + _infoHomeTopCatSubCatsEntity + "\n"
                  + " Found:\n" + _existingHomeTopCatSubCatsEntity);
        }
        // Quantity is stored as TEXT like every other cart column.
        final HashMap<String, TableInfo.Column> _columnsCartEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsCartEntity.put("productID", new TableInfo.Column("productID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartEntity.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartEntity.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartEntity.put("supplierID", new TableInfo.Column("supplierID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCartEntity.put("supplierName", new TableInfo.Column("supplierName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartEntity = new TableInfo("CartEntity", _columnsCartEntity, _foreignKeysCartEntity, _indicesCartEntity);
        final TableInfo _existingCartEntity = TableInfo.read(_db, "CartEntity");
        if (! _infoCartEntity.equals(_existingCartEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CartEntity(bd.com.uddom.data.entity.CartEntity).\n"
                  + " Expected:\n" + _infoCartEntity + "\n"
                  + " Found:\n" + _existingCartEntity);
        }
        // Reached only when all five tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a8ce504ebd3b11058411b03180b495d3", "76847b799ad0eaf20e453df6a00c04a1");
    // The helper configuration needs the application context, the database name and the callback
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the helper implementation is whatever the
    // builder supplied.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text-search shadow tables and no views, so both maps are empty. The
    // tracker observes exactly the five named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HomeBannerEntity","APIUpdatesEntity","HomeCatalogsEntity","HomeTopCatSubCatsEntity","CartEntity");
  }

  @Override
  public void clearAllTables() {
    // Checked first so the blocking deletes and VACUUM do not run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction. If any execSQL throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HomeBannerEntity`");
      _db.execSQL("DELETE FROM `APIUpdatesEntity`");
      _db.execSQL("DELETE FROM `HomeCatalogsEntity`");
      _db.execSQL("DELETE FROM `HomeTopCatSubCatsEntity`");
      _db.execSQL("DELETE FROM `CartEntity`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction, even on failure. It then forces a full WAL
      // checkpoint, closing the returned cursor straight away.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HomeDao getHomeDao() {
    // Fast path without locking once the DAO exists.
    if (_homeDao != null) {
      return _homeDao;
    } else {
      // Rechecks under the lock so two threads racing here create only one HomeDao_Impl.
      synchronized(this) {
        if(_homeDao == null) {
          _homeDao = new HomeDao_Impl(this);
        }
        return _homeDao;
      }
    }
  }

  @Override
  public APIDao getAPIDao() {
    // Same double-checked pattern as getHomeDao, and it locks on the same monitor, this database
    // instance.
    if (_aPIDao != null) {
      return _aPIDao;
    } else {
      synchronized(this) {
        // Rechecks under the lock so concurrent callers share a single APIDao_Impl.
        if(_aPIDao == null) {
          _aPIDao = new APIDao_Impl(this);
        }
        return _aPIDao;
      }
    }
  }
}
