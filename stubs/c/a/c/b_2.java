/*
 * Stand-in for the engine's entity interface.
 */
package c.a.c;

public interface b_2 {
}
