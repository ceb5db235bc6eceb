package com.bea.p13n.common.internal;

import com.bea.p13n.common.Timestamped;

import java.io.Serializable;
import java.sql.Timestamp;

public final class  TimestampList implements Timestamped, Serializable 
{
  private int increment = 0;
  private Timestamp [] timestampArray = null;

  /**
   * @param startingSize  the starting size of the timestamp list
   * @param incrementSize the increment size of the list (when it needs to be expanded)
   */
  public TimestampList(int startingSize, int incrementSize) 
  {
    // startingSize must be at least 1. An increment of 0 fixes the size, so setTime beyond the end
    // then throws.
    if (startingSize <= 0 || incrementSize < 0) 
    {
      throw new IllegalArgumentException();
    }
    
    this.increment = incrementSize;
    this.timestampArray = new Timestamp[startingSize];
    
    return;
  }

  /**
   * @param offset
   * @return Timestamp
   */
  public Timestamp getTime(int offset) 
  {
    // Offsets past the current length throw rather than returning null.
    return this.timestampArray[offset];
  }

  /**
   * @param offset
   * @param time (may be set to null in which case the time will be removed)
   */
  public void setTime(int offset, Timestamp time) 
  {
    // Find out if we need to increase the array size
    if (offset < this.timestampArray.length) 
    {
      this.timestampArray[offset] = time;
    } 
    else 
    {
      // If we can expand the array size look at how many items we need to add
      if (this.increment > 0) 
      {
        // Grows just past offset plus increment spare slots. For example, with length 10, offset
        // 12 and increment 5, this gives 8 more slots and a length of 18.
        int additionalItems = offset - this.timestampArray.length + 1 + this.increment;
        Timestamp [] newTimestampArray = new Timestamp[this.timestampArray.length + additionalItems];
        System.arraycopy(this.timestampArray, 0, newTimestampArray, 0, this.timestampArray.length);
        newTimestampArray[offset] = time;
        this.timestampArray = newTimestampArray;        
      } 
      else 
      {
        throw new IllegalArgumentException();
      }
    }    
    return;
  }

}
