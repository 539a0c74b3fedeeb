/*
 * Checks myDB's stored number and count against a fresh database in each test: 0 and the empty
 * string before any write, and both values after one row exists.
 */
package com.pelrevel.weapp.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class myDBTest {

    private final myDB db = new myDB(RuntimeEnvironment.getApplication());

    @Test
    public void keepsNumberAndCount() {
        assertEquals(0, db.getCount());
        assertEquals("", db.getNumber());
        db.insertNumber("555");
        db.setCount(5);
        assertEquals(5, db.getCount());
        assertEquals("555", db.getNumber());
    }

    @Test
    public void setCountWritesOnlyRowOneAndNumberIsLastRow() {
        // A count set before any row must not show up once a row is inserted.
        db.setCount(4);
        db.insertNumber("555");
        assertEquals(0, db.getCount());

        // With a second row, getNumber gives the last row's 777, while a count set afterwards
        // still reads 0.
        db.insertNumber("777");
        db.setCount(9);
        assertEquals("777", db.getNumber());
        assertEquals(0, db.getCount());
    }
}
