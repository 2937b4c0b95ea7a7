/*
 * Declares an empty TempBan class with no fields or methods.
 */
package me.evmevik.comandos;

public class TempBan {}
