/**
 * Empty class whose package-private constructor takes no arguments and does nothing.
 */
public class Person {

	Person() {
	}
}
