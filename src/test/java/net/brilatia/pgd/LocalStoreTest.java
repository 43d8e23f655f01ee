/*
 * Writes orders, articles, counters and settings through DBHelper and SettingsUtill and checks
 * that what is read back matches what was written. Objects are filled by reflection with distinct
 * values and then compared as Gson JSON strings, so a field that is dropped, or read back with
 * another value or type, fails the comparison. Each test starts from the store that
 * TestSupport.freshStore returns.
 */
package net.brilatia.pgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What DBHelper and SettingsUtill store reads back the same. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private Application app;
    private DBHelper db;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        db = TestSupport.freshStore(app);
    }

    /** Sets every int, double and String field to a value of its own, decimals with a fraction. */
    private static <T> T filled(T object, int seed, String... skipped) throws Exception {
        for (Field field : object.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            // The number is taken before the skip check, so a skipped field still uses up its
            // number and later values don't shift. With seed 4711, an Article gets id 4711, title
            // "title4712" and type "type4713", provided getDeclaredFields lists fields in
            // declaration order, which the asserts below rely on.
            int value = seed++;
            if (Arrays.asList(skipped).contains(field.getName()))
                continue;
            // Fields of other types, such as Order's shipment list, are left as they were.
            if (field.getType() == int.class)
                field.setInt(object, value);
            else if (field.getType() == double.class)
                field.setDouble(object, value + 0.25);
            else if (field.getType() == String.class)
                field.set(object, field.getName() + value);
        }
        return object;
    }

    private static String json(Object object) {
        return new Gson().toJson(object);
    }

    @Test
    public void ordersWithShipmentsReadBackTheSame() throws Exception {
        // proId and docId of a shipment are not stored
        Order order = filled(new Order(), 1);
        // Because these two fields are skipped, they keep their defaults on both sides of the
        // comparison.
        order.setShipments(new ArrayList<>(Arrays.asList(
                filled(new Shipment(), 100, "proId", "docId"), filled(new Shipment(), 200, "proId", "docId"))));
        order.getShipments().forEach(shipment -> shipment.setOrderId(order.getOrderId()));

        // insertOrders is expected to return the ids it stored, which here is just this order's.
        assertEquals(Arrays.asList(order.getOrderId()), db.insertOrders(new ArrayList<>(Arrays.asList(order))));
        assertEquals(json(order), json(db.getOrder(order.getOrderId())));
        // getOrdersForUpload must include the shipments, while getOrders, compared next, must
        // leave the list null.
        assertEquals(json(Arrays.asList(order)), json(db.getOrdersForUpload()));
        order.setShipments(null);
        assertEquals(json(Arrays.asList(order)), json(db.getOrders()));
    }

    @Test
    public void uploadReadsEveryOrderOfALongList() throws Exception {
        // more orders than one cursor window holds
        ArrayList<Order> orders = new ArrayList<>();
        for (int id = 1; id <= 2000; id++) {
            Order order = filled(new Order(), id);
            // The id is set explicitly so that the ids run from 1 to 2000 without relying on
            // orderId being the first declared field.
            order.setOrderId(id);
            orders.add(order);
        }
        db.insertOrders(orders);

        assertEquals(orders.size(), db.getOrdersForUpload().size());
    }

    @Test
    public void articlesOfOneTypeAreFoundByTitleIdOrBarcode() throws Exception {
        db.insertArticle(filled(new Article(), 4711));
        Article other = filled(new Article(), 4711);
        other.setType("other");
        db.insertArticle(other);
        // The store is closed before searching, so getArticles has to work on a closed helper.
        db.closeDB();

        // Each text is part of one field of the first article: "itle471" is part of title4712,
        // "4711" is its id, and "arcode471" is part of barcode4714. The other article has the same
        // values but type "other", so only the type filter keeps it out.
        for (String text : new String[]{"itle471", "4711", "arcode471"}) {
            // The spaces around the type are expected to be ignored.
            List<Article> found = db.getArticles(" type4713 ", text);
            assertEquals(1, found.size());
            assertEquals("type4713", found.get(0).getType());
            assertEquals("title4712", found.get(0).getTitle());
        }
        assertFalse(db.getArticles("type4713", "nothing").size() > 0);
    }

    @Test
    public void countersCountPerName() throws Exception {
        // Each call goes up by one from 1, and "shipments" starts again at 1 because it keeps its
        // own count.
        assertEquals(1, db.getNextCounter("orders"));
        assertEquals(2, db.getNextCounter("orders"));
        assertEquals(3, db.getNextCounter("orders"));
        assertEquals(1, db.getNextCounter("shipments"));
    }

    @Test
    public void settingsReadBackWhatWasStored() {
        assertEquals("-1", SettingsUtill.getSetting(app, SettingsUtill.HOST));
        assertEquals(-1, SettingsUtill.getIntSetting(app, SettingsUtill.USER_ID));
        assertFalse(SettingsUtill.getBoolSetting(app, SettingsUtill.DB));

        SettingsUtill.setSetting(SettingsUtill.HOST, "http://127.0.0.1:8080/", app);
        SettingsUtill.setIntSetting(SettingsUtill.USER_ID, 7, app);
        SettingsUtill.setBoolSetting(SettingsUtill.DB, true, app);
        assertEquals("http://127.0.0.1:8080/", SettingsUtill.getSetting(app, SettingsUtill.HOST));
        assertEquals(7, SettingsUtill.getIntSetting(app, SettingsUtill.USER_ID));
        assertEquals(true, SettingsUtill.getBoolSetting(app, SettingsUtill.DB));
    }
}
