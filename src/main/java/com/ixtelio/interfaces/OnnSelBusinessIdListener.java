/*
 * Callback interface taking one String argument, the new business id.
 */
package com.ixtelio.interfaces;

public interface OnnSelBusinessIdListener {
    void selBidChanged(String businessId);
}
