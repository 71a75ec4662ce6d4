/*
 * No fields, constructors or methods are declared in this class.
 */
package com.solnotor.mywellness.sdk.android.training.model;

public class Training {
}
