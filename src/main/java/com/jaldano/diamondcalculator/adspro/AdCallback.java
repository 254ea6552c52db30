/*
 * One-method callback interface; callers invoke doNext, and each implementation decides what runs
 * then.
 */
package com.jaldano.diamondcalculator.adspro;

public interface AdCallback {
    void doNext();
}
