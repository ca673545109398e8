/*
 * CreationExtras that can take new entries after construction, starting from the entries of either
 * the empty extras or another instance.
 */
package app.viewmodel;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        super();
        map.putAll(CreationExtras.Empty.INSTANCE.map);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        map.putAll(initialExtras.map);
    }

    public final <T> void set(CreationExtras.Key<T> key, T t) {
        map.put(key, t);
    }
}
