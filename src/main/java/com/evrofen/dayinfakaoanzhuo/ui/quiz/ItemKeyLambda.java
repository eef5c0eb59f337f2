/*
 * Turns a key function that takes an index and an item into one that takes only an index, looking
 * the item up in the shared list; e.g. index 2 yields key(2, items.get(2)).
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Maps an item index to the key computed from that index and its item.
public final class ItemKeyLambda extends Lambda<Object> implements Function1<Integer, Object> {
    final Function2<Integer, Object, Object> key;
    final List<Object> items;

    @SuppressWarnings("unchecked")
    public ItemKeyLambda(Function2<? super Integer, Object, ? extends Object> key, List<Object> items) {
        super(1);
        this.key = (Function2<Integer, Object, Object>) key;
        this.items = items;
    }

    /**
     * An index outside the list throws from get before the key function runs.
     */
    public final Object invoke(int index) {
        return this.key.invoke(Integer.valueOf(index), this.items.get(index));
    }

    @Override
    public Object invoke(Integer index) {
        return invoke(index.intValue());
    }
}
