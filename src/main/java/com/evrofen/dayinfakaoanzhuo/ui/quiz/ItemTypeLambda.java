package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Content type for an item index: always null, after a bounds-checked lookup.
public final class ItemTypeLambda extends Lambda<Object> implements Function1<Integer, Object> {
    final List<Object> items;

    public ItemTypeLambda(List<Object> list) {
        super(1);
        this.items = list;
    }

    public final Object invoke(int i) {
        // The lookup is kept so an out-of-range index still throws, as it does for keys.
        this.items.get(i);
        return null;
    }

    @Override
    public Object invoke(Integer num) {
        return invoke(num.intValue());
    }
}
