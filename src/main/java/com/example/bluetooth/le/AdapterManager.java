package com.example.bluetooth.le;

/**
 * Holder type kept by ApplicationUtils (get/setAdapterManager); it carries no state of its own.
 */
public class AdapterManager {
}
