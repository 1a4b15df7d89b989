/*
 * Lets the search list ask its host to search a hashtag or to open event registration.
 */
package com.brivivio.comeup.view.search;

public interface IFSearchViewCallback {
    void searchHashTag(String hashtag);
    void registerEvent();
}
