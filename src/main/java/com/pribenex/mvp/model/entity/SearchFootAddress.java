/*
 * Declares an empty class with no fields or methods; instances carry no data.
 */
package com.pribenex.mvp.model.entity;

public class SearchFootAddress {
}
