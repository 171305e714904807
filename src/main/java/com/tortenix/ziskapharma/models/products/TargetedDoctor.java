/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.tortenix.ziskapharma.models.products;

public class TargetedDoctor {
}
