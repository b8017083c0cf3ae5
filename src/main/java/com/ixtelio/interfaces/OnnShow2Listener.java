/*
 * Interface with two methods, show and choose, each returning a String.
 */
package com.ixtelio.interfaces;

public interface OnnShow2Listener {
    String show();
    String choose();
}
