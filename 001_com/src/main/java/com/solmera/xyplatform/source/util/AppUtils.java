/*
 * Orders a flat list of gifts for display and keeps the result in static state that every caller
 * shares. flattenGifts turns a store response into gifts stamped with their app's title and icon.
 * sortGifts then rebuilds the title groups, the ordered list and the color map from scratch on
 * each non-empty call. hasGifts and getColorMap read what the last sortGifts call left behind, and
 * clearGifts wipes it.
 */
package com.solmera.xyplatform.source.util;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.GiftStoreBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class AppUtils {

  /**
   * Maps each title to a color value; assignColors fills it and getColorMap hands out this same
   * live map.
   */
  private static Map<String, Integer> colorByTitle = new HashMap<String, Integer>();
  private static Map<String, List<GiftBean>> giftsByTitle =
      new HashMap<String, List<GiftBean>>();
  private static List<GiftBean> sortedGifts = new LinkedList<GiftBean>();
  private static List<GiftBean> endedGifts = new LinkedList<GiftBean>();
  private static List<GiftBean> activeGifts = new LinkedList<GiftBean>();
  private static List<GiftBean> allGifts = new ArrayList<GiftBean>() {};

  /**
   * Last color slot used. clearGifts does not reset it, so the rotation carries on across
   * sortGifts calls.
   */
  private static int colorIndex = 0;

  // Groups gifts by app title with the given app first, then orders active gifts before expired ones.
  public static List<GiftBean> sortGifts(String appName,
      List<GiftBean> messages) {
    // Null or empty input leaves all state alone and returns the list from the previous call.
    if (messages != null && !messages.isEmpty()) {
      clearGifts();

      // Creates one empty bucket per distinct title. A repeated title just replaces its bucket,
      // which is still empty at this point.
      for (int i = 0; i < messages.size(); i++) {
        String appTitle = messages.get(i).getTitle();
        giftsByTitle.put(appTitle, new ArrayList<GiftBean>());
      }
      for (int i = 0; i < messages.size(); i++) {
        for (String key : giftsByTitle.keySet()) {
          if (messages.get(i).getTitle().equalsIgnoreCase(key)) {
            giftsByTitle.get(key).add(messages.get(i));
            break;
          }
        }
      }

      // appName must not be null here. The given app's gifts go first, and the remaining titles
      // follow in HashMap order rather than input order.
      for (String key : giftsByTitle.keySet()) {
        if (appName.equalsIgnoreCase(key)) {
          for (int i = 0; i < giftsByTitle.get(key).size(); i++) {
            sortedGifts.add(giftsByTitle.get(key).get(i));
          }
        }
      }
      for (String key : giftsByTitle.keySet()) {
        if (!key.equalsIgnoreCase(appName)) {
          for (int i = 0; i < giftsByTitle.get(key).size(); i++) {
            sortedGifts.add(giftsByTitle.get(key).get(i));
          }
        }
      }

      // The split keeps relative order, so [A1 expired, A2, B1] becomes [A2, B1, A1].
      splitByExpiry();
      sortedGifts.clear();
      sortedGifts.addAll(activeGifts);
      sortedGifts.addAll(endedGifts);

      assignColors();

      // The returned list is the shared static one, so the next sortGifts or clearGifts call
      // changes what callers hold.
      return sortedGifts;
    }

    return sortedGifts;
  }

  /**
   * True from a non-empty sortGifts call until clearGifts runs.
   */
  public static boolean hasGifts() {
    if (giftsByTitle.isEmpty()) {
      return false;
    } else {
      return true;
    }
  }

  public static void clearGifts() {
    colorByTitle.clear();
    giftsByTitle.clear();
    sortedGifts.clear();
    endedGifts.clear();
    activeGifts.clear();
    allGifts.clear();
  }

  private static void splitByExpiry() {
    for (int i = 0; i < sortedGifts.size(); i++) {
      if (isExpired(sortedGifts.get(i))) {
        endedGifts.add(sortedGifts.get(i));
      } else {
        activeGifts.add(sortedGifts.get(i));
      }
    }
  }

  public static Boolean isExpired(GiftBean gift) {
    // A null or non-numeric end date throws NumberFormatException. The comparison is strict, so an
    // end date equal to the current second still counts as active.
    long enddate = Long.parseLong(gift.getEnddate());
    // the end date is in seconds, as the server sends it and the box's rows format it
    long now = System.currentTimeMillis() / 1000;
    Boolean isExpire = false;
    if (enddate < now) {
      isExpire = true;
    }
    return isExpire;
  }

  // Gives every app title one of three rotating colors.
  private static void assignColors() {
    if (sortedGifts == null || sortedGifts.size() <= 0) {
      return;
    }
    for (int i = 0; i < sortedGifts.size(); i++) {
      if (!colorByTitle.containsKey(sortedGifts.get(i).getTitle())) {

        // The index moves before it is used, so with a fresh counter titles A, B, C, D get slots
        // 1, 2, 0, 1.
        if (colorIndex == 2) {
          colorIndex = 0;
        } else {
          colorIndex++;
        }
        colorByTitle.put(sortedGifts.get(i).getTitle(),
            Colors.gradientColors[colorIndex]);

      }
    }
  }

  public static Map<String, Integer> getColorMap() {
    return colorByTitle;
  }

  /**
   * Mutates each GiftBean in place with its app's name and icon, and that name is the title
   * sortGifts later groups by. The output keeps app order, then gift order within each app.
   */
  public static List<GiftBean> flattenGifts(List<GiftStoreBean.AppBean> listBeans) {
    List<GiftBean> gifts = new ArrayList<GiftBean>();
    for (GiftStoreBean.AppBean app : listBeans) {
      List<GiftBean> giftsBean = app.getGifts();
      for (GiftBean giftBean : giftsBean) {
        giftBean.setTitle(app.getAppName());
        giftBean.setIconUrl(app.getIcon());
        gifts.add(giftBean);
      }
    }
    return gifts;
  }

}
