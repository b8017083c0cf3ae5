/*
 * A class with no state or behaviour, so only its type can tell a receiver anything.
 */
package com.ixtelio.bean.event;

public class ChangeShareInfoEvent {

}
