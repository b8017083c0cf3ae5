/*
 * Holds a public int state; the =0 initializer is always overwritten, because the only constructor
 * assigns its argument to state.
 */
package com.ixtelio.bean.event;

public class SignInvalidEvent {

    public int state=0;

    public SignInvalidEvent(  int state) {
        this.state = state;
    }

}
