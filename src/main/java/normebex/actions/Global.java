/*
 * Holds the name-length cap that the configuration dialog sets as its text limit.
 */
package normebex.actions;

class Global {
	public static final int NAME_MAX = 64;

}
