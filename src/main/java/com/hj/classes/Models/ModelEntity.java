/*
 * Single static decode that returns BookInfo.decode applied to str.
 */
package com.hj.classes.Models;

public class ModelEntity {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
