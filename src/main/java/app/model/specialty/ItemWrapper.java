/*
 * Pairs one value with its own provider list, which starts empty and mutable.
 */
package app.model.specialty;

import java.util.ArrayList;

public final class ItemWrapper<T> {
    public T value;
    public ArrayList<Provider> providers = new ArrayList<>();

    public ItemWrapper(T value) {
        this.value = value;
    }
}
