package app.index;

/**
 * Keeps values at integer positions; each change reports an int result whose meaning is set by the
 * implementation.
 */
public interface IndexedCollection<T> {

    int insert(int index, T value);

    int remove(int index);

}
