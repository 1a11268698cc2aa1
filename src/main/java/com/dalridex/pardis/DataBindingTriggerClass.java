/*
 * Empty class with no fields or methods, so it holds no behavior.
 */
package com.dalridex.pardis;

public class DataBindingTriggerClass { }
