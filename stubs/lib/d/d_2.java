package d;

/**
 * Stand-in for the app's obfuscated name of Retrofit's callback: a(l) on an answer, a(Throwable)
 * on a failure.
 */
public interface d_2<T> {
    void a(l<T> response);

    void a(Throwable t);
}
