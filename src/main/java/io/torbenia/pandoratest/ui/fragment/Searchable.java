/*
 * Contract for screens that accept a search query string.
 */
package io.torbenia.pandoratest.ui.fragment;

public interface Searchable {

  void search(String query);
}
