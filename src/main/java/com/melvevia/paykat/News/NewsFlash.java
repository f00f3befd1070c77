/*
 * An empty class: it declares no fields or methods.
 */
package com.melvevia.paykat.News;

public class NewsFlash {
}
