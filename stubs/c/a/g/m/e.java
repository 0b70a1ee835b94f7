/*
 * Stand-in for the engine's modifier interface, typed by what it modifies.
 */
package c.a.g.m;

public interface e<T> {
}
