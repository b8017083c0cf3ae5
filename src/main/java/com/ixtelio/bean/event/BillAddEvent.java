/*
 * An empty class with no fields or methods, so instances differ only by their type.
 */
package com.ixtelio.bean.event;

public class BillAddEvent {
}
