/*
 * Tests how TimestampList sizes itself. The first constructor argument is the initial size and the
 * second is the growth increment, with zero meaning the list cannot grow.
 */
package com.bea.p13n.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.bea.p13n.common.internal.TimestampList;

import java.sql.Timestamp;

import org.junit.Test;

public class TimestampListTest {

  @Test
  public void growsByItsIncrement() {
    TimestampList list = new TimestampList(10, 5);
    Timestamp time = new Timestamp(1000);
    list.setTime(12, time);
    assertEquals(time, list.getTime(12));
    // Setting offset 12 in a list of 10 with increment 5 makes offsets up to 17 read as null,
    // while 18 is still out of range.
    assertNull(list.getTime(17));
    try {
      list.getTime(18);
      fail();
    }
    catch (ArrayIndexOutOfBoundsException expected) {
    }
  }

  @Test
  public void fixedListAndBadSizesAreRefused() {
    TimestampList fixed = new TimestampList(2, 0);
    fixed.setTime(1, new Timestamp(0));
    // Each pair is an initial size and an increment; both a zero size and a negative increment
    // must be refused.
    int[][] sizes = { { 0, 1 }, { 1, -1 } };
    for (int[] size : sizes) {
      try {
        new TimestampList(size[0], size[1]);
        fail();
      }
      catch (IllegalArgumentException expected) {
      }
    }
    try {
      // In a fixed list of two, writing past offset 1 throws IllegalArgumentException instead of
      // growing.
      fixed.setTime(2, new Timestamp(0));
      fail();
    }
    catch (IllegalArgumentException expected) {
    }
  }
}
