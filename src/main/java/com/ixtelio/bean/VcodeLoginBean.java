/*
 * Adds nothing to PhoneLoginBean, so both replies read alike.
 */
package com.ixtelio.bean;

public class VcodeLoginBean extends PhoneLoginBean {
}
