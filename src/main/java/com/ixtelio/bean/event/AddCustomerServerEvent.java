/*
 * An empty class with no fields or methods, so only its type can carry meaning to a receiver.
 */
package com.ixtelio.bean.event;

public class AddCustomerServerEvent {
}
