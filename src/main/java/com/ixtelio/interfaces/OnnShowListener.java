/*
 * Single-method interface whose implementers supply a String from show.
 */
package com.ixtelio.interfaces;

public interface OnnShowListener {
    public String show();
}
