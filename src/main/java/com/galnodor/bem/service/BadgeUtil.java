/*
 * Declares an empty public class with no fields or methods.
 */
package com.galnodor.bem.service;

public class BadgeUtil {
}
