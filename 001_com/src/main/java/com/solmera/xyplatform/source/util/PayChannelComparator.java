/*
 * Orders payment channels by ascending getIndex. sortByIndex sorts the given list in place and
 * returns that same list.
 */
package com.solmera.xyplatform.source.util;

import com.solmera.xyplatform.source.bean.PayChannelBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PayChannelComparator implements Comparator<Object> {
    @Override
    public final int compare(Object o1, Object o2) {
        // Arguments that are not PayChannelBean throw ClassCastException here.
        PayChannelBean channel1 = (PayChannelBean) o1;
        PayChannelBean channel2 = (PayChannelBean) o2;
        // Comparing rather than subtracting avoids int overflow. Equal indexes return 0, so the
        // stable Collections.sort keeps their existing order.
        if (channel1.getIndex() > channel2.getIndex()) {
            return 1;
        }
        if (channel1.getIndex() < channel2.getIndex()) {
            return -1;
        }
        return 0;
    }

    public static List<PayChannelBean> sortByIndex(List<PayChannelBean> channelList) {
        Collections.sort(channelList, new PayChannelComparator());
        return channelList;
    }
}
