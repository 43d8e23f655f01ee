/*
 * Keeps the app's local SQLite store of users, orders, shipments, articles and per-year counters,
 * and maps rows to and from the User, Order, Shipment and Article objects by column position. One
 * shared helper comes from getInstance, and each method asks it for a connection. Writers build
 * parameter arrays of strings, turning numbers into text with + "". The readers and insertOrders
 * must keep their column lists, placeholders and positional indexes in the same order. Most
 * methods catch and print their own exceptions and return what they gathered so far, while
 * getNextCounter and insertUser pass failures to the caller.
 */
package net.brilatia.pgd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper, so the tables are only created when the database file is first opened,
 * and onUpgrade runs when the stored schema version is lower than m_version.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper as the database file name, so changing it makes the app open a
     * new, empty database.
     */
    static final String m_name = "PGD";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices whose stored database
     * has a lower version.
     */
    static final int m_version = 2;
    /**
     * Connection kept between calls, used only by insertArticle and closeDB; the other methods use
     * local connections.
     */
    SQLiteDatabase db;
    private Context context;

    /**
     * Passes null as the cursor factory, so the framework's default cursors are used.
     */
    public DBHelper(Context context) {
        super(context, m_name, null, m_version);
        this.context = context;
    }

    private static DBHelper sInstance;

    /**
     * Lazily builds one shared helper; synchronized so two threads calling at the same moment
     * cannot create two instances.
     */
    public static synchronized DBHelper getInstance(Context context)
    {
        if (sInstance == null)
        {
            // Holds the application context rather than the caller's context, so the long-lived
            // singleton does not keep an activity alive.
            sInstance = new DBHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The position of each statement matters: onCreate runs all five in order and onUpgrade picks
     * the entry at index 3, the ARTICLES table, so inserting or reordering entries changes what an
     * upgrade creates.
     */
    private String[] tables = new String[]{
        "CREATE TABLE Users(id INTEGER PRIMARY KEY,username TEXT,password TEXT, name TEXT, " +
                "last_name TEXT,pin TEXT,longitude REAL,latitude REAL, admin integer, status integer)",
        "CREATE TABLE ORDERS (ORDER_ID INTEGER PRIMARY KEY autoincrement, WORKER_ID INTEGER, " +
                "ORDER_DATE TEXT, DELIVERY_DATE TEXT, COMPLETE_DATE TEXT, TYPE INTEGER, " +
                "TYPE_D TEXT, COUNT INTEGER, VEHICLE_ID INTEGER, VEHICLE TEXT, TERMINAL TEXT, " +
                "SEQ INTEGER, COMPANY INTEGER, BUSSINES_UNIT INTEGER, CUSTOMER INTEGER, " +
                "LOCATION TEXT, DESC_CODE TEXT, ACTIVE INTEGER, SCANED_COUNT INTEGER,  ENDED INTEGER, " +
                "TRANSACTION_ID INTEGER, SIGNATOR TEXT, SENDER TEXT, RECIVER TEXT," +
                "ROUTE INTEGER, NOTE1 TEXT, NOTE2 TEXT, NOTE3 TEXT, TEMPERATURE_1 INTEGER, " +
                "TEMPERATURE_2 INTEGER, WEIGHT REAL DEFAULT 0, HEIGHT REAL DEFAULT 0, " +
                "WIDTH REAL DEFAULT 0, DEPTH REAL DEFAULT 0, " +
                "CART TEXT, PROJ_ID INTEGER,cmr text,nr_palletes real default 0,LOADING_X REAL," +
                "LOADING_Y REAL, UNLOADING_X REAL,UNLOADING_Y REAL, r_telephone text, s_telephone text, " +
                "note4 text,note5 text,note6 text, trailer_id INTEGER, trailer TEXT, stitle TEXT, saddress TEXT," +
                "spostofficenumber TEXT, scity TEXT,rtitle TEXT, raddress TEXT," +
                "rpostofficenumber TEXT, rcity TEXT, scaned TEXT, program TEXT)",
        "CREATE TABLE SHIPMENTS(ID INTEGER PRIMARY KEY, BARCODE TEXT, ORDER_ID INTEGER, " +
                "COUNT REAL, SCANED_COUNT INTEGER,SCANED INTEGER, SCANED_DATE TEXT, WEREHOUSE TEXT, " +
                "LOCATION TEXT, OPTION INTEGER, COMPLETED INTEGER, SEQUENCE INTEGER, " +
                "TITLE TEXT, CLIENT_ID INTEGER, PALETTE TEXT, TYPE TEXT, PRODUCT INTEGER, " +
                "TERMINAL TEXT, DAMAGE_ID INTEGER, DAMAGE_DESC TEXT, LOADING_X REAL, " +
                "LOADING_Y REAL, UNLOADING_X REAL, UNLOADING_Y REAL, ACTIVE INTEGER, " +
                "QUANTITY_O INTEGER, QUANTITY_R INTEGER, LOT TEXT, NOTE TEXT, NOTE1 TEXT, " +
                "NOTE2 TEXT, NOTE3 TEXT, NR_PACKAGE INTEGER, NR_PALETS INTEGER, " +
                "TRANSACTION_ID INTEGER, ROUTE INTEGER, CART INTEGER, PRICE REAL, WEIGHT REAL DEFAULT 0, HEIGHT REAL DEFAULT 0, WIDTH REAL DEFAULT 0, DEPTH REAL DEFAULT 0)",
        "CREATE TABLE ARTICLES(id INTEGER, title TEXT, type TEXT,barcode TEXT, typeart TEXT," +
                "last TEXT, company INTEGER, PRIMARY KEY(id, type))",
        "create table counters(tableName TEXT, year INTEGER, idNumber INTEGER)"};

    /**
     * Runs only when the database file does not yet exist, creating all five tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for(int i = 0; i < tables.length; i++)
            db.execSQL(tables[i]);
    }

    /**
     * Ignores oldVersion and newVersion and only creates the ARTICLES table, so every upgrade adds
     * that one table and leaves the other tables and their data as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(tables[3]);
    }

    /**
     * Closes only the connection held in the db field, that is, the one opened by insertArticle.
     * If that field was never set, the resulting exception is caught and printed.
     */
    public void closeDB() {
        try {
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the next number for a named counter within the current year and stores the following
     * value. Trace with no row for this year: the query returns nothing, id becomes -2, a row with
     * 1 is inserted, id is 1, the update stores 2 and 1 is returned. The next call reads 2, stores
     * 3 and returns 2. The steps are separate statements with no transaction around them.
     */
    public int getNextCounter(String counter) throws Exception{
        SQLiteDatabase db = getWritableDatabase();
        // The year parameter is the text that Utills.getDate returns for the pattern yyyy, and it
        // must match the year value stored by the insert below. The ifnull maps a NULL idNumber to
        // the same -2 value as a missing row.
        Cursor rs = db.rawQuery("select ifnull(idNumber,-2) from counters where tableName=? and year=? ",
                new String[]{counter, Utills.getDate("yyyy")});
        int id = 0;
        // When several rows match, the value from the last row read wins.
        while (rs.moveToNext())
            id = rs.getInt(0);
        // -2 means there is no counter row for the current year yet
        if (rs.getCount() == 0)
            id = -2;
        rs.close();
        // Both a missing row and a NULL idNumber take this path and start the year at 1.
        if (id == -2) {
            db.execSQL("insert into counters(idNumber, tableName, year) values(?,?,?)",
                    new String[]{"1", counter, Utills.getDate("yyyy")});
            id = 1;
        }
        // Only positive values are advanced. A stored 0 or a negative number other than -2 is
        // returned unchanged, and no update is run.
        if (id > 0)
            db.execSQL("update counters set idNumber=idNumber+1 where tableName=? and year=?",
                    new String[]{counter, Utills.getDate("yyyy")});
        return id;
    }

    /**
     * Writes one user row keyed by id. Insert or replace deletes any row with the same id and
     * writes the new one, so calling it again overwrites the stored user. Exceptions are not
     * caught and reach the caller.
     */
    public void insertUser(User user) throws Exception {
        SQLiteDatabase db = getWritableDatabase();
        // Numeric fields become strings through + "", and SQLite converts them back according to
        // the column types.
        db.execSQL("insert or replace into users(id,username,password,name," +
                "last_name,pin,longitude,latitude,admin,status) " +
                "values(?,?,?,?,?,?,?,?,?,?)",
                new String[]{user.getId() + "",
                        user.getUsername(),
                        user.getPassword(),
                        user.getName(),
                        user.getLastName(),
                        user.getPin(),
                        user.getLongitude() + "",
                        user.getLatitude() + "",
                        user.getAdmin() + "",
                        user.getStatus() + ""
                });
        // Closes the connection that getWritableDatabase handed out. The next call to
        // getReadableDatabase or getWritableDatabase opens it again.
        db.close();
    }

    /**
     * Returns the id from the last row read, 0 when the users table is empty, and 0 when any
     * exception is caught.
     */
    public int getUserId() {
        int id = 0;
        try{
            SQLiteDatabase db = getWritableDatabase();
            // With no ORDER BY, SQLite does not guarantee which row comes last.
            Cursor rs = db.rawQuery("select id from users", null);

            while (rs.moveToNext()) {
                id = rs.getInt(0);
            }
            rs.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Reads every order row without its shipments. On an exception it returns the orders built so
     * far, which can be an empty list.
     */
    public ArrayList<Order> getOrders(){
        ArrayList<Order> orders = new ArrayList<>();
        try{
            SQLiteDatabase db = getReadableDatabase();
            // The 59 selected columns are read by index 0 to 58 below, so a column added or moved
            // here needs the matching getter index changed, and the same list also appears in
            // getOrdersForUpload and getOrder.
            Cursor rs = db.rawQuery("select ORDER_ID,WORKER_ID,ORDER_DATE " +
                " ,DELIVERY_DATE " +
                " ,COMPLETE_DATE " +
                " ,TYPE,TYPE_D " +
                " ,COUNT,VEHICLE_ID,VEHICLE " +
                " ,TERMINAL " +
                " ,SEQ,COMPANY,BUSSINES_UNIT,CUSTOMER,LOCATION " +
                " ,DESC_CODE " +
                " ,ACTIVE,SCANED_COUNT, ENDED,TRANSACTION_ID,SIGNATOR " +
                " ,SENDER " +
                " ,RECIVER " +
                " ,ROUTE,NOTE1 " +
                " ,NOTE2 " +
                " ,NOTE3 " +
                " ,TEMPERATURE_1,TEMPERATURE_2,WEIGHT,HEIGHT,WIDTH,DEPTH,CART,PROJ_ID,cmr,nr_palletes " +
                " ,LOADING_X " +
                " ,LOADING_Y " +
                " ,UNLOADING_X " +
                " ,UNLOADING_Y, r_telephone " +
                " ,s_telephone " +
                " ,note4 " +
                " ,note5 " +
                " ,note6 " +
                " ,trailer_id,trailer, stitle, saddress,spostofficenumber, scity," +
                "rtitle, raddress,rpostofficenumber, rcity, scaned, program " +
                "from orders", null);
            // Each row becomes a new Order, and each column is read by its position in the select
            // list above.
            while (rs.moveToNext()) {
                Order order = new Order();
                order.setOrderId(rs.getInt(0));
                order.setWorkerId(rs.getInt(1));
                order.setOrderDate(rs.getString(2));
                order.setDeliveryDate(rs.getString(3));
                order.setCompleteDate(rs.getString(4));
                order.setType(rs.getInt(5));
                order.setTypeD(rs.getString(6));
                order.setCount(rs.getDouble(7));
                order.setVehicleId(rs.getInt(8));
                order.setVehicle(rs.getString(9));
                order.setTerminal(rs.getString(10));
                order.setSeq(rs.getInt(11));
                order.setCompany(rs.getInt(12));
                order.setBussinesUnit(rs.getInt(13));
                order.setCustomer(rs.getInt(14));
                order.setLocation(rs.getString(15));
                order.setDescCode(rs.getString(16));
                order.setActive(rs.getInt(17));
                order.setScanedCount(rs.getDouble(18));
                order.setEnded(rs.getInt(19));
                order.setTransactionId(rs.getInt(20));
                order.setSignator(rs.getString(21));
                order.setSender(rs.getString(22));
                order.setReciver(rs.getString(23));
                order.setRoute(rs.getInt(24));
                order.setNote1(rs.getString(25));
                order.setNote2(rs.getString(26));
                order.setNote3(rs.getString(27));
                order.setTemperature1(rs.getDouble(28));
                order.setTemperature2(rs.getDouble(29));
                order.setWeight(rs.getDouble(30));
                order.setHeight(rs.getDouble(31));
                order.setWidth(rs.getDouble(32));
                order.setDepth(rs.getDouble(33));
                order.setCart(rs.getString(34));
                order.setProId(rs.getInt(35));
                order.setCmr(rs.getString(36));
                order.setNrPalettes(rs.getInt(37));
                // LOADING_X and UNLOADING_X fill the latitude fields, and the Y columns fill the
                // longitude fields. This is the same mapping insertOrders uses when writing, so a
                // round trip keeps the values in place.
                order.setLoadingLat(rs.getDouble(38));
                order.setLoadingLng(rs.getDouble(39));
                order.setUnloadingLat(rs.getDouble(40));
                order.setUnloadingLng(rs.getDouble(41));
                order.setrTelephone(rs.getString(42));
                order.setsTelephone(rs.getString(43));
                order.setNote4(rs.getString(44));
                order.setNote5(rs.getString(45));
                order.setNote6(rs.getString(46));
                order.setTrailerId(rs.getInt(47));
                order.setTrailer(rs.getString(48));
                order.setStitle(rs.getString(49));
                order.setSaddress(rs.getString(50));
                order.setSpostofficenumber(rs.getString(51));
                order.setScity(rs.getString(52));
                order.setRtitle(rs.getString(53));
                order.setRaddress(rs.getString(54));
                order.setRpostofficenumber(rs.getString(55));
                order.setRcity(rs.getString(56));
                order.setScaned(rs.getString(57));
                order.setProgram(rs.getString(58));
                orders.add(order);
            }
            rs.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orders;
    }

    /**
     * Adds or replaces one article in the long-lived db field without closing it, so repeated
     * calls reuse one connection. closeDB releases it. Exceptions are printed and the article is
     * skipped.
     */
    public void insertArticle(Article article) {
        try{
            // Opens the connection only when it was never opened or has since been closed, for
            // example by another method calling close.
            if (db == null || !db.isOpen())
                db = getWritableDatabase();
            // The table's key is the pair (id, type), so an article with the same id and type
            // replaces the old row, while the same id with a different type adds a new row.
            db.execSQL("insert or replace into articles(id, title, type, barcode, " +
                "typeart, last, company) " +
                "values(?,?,?,?,?,?,?)", new String[]{
                    article.getId() + "",
                    article.getTitle(),
                    article.getType(),
                    article.getBarcode(),
                    article.getTypeart(),
                    article.getLast(),
                    article.getCompany() + ""
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches articles of one type whose title, id or barcode contains text. On an exception,
     * such as a null type failing at trim, it returns the list built so far.
     */
    public ArrayList<Article> getArticles(String type, String text) {
        ArrayList<Article> articles = new ArrayList<>();
        try{
            SQLiteDatabase db = getReadableDatabase();
            // String.format turns %% into a literal percent, so the text ab becomes the pattern
            // %ab% for a contains match. A null text becomes the pattern %null%. The integer id is
            // compared as text, so 12 matches ids 12, 112 and 120.
            Cursor rs = db.rawQuery("select id, title, barcode, type, typeart " +
                "from articles where type=? and (lower(title) like ? or id like ? or lower(barcode) like ?)",
                new String[]{type.trim(), String.format("%%%s%%", text), String.format("%%%s%%", text),
                        String.format("%%%s%%", text)});
            while (rs.moveToNext()) {
                Article article = new Article();
                article.setId(rs.getInt(0));
                article.setTitle(rs.getString(1));
                article.setBarcode(rs.getString(2));
                article.setType(rs.getString(3));
                article.setTypeart(rs.getString(4));
                articles.add(article);
            }
            rs.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return articles;
    }

    /**
     * Writes each order together with its shipments and returns the ids of those that were
     * committed. Example: with three orders where the second one's shipment insert throws, the
     * second order's row and shipments are rolled back and the returned list holds the first and
     * third ids.
     */
    public ArrayList<Integer> insertOrders(ArrayList<Order> orders) {
        ArrayList<Integer> ids = new ArrayList<>();
        // Taken outside the try, so a null list or a failure to open the database is thrown to the
        // caller. The connection is left open at the end.
        SQLiteDatabase db = getWritableDatabase();
        for (int i = 0; i < orders.size(); i++) {
            try {
                Order order = orders.get(i);
                // Each order gets its own transaction, so a failure only undoes that one order.
                db.beginTransaction();
                db.execSQL("insert or replace into orders(ORDER_ID, WORKER_ID " +
                    ", ORDER_DATE " +
                    ", DELIVERY_DATE " +
                    ", COMPLETE_DATE " +
                    ", TYPE " +
                    ", TYPE_D " +
                    ", COUNT " +
                    ", VEHICLE_ID " +
                    ", VEHICLE " +
                    ", TERMINAL " +
                    ", SEQ " +
                    ", COMPANY " +
                    ", BUSSINES_UNIT " +
                    ", CUSTOMER " +
                    ", LOCATION " +
                    ", DESC_CODE " +
                    ", ACTIVE " +
                    ", SCANED_COUNT " +
                    ",  ENDED " +
                    ", TRANSACTION_ID " +
                    ", SIGNATOR " +
                    ", SENDER " +
                    ", RECIVER " +
                    ",ROUTE " +
                    ", NOTE1 " +
                    ", NOTE2 " +
                    ", NOTE3 " +
                    ", TEMPERATURE_1 " +
                    ", TEMPERATURE_2 " +
                    ", WEIGHT   " +
                    ", HEIGHT   " +
                    ", WIDTH   " +
                    ", DEPTH   " +
                    ", CART " +
                    ", PROJ_ID " +
                    ",cmr " +
                    ",nr_palletes   " +
                    ",LOADING_X " +
                    ",LOADING_Y " +
                    ", UNLOADING_X " +
                    ",UNLOADING_Y " +
                    ", r_telephone " +
                    ", s_telephone " +
                    ", note4 " +
                    ",note5 " +
                    ",note6 " +
                    ", trailer_id " +
                    ", trailer, stitle, saddress,spostofficenumber, scity," +
                    "rtitle, raddress,rpostofficenumber, rcity, scaned, program" +
                    ") " +
                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                        ",?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new String[]{
                                order.getOrderId() + "",
                                order.getWorkerId() + "",
                                order.getOrderDate(),
                                order.getDeliveryDate(),
                                order.getCompleteDate(),
                                order.getType() + "",
                                order.getTypeD(),
                                order.getCount() + "",
                                order.getVehicleId() + "",
                                order.getVehicle(),
                                order.getTerminal(),
                                order.getSeq() + "",
                                order.getCompany() + "",
                                order.getBussinesUnit() + "",
                                order.getCustomer() + "",
                                order.getLocation(),
                                order.getDescCode(),
                                order.getActive() + "",
                                order.getScanedCount() + "",
                                order.getEnded() + "",
                                order.getTransactionId() + "",
                                order.getSignator(),
                                order.getSender(),
                                order.getReciver(),
                                order.getRoute() + "",
                                order.getNote1(),
                                order.getNote2(),
                                order.getNote3(),
                                order.getTemperature1() + "",
                                order.getTemperature2() + "",
                                order.getWeight() + "",
                                order.getHeight() + "",
                                order.getWidth() + "",
                                order.getDepth() + "",
                                order.getCart() + "",
                                order.getProId() + "",
                                order.getCmr(),
                                order.getNrPalettes() + "",
                                order.getLoadingLat() + "",
                                order.getLoadingLng() + "",
                                order.getUnloadingLat() + "",
                                order.getUnloadingLng() + "",
                                order.getrTelephone(),
                                order.getsTelephone(),
                                order.getNote4(),
                                order.getNote5(),
                                order.getNote6(),
                                order.getTrailerId() + "",
                                order.getTrailer(),
                                order.getStitle(),
                                order.getSaddress(),
                                order.getSpostofficenumber(),
                                order.getScity(),
                                order.getRtitle(),
                                order.getRaddress(),
                                order.getRpostofficenumber(),
                                order.getRcity(),
                                order.getScaned(),
                                order.getProgram()

                });
                // Uses the same connection, so the shipment rows join this order's transaction.
                insertShipments(order.getShipments(), db);
                // Only reached when the order and all its shipments were written. Otherwise
                // endTransaction in the finally block rolls back.
                db.setTransactionSuccessful();
                // Added after the commit is marked, so a failed order never appears in the
                // returned ids.
                ids.add(order.getOrderId());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Commits when setTransactionSuccessful was called and rolls back otherwise. Each
                // beginTransaction above is matched by exactly one endTransaction here.
                db.endTransaction();
            }
        }
        return ids;
    }

    /**
     * Writes shipments on the caller's connection and throws any failure, so the caller's
     * transaction can roll the order back.
     */
    private void insertShipments(ArrayList<Shipment> shipments, SQLiteDatabase db) throws Exception{
        // A null list writes nothing. An empty list also writes nothing.
        if (shipments != null)
        for (int i = 0; i < shipments.size(); i++) {
            Shipment shipment = shipments.get(i);
            // 42 columns and 42 placeholders, in the same order as the values array below. Insert
            // or replace keyed by shipment ID overwrites an existing shipment with that ID.
            db.execSQL("insert or replace into shipments(ID  , BARCODE , ORDER_ID , COUNT , " +
                "SCANED_COUNT ,SCANED , SCANED_DATE , WEREHOUSE , LOCATION , OPTION , COMPLETED , " +
                "SEQUENCE , TITLE , CLIENT_ID , PALETTE , TYPE , PRODUCT , TERMINAL , " +
                "DAMAGE_ID , DAMAGE_DESC , LOADING_X , LOADING_Y , UNLOADING_X , " +
                "UNLOADING_Y , ACTIVE , QUANTITY_O , QUANTITY_R , LOT , NOTE , NOTE1 , " +
                "NOTE2 , NOTE3 , NR_PACKAGE , NR_PALETS , TRANSACTION_ID , ROUTE , CART , PRICE " +
                ", WEIGHT  " +
                ", HEIGHT  " +
                ", WIDTH  " +
                ", DEPTH  " +
                ")" +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                    ",?,?,?,?,?,?,?,?,?,?,?,?" +
                    ")",
                new String[]{
                    shipment.getId() + "",
                    shipment.getBarcode(),
                    shipment.getOrderId() + "",
                    shipment.getCount() + "",
                    shipment.getScanedCount() + "",
                    shipment.getScaned() + "",
                    shipment.getScanedDate(),
                    shipment.getWerehouse(),
                    shipment.getLocation(),
                    shipment.getOption() + "",
                    shipment.getCompleted() + "",
                    shipment.getSequence() + "",
                    shipment.getTitle(),
                    shipment.getClientId() + "",
                    shipment.getPalette(),
                    shipment.getType(),
                    shipment.getProduct() + "",
                    shipment.getTerminal(),
                    shipment.getDamageId() + "",
                    shipment.getDamageDesc(),
                    shipment.getLoadingX() + "",
                    shipment.getLoadingY() + "",
                    shipment.getUnloadingX() + "",
                    shipment.getUnloadingY() + "",
                    shipment.getActive() + "",
                    shipment.getQuantityO() + "",
                    shipment.getQuantityR() + "",
                    shipment.getLot(),
                    shipment.getNote(),
                    shipment.getNote1(),
                    shipment.getNote2(),
                    shipment.getNote3(),
                    shipment.getNrPackage() + "",
                    shipment.getNrPalets() + "",
                    shipment.getTransactionId() + "",
                    shipment.getRoute() + "",
                    shipment.getCart() + "",
                    shipment.getPrice() + "",
                        shipment.getWeight() + "",
                        shipment.getHeight() + "",
                        shipment.getWidth() + "",
                        shipment.getDepth() + ""
            });
        }
    }

    /**
     * Returns the shipments of one order, or an empty list when none match or the query fails.
     */
    public ArrayList<Shipment> getShipments(int orderId){
        ArrayList<Shipment> shipments = new ArrayList<>();
        try{
            SQLiteDatabase db = getReadableDatabase();
            // The 42 columns are read back by indexes 0 to 41 in this order, matching the insert
            // in insertShipments.
            Cursor rs = db.rawQuery("select ID  , BARCODE , ORDER_ID , COUNT , " +
                "SCANED_COUNT ,SCANED , SCANED_DATE , WEREHOUSE , LOCATION , OPTION , COMPLETED , " +
                "SEQUENCE , TITLE , CLIENT_ID , PALETTE , TYPE , PRODUCT , TERMINAL , " +
                "DAMAGE_ID , DAMAGE_DESC , LOADING_X , LOADING_Y , UNLOADING_X , " +
                "UNLOADING_Y , ACTIVE , QUANTITY_O , QUANTITY_R , LOT , NOTE , NOTE1 , " +
                "NOTE2 , NOTE3 , NR_PACKAGE , NR_PALETS , TRANSACTION_ID , ROUTE , CART , PRICE " +
                ", WEIGHT  " +
                ", HEIGHT  " +
                ", WIDTH  " +
                ", DEPTH   " +
                "from shipments where order_id=?",
                new String[]{orderId + ""});
            while (rs.moveToNext()) {
                Shipment shipment = new Shipment();
                shipment.setId(rs.getInt(0));
                shipment.setBarcode(rs.getString(1));
                shipment.setOrderId(rs.getInt(2));
                shipment.setCount(rs.getDouble(3));
                shipment.setScanedCount(rs.getDouble(4));
                shipment.setScaned(rs.getInt(5));
                shipment.setScanedDate(rs.getString(6));
                shipment.setWerehouse(rs.getString(7));
                shipment.setLocation(rs.getString(8));
                shipment.setOption(rs.getInt(9));
                shipment.setCompleted(rs.getInt(10));
                shipment.setSequence(rs.getInt(11));
                shipment.setTitle(rs.getString(12));
                shipment.setClientId(rs.getInt(13));
                shipment.setPalette(rs.getString(14));
                shipment.setType(rs.getString(15));
                shipment.setProduct(rs.getInt(16));
                shipment.setTerminal(rs.getString(17));
                shipment.setDamageId(rs.getInt(18));
                shipment.setDamageDesc(rs.getString(19));
                shipment.setLoadingX(rs.getDouble(20));
                shipment.setLoadingY(rs.getDouble(21));
                shipment.setUnloadingX(rs.getDouble(22));
                shipment.setUnloadingY(rs.getDouble(23));
                shipment.setActive(rs.getInt(24));
                shipment.setQuantityO(rs.getDouble(25));
                shipment.setQuantityR(rs.getDouble(26));
                shipment.setLot(rs.getString(27));
                shipment.setNote(rs.getString(28));
                shipment.setNote1(rs.getString(29));
                shipment.setNote2(rs.getString(30));
                shipment.setNote3(rs.getString(31));
                shipment.setNrPackage(rs.getInt(32));
                shipment.setNrPalets(rs.getInt(33));
                shipment.setTransactionId(rs.getInt(34));
                shipment.setRoute(rs.getInt(35));
                shipment.setCart(rs.getInt(36));
                shipment.setPrice(rs.getDouble(37));
                shipment.setWeight(rs.getDouble(38));
                shipment.setHeight(rs.getDouble(39));
                shipment.setWidth(rs.getDouble(40));
                shipment.setDepth(rs.getDouble(41));
                shipments.add(shipment);
            }
            // Closes only the cursor, so callers that are still reading their own cursor on this
            // connection can keep going.
            rs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shipments;
    }

    /**
     * Same read as getOrders, with no filter, so every stored order is returned, and each one also
     * gets its shipments through a nested query.
     */
    public ArrayList<Order> getOrdersForUpload(){
        ArrayList<Order> orders = new ArrayList<>();
        try{
            SQLiteDatabase db = getReadableDatabase();
            Cursor rs = db.rawQuery("select ORDER_ID,WORKER_ID,ORDER_DATE " +
                    " ,DELIVERY_DATE " +
                    " ,COMPLETE_DATE " +
                    " ,TYPE,TYPE_D " +
                    " ,COUNT,VEHICLE_ID,VEHICLE " +
                    " ,TERMINAL " +
                    " ,SEQ,COMPANY,BUSSINES_UNIT,CUSTOMER,LOCATION " +
                    " ,DESC_CODE " +
                    " ,ACTIVE,SCANED_COUNT, ENDED,TRANSACTION_ID,SIGNATOR " +
                    " ,SENDER " +
                    " ,RECIVER " +
                    " ,ROUTE,NOTE1 " +
                    " ,NOTE2 " +
                    " ,NOTE3 " +
                    " ,TEMPERATURE_1,TEMPERATURE_2,WEIGHT,HEIGHT,WIDTH,DEPTH,CART,PROJ_ID,cmr,nr_palletes " +
                    " ,LOADING_X " +
                    " ,LOADING_Y " +
                    " ,UNLOADING_X " +
                    " ,UNLOADING_Y, r_telephone " +
                    " ,s_telephone " +
                    " ,note4 " +
                    " ,note5 " +
                    " ,note6 " +
                    " ,trailer_id,trailer,stitle, saddress,spostofficenumber, scity," +
                    "rtitle, raddress,rpostofficenumber, rcity, scaned, program " +
                    "from orders", null);
            while (rs.moveToNext()) {
                Order order = new Order();
                order.setOrderId(rs.getInt(0));
                order.setWorkerId(rs.getInt(1));
                order.setOrderDate(rs.getString(2));
                order.setDeliveryDate(rs.getString(3));
                order.setCompleteDate(rs.getString(4));
                order.setType(rs.getInt(5));
                order.setTypeD(rs.getString(6));
                order.setCount(rs.getDouble(7));
                order.setVehicleId(rs.getInt(8));
                order.setVehicle(rs.getString(9));
                order.setTerminal(rs.getString(10));
                order.setSeq(rs.getInt(11));
                order.setCompany(rs.getInt(12));
                order.setBussinesUnit(rs.getInt(13));
                order.setCustomer(rs.getInt(14));
                order.setLocation(rs.getString(15));
                order.setDescCode(rs.getString(16));
                order.setActive(rs.getInt(17));
                order.setScanedCount(rs.getDouble(18));
                order.setEnded(rs.getInt(19));
                order.setTransactionId(rs.getInt(20));
                order.setSignator(rs.getString(21));
                order.setSender(rs.getString(22));
                order.setReciver(rs.getString(23));
                order.setRoute(rs.getInt(24));
                order.setNote1(rs.getString(25));
                order.setNote2(rs.getString(26));
                order.setNote3(rs.getString(27));
                order.setTemperature1(rs.getDouble(28));
                order.setTemperature2(rs.getDouble(29));
                order.setWeight(rs.getDouble(30));
                order.setHeight(rs.getDouble(31));
                order.setWidth(rs.getDouble(32));
                order.setDepth(rs.getDouble(33));
                order.setCart(rs.getString(34));
                order.setProId(rs.getInt(35));
                order.setCmr(rs.getString(36));
                order.setNrPalettes(rs.getInt(37));
                order.setLoadingLat(rs.getDouble(38));
                order.setLoadingLng(rs.getDouble(39));
                order.setUnloadingLat(rs.getDouble(40));
                order.setUnloadingLng(rs.getDouble(41));
                order.setrTelephone(rs.getString(42));
                order.setsTelephone(rs.getString(43));
                order.setNote4(rs.getString(44));
                order.setNote5(rs.getString(45));
                order.setNote6(rs.getString(46));
                order.setTrailerId(rs.getInt(47));
                order.setTrailer(rs.getString(48));
                order.setStitle(rs.getString(49));
                order.setSaddress(rs.getString(50));
                order.setSpostofficenumber(rs.getString(51));
                order.setScity(rs.getString(52));
                order.setRtitle(rs.getString(53));
                order.setRaddress(rs.getString(54));
                order.setRpostofficenumber(rs.getString(55));
                order.setRcity(rs.getString(56));
                order.setScaned(rs.getString(57));
                order.setProgram(rs.getString(58));
                // Nested read on the same helper. It closes only its own cursor, so the connection
                // stays open for the outer cursor.
                order.setShipments(getShipments(order.getOrderId()));
                orders.add(order);
            }
            rs.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orders;
    }

    /**
     * Loads one order by id with its shipments. When no row matches, it still returns a new,
     * unfilled Order rather than null.
     */
    public Order getOrder(int oId){
        try{
            SQLiteDatabase db = getReadableDatabase();
            Cursor rs = db.rawQuery("select ORDER_ID,WORKER_ID,ORDER_DATE " +
                    " ,DELIVERY_DATE " +
                    " ,COMPLETE_DATE " +
                    " ,TYPE,TYPE_D " +
                    " ,COUNT,VEHICLE_ID,VEHICLE " +
                    " ,TERMINAL " +
                    " ,SEQ,COMPANY,BUSSINES_UNIT,CUSTOMER,LOCATION " +
                    " ,DESC_CODE " +
                    " ,ACTIVE,SCANED_COUNT, ENDED,TRANSACTION_ID,SIGNATOR " +
                    " ,SENDER " +
                    " ,RECIVER " +
                    " ,ROUTE,NOTE1 " +
                    " ,NOTE2 " +
                    " ,NOTE3 " +
                    " ,TEMPERATURE_1,TEMPERATURE_2,WEIGHT,HEIGHT,WIDTH,DEPTH,CART,PROJ_ID,cmr,nr_palletes " +
                    " ,LOADING_X " +
                    " ,LOADING_Y " +
                    " ,UNLOADING_X " +
                    " ,UNLOADING_Y, r_telephone " +
                    " ,s_telephone " +
                    " ,note4 " +
                    " ,note5 " +
                    " ,note6 " +
                    " ,trailer_id,trailer,stitle, saddress,spostofficenumber, scity," +
                    "rtitle, raddress,rpostofficenumber, rcity, scaned, program " +
                    "from orders where order_id=?", new String[]{oId + ""});
            // Created before the loop, so an id with no row gives back this default object.
            Order order = new Order();
            while (rs.moveToNext()) {
                order.setOrderId(rs.getInt(0));
                order.setWorkerId(rs.getInt(1));
                order.setOrderDate(rs.getString(2));
                order.setDeliveryDate(rs.getString(3));
                order.setCompleteDate(rs.getString(4));
                order.setType(rs.getInt(5));
                order.setTypeD(rs.getString(6));
                order.setCount(rs.getDouble(7));
                order.setVehicleId(rs.getInt(8));
                order.setVehicle(rs.getString(9));
                order.setTerminal(rs.getString(10));
                order.setSeq(rs.getInt(11));
                order.setCompany(rs.getInt(12));
                order.setBussinesUnit(rs.getInt(13));
                order.setCustomer(rs.getInt(14));
                order.setLocation(rs.getString(15));
                order.setDescCode(rs.getString(16));
                order.setActive(rs.getInt(17));
                order.setScanedCount(rs.getDouble(18));
                order.setEnded(rs.getInt(19));
                order.setTransactionId(rs.getInt(20));
                order.setSignator(rs.getString(21));
                order.setSender(rs.getString(22));
                order.setReciver(rs.getString(23));
                order.setRoute(rs.getInt(24));
                order.setNote1(rs.getString(25));
                order.setNote2(rs.getString(26));
                order.setNote3(rs.getString(27));
                order.setTemperature1(rs.getDouble(28));
                order.setTemperature2(rs.getDouble(29));
                order.setWeight(rs.getDouble(30));
                order.setHeight(rs.getDouble(31));
                order.setWidth(rs.getDouble(32));
                order.setDepth(rs.getDouble(33));
                order.setCart(rs.getString(34));
                order.setProId(rs.getInt(35));
                order.setCmr(rs.getString(36));
                order.setNrPalettes(rs.getInt(37));
                order.setLoadingLat(rs.getDouble(38));
                order.setLoadingLng(rs.getDouble(39));
                order.setUnloadingLat(rs.getDouble(40));
                order.setUnloadingLng(rs.getDouble(41));
                order.setrTelephone(rs.getString(42));
                order.setsTelephone(rs.getString(43));
                order.setNote4(rs.getString(44));
                order.setNote5(rs.getString(45));
                order.setNote6(rs.getString(46));
                order.setTrailerId(rs.getInt(47));
                order.setTrailer(rs.getString(48));
                order.setStitle(rs.getString(49));
                order.setSaddress(rs.getString(50));
                order.setSpostofficenumber(rs.getString(51));
                order.setScity(rs.getString(52));
                order.setRtitle(rs.getString(53));
                order.setRaddress(rs.getString(54));
                order.setRpostofficenumber(rs.getString(55));
                order.setRcity(rs.getString(56));
                order.setScaned(rs.getString(57));
                order.setProgram(rs.getString(58));
                // Runs while the outer cursor is still open, so getShipments must not close the
                // connection.
                order.setShipments(getShipments(order.getOrderId()));
            }
            rs.close();
            db.close();
            // Returned inside the try, so a caller only gets null through the catch below.
            return order;
        } catch (Exception e) {
            e.printStackTrace();
            // Null means an exception was thrown, not that the order was missing.
            return null;
        }
    }

    /**
     * Returns the trimmed first and last name of the last user row joined by a space, or an empty
     * string when there are no users or the query fails.
     */
    public String getUser() {
        String name = "";
        try{
            SQLiteDatabase db = getWritableDatabase();
            // In SQLite, || with a NULL operand gives NULL, so a user with no name or last_name
            // makes getString return null instead of a partial name.
            Cursor rs = db.rawQuery("select trim(name)||' '||trim(last_name) from users", null);
            while (rs.moveToNext()) {
                name = rs.getString(0);
            }
            rs.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }
}
