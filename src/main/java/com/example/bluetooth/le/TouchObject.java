package com.example.bluetooth.le;

/**
 * Holder type kept by ApplicationUtils (created in init); it carries no state of its own.
 */
public class TouchObject {
}
