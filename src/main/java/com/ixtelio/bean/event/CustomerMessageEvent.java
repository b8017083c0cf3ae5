/*
 * Holds one public int count, set by the only constructor and still writable directly afterwards.
 */
package com.ixtelio.bean.event;

public class CustomerMessageEvent {


    public int count;

  public CustomerMessageEvent(  int c) {
        this.count = c;
    }
}
