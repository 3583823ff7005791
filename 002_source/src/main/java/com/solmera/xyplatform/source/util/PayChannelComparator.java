/*
 * Orders payment channels by ascending index; sortByIndex sorts the given list in place and
 * returns it.
 */
package com.solmera.xyplatform.source.util;

import com.solmera.xyplatform.source.bean.PayChannelBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PayChannelComparator implements Comparator<Object> {

    @Override
    public final int compare(Object o1, Object o2) {
        PayChannelBean current = (PayChannelBean) o1;
        PayChannelBean channel = (PayChannelBean) o2;
        int compare = 0;
        // Equal indexes return 0, and Collections.sort is stable, so those channels keep their
        // input order; e.g. indexes 3, 1, 3 sort to 1, 3, 3.
        if (current.getIndex() < channel.getIndex())
            compare = -1;
        else if (current.getIndex() > channel.getIndex())
            compare = 1;
        return compare;
    }

    public static List<PayChannelBean> sortByIndex(List<PayChannelBean> list) {
        Collections.sort(list, new PayChannelComparator());
        return list;
    }
}
