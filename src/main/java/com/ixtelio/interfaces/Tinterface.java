/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package com.ixtelio.interfaces;

public interface Tinterface {
}
