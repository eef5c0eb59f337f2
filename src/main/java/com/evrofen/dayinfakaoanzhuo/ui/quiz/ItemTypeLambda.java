package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Content type for an item index: always null, after a bounds-checked lookup.
public final class ItemTypeLambda extends Lambda<Object> implements Function1<Integer, Object> {
    final List<Object> items;

    public ItemTypeLambda(List<Object> items) {
        super(1);
        this.items = items;
    }

    public final Object invoke(int index) {
        // The lookup is kept so an out-of-range index still throws, as it does for keys.
        this.items.get(index);
        return null;
    }

    @Override
    public Object invoke(Integer index) {
        return invoke(index.intValue());
    }
}
