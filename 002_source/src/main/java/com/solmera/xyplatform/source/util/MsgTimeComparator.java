/*
 * Sorts message lists by time value, largest first, in place; sortByTime returns the same list it
 * was given.
 */
package com.solmera.xyplatform.source.util;

import com.solmera.xyplatform.source.bean.MsgBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MsgTimeComparator implements Comparator<Object> {
    // Newest first: compares the second message's time with the first's
    @Override
    public final int compare(Object o1, Object o2) {
        MsgBean first = ((MsgBean) o1);
        MsgBean second = ((MsgBean) o2);
        // Times are compared as strings, character by character, so "9" ranks above "10"; values
        // of equal length order as numbers.
        return new StringBuilder(String.valueOf(
                second.getTime())).toString()
                .compareTo(new StringBuilder(String.valueOf(
                        first.getTime())).toString());
    }

    public static List<MsgBean> sortByTime(List<MsgBean> list) {
        Collections.sort(list, new MsgTimeComparator());
        return list;
    }
}
