/*
 * Empty common superclass that several bean types extend; it declares no fields or behaviour.
 */
package com.peldevo.ggl.base;

public class BaseBean {
}
