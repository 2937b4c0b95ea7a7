/*
 * Declares an empty public class that has only Java's implicit no-argument constructor.
 */
package me.evmevik.lang;

public class Messagem {

}
