package com.pelratra.android.smarty.model;

/**
 * Empty marker type; carries no data.
 */
public class SmartyStubThree {}
