/*
 * Single-method callback interface; BackScreen takes no arguments and returns nothing.
 */
package com.lorlatec.jpgtopngconvertor.Utils;

public interface adBackScreenListener {
    void BackScreen();
}
