package androidx.core.os;

/**
 * The list that LocaleListCompat wraps. Its equality, hash and text are the wrapped list's own.
 */
public interface LocaleListDelegate {
}
