package com.evreren.wonderfullengenring;

/**
 * This class is custom logger; its output is currently switched off.
 *
 */
public class Loger {

    /**
     * Does nothing, so every Loger.print message is dropped.
     */
    public static void print(String value){
    }
}
