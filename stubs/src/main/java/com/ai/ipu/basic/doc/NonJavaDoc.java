/*
 * Stand-in for the documentation marker of the maker's own basic library, which cannot be fetched here.
 */
package com.ai.ipu.basic.doc;

public @interface NonJavaDoc {
}
