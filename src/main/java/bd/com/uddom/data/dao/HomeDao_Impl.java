/*
 * Keeps the home screen's banners, catalogs, top categories and the cart in four tables, and hands
 * them back as observable lists. Every write method runs one statement inside its own transaction
 * on the shared database, so a delete followed by an insert on the same table makes two separate
 * commits, not one. Every read method returns a LiveData whose query is built once and then rerun
 * by the invalidation tracker whenever the table it names changes. The insert adapters and the
 * shared delete statements are built in the constructor and reused by every call.
 */
package bd.com.uddom.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bd.com.uddom.data.Converters;
import bd.com.uddom.data.entity.CartEntity;
import bd.com.uddom.data.entity.HomeBannerEntity;
import bd.com.uddom.data.entity.HomeCatalogsEntity;
import bd.com.uddom.data.entity.HomeTopCatSubCatsEntity;

import java.lang.Exception;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of HomeDao, in the form its annotation processor writes: inserts through
 * EntityInsertionAdapter, deletes through SharedSQLiteStatement, reads as LiveData from the
 * invalidation tracker. List<String> columns go through Converters.
 */
public final class HomeDao_Impl implements HomeDao {
  /**
   * All adapters, statements and LiveData queries run against this one database, and each public
   * method first checks it with assertNotSuspendingTransaction before doing any blocking work.
   */
  private final RoomDatabase __db;
  /**
   * Each insertion adapter pairs an INSERT OR REPLACE string with a bind method, so a row that
   * conflicts on a unique key replaces the stored row instead of failing the insert.
   */
  private final EntityInsertionAdapter<HomeBannerEntity> __insertionAdapterOfHomeBannerEntity;
  private final EntityInsertionAdapter<HomeCatalogsEntity> __insertionAdapterOfHomeCatalogsEntity;
  private final EntityInsertionAdapter<HomeTopCatSubCatsEntity> __insertionAdapterOfHomeTopCatSubCatsEntity;
  private final EntityInsertionAdapter<CartEntity> __insertionAdapterOfCartEntity;
  /**
   * The catalogs adapter writes Images with fromList and the catalogs read restores them with
   * toList, so the two must stay inverses for the list to survive a round trip.
   */
  private final Converters __converters = new Converters();
  /**
   * Each shared statement compiles its SQL once and is borrowed with acquire and handed back with
   * release around every use, so the same compiled statement is reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldBanners;
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldHomeCatalogs;
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldTopCatsAndSubCats;
  private final SharedSQLiteStatement __preparedStmtOfClearCart;
  private final SharedSQLiteStatement __preparedStmtOfDeleteProductUsingId;

  /**
   * Only builds the adapters and statements; no SQL runs until a method is called.
   */
  public HomeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeBannerEntity = new EntityInsertionAdapter<HomeBannerEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below, 1 for BannerID through 6 for Status,
        // so adding or moving a column means changing both.
        return "INSERT OR REPLACE INTO `HomeBannerEntity` (`BannerID`,`BannerImageName`,`BannerType`,`BannerUrl`,`QueryString`,`Status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeBannerEntity value) {
        // bindString does not accept null, so every nullable field is bound as SQL NULL through
        // bindNull instead; the same pattern repeats for each column of every adapter.
        if (value.getBannerID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBannerID());
        }
        if (value.getBannerImageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBannerImageName());
        }
        if (value.getBannerType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBannerType());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBannerUrl());
        }
        if (value.getQueryString() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQueryString());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
      }
    };
    this.__insertionAdapterOfHomeCatalogsEntity = new EntityInsertionAdapter<HomeCatalogsEntity>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders; the bind method below must fill indexes 1 to 12 in exactly this
        // column order.
        return "INSERT OR REPLACE INTO `HomeCatalogsEntity` (`ID`,`Images`,`Name`,`Description`,`StartingPriceBeforeDiscount`,`DiscountPercentage`,`StartingPriceAfterDiscount`,`NoOfProducts`,`QueryString`,`CatID`,`SubCatID`,`SubSubCatID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeCatalogsEntity value) {
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getID());
        }
        // The Images list is stored as a single string made by the converter; when the converter
        // returns null the column is stored as NULL.
        final String _tmp2 = __converters.fromList(value.getImages());
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getStartingPriceBeforeDiscount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartingPriceBeforeDiscount());
        }
        if (value.getDiscountPercentage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDiscountPercentage());
        }
        if (value.getStartingPriceAfterDiscount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartingPriceAfterDiscount());
        }
        if (value.getNoOfProducts() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNoOfProducts());
        }
        if (value.getQueryString() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQueryString());
        }
        if (value.getCatID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCatID());
        }
        if (value.getSubCatID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSubCatID());
        }
        if (value.getSubSubCatID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubSubCatID());
        }
      }
    };
    this.__insertionAdapterOfHomeTopCatSubCatsEntity = new EntityInsertionAdapter<HomeTopCatSubCatsEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders, bound below from 1 for ID to 7 for Name.
        return "INSERT OR REPLACE INTO `HomeTopCatSubCatsEntity` (`ID`,`CatID`,`SubCatID`,`SubSubCatID`,`Icon`,`QueryString`,`Name`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeTopCatSubCatsEntity value) {
        if (value.getID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getID());
        }
        if (value.getCatID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCatID());
        }
        if (value.getSubCatID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubCatID());
        }
        if (value.getSubSubCatID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubSubCatID());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        if (value.getQueryString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQueryString());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
      }
    };
    this.__insertionAdapterOfCartEntity = new EntityInsertionAdapter<CartEntity>(__db) {
      @Override
      public String createQuery() {
        // All five cart columns, quantity included, are bound as strings, and getAllCartProducts
        // reads them back as strings.
        return "INSERT OR REPLACE INTO `CartEntity` (`productID`,`quantity`,`size`,`supplierID`,`supplierName`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartEntity value) {
        if (value.getProductID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductID());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuantity());
        }
        if (value.getSize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSize());
        }
        if (value.getSupplierID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSupplierID());
        }
        if (value.getSupplierName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSupplierName());
        }
      }
    };
    this.__preparedStmtOfDeleteOldBanners = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this statement removes every row of the table, and the same holds
        // for the other three whole-table deletes below.
        return "delete from HomeBannerEntity";
      }
    };
    this.__preparedStmtOfDeleteOldHomeCatalogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from HomeCatalogsEntity";
      }
    };
    this.__preparedStmtOfDeleteOldTopCatsAndSubCats = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from HomeTopCatSubCatsEntity";
      }
    };
    this.__preparedStmtOfClearCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from CartEntity";
      }
    };
    this.__preparedStmtOfDeleteProductUsingId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound once per call by deleteProductUsingId before the
        // statement runs.
        return "delete from CartEntity where productID = ?";
      }
    };
  }

  /**
   * The whole list goes in within one transaction: if any row's insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every row of the list. An
   * empty list commits a transaction that changes nothing.
   */
  @Override
  public void insertAllBanner(final List<HomeBannerEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeBannerEntity.insert(data);
      // Marks the transaction for commit; it must come after the insert, so that a thrown insert
      // leaves the transaction unmarked and it is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Closing the transaction in finally ends it on both paths, committing if it was marked
      // successful and rolling back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllHomeCatalogs(final List<HomeCatalogsEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeCatalogsEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllTopCatsAndSubCats(final List<HomeTopCatSubCatsEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeTopCatSubCatsEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one cart row; since the SQL is INSERT OR REPLACE, adding a row that conflicts on a
   * unique key replaces the stored row's quantity, size and supplier values rather than adding a
   * second row.
   */
  @Override
  public void insertProductForCart(final CartEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCartEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldBanners() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts and handed back in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldBanners.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is not used, so callers cannot
      // tell whether anything was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldBanners.release(_stmt);
    }
  }

  @Override
  public void deleteOldHomeCatalogs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldHomeCatalogs.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldHomeCatalogs.release(_stmt);
    }
  }

  @Override
  public void deleteOldTopCatsAndSubCats() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldTopCatsAndSubCats.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldTopCatsAndSubCats.release(_stmt);
    }
  }

  /**
   * Empties the cart table; every cart LiveData from this class observes CartEntity and reruns its
   * query after this commit.
   */
  @Override
  public void clearCart() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCart.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCart.release(_stmt);
    }
  }

  @Override
  public void deleteProductUsingId(final String productID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductUsingId.acquire();
    // The statement has one placeholder, so index 1 is the only one bound.
    int _argIndex = 1;
    // A null productID binds NULL, and in SQL "productID = NULL" matches no row, so a null id
    // deletes nothing.
    if (productID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement lets the shared slot hand the same compiled statement to the next
      // call.
      __preparedStmtOfDeleteProductUsingId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<HomeBannerEntity>> getAllBanners() {
    // Rows come back sorted by BannerID.
    final String _sql = "SELECT * from HomeBannerEntity order by BannerID";
    // Zero arguments are bound, and the query object is kept by the callable below for the
    // LiveData's whole life rather than released after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker which table's changes rerun call();
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"HomeBannerEntity"}, false, new Callable<List<HomeBannerEntity>>() {
      @Override
      public List<HomeBannerEntity> call() throws Exception {
        // Runs the held query with no cancellation signal; false means the cursor is not copied
        // into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not per row;
          // getColumnIndexOrThrow throws if the table has no column of that name, which aborts
          // this run.
          final int _cursorIndexOfBannerID = CursorUtil.getColumnIndexOrThrow(_cursor, "BannerID");
          final int _cursorIndexOfBannerImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "BannerImageName");
          final int _cursorIndexOfBannerType = CursorUtil.getColumnIndexOrThrow(_cursor, "BannerType");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BannerUrl");
          final int _cursorIndexOfQueryString = CursorUtil.getColumnIndexOrThrow(_cursor, "QueryString");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
          // getCount sizes the list up front; an empty table yields an empty list, never null.
          final List<HomeBannerEntity> _result = new ArrayList<HomeBannerEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HomeBannerEntity _item;
            final String _tmpBannerID;
            _tmpBannerID = _cursor.getString(_cursorIndexOfBannerID);
            final String _tmpBannerImageName;
            _tmpBannerImageName = _cursor.getString(_cursorIndexOfBannerImageName);
            final String _tmpBannerType;
            _tmpBannerType = _cursor.getString(_cursorIndexOfBannerType);
            final String _tmpBannerUrl;
            _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            final String _tmpQueryString;
            _tmpQueryString = _cursor.getString(_cursorIndexOfQueryString);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            // Arguments must follow the entity constructor's parameter order, since all six are
            // Strings and a swap would still compile.
            _item = new HomeBannerEntity(_tmpBannerID,_tmpBannerImageName,_tmpBannerType,_tmpBannerUrl,_tmpQueryString,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is freed even if building an entity throws.
          _cursor.close();
        }
      }

      // The query is handed back to the shared pool only when the callable is garbage collected,
      // because every later rerun needs the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HomeCatalogsEntity>> getCatalogsUsingIndexCount(final int index, final int count) {
    // LIMIT takes count and OFFSET takes index, so index is a row offset, not a page number: index
    // 20 with count 10 skips the first 20 rows in ID order and returns the next 10 at most.
    final String _sql = "SELECT * from HomeCatalogsEntity order by ID limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The argument order here follows the placeholders, not the method's parameters: count fills
    // placeholder 1, the LIMIT.
    _statement.bindLong(_argIndex, count);
    _argIndex = 2;
    // Placeholder 2, the OFFSET, takes index. Both values are bound once here, so each rerun of
    // the LiveData reads the same window.
    _statement.bindLong(_argIndex, index);
    // Any change to HomeCatalogsEntity reruns the same window, so rows can shift in or out of it
    // after inserts or deletes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"HomeCatalogsEntity"}, false, new Callable<List<HomeCatalogsEntity>>() {
      @Override
      public List<HomeCatalogsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "Images");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
          final int _cursorIndexOfStartingPriceBeforeDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "StartingPriceBeforeDiscount");
          final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "DiscountPercentage");
          final int _cursorIndexOfStartingPriceAfterDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "StartingPriceAfterDiscount");
          final int _cursorIndexOfNoOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "NoOfProducts");
          final int _cursorIndexOfQueryString = CursorUtil.getColumnIndexOrThrow(_cursor, "QueryString");
          final int _cursorIndexOfCatID = CursorUtil.getColumnIndexOrThrow(_cursor, "CatID");
          final int _cursorIndexOfSubCatID = CursorUtil.getColumnIndexOrThrow(_cursor, "SubCatID");
          final int _cursorIndexOfSubSubCatID = CursorUtil.getColumnIndexOrThrow(_cursor, "SubSubCatID");
          final List<HomeCatalogsEntity> _result = new ArrayList<HomeCatalogsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HomeCatalogsEntity _item;
            final String _tmpID;
            _tmpID = _cursor.getString(_cursorIndexOfID);
            final List<String> _tmpImages;
            // The stored string is turned back into a list by the same converter instance that
            // wrote it.
            _tmpImages = __converters.toList(_cursor.getString(_cursorIndexOfImages));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpStartingPriceBeforeDiscount;
            _tmpStartingPriceBeforeDiscount = _cursor.getString(_cursorIndexOfStartingPriceBeforeDiscount);
            final String _tmpDiscountPercentage;
            _tmpDiscountPercentage = _cursor.getString(_cursorIndexOfDiscountPercentage);
            final String _tmpStartingPriceAfterDiscount;
            _tmpStartingPriceAfterDiscount = _cursor.getString(_cursorIndexOfStartingPriceAfterDiscount);
            final String _tmpNoOfProducts;
            _tmpNoOfProducts = _cursor.getString(_cursorIndexOfNoOfProducts);
            final String _tmpQueryString;
            _tmpQueryString = _cursor.getString(_cursorIndexOfQueryString);
            final String _tmpCatID;
            _tmpCatID = _cursor.getString(_cursorIndexOfCatID);
            final String _tmpSubCatID;
            _tmpSubCatID = _cursor.getString(_cursorIndexOfSubCatID);
            final String _tmpSubSubCatID;
            _tmpSubSubCatID = _cursor.getString(_cursorIndexOfSubSubCatID);
            // Twelve arguments in the entity constructor's order; Images is the only one that is
            // not a plain String.
            _item = new HomeCatalogsEntity(_tmpID,_tmpImages,_tmpName,_tmpDescription,_tmpStartingPriceBeforeDiscount,_tmpDiscountPercentage,_tmpStartingPriceAfterDiscount,_tmpNoOfProducts,_tmpQueryString,_tmpCatID,_tmpSubCatID,_tmpSubSubCatID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HomeTopCatSubCatsEntity>> getAllTopCatsAndSubCats() {
    // Rows come back sorted by ID, and the LiveData reruns on any change to
    // HomeTopCatSubCatsEntity.
    final String _sql = "SELECT * from HomeTopCatSubCatsEntity order by ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"HomeTopCatSubCatsEntity"}, false, new Callable<List<HomeTopCatSubCatsEntity>>() {
      @Override
      public List<HomeTopCatSubCatsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfCatID = CursorUtil.getColumnIndexOrThrow(_cursor, "CatID");
          final int _cursorIndexOfSubCatID = CursorUtil.getColumnIndexOrThrow(_cursor, "SubCatID");
          final int _cursorIndexOfSubSubCatID = CursorUtil.getColumnIndexOrThrow(_cursor, "SubSubCatID");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "Icon");
          final int _cursorIndexOfQueryString = CursorUtil.getColumnIndexOrThrow(_cursor, "QueryString");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
          final List<HomeTopCatSubCatsEntity> _result = new ArrayList<HomeTopCatSubCatsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HomeTopCatSubCatsEntity _item;
            final String _tmpID;
            _tmpID = _cursor.getString(_cursorIndexOfID);
            final String _tmpCatID;
            _tmpCatID = _cursor.getString(_cursorIndexOfCatID);
            final String _tmpSubCatID;
            _tmpSubCatID = _cursor.getString(_cursorIndexOfSubCatID);
            final String _tmpSubSubCatID;
            _tmpSubSubCatID = _cursor.getString(_cursorIndexOfSubSubCatID);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpQueryString;
            _tmpQueryString = _cursor.getString(_cursorIndexOfQueryString);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // Seven String arguments in constructor order, so a swap would compile but put values
            // into the wrong fields.
            _item = new HomeTopCatSubCatsEntity(_tmpID,_tmpCatID,_tmpSubCatID,_tmpSubSubCatID,_tmpIcon,_tmpQueryString,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CartEntity>> getAllCartProducts() {
    // Rows come back sorted by productID; inserting, deleting or clearing cart rows all rerun this
    // query.
    final String _sql = "SELECT * from CartEntity order by productID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"CartEntity"}, false, new Callable<List<CartEntity>>() {
      @Override
      public List<CartEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfSupplierID = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierID");
          final int _cursorIndexOfSupplierName = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierName");
          final List<CartEntity> _result = new ArrayList<CartEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartEntity _item;
            final String _tmpProductID;
            _tmpProductID = _cursor.getString(_cursorIndexOfProductID);
            final String _tmpQuantity;
            _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            final String _tmpSize;
            _tmpSize = _cursor.getString(_cursorIndexOfSize);
            final String _tmpSupplierID;
            _tmpSupplierID = _cursor.getString(_cursorIndexOfSupplierID);
            final String _tmpSupplierName;
            _tmpSupplierName = _cursor.getString(_cursorIndexOfSupplierName);
            // The five cart values go back in the same order they were bound on insert.
            _item = new CartEntity(_tmpProductID,_tmpQuantity,_tmpSize,_tmpSupplierID,_tmpSupplierName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<String>> getCartIDs() {
    // Without ORDER BY, the order of the ids is whatever SQLite returns and is not guaranteed to
    // match getAllCartProducts.
    final String _sql = "SELECT productID from CartEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"CartEntity"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // The query selects one column, so it is read at position 0 rather than looked up by
            // name.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getCartDataCount() {
    // An aggregate with no GROUP BY always returns exactly one row, so an empty cart reports 0,
    // for example, rather than null.
    final String _sql = "SELECT count(*) from CartEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"CartEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst reaches the single count row; the else branch would only run if the query
          // returned no row at all.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // count(*) is never NULL, so for this query the non-null branch is the one that
            // produces the value.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the other reads, the held query returns to the pool only when this callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
