/*
 * Empty interface in the net package that declares no methods.
 */
package com.ixtelio.net;

public interface HttpApi {
}
