/*
 * Checks RestingOrderEntityManager against the local database. get and count cover only orders
 * whose operator id equals the USER_NAME in the main preferences, get returns them newest first,
 * and delete removes one.
 */
package com.valrabex.meiyi.action.cash.bean;

import static org.junit.Assert.assertEquals;

import com.valrabex.meiyi.entity.RestingOrderEntity;
import com.valrabex.mvp.MainApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Parked orders in the local greenDAO database, per operator (the stored USER_NAME), newest first. */
@RunWith(RobolectricTestRunner.class)
public class RestingOrderEntityManagerTest {

    private static RestingOrderEntity order(String operator, String nickName) {
        // Every order's content is an empty JSON array; only operator and nick name vary.
        RestingOrderEntity order = new RestingOrderEntity();
        order.setOperateId(operator);
        order.setNickName(nickName);
        order.setOrder("[]");
        return order;
    }

    @Test
    public void keepsTheOperatorsOrdersNewestFirstAndDeletesOne() throws Exception {
        // The manager reads the operator from this preference, so it is set before any call.
        MainApplication.getMainPreferences().edit().putString("USER_NAME", "1001").commit();
        RestingOrderEntityManager manager = new RestingOrderEntityManager();
        manager.save(order("1001", "张晓梅"));
        // The 5 ms pauses keep the saves apart in time so their newest-first order is fixed.
        Thread.sleep(5);
        manager.save(order("1002", "李娜"));
        Thread.sleep(5);
        manager.save(order("1001", "游客"));

        List<RestingOrderEntity> mine = manager.get();
        // Of three saved orders, two belong to 1001.
        assertEquals(2, manager.count());
        assertEquals("游客", mine.get(0).getNickName());
        assertEquals("张晓梅", mine.get(1).getNickName());

        manager.delete(mine.get(0));
        assertEquals(1, manager.count());
        assertEquals("张晓梅", manager.get().get(0).getNickName());

        // Changing USER_NAME alone switches get to 1002's single order, with the same manager.
        MainApplication.getMainPreferences().edit().putString("USER_NAME", "1002").commit();
        assertEquals("李娜", manager.get().get(0).getNickName());
    }
}
