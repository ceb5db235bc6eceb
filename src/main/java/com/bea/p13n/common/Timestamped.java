package com.bea.p13n.common;

import java.sql.Timestamp;

/**
 * Something that keeps timestamps by offset.
 */
public interface Timestamped {
  public Timestamp getTime(int offset);

  public void setTime(int offset, Timestamp time);
}
