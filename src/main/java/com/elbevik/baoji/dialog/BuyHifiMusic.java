/*
 * Declares an empty public class with no fields or methods.
 */
package com.elbevik.baoji.dialog;

public class BuyHifiMusic {
}
