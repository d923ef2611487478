package d;

/**
 * Stand-in for the app's obfuscated name of Retrofit's response: a is the body, null for an error
 * answer.
 */
public class l<T> {
    public final T a;

    l(T body) {
        a = body;
    }
}
