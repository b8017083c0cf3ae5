/*
 * Callback taking a position index plus one float and one int value.
 */
package com.ixtelio.interfaces;

public interface OnnTounchListener {
    public void choose(int pos,float ox,int oy);
}
