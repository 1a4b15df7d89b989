/*
 * String keys for date filters: all dates, today, tomorrow, weekend.
 */
package com.brivivio.comeup.enumvalues;

public interface DateFilterType {
    String TYPE_ALL = "alldate";
    String TYPE_TODAY = "today";
    String TYPE_TOMORROW = "tomorrow";
    String TYPE_WEEKEND = "weekend";
}
