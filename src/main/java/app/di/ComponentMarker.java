/*
 * Empty marker interface with no members; ActivityComponent is one type that implements it.
 */
package app.di;

public interface ComponentMarker {}
