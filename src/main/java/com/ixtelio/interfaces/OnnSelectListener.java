/*
 * Generic single-method callback that passes one selected value of type T.
 */
package com.ixtelio.interfaces;

public interface OnnSelectListener<T> {
    void selected(T t);
}
